/*
 * Stand-in backend, rewards: the member's bids, purchases, wins and follows (state kept by
 * ProductEndpoints), withdrawing a bid, and the instant sweepstakes with their draws.
 */
package com.talvatec.ngr.stub;

import com.talvatec.ngr.stub.ProductEndpoints.Entry;
import com.talvatec.ngr.stub.ProductEndpoints.Product;
import com.talvatec.ngr.stub.ProductEndpoints.Round;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.talvatec.ngr.stub.ProductEndpoints.obj;

public final class RewardEndpoints {
    /** Seconds of instant-sweepstake grace time a session gets from its first status check. */
    public static final int GRACE_SECONDS = 300;

    private RewardEndpoints() {}

    static void register(StubServer s) {
        ProductEndpoints st = ProductEndpoints.of(s);
        Map<String, Long> graceStart = new HashMap<>();

        st.member("myrewards", (a, f) -> {
            String filter = f.get("filter_opt", "");
            List<Entry> mine = st.entries(e -> e.member == a && (filter.isEmpty() || String.valueOf(e.rewardtype).equals(filter)));
            Collections.reverse(mine);
            if (mine.isEmpty()) return StubServer.fail("No rewards found");
            Map<String, Object> m = ProductEndpoints.page(f, mine, "myrewardslist", e -> row(st, e, false));
            m.put("totalpages", String.valueOf(m.get("totalpages")));
            return m;
        });
        st.member("myrewardsdetail", (a, f) -> {
            Entry e = mine(st, a, f.get("rewardid", ""));
            return e == null ? StubServer.fail("Reward not found") : StubServer.ok("Success", "myrewarddetail", row(st, e, true));
        });
        st.member("withdrawbid", (a, f) -> {
            Entry e = mine(st, a, f.get("rewardid", ""));
            if (e == null) return StubServer.fail("Reward not found");
            if (!canWithdraw(st, e)) return StubServer.fail("This bid can not be withdrawn");
            st.entries.remove(e);
            s.accounts.credit(a, e.points);
            return StubServer.ok("Your bid has been withdrawn and " + e.points + " points refunded");
        });

        st.member("listallinstantsweepstakeproducts", (a, f) -> ProductEndpoints.page(f, new ArrayList<>(st.instant.values()),
                "instantsweepstakeproductlist", p -> obj("productid", p.id, "title", p.title, "requiredpoints", String.valueOf(p.points), "imagepath", p.images.get(0))));
        st.member("checkinstantsweepstakestatus", (a, f) -> {
            long start = graceStart.computeIfAbsent(f.get("token"), t -> System.currentTimeMillis());
            long left = GRACE_SECONDS - (System.currentTimeMillis() - start) / 1000;
            return left > 0 ? StubServer.ok("Grace time running", "gracetime", String.valueOf(left)) : StubServer.fail("Your grace time is over");
        });
        st.member("getinstantsweepstakeproductdetail", (a, f) -> {
            Product p = st.instant.get(f.get("productid", ""));
            if (p == null) return StubServer.fail("Product not found");
            String why = joinRefusal(st, p, a);
            return StubServer.ok("Success", "product", obj("productid", p.id, "title", p.title, "description", p.description,
                    "requiredpoints", String.valueOf(p.points), "imagepath", p.images, "usercanbid", why.isEmpty() ? 1 : 0,
                    "useravailablepoint", String.valueOf(a.points), "displaymessage", why));
        });
        st.member("participateinstantsweepstake", (a, f) -> {
            Product p = st.instant.get(f.get("productid", ""));
            if (p == null) return StubServer.fail("Product not found");
            String why = joinRefusal(st, p, a);
            if (!why.isEmpty() || !s.accounts.spend(a, p.points)) return StubServer.fail(why.isEmpty() ? "You don't have enough points" : why);
            Round r = openRound(st, p);
            if (r == null) {
                r = new Round("IS" + st.nextId(), p);
                st.rounds.put(r.id, r);
            }
            Entry e = new Entry(st.nextId(), a, p, 6, p.points);
            e.round = r;
            r.entries.add(e);
            st.entries.add(e);
            long left = Math.max(1, (r.drawAt - System.currentTimeMillis() + 999) / 1000);
            return StubServer.ok("You have joined the sweepstake. " + p.points + " points used", "instantsweepstakeid", r.id,
                    "name", a.name(), "imgpath", Accounts.nz(a.image), "remainingseconds", String.valueOf(left), "bidid", e.id,
                    "product", obj("title", p.title));
        });
        st.member("getinstantsweepstakebidders", (a, f) -> {
            Round r = st.rounds.get(f.get("instantsweepstakeid", ""));
            if (r == null) return StubServer.fail("Sweepstake not found");
            List<Object> l = new ArrayList<>();
            for (Entry e : r.entries) l.add(obj("name", e.member.name(), "imgpath", Accounts.nz(e.member.image)));
            return StubServer.ok("Success", "instantsweepstakebidders", l);
        });
        st.member("getinstantsweepstakeresult", (a, f) -> {
            Round r = st.rounds.get(f.get("instantsweepstakeid", ""));
            if (r == null) return StubServer.fail("Sweepstake not found");
            if (r.entries.stream().noneMatch(e -> e.member == a)) return StubServer.fail("You did not take part in this sweepstake");
            Entry w = draw(st, r);
            boolean won = w.member == a;
            return StubServer.ok("Success", "iswinner", won ? 1 : 0, "winnermessage", won
                    ? "<b>Congratulations " + a.name() + "!</b><br>You won " + r.product.title + "."
                    : "<b>Sorry!</b><br>" + w.member.name() + " won " + r.product.title + ". Better luck next time.");
        });
    }

