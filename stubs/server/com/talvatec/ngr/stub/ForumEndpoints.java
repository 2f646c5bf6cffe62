/*
 * Stand-in backend: FAQ and the members' forum (threads and answers, seeded from seed.json "forum";
 * only owners edit or remove, only the thread's owner picks the best answer).
 */
package com.talvatec.ngr.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvatec.ngr.stub.Accounts.Account;
import com.talvatec.ngr.stub.Accounts.Row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static com.talvatec.ngr.stub.StubServer.fail;
import static com.talvatec.ngr.stub.StubServer.ok;

public final class ForumEndpoints {
    static final class Post {
        final int id;
        final Account owner;
        final long time = System.currentTimeMillis();
        final Post thread;
        String title, text;
        Post best;
        final List<Post> answers = new CopyOnWriteArrayList<>();
        final Set<String> likes = ConcurrentHashMap.newKeySet();

        Post(int id, Account owner, String title, String text, Post thread) {
            this.id = id;
            this.owner = owner;
            this.title = title;
            this.text = text;
            this.thread = thread;
        }
    }

    private ForumEndpoints() {}

    static void register(StubServer s) {
        Accounts acc = s.accounts;
        AtomicInteger ids = new AtomicInteger(100);
        List<Post> threads = new CopyOnWriteArrayList<>();
        Map<String, Post> answers = new ConcurrentHashMap<>();
        for (JsonElement e : s.seed.getAsJsonArray("forum")) {
            JsonObject o = e.getAsJsonObject();
            Post t = new Post(ids.incrementAndGet(), acc.byName(o.get("createdby").getAsString()), o.get("title").getAsString(), o.get("description").getAsString(), null);
            threads.add(0, t);
            for (JsonElement x : o.getAsJsonArray("answers")) {
                Post a = new Post(ids.incrementAndGet(), acc.byName(x.getAsJsonObject().get("answeredby").getAsString()), null, x.getAsJsonObject().get("answer").getAsString(), t);
                t.answers.add(a);
                answers.put(String.valueOf(a.id), a);
            }
        }

        acc.route("faq", (a, f) -> ok("FAQ", "totalpages", 1, "currentpageno", 1, "faq", s.seed.getAsJsonArray("faq")));
        acc.route("listallthreads", (a, f) -> {
            String key = f.get("searchkey", "").trim().toLowerCase();
            List<Row> rows = new ArrayList<>();
            for (Post t : threads) {
                if (!(t.title + " " + t.text).toLowerCase().contains(key)) continue;
                Row r = new Row();
                r.put("threadid", String.valueOf(t.id));
                r.put("title", t.title);
                r.put("createdby", t.owner.name());
                r.put("createddate", Accounts.date(t.time));
                r.put("noofanswers", t.answers.size());
                r.put("canmodify", t.owner == a ? "1" : "0");
                rows.add(r);
            }
            int p = Accounts.pageNo(f);
            // with no thread the list is left out, which the app reads as "Threads not available"
            Map<String, Object> m = ok(rows.isEmpty() ? "No threads found" : "Threads", "totalpages", String.valueOf(Accounts.pages(rows.size())),
                    "currentpageno", String.valueOf(p));
            if (!rows.isEmpty()) m.put("threadslist", Accounts.page(rows, p));
            return m;
        });
        acc.route("postthread", (a, f) -> {
            if (f.get("title", "").trim().isEmpty() || f.get("description", "").trim().isEmpty()) return fail("Please enter a title and a description");
            threads.add(0, new Post(ids.incrementAndGet(), a, f.get("title").trim(), f.get("description"), null));
            return ok("Thread posted successfully");
        });
        acc.route("getthreaddetail", (a, f) -> {
            Post t = find(threads, f.get("threadid"));
            if (t == null) return fail("Thread not found");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("threadid", String.valueOf(t.id));
            m.put("title", t.title);
            m.put("description", t.text);
            m.put("createddate", Accounts.date(t.time));
            m.put("createdby", t.owner.name());
            m.put("noofanswers", t.answers.size());
            m.put("canmodify", t.owner == a ? 1 : 0);
            return ok("Thread", "thread", m);
        });
        acc.route("updatethread", (a, f) -> {
            Post t = find(threads, f.get("threadid"));
            if (t == null) return fail("Thread not found");
            if (t.owner != a) return fail("You can only edit your own thread");
            if (f.get("title", "").trim().isEmpty() || f.get("description", "").trim().isEmpty()) return fail("Please enter a title and a description");
            t.title = f.get("title").trim();
            t.text = f.get("description");
            return ok("Thread updated successfully");
        });
        acc.route("removethread", (a, f) -> {
            Post t = find(threads, f.get("threadid"));
            if (t == null) return fail("Thread not found");
            if (t.owner != a) return fail("You can only remove your own thread");
            threads.remove(t);
            answers.values().removeIf(x -> x.thread == t);
            return ok("Thread removed successfully");
        });
        acc.route("listallthreadanswers", (a, f) -> {
            Post t = find(threads, f.get("threadid"));
            if (t == null) return fail("Thread not found");
            List<Row> rows = new ArrayList<>();
            for (Post x : t.answers) {
                Row r = new Row();
                r.put("answerid", String.valueOf(x.id));
                r.put("threadid", String.valueOf(t.id));
                r.put("answer", x.text);
                r.put("nooflikes", String.valueOf(x.likes.size()));
                r.put("answeredby", x.owner.name());
                r.put("profileimg", Accounts.nz(x.owner.image));
                r.put("createddate", Accounts.date(x.time));
                r.put("isbestanswer", t.best == x ? "1" : "0");
                r.put("canselectbestanswer", t.owner == a && t.best != x ? "1" : "0");
                r.put("canmodify", x.owner == a ? "1" : "0");
                r.put("canlike", x.owner == a || x.likes.contains(a.id) ? "0" : "1");
                rows.add(r);
            }
            int p = Accounts.pageNo(f);
            return ok("Answers", "totalpages", String.valueOf(Accounts.pages(rows.size())), "currentpageno", String.valueOf(p), "answerslist", Accounts.page(rows, p));
        });
        acc.route("postanswer", (a, f) -> {
            Post t = find(threads, f.get("threadid"));
            if (t == null) return fail("Thread not found");
            if (f.get("answer", "").trim().isEmpty()) return fail("Please enter your answer");
            Post x = new Post(ids.incrementAndGet(), a, null, f.get("answer").trim(), t);
            t.answers.add(x);
            answers.put(String.valueOf(x.id), x);
            return ok("Answer posted successfully");
        });
        acc.route("updateanswer", (a, f) -> {
            Post x = answers.get(f.get("answerid"));
            if (x == null) return fail("Answer not found");
            if (x.owner != a) return fail("You can only edit your own answer");
            if (f.get("answer", "").trim().isEmpty()) return fail("Please enter your answer");
            x.text = f.get("answer").trim();
            return ok("Answer updated successfully");
        });
        acc.route("removeanswer", (a, f) -> {
            Post x = answers.get(f.get("answerid"));
            if (x == null) return fail("Answer not found");
            if (x.owner != a) return fail("You can only remove your own answer");
            x.thread.answers.remove(x);
            if (x.thread.best == x) x.thread.best = null;
            answers.remove(f.get("answerid"));
            return ok("Answer removed successfully");
        });
        acc.route("setbestanswer", (a, f) -> {
            Post x = answers.get(f.get("answerid"));
            if (x == null) return fail("Answer not found");
            if (x.thread.owner != a) return fail("Only the thread's owner can choose the best answer");
            x.thread.best = x;
            return ok("Best answer set");
        });
        acc.route("postanswerlike", (a, f) -> {
            Post x = answers.get(f.get("answerid"));
            if (x == null) return fail("Answer not found");
            if (x.owner == a) return fail("You cannot like your own answer");
            if (f.getInt("status", 1) == 1) x.likes.add(a.id); else x.likes.remove(a.id);
            return ok(f.getInt("status", 1) == 1 ? "Liked" : "Like removed");
        });
    }

    private static Post find(List<Post> threads, String id) {
        for (Post t : threads) if (String.valueOf(t.id).equals(id)) return t;
        return null;
    }
}
