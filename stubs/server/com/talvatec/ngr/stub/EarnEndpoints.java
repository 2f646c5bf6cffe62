/*
 * Stand-in backend, earning: the websites and videos of seed.json "websites", the view check, and
 * the browsing-time tracking that credits pointspersecond for up to maxallowedseconds a session.
 */
package com.talvatec.ngr.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.talvatec.ngr.stub.ProductEndpoints.num;
import static com.talvatec.ngr.stub.ProductEndpoints.obj;
import static com.talvatec.ngr.stub.ProductEndpoints.str;

public final class EarnEndpoints {
    /** The salts the two tracking callers hash with (SingleWebsiteDetail, WebActivity). */
    private static final String[] SALTS = {"API_SALT_PLACEHOLDER", "VERIFICATION_KEY_PLACEHOLDER"};

    private EarnEndpoints() {}

    static JsonObject website(StubServer s, String id) {
        if (s.seed.has("websites")) for (JsonElement e : s.seed.getAsJsonArray("websites"))
            if (str(e.getAsJsonObject(), "websiteid", "").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static void register(StubServer s) {
        ProductEndpoints st = ProductEndpoints.of(s);
        // Seconds already credited per member, website and session start (the app re-posts a
        // growing interval with the same start), and per member, website and day.
        Map<String, Integer> credited = new HashMap<>(), today = new HashMap<>();

        st.member("listallwebsites", (a, f) -> {
            List<JsonObject> l = new ArrayList<>();
            if (s.seed.has("websites")) for (JsonElement e : s.seed.getAsJsonArray("websites")) l.add(e.getAsJsonObject());
            return ProductEndpoints.page(f, l, "websitelist", w -> obj("websiteid", str(w, "websiteid", ""), "contenttype", str(w, "contenttype", "1"),
                    "title", str(w, "title", ""), "description", str(w, "description", ""), "logopath", str(w, "logopath", ""),
                    "pointspersecond", str(w, "pointspersecond", "1"), "maxallowedseconds", str(w, "maxallowedseconds", "60"), "url", w.get("url")));
        });
        st.member("getwebsitedetail", (a, f) -> {
            JsonObject w = website(s, f.get("websiteid", ""));
            if (w == null) return StubServer.fail("Website not found");
            Map<String, Object> site = obj("websiteid", str(w, "websiteid", ""), "title", str(w, "title", ""), "contenttype", str(w, "contenttype", "1"),
                    "description", str(w, "description", ""), "logopath", str(w, "logopath", ""), "coverimgpath", str(w, "coverimgpath", ""),
                    "websiteimgpath", str(w, "websiteimgpath", ""), "pointspersecond", str(w, "pointspersecond", "1"), "url", w.get("url"),
                    "maxallowedseconds", str(w, "maxallowedseconds", "60"));
            return StubServer.ok("Success", "website", site);
        });
        st.member("checkuserwebsiteviewstatus", (a, f) -> {
            JsonObject w = website(s, f.get("websiteid", ""));
            if (w == null) return StubServer.fail("Website not found");
            if (today.getOrDefault(dayKey(a, w), 0) >= num(w, "maxallowedseconds", 60))
                return StubServer.fail("You have already earned the most points for this website today. Please come back tomorrow");
            return StubServer.ok("You can browse this website");
        });
        st.member("trackbrowsingtime", (a, f) -> {
            String token = f.get("token"), id = f.get("websiteid", ""), start = f.get("starttime", ""), end = f.get("endtime", "");
            boolean signed = false;
            for (String salt : SALTS) signed |= StubServer.sha(salt + token + id + start + end).equals(f.get("authcode"));
            if (!signed) return StubServer.fail("Invalid request");
            JsonObject w = website(s, id);
            if (w == null) return StubServer.fail("Website not found");
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            fmt.setLenient(false);
            long seconds;
            try { seconds = (fmt.parse(end).getTime() - fmt.parse(start).getTime()) / 1000; } catch (java.text.ParseException e) { seconds = 0; }
            if (seconds <= 0) return StubServer.fail("Invalid browsing time");
            String key = a.id + "|" + id + "|" + start;
            int max = num(w, "maxallowedseconds", 60), done = credited.getOrDefault(key, 0);
            int add = (int) Math.min(seconds, max) - done;
            if (add <= 0) return StubServer.fail("No new browsing time to credit");
            int points = (int) (add * Double.parseDouble(str(w, "pointspersecond", "1")));
            credited.put(key, done + add);
            today.merge(dayKey(a, w), add, Integer::sum);
            s.accounts.credit(a, points);
            a.sessions.add(new Accounts.Session(str(w, "logopath", ""), add, points, System.currentTimeMillis()));
            return StubServer.ok("You have earned " + points + " points for browsing " + str(w, "title", "") + " for " + add + " seconds");
        });
    }

    private static String dayKey(Accounts.Account a, JsonObject w) {
        return a.id + "|" + str(w, "websiteid", "") + "|" + ProductEndpoints.day(System.currentTimeMillis());
    }
}
