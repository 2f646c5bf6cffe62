/*
 * Stand-in backend: the member's profile, the states list, profile updates and the profile picture.
 */
package com.talvatec.ngr.stub;

import com.talvatec.ngr.stub.Accounts.Account;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.talvatec.ngr.stub.StubServer.fail;
import static com.talvatec.ngr.stub.StubServer.ok;

public final class ProfileEndpoints {
    /** The profile keys, named alike in getmyprofile's answer and updatemyprofile's fields. */
    static final String[] FIELDS = {"firstname", "lastname", "gender", "birthdate", "birthmonth", "birthyear", "mobile", "altphone",
            "profession", "address", "city", "zipcode", "country", "state", "referreremail", "geolocation", "latitude", "longitude"};

    private ProfileEndpoints() {}

    static void register(StubServer s) {
        Accounts acc = s.accounts;
        s.route("getmyprofile", f -> {
            Account a = acc.byToken(f.get("token"));
            if (a == null) {
                Map<String, Object> m = StubServer.expired();
                m.put("message", m.get("msg"));
                return m;
            }
            Map<String, Object> p = new LinkedHashMap<>();
            for (String k : FIELDS) p.put(k, Accounts.nz(get(a, k)));
            return ok("Profile", "message", "Profile", "profile", p);
        });
        acc.route("listallstates", (a, f) -> ok("States", "statelist", s.seed.getAsJsonArray("states")));
        acc.route("updatemyprofile", (a, f) -> {
            String ref = f.get("referreremail", "").trim();
            Account r = ref.isEmpty() ? null : acc.byName(ref);
            if (!ref.isEmpty() && (r == null || r == a)) return fail("Referrer not found");
            if (r != null && !r.email.equalsIgnoreCase(a.referrer) && !Accounts.nz(a.referrer).isEmpty()) return fail("Your referrer is already set");
            if (f.get("firstname", "").trim().isEmpty()) return fail("Please enter your first name");
            for (String k : FIELDS) if (!k.equals("referreremail") && f.get(k) != null) set(a, k, f.get(k).trim());
            if (r != null) a.referrer = r.email;
            return ok("Profile updated successfully");
        });
        acc.route("updateprofileimage", (a, f) -> {
            byte[] img = f.file("image");
            if (img == null || img.length == 0) return fail("Please choose an image");
            a.imageBytes = img;
            a.image = "profileimages/" + a.id + "-" + System.currentTimeMillis() + ".jpg";
            return ok("Profile picture updated", "profileimg", a.image);
        });
    }

    private static String get(Account a, String k) {
        try { return (String) Account.class.getField(k.equals("referreremail") ? "referrer" : k).get(a); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    private static void set(Account a, String k, String v) {
        try { Account.class.getField(k).set(a, v); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
}
