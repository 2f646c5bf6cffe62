/*
 * Stand-in backend: sign-up, login, verification codes (printed to the log instead of sent by
 * SMS/e-mail), referrer check, terms, password reset, requests, member info, logout, app-open pings.
 */
package com.talvatec.ngr.stub;

import com.google.gson.JsonObject;
import com.talvatec.ngr.stub.Accounts.Account;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.talvatec.ngr.stub.StubServer.fail;
import static com.talvatec.ngr.stub.StubServer.ok;
import static com.talvatec.ngr.stub.StubServer.reply;
import static com.talvatec.ngr.stub.StubServer.sha;

public final class AuthEndpoints {
    /** Seconds before a code may be sent again (the app's countdown). */
    static final String WAIT = "120";
    private static final Map<String, String> CODES = new ConcurrentHashMap<>(), PASSWORDS = new ConcurrentHashMap<>();
    private static final SecureRandom RND = new SecureRandom();

    private AuthEndpoints() {}

    /** The last verification code sent for this refid (null if none is pending). */
    public static String lastCode(String refid) { return CODES.get(refid); }

    /** The last reset password mailed to this address by forgotpassword. */
    public static String lastPassword(String email) { return PASSWORDS.get(email.toLowerCase()); }

    static void sendCode(Account a, String channel) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        CODES.put(a.refid, code);
        System.out.println("OTP for " + a.refid + ": " + code + " (" + channel + " " + ("2".equals(channel) ? a.email : a.mobile) + ")");
    }

    static void register(StubServer s) {
        Accounts acc = s.accounts;
        s.route("signup", f -> {
            String email = f.get("emailid", "").trim(), ref = f.get("referrerid", "").trim();
            if (f.get("firstname", "").trim().isEmpty() || !email.contains("@") || f.get("password", "").isEmpty())
                return fail("Please fill in your name, a valid email id and a password");
            if (acc.byName(email) != null) return fail("This email id is already registered");
            Account r = ref.isEmpty() ? null : acc.byName(ref);
            if (!ref.isEmpty() && r == null) return fail("Referrer not found");
            Account a = new Account();
            a.username = a.email = email;
            a.password = f.get("password");
            a.firstname = f.get("firstname").trim();
            a.lastname = f.get("lastname", "").trim();
            a.mobile = f.get("mobileno", "").trim();
            a.gender = f.get("gender", "1");
            a.birthmonth = f.get("birthmonth", "");
            a.birthyear = f.get("birthyear", "");
            a.geolocation = f.get("geolocation", "");
            a.latitude = f.get("latitude", "");
            a.longitude = f.get("longitude", "");
            a.deviceid = f.get("deviceid");
            a.referrer = r == null ? "" : r.email;
            a.membertype = "3";
            a.image = "";
            acc.add(a);
            return ok("Registration successful. Please verify your account.", "token", acc.login(a), "refid", a.refid, "remainingseconds", WAIT);
        });
        s.route("login", f -> {
            String name = f.get("username", "").trim();
            Account a = acc.byName(name);
            if (a == null || !a.password.equals(f.get("password"))) return fail("Invalid username or password");
            if (!sha("AUTH_SALT_PLACEHOLDER" + f.get("deviceid") + name).equals(f.get("authcode"))) return fail("Invalid request");
            if (f.get("deviceid") != null) a.deviceid = f.get("deviceid");
            if (Accounts.nz(a.mobile).isEmpty()) return reply(3, "Please give your mobile number", "refid", a.refid, "remainingseconds", WAIT);
            if (!a.verified) return reply(2, "Please verify your account", "refid", a.refid, "remainingseconds", WAIT);
            return ok("Login successful", "token", acc.login(a), "name", a.name(), "allowinstantsweepstake", a.allowinstantsweepstake);
        });
        s.route("verifymethod", f -> {
            Account a = acc.byRefid(f.get("refid", ""));
            if (a == null) return fail("Invalid request");
            String type = f.get("otp_type", "");
            if (!type.matches("[123]")) return fail("Please choose how to receive your code");
            if (!"2".equals(type) && Accounts.nz(a.mobile).isEmpty()) return fail("No mobile number on this account");
            sendCode(a, type);
            return ok("A verification code has been sent", "refid", a.refid, "remainingseconds", WAIT);
        });
        s.route("resendotp", f -> {
            Account a = acc.byRefid(f.get("refid", ""));
            if (a == null || !sha("SECURITY_KEY_PLACEHOLDER" + a.refid).equals(f.get("authcode"))) return fail("Invalid request");
            sendCode(a, f.get("otp_type", "1"));
            return ok("A new verification code has been sent", "refid", a.refid, "remainingseconds", WAIT);
        });
        s.route("verifyotp", f -> {
            String refid = f.get("refid", ""), otp = f.get("otp", "");
            Account a = acc.byRefid(refid);
            if (a == null || !sha("SECURITY_KEY_PLACEHOLDER" + otp + refid).equals(f.get("authcode"))) return fail("Invalid request");
            if (!otp.equals(CODES.get(refid))) return fail("Invalid OTP");
            CODES.remove(refid);
            a.verified = true;
            return ok("Your account has been verified. Please log in.");
        });
        s.route("getmobilenumber", f -> {
            String refid = f.get("refid", ""), mobile = f.get("mobileno", "").trim();
            Account a = acc.byRefid(refid);
            if (a == null || !sha("AUTH_SALT_PLACEHOLDER" + f.get("mobileno") + refid).equals(f.get("authcode"))) return fail("Invalid request");
            if (!mobile.matches("\\d{10,11}")) return fail("Please enter a valid mobile number");
            a.mobile = mobile;
            a.geolocation = f.get("geolocation", a.geolocation);
            a.latitude = f.get("latitude", a.latitude);
            a.longitude = f.get("longitude", a.longitude);
            a.verified = false;
            sendCode(a, "1");
            return ok("A verification code has been sent to " + mobile);
        });
        s.route("checkreferrer", f -> {
            Account r = acc.byName(f.get("referrer", ""));
            return r == null ? fail("Referrer not found") : ok("Referrer found", "referrername", r.name(), "referreremailid", r.email);
        });
        s.route("getmlzinfo", f -> {
            JsonObject i = s.seed.getAsJsonObject("info");
            return ok("Info", "currencysymbol", s.seed.getAsJsonObject("settings").get("currencysymbol").getAsString(),
                    "mlzaddress", i.get("mlzaddress").getAsString(), "disclaimertext", i.get("disclaimertext").getAsString(),
                    "termsofservice", i.get("termsofservice").getAsString(), "privacypolicy", i.get("privacypolicy").getAsString());
        });
        s.route("forgotpassword", f -> {
            Account a = acc.byName(f.get("emailid", ""));
            if (a == null || !f.get("emailid", "").contains("@")) return fail("This email id is not registered");
            a.password = Accounts.random(4);
            PASSWORDS.put(a.email.toLowerCase(), a.password);
            // The new password is only printed to standard output and kept in PASSWORDS for
            // lastPassword; no e-mail is sent, although the reply says one was.
            System.out.println("New password for " + a.email + ": " + a.password);
            return ok("A new password has been sent to your email id");
        });
        s.route("deviceuserchangerequest", f -> request(acc, f, "device", null, "imei", "deviceid", "devicetype", "message"));
        s.route("contactus", f -> {
            if (f.get("name", "").isEmpty() || !f.get("emailid", "").contains("@") || f.get("message", "").isEmpty())
                return fail("Please fill in your name, email id and message");
            return request(acc, f, "contact", null, "name", "emailid", "subject", "message");
        });
        acc.route("getmyinfo", (a, f) -> {
            JsonObject lp = s.seed.getAsJsonObject("settings").getAsJsonObject("levelpoints");
            int target = lp.has(Accounts.nz(a.membertype)) ? lp.get(Accounts.nz(a.membertype)).getAsInt() : 1000;
            return ok("Member info", "name", a.name(), "profileimg", Accounts.nz(a.image), "membertype", Accounts.nz(a.membertype),
                    "barwidth", String.format(java.util.Locale.ROOT, "%.1f", Math.min(100.0, a.points * 100.0 / target)),
                    "bartext", a.points + " / " + target + " points", "availablepoints", String.valueOf(a.points),
                    "engagedpoints", String.valueOf(a.engaged), "refundablepoints", String.valueOf(a.refundable));
        });
        acc.route("logout", (a, f) -> {
            acc.logout(f.get("token"));
            return ok("Logged out successfully");
        });
        acc.route("appopenstatus", (a, f) -> {
            a.lastOpen = System.currentTimeMillis();
            a.openStatus = f.get("status");
            return ok("Status updated");
        });
    }

    /** Records a request (its kind, time, member if any and the named fields) and thanks the sender. */
    static Object request(Accounts acc, StubServer.Form f, String kind, Account member, String... fields) {
        if (f.get("message", "").trim().isEmpty()) return fail("Please enter a message");
        Map<String, String> r = new java.util.LinkedHashMap<>();
        r.put("kind", kind);
        r.put("time", Accounts.date(System.currentTimeMillis()));
        if (member != null) r.put("member", member.id);
        for (String k : fields) r.put(k, f.get(k, ""));
        acc.requests.add(r);
        return ok("Thank you, your request has been received. We will contact you soon.");
    }
}
