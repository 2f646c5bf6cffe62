/*
 * Stand-in backend state: the members (seeded from seed.json "accounts"), their live sessions and
 * point balances, plus the paging and date helpers every endpoint group shares.
 */
package com.talvatec.ngr.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Accounts {
    public static final int PAGE = 10;

    /** One member. Field names match the seed keys and the profile form fields. */
    public static final class Account {
        public String id, username, email, password, firstname, lastname, mobile, gender, birthdate, birthmonth, birthyear,
                altphone, profession, address, city, zipcode, country, state, geolocation, latitude, longitude,
                referrer, membertype, image, deviceid, refid;
        public String allowinstantsweepstake = "0";
        public int points, engaged, refundable;
        public boolean verified;
        public long joined = System.currentTimeMillis();
        /** appopenstatus: when the app last reported open, and the status it sent. */
        public long lastOpen;
        public String openStatus;
        public byte[] imageBytes;
        public final List<Session> sessions = new CopyOnWriteArrayList<>();
        public final List<Row> redeems = new CopyOnWriteArrayList<>(), donations = new CopyOnWriteArrayList<>();
        public final Set<String> coupons = new HashSet<>();

        public String name() { return (nz(firstname) + " " + nz(lastname)).trim(); }
    }

    /** One browsing session credited by the earn endpoints (website as the history row shows it). */
    public record Session(String website, int seconds, int points, long time) {}

    /** A JSON row (serialised as its map entries) with the time it was made, for day filters. */
    public static final class Row extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;
        public final transient long time = System.currentTimeMillis();
    }

    public interface Authed { Object handle(Account a, StubServer.Form f) throws Exception; }

    private final StubServer s;
    private final List<Account> all = new CopyOnWriteArrayList<>();
    private final Map<String, Account> live = new ConcurrentHashMap<>();
    /** Requests with no other home: contactus, device and number change requests. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    /** Token calls refused for want of a live session: {path, token}, oldest first. */
    public final List<String[]> refused = new CopyOnWriteArrayList<>();
    private static final SecureRandom RND = new SecureRandom();

    Accounts(StubServer s) {
        this.s = s;
        for (JsonElement e : s.seed.getAsJsonArray("accounts")) add(new Gson().fromJson(e, Account.class));
    }

    /** Routes a token call: the handler runs only for a live session, otherwise expired() answers. */
    public void route(String path, Authed h) {
        s.route(path, f -> {
            Account a = byToken(f.get("token"));
            if (a == null) refused.add(new String[]{path, f.get("token")});
            return a == null ? StubServer.expired() : h.handle(a, f);
        });
    }

    public synchronized Account add(Account a) {
        if (a.id == null) a.id = String.valueOf(all.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(1000) + 1);
        if (a.refid == null) a.refid = random(8);
        all.add(a);
        return a;
    }

    public Account byToken(String token) { return token == null ? null : live.get(token); }

    public Account byName(String usernameOrEmail) {
        if (usernameOrEmail == null) return null;
        String n = usernameOrEmail.trim();
        for (Account a : all) if (n.equalsIgnoreCase(a.username) || n.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    public Account byRefid(String refid) {
        for (Account a : all) if (a.refid.equals(refid)) return a;
        return null;
    }

    public String login(Account a) {
        String t = random(16);
        live.put(t, a);
        return t;
    }

    public void logout(String token) { if (token != null) live.remove(token); }

    public List<Account> all() { return all; }

    public synchronized boolean spend(Account a, int points) {
        if (points < 0 || a.points < points) return false;
        a.points -= points;
        return true;
    }

    public synchronized void credit(Account a, int points) { a.points += points; }

    public static String random(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RND.nextInt(256)));
        return sb.toString();
    }

    public static String nz(String v) { return v == null ? "" : v; }

    public static String date(long millis) { return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(millis)); }

    /** The 1-based page number the app sends ("pagenumer"). */
    public static int pageNo(StubServer.Form f) { return Math.max(1, f.getInt("pagenumer", 1)); }

    public static int pages(int count) { return Math.max(1, (count + PAGE - 1) / PAGE); }

    public static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    /** True when days is empty/not a number, or the time lies within the last that many days. */
    public static boolean within(long time, String days) {
        try { return time >= System.currentTimeMillis() - Long.parseLong(days.trim()) * 86_400_000L; } catch (Exception e) { return true; }
    }
}
