/*
 * Stand-in backend: redeeming and donating points (with histories), charities, coupon codes and
 * the browsing history the earn endpoints credit.
 */
package com.talvatec.ngr.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvatec.ngr.stub.Accounts.Account;
import com.talvatec.ngr.stub.Accounts.Row;
import com.talvatec.ngr.stub.Accounts.Session;

import java.util.ArrayList;
import java.util.List;

import static com.talvatec.ngr.stub.StubServer.fail;
import static com.talvatec.ngr.stub.StubServer.ok;

public final class PointsEndpoints {
    private PointsEndpoints() {}

    static void register(StubServer s) {
        Accounts acc = s.accounts;
        JsonObject set = s.seed.getAsJsonObject("settings");
        String currency = set.get("currency").getAsString();
        int redeemEach = set.get("redeempointpercurrency").getAsInt(), donateEach = set.get("donationpointpercurrency").getAsInt();
        acc.route("getmlzsettings", (a, f) -> ok("Settings", "currency", currency, "redeempointmsg", set.get("redeempointmsg").getAsString(),
                "redeempointpercurrency", String.valueOf(redeemEach), "donationpointpercurrency", String.valueOf(donateEach)));
        acc.route("redeempoints", (a, f) -> {
            int p = f.getInt("points", 0);
            String bad = check(acc, a, p, redeemEach);
            if (bad != null) return fail(bad);
            Row r = new Row();
            r.put("redeemid", String.valueOf(a.redeems.size() + 1));
            r.put("datetime", Accounts.date(r.time));
            r.put("points", String.valueOf(p));
            r.put("redeemamount", currency + " " + p / redeemEach);
            r.put("redeemstatus", "Pending");
            r.put("couponcode", "GC-" + Accounts.random(4).toUpperCase());
            a.redeems.add(0, r);
            return ok(p + " points redeemed for " + r.get("redeemamount"));
        });
        acc.route("redeemedpointshistory", (a, f) -> history(a.redeems, f));
        acc.route("redeemedpointsdetail", (a, f) -> {
            Row r = find(a.redeems, "redeemid", f.get("redeemid"));
            return r == null ? fail("Record not found") : ok("Redeem details", "redeemdetails", r);
        });
        acc.route("listallcharities", (a, f) -> ok("Charities", "charitylist", s.seed.getAsJsonArray("charities")));
        acc.route("donatepoints", (a, f) -> {
            int p = f.getInt("points", 0);
            JsonObject c = null;
            for (JsonElement e : s.seed.getAsJsonArray("charities"))
                if (e.getAsJsonObject().get("charityid").getAsString().equals(f.get("charityid"))) c = e.getAsJsonObject();
            if (c == null) return fail("Please select a charity");
            String bad = check(acc, a, p, donateEach);
            if (bad != null) return fail(bad);
            Row r = new Row();
            r.put("donationid", String.valueOf(a.donations.size() + 1));
            r.put("datetime", Accounts.date(r.time));
            for (String k : new String[]{"charityname", "charityaddress", "contactnumber"}) r.put(k, c.get(k).getAsString());
            r.put("points", String.valueOf(p));
            r.put("donatedamount", currency + " " + p / donateEach);
            r.put("donationamount", r.get("donatedamount"));
            r.put("donationstatus", "Donated");
            r.put("doantionstatus", "Donated");
            a.donations.add(0, r);
            return ok("Thank you for donating " + p + " points to " + r.get("charityname"));
        });
        acc.route("donatedpointshistory", (a, f) -> history(a.donations, f));
        acc.route("donatedpointsdetail", (a, f) -> {
            Row r = find(a.donations, "donationid", f.get("donationid"));
            return r == null ? fail("Record not found") : ok("Donation details", "donationdetails", r);
        });
        acc.route("redeemcouponcode", (a, f) -> {
            String code = f.get("couponcode", "").trim().toUpperCase();
            JsonObject coupons = s.seed.getAsJsonObject("coupons");
            if (code.isEmpty() || !coupons.has(code)) return fail("Invalid coupon code");
            synchronized (a.coupons) {
                if (!a.coupons.add(code)) return fail("You have already used this coupon code");
            }
            acc.credit(a, coupons.get(code).getAsInt());
            return ok(coupons.get(code).getAsInt() + " points have been added to your account");
        });
        acc.route("browsinghistory", (a, f) -> {
            List<Row> rows = new ArrayList<>();
            for (Session x : a.sessions) {
                if (!Accounts.within(x.time(), f.get("noofdays", ""))) continue;
                Row r = new Row();
                r.put("duration", x.seconds() / 60 + " min " + x.seconds() % 60 + " sec");
                r.put("points", String.valueOf(x.points()));
                r.put("website", x.website());
                rows.add(0, r);
            }
            int p = Accounts.pageNo(f);
            if (rows.isEmpty()) return fail("No history found");
            return ok("Browsing history", "currentpageno", String.valueOf(p), "totalpages", Accounts.pages(rows.size()), "history", Accounts.page(rows, p));
        });
    }

    /** Why these points cannot be spent (null when they can, after taking them off). */
    private static String check(Accounts acc, Account a, int p, int each) {
        if (p <= 0 || p % each != 0) return "Please enter your points in multiples of " + each;
        return acc.spend(a, p) ? null : "You do not have enough points";
    }

    /** Redeem/donation history: newest first, "searchkey" as a number of days, paged. */
    private static Object history(List<Row> all, StubServer.Form f) {
        List<Row> rows = new ArrayList<>();
        for (Row r : all) if (Accounts.within(r.time, f.get("searchkey", ""))) rows.add(r);
        int p = Accounts.pageNo(f);
        if (rows.isEmpty()) return fail("No history found");
        return ok("History", "totalpages", Accounts.pages(rows.size()), "currentpageno", String.valueOf(p), "history", Accounts.page(rows, p));
    }

    private static Row find(List<Row> rows, String key, String id) {
        for (Row r : rows) if (r.get(key).equals(id)) return r;
        return null;
    }
}
