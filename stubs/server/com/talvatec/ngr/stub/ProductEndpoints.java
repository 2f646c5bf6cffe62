/*
 * Stand-in backend, products: the six product lists, categories, details, watch/goal, bids and
 * purchases. Holds the per-member bids, purchases, follows and instant-sweepstake entries that the
 * reward endpoints read. Products come from the "products" and "instant" sections of seed.json.
 */
package com.talvatec.ngr.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductEndpoints {
    static final int PAGE = 10;
    static final long DAY = 86_400_000L;
    static final String[] LABELS = {"", "OPEN SWEEPSTAKE", "PREMIUM SWEEPSTAKE", "NORMAL AUCTION", "RISKY AUCTION", "OPEN PURCHASE", "ELITE PURCHASE"};
    private static final Map<StubServer, ProductEndpoints> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    public interface MemberHandler { Object handle(Accounts.Account a, StubServer.Form f) throws Exception; }

    /** A seeded product; type "1".."6" as the app numbers them, "I" for an instant sweepstake. */
    public static final class Product {
        public final String id, type, categoryid, title, description, salestype;
        public final int points, minParticipants, maxBids, maxQty, referrals, drawSeconds;
        public final List<String> images = new ArrayList<>();
        public int stock;
        public long start, end;
        String winner;
        boolean drawn;

        Product(JsonObject o, String type, long t0) {
            id = str(o, "productid", "");
            this.type = type;
            categoryid = str(o, "categoryid", "");
            title = str(o, "title", "");
            description = str(o, "description", "");
            salestype = str(o, "salestype", "");
            points = num(o, "requiredpoints", 0);
            minParticipants = num(o, "min_required_participants", 0);
            maxBids = num(o, "maxbids", 1);
            maxQty = num(o, "maxqty", 1);
            referrals = num(o, "requiredreferrals", 0);
            drawSeconds = num(o, "drawseconds", 60);
            stock = num(o, "availableqty", 0);
            if (o.has("images")) for (JsonElement e : o.getAsJsonArray("images")) images.add(e.getAsString());
            if (images.isEmpty()) images.add("product.png");
            start = t0 + (long) (o.has("startdays") ? o.get("startdays").getAsDouble() * DAY : -DAY);
            end = t0 + (long) (o.has("enddays") ? o.get("enddays").getAsDouble() * DAY : 30 * DAY);
        }

        public boolean running() { long now = System.currentTimeMillis(); return start <= now && now < end; }

        public int kind() { return type.equals("I") ? 0 : Integer.parseInt(type); }
    }

    /** One thing a member did: rewardtype 1 sweepstake bid, 2 auction bid, 3 purchase, 4 elite purchase, 5 follow, 6 instant entry. */
    public static final class Entry {
        public final String id;
        public final Accounts.Account member;
        public final Product product;
        public final int rewardtype;
        public final long time = System.currentTimeMillis();
        public int points, qty;
        public String address, follow;
        Round round;

        Entry(String id, Accounts.Account member, Product product, int rewardtype, int points) {
            this.id = id;
            this.member = member;
            this.product = product;
            this.rewardtype = rewardtype;
            this.points = points;
        }
    }

    /** One draw of an instant sweepstake: open for joining until drawAt or until its result is asked for. */
    public static final class Round {
        public final String id;
        public final Product product;
        public final long drawAt;
        public final List<Entry> entries = new ArrayList<>();
        Entry winner;
        boolean drawn;

        Round(String id, Product product) {
            this.id = id;
            this.product = product;
            drawAt = System.currentTimeMillis() + product.drawSeconds * 1000L;
        }

        boolean open() { return !drawn && System.currentTimeMillis() < drawAt; }
    }

    final StubServer s;
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Product> instant = new LinkedHashMap<>();
    public final List<Entry> entries = new ArrayList<>();
    public final Map<String, Round> rounds = new LinkedHashMap<>();
    /** Draws sweepstake and instant-sweepstake winners; tests may replace it with a seeded one. */
    public Random random = new Random();
    private int seq = 1000;

    private ProductEndpoints(StubServer s) {
        this.s = s;
        long t0 = System.currentTimeMillis();
        if (s.seed.has("products")) for (JsonElement e : s.seed.getAsJsonArray("products")) {
            Product p = new Product(e.getAsJsonObject(), str(e.getAsJsonObject(), "type", "5"), t0);
            products.put(p.id, p);
        }
        if (s.seed.has("instant")) for (JsonElement e : s.seed.getAsJsonArray("instant")) {
            Product p = new Product(e.getAsJsonObject(), "I", t0);
            instant.put(p.id, p);
        }
    }

    public static ProductEndpoints of(StubServer s) { return ALL.get(s); }

    static void register(StubServer s) {
        ProductEndpoints st = new ProductEndpoints(s);
        ALL.put(s, st);
        st.registerRoutes();
    }

    /** Adds a product given as a seed.json "products" entry (e.g. to make a list longer than a page). */
    public synchronized Product add(JsonObject o) {
        Product p = new Product(o, str(o, "type", "5"), System.currentTimeMillis());
        products.put(p.id, p);
        return p;
    }

    /** Ends a product now (as if its end date had passed): sweepstakes draw, auctions close. */
    public synchronized void endProduct(String productid) { products.get(productid).end = System.currentTimeMillis() - 1; }

    // ---- shared helpers (also used by RewardEndpoints and EarnEndpoints) ----

    /** Routes a call that needs a live session; no session answers expired(). */
    void member(String path, MemberHandler h) {
        s.route(path, f -> {
            synchronized (this) {
                Accounts.Account a = s.accounts.byToken(f.get("token"));
                return a == null ? StubServer.expired() : h.handle(a, f);
            }
        });
    }

    String nextId() { return String.valueOf(++seq); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page (field pagenumer) of rows: status 1, totalpages, currentpageno and the rows under key. */
    static <T> Map<String, Object> page(StubServer.Form f, List<T> all, String key, Function<T, Object> row) {
        int p = Accounts.pageNo(f);
        List<Object> rows = new ArrayList<>();
        for (T t : Accounts.page(all, p)) rows.add(row.apply(t));
        return StubServer.ok(all.isEmpty() ? "No records found" : "Success", "totalpages", Accounts.pages(all.size()), "currentpageno", String.valueOf(p), key, rows);
    }

    static String str(JsonObject o, String k, String def) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def; }

    static int num(JsonObject o, String k, int def) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def; }

    /** The ids in a filter field sent as a Java list text, e.g. ["1", "3"]; empty means no filter. */
    static Set<String> ids(String v) {
        Set<String> out = new LinkedHashSet<>();
        Matcher m = Pattern.compile("[^\\[\\]\",\\s]+").matcher(v == null ? "" : v);
        while (m.find()) out.add(m.group());
        return out;
    }

    static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

    static String secondsLeft(Product p) { return String.valueOf(Math.max(0, (p.end - System.currentTimeMillis()) / 1000)); }

    List<Entry> entries(Predicate<Entry> which) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : entries) if (which.test(e)) out.add(e);
        return out;
    }

    List<Entry> bids(Product p) { return entries(e -> e.product == p && (e.rewardtype == 1 || e.rewardtype == 2)); }

    List<Entry> bids(Product p, Accounts.Account a) { return entries(e -> e.product == p && e.member == a && (e.rewardtype == 1 || e.rewardtype == 2)); }

    /** The highest bid of an auction (the earliest among equals), or null. */
    Entry top(Product p) {
        Entry best = null;
        for (Entry e : bids(p)) if (best == null || e.points > best.points) best = e;
        return best;
    }

    int participants(Product p) {
        Set<Accounts.Account> m = new LinkedHashSet<>();
        for (Entry e : bids(p)) m.add(e.member);
        return m.size();
    }

    /** The winning entry of an ended product (a sweepstake is drawn once among its bids), or null. */
    Entry winner(Product p) {
        if (p.running()) return null;
        if (p.kind() == 3 || p.kind() == 4) return top(p);
        List<Entry> b = bids(p);
        if (!p.drawn && !b.isEmpty()) p.winner = b.get(random.nextInt(b.size())).id;
        p.drawn = true;
        for (Entry e : b) if (e.id.equals(p.winner)) return e;
        return null;
    }

    Entry follow(Product p, Accounts.Account a) {
        List<Entry> l = entries(e -> e.product == p && e.member == a && e.rewardtype == 5);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Members who named this one as referrer (by e-mail, user name, id or refid). */
    int referrals(Accounts.Account a) {
        int n = 0;
        for (Accounts.Account o : s.accounts.all())
            if (o.referrer != null && !o.referrer.isEmpty() && (o.referrer.equalsIgnoreCase(a.email) || o.referrer.equalsIgnoreCase(a.username)
                    || o.referrer.equals(a.id) || o.referrer.equals(a.refid))) n++;
        return n;
    }

    // ---- routes ----

    private void registerRoutes() {
        list("listallsweepstakeproducts", "1");
        list("listallpremiumsweepstakeproducts", "2");
        list("listallauctionproducts", "3");
        list("listallriskyauctionproducts", "4");
        list("listallsalesproducts", "5");
        list("listallrefsalesproducts", "6");
        s.route("listallproductcategories", f -> {
            List<JsonObject> cats = new ArrayList<>();
            String key = f.get("searchkey", "").toLowerCase();
            if (s.seed.has("categories")) for (JsonElement e : s.seed.getAsJsonArray("categories"))
                if (str(e.getAsJsonObject(), "categoryname", "").toLowerCase().contains(key)) cats.add(e.getAsJsonObject());
            return page(f, cats, "categorylist", o -> o);
        });
        member("listproducts", (a, f) -> {
            Set<String> only = null;
            if (!f.get("refid", "").isEmpty()) {
                only = new LinkedHashSet<>();
                JsonObject site = EarnEndpoints.website(s, f.get("refid"));
                if (site != null && site.has("products")) for (JsonElement e : site.getAsJsonArray("products")) only.add(e.getAsString());
            }
            List<Product> l = new ArrayList<>();
            for (Product p : products.values()) if (p.running() && (only == null || only.contains(p.id))) l.add(p);
            return page(f, l, "commonlist", p -> item(p));
        });
        member("getuseraccountstatus", (a, f) -> StubServer.ok(a.verified ? "Your account is active" : "Please verify your account to bid or buy products",
                "accountstatus", a.verified ? "1" : "-1", "refid", a.refid));
        member("getsweepstakeproductdetail", (a, f) -> sweepDetail(a, f, "1"));
        member("getpremiumsweepstakeproductdetail", (a, f) -> sweepDetail(a, f, "2"));
        member("getauctionproductdetail", (a, f) -> auctionDetail(a, f, "3"));
        member("getriskyauctionproductdetail", (a, f) -> auctionDetail(a, f, "4"));
        member("getsalesproductdetail", (a, f) -> salesDetail(a, f, "5"));
        member("getrefsalesproductdetail", (a, f) -> salesDetail(a, f, "6"));
        member("addtowatch", (a, f) -> {
            Product p = products.get(f.get("productid", ""));
            String type = f.get("type", "");
            if (p == null) return StubServer.fail("Product not found");
            if (!type.equals("1") && !type.equals("2")) return StubServer.fail("Invalid request");
            Entry e = follow(p, a);
            if (e == null) entries.add(e = new Entry(nextId(), a, p, 5, 0));
            e.follow = type;
            return StubServer.ok(type.equals("1") ? "Product added to your watch list" : "Product set as your goal");
        });
        member("bidforsweepstakeproduct", (a, f) -> bidSweep(a, f, "1"));
        member("bidforpremiumsweepstakeproduct", (a, f) -> bidSweep(a, f, "2"));
        member("bidforauctionproduct", (a, f) -> bidAuction(a, f, "3"));
        member("bidforriskyauctionproduct", (a, f) -> bidAuction(a, f, "4"));
        member("buysalesproducts", (a, f) -> buy(a, f, "5"));
        member("buyrefsalesproducts", (a, f) -> buy(a, f, "6"));
    }

    private void list(String path, String type) {
        member(path, (a, f) -> {
            Set<String> cats = ids(f.get("categoryid")), sales = ids(f.get("salestype"));
            List<Product> l = new ArrayList<>();
            for (Product p : products.values())
                if (p.type.equals(type) && p.running() && (cats.isEmpty() || cats.contains(p.categoryid))
                        && (!type.equals("6") || sales.isEmpty() || sales.contains(p.salestype))) l.add(p);
            if (l.isEmpty()) return StubServer.fail("No products found");
            return page(f, l, "commonlist", p -> item(p));
        });
    }

    Map<String, Object> item(Product p) {
        Entry top = p.kind() == 3 || p.kind() == 4 ? top(p) : null;
        int n = participants(p);
        return obj("productid", p.id, "title", p.title, "requiredpoints", String.valueOf(p.points), "availableqty", p.stock,
                "imagepath", p.images.get(0), "requiredreferrals", String.valueOf(p.referrals), "salestype", p.salestype,
                "startdate", day(p.start), "enddate", day(p.end), "highestbidpointsofar", String.valueOf(top == null ? 0 : top.points),
                "producttypelabel", LABELS[p.kind()], "producttype", p.type, "type", p.type,
                "min_required_participants", String.valueOf(p.minParticipants), "participants_so_far", String.valueOf(n),
                "remaining_participants", String.valueOf(Math.max(0, p.minParticipants - n)));
    }

    private Product find(StubServer.Form f, String type) {
        Product p = products.get(f.get("productid", ""));
        return p != null && p.type.equals(type) ? p : null;
    }

    private Map<String, Object> detail(Product p, Accounts.Account a, Object... kv) {
        Entry fol = follow(p, a);
        Map<String, Object> m = obj("productid", p.id, "title", p.title, "description", p.description,
                "remainingseconds", secondsLeft(p), "imagepath", p.images, "followstatus", fol == null ? "0" : fol.follow);
        m.putAll(obj(kv));
        return StubServer.ok("Success", "product", m);
    }

    /** Why a member may not bid on a sweepstake, or "" when it may. */
    private String sweepRefusal(Product p, Accounts.Account a) {
        if (!p.running()) return "This sweepstake has ended";
        if (bids(p, a).size() >= p.maxBids) return "You have used all your bids for this product";
        if (referrals(a) < p.referrals) return "You need " + (p.referrals - referrals(a)) + " more referrals to bid on this product";
        if (a.points < p.points) return "You need " + (p.points - a.points) + " more points to bid on this product";
        return "";
    }

    private Object sweepDetail(Accounts.Account a, StubServer.Form f, String type) {
        Product p = find(f, type);
        if (p == null) return StubServer.fail("Product not found");
        String why = sweepRefusal(p, a);
        int n = participants(p);
        return detail(p, a, "requiredpoints", String.valueOf(p.points), "usercanbid", why.isEmpty() ? 1 : 0,
                "userremainingbid", Math.max(0, p.maxBids - bids(p, a).size()), "useravailablepoint", String.valueOf(a.points),
                "displaymessage", why, "min_required_participants", String.valueOf(p.minParticipants),
                "participants_so_far", String.valueOf(n), "remaining_participants", String.valueOf(Math.max(0, p.minParticipants - n)),
                "requiredreferrals", String.valueOf(p.referrals), "useravailabletotalreferrals", String.valueOf(referrals(a)));
    }

    private Object bidSweep(Accounts.Account a, StubServer.Form f, String type) {
        Product p = find(f, type);
        if (p == null) return StubServer.fail("Product not found");
        String why = sweepRefusal(p, a);
        if (!why.isEmpty()) return StubServer.fail(why);
        if (!s.accounts.spend(a, p.points)) return StubServer.fail("You don't have enough points");
        entries.add(new Entry(nextId(), a, p, 1, p.points));
        return StubServer.ok("Your bid has been placed. " + p.points + " points used");
    }

    int minBid(Product p) {
        Entry top = top(p);
        return top == null ? p.points : Math.max(p.points, top.points + 1);
    }

    private Object auctionDetail(Accounts.Account a, StubServer.Form f, String type) {
        Product p = find(f, type);
        if (p == null) return StubServer.fail("Product not found");
        Entry top = top(p);
        int mine = 0;
        for (Entry e : bids(p, a)) mine = Math.max(mine, e.points);
        int min = minBid(p);
        String why = !p.running() ? "This auction has ended" : a.points < min ? "You need at least " + min + " points to bid on this product" : "";
        return detail(p, a, "minimumrequiredpoints", String.valueOf(p.points), "highestbidpointsofar", top == null ? 0 : top.points,
                "usercanbid", why.isEmpty() ? 1 : 0, "userpreviousbidpoint", mine, "isthisuserhighestbid", top != null && top.member == a ? 1 : 0,
                "userminrequiredpoint", min, "usermaxusablepoint", a.points, "displaymessage", why);
    }

    private Object bidAuction(Accounts.Account a, StubServer.Form f, String type) {
        Product p = find(f, type);
        if (p == null) return StubServer.fail("Product not found");
        if (!p.running()) return StubServer.fail("This auction has ended");
        int points = f.getInt("points", -1), min = minBid(p);
        if (points < min) return StubServer.fail("Enter at least " + min + " points");
        if (!s.accounts.spend(a, points)) return StubServer.fail("You don't have enough points");
        entries.add(new Entry(nextId(), a, p, 2, points));
        return StubServer.ok("Your bid of " + points + " points has been placed");
    }

    /** How many a member may still buy: per-member limit, stock and points allowing. */
    private int allowedQty(Product p, Accounts.Account a) {
        int bought = 0;
        for (Entry e : entries) if (e.product == p && e.member == a && e.rewardtype >= 3 && e.rewardtype <= 4) bought += e.qty;
        return Math.max(0, Math.min(Math.min(p.maxQty - bought, p.stock), p.points == 0 ? p.stock : a.points / p.points));
    }

    private String buyRefusal(Product p, Accounts.Account a) {
        if (!p.running()) return "This sale has ended";
        if (p.stock <= 0) return "This product is out of stock";
        if (a.points < p.points) return "You need " + (p.points - a.points) + " more points to buy this product";
        if (referrals(a) < p.referrals) return "You need " + (p.referrals - referrals(a)) + " more referrals to buy this product";
        if (allowedQty(p, a) <= 0) return "You have bought the most allowed for this product";
        return "";
    }

    private Object salesDetail(Accounts.Account a, StubServer.Form f, String type) {
        Product p = find(f, type);
        if (p == null) return StubServer.fail("Product not found");
        String why = buyRefusal(p, a);
        int points = a.points >= p.points ? 1 : 0, refs = referrals(a) >= p.referrals ? 1 : 0;
        boolean sales = type.equals("5");
        return detail(p, a, "requiredpoints", String.valueOf(p.points), "availableqty", p.stock,
                "allowedtobuy", sales ? (Object) (why.isEmpty() ? "1" : "0") : (Object) (why.isEmpty() ? 1 : 0),
                "haveenoughpoints", points, "haveenoughreferrals", sales ? (Object) String.valueOf(refs) : (Object) refs,
                "allowedqty", allowedQty(p, a), "requiredreferrals", String.valueOf(p.referrals), "salestype", p.salestype,
                "salesenddate", day(p.end), "displaymessage", why);
    }

    private Object buy(Accounts.Account a, StubServer.Form f, String type) {
        Product p = find(f, type);
        if (p == null) return StubServer.fail("Product not found");
        String why = buyRefusal(p, a);
        if (!why.isEmpty()) return StubServer.fail(why);
        int qty = f.getInt("qty", 0);
        if (qty < 1 || qty > allowedQty(p, a)) return StubServer.fail("You can buy 1 to " + allowedQty(p, a) + " of this product");
        String address = f.get("shippingaddress", "");
        if (address.replace(",", "").trim().isEmpty()) return StubServer.fail("Please enter your shipping address");
        if (!s.accounts.spend(a, p.points * qty)) return StubServer.fail("You don't have enough points");
        p.stock -= qty;
        Entry e = new Entry(nextId(), a, p, type.equals("5") ? 3 : 4, p.points * qty);
        e.qty = qty;
        e.address = address;
        entries.add(e);
        return StubServer.ok("Your order has been placed. " + e.points + " points used");
    }
}
