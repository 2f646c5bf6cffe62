/*
 * Stand-in backend: the member's referral link and referrals, number-change requests, password change.
 */
package com.talvatec.ngr.stub;

import com.talvatec.ngr.stub.Accounts.Account;
import com.talvatec.ngr.stub.Accounts.Row;

import java.util.ArrayList;
import java.util.List;

import static com.talvatec.ngr.stub.StubServer.fail;
import static com.talvatec.ngr.stub.StubServer.ok;

public final class DashboardEndpoints {
    private DashboardEndpoints() {}

    static void register(StubServer s) {
        Accounts acc = s.accounts;
        acc.route("sharemyreferrallink", (a, f) -> ok("Share your link",
                "url", s.seed.getAsJsonObject("settings").get("referrallink").getAsString() + a.id));
        acc.route("myreferrals", (a, f) -> {
            String name = f.get("name", "").toLowerCase(), email = f.get("emailid", "").toLowerCase();
            List<Row> rows = new ArrayList<>();
            for (Account r : acc.all()) {
                if (!a.email.equalsIgnoreCase(r.referrer) || !r.name().toLowerCase().contains(name) || !r.email.toLowerCase().contains(email)) continue;
                Row row = new Row();
                row.put("emailid", r.email);
                row.put("status", r.verified ? "Active" : "Inactive");
                rows.add(row);
            }
            int p = Accounts.pageNo(f);
            return ok(rows.isEmpty() ? "No referrals yet" : "Referrals", "currentpageno", String.valueOf(p),
                    "totalpages", String.valueOf(Accounts.pages(rows.size())), "referrallist", Accounts.page(rows, p));
        });
        acc.route("contactnumberchangerequest", (a, f) -> {
            if (!f.get("newnumber", "").trim().matches("\\d{10,11}")) return fail("Please enter a valid mobile number");
            return AuthEndpoints.request(acc, f, "number", a, "newnumber", "message", "deviceid", "devicetype");
        });
        acc.route("changepassword", (a, f) -> {
            if (!a.password.equals(f.get("oldpassword"))) return fail("Old password is incorrect");
            String n = f.get("newpassword", "");
            if (n.isEmpty() || !n.equals(f.get("confirmpassword"))) return fail("New password and confirm password do not match");
            a.password = n;
            return ok("Password changed successfully");
        });
    }
}