    private static Entry mine(ProductEndpoints st, Accounts.Account a, String id) {
        for (Entry e : st.entries) if (e.id.equals(id) && e.member == a) return e;
        return null;
    }

    /** Draws an instant-sweepstake round once (closing it to new entries) and returns the winning entry. */
    static Entry draw(ProductEndpoints st, Round r) {
        if (!r.drawn) r.winner = r.entries.get(st.random.nextInt(r.entries.size()));
        r.drawn = true;
        return r.winner;
    }

    private static Round openRound(ProductEndpoints st, Product p) {
        for (Round r : st.rounds.values()) if (r.product == p && r.open()) return r;
        return null;
    }

    private static String joinRefusal(ProductEndpoints st, Product p, Accounts.Account a) {
        Round r = openRound(st, p);
        if (r != null && r.entries.stream().anyMatch(e -> e.member == a)) return "You have already joined this sweepstake";
        if (a.points < p.points) return "You need " + (p.points - a.points) + " more points to join this sweepstake";
        return "";
    }

    /** Sweepstake bids while the product runs; normal-auction bids that are not the highest. */
    static boolean canWithdraw(ProductEndpoints st, Entry e) {
        if (e.rewardtype == 1) return e.product.running();
        return e.rewardtype == 2 && e.product.kind() == 3 && st.top(e.product) != e;
    }

    /** A reward as the list row (detail=false) or the detail screen reads it. */
    static Map<String, Object> row(ProductEndpoints st, Entry e, boolean detail) {
        Product p = e.product;
        long now = System.currentTimeMillis();
        String status, bartext;
        int bar = 100, barclass;
        Entry top = e.rewardtype == 2 ? st.top(p) : null;
        if (e.rewardtype == 1 || e.rewardtype == 2) {
            Entry w = st.winner(p);
            bar = (int) Math.min(100, Math.max(0, (now - p.start) * 100 / Math.max(1, p.end - p.start)));
            bartext = p.running() ? Math.max(0, (p.end - now) / ProductEndpoints.DAY) + " days left" : "Ended";
            if (p.running()) status = e.rewardtype == 1 ? "Participated" : top == e ? "Highest bid" : "Outbid";
            else status = w == e || (w != null && e.rewardtype == 1 && w.member == e.member) ? "Won" : "Lost";
            barclass = status.equals("Won") ? 3 : status.equals("Lost") || status.equals("Outbid") ? 1 : 0;
        } else if (e.rewardtype == 5) {
            status = e.follow.equals("1") ? "Watching" : "On Goal";
            bartext = status;
            barclass = 2;
        } else if (e.rewardtype == 6) {
            status = !e.round.drawn ? "Waiting for draw" : e.round.winner == e ? "Won" : "Lost";
            bartext = status;
            barclass = status.equals("Won") ? 3 : status.equals("Lost") ? 1 : 2;
        } else {
            status = "Ordered";
            bartext = "Ordered " + e.qty;
            barclass = 3;
        }
        String courier = e.rewardtype == 6 ? (status.equals("Won") ? "Prize will be shipped" : "-") : e.rewardtype == 3 || e.rewardtype == 4 ? "Processing" : "";
        Map<String, Object> m = obj("rewardid", e.id, "rewardtype", String.valueOf(e.rewardtype),
                "sweepstaketype", e.rewardtype == 1 ? p.type : "0", "auctiontype", e.rewardtype == 2 ? (p.kind() == 3 ? "1" : "2") : "0",
                "followingtype", e.follow == null ? "0" : e.follow, "title", p.title,
                "highestbidder", top == null ? "" : top.member.name(), "status", status, "points", String.valueOf(e.points),
                "bartext", bartext, "barwidth", detail ? (Object) bar : String.valueOf(bar), "barclass", detail ? (Object) barclass : String.valueOf(barclass));
        if (detail) m.putAll(obj("description", p.description, "requiredpoints", String.valueOf(p.points),
                "canwithdraw", canWithdraw(st, e) ? 1 : 0, "shippingaddress", e.address, "courierstatus", courier, "imagepath", p.images));
        else m.putAll(obj("imagepath", p.images.get(0), "producttype", p.kind() == 0 ? "" : p.type, "productid", p.id));
        return m;
    }
}
