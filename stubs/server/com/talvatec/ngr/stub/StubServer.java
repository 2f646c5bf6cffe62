/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * answering the app's form-encoded POSTs with JSON shaped as the response models read it.
 * State (accounts, tokens, points, products, ...) lives in memory, seeded from seed.json.
 * Run: java com.talvatec.ngr.stub.StubServer [port]  (tests start it in-process on a free port).
 */
package com.talvatec.ngr.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {
    public interface Handler { Object handle(Form f) throws Exception; }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    public final JsonObject seed;
    public final Accounts accounts;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        accounts = new Accounts(this);
        AuthEndpoints.register(this);
        DashboardEndpoints.register(this);
        ProfileEndpoints.register(this);
        PointsEndpoints.register(this);
        ForumEndpoints.register(this);
        ProductEndpoints.register(this);
        RewardEndpoints.register(this);
        EarnEndpoints.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.url());
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public void route(String path, Handler h) { routes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Handler h = routes.get(path);
        byte[] body;
        int code = 200;
        try {
            Form f = new Form(ex);
            body = gson.toJson(h == null ? fail("no such endpoint: " + path) : h.handle(f)).getBytes(StandardCharsets.UTF_8);
            if (h == null) code = 404;
        } catch (Exception e) {
            e.printStackTrace();
            body = gson.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            code = 500;
        }
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A JSON object answer: status, msg, then the given key/value pairs. */
    public static Map<String, Object> reply(int status, String msg, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static Map<String, Object> ok(String msg, Object... kv) { return reply(1, msg, kv); }

    public static Map<String, Object> fail(String msg) { return reply(0, msg); }

    /** The answer to a call whose token names no live session. */
    public static Map<String, Object> expired() { return reply(-1, "Session expired, please log in again"); }

    /** Lower-case hex SHA-256, as the app's MyFunctions.shacheck computes it. */
    public static String sha(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of one request: form-encoded, or multipart (files kept as bytes). */
    public static final class Form {
        private final Map<String, String> fields = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();

        Form(HttpExchange ex) throws IOException {
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9));
            else parse(new String(raw, StandardCharsets.UTF_8));
            if (ex.getRequestURI().getRawQuery() != null) parse(ex.getRequestURI().getRawQuery());
        }

        private void parse(String s) throws IOException {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                fields.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String data = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!m.find()) continue;
                if (headers.contains("filename=")) files.put(m.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
                else fields.put(m.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        public String get(String name) { return fields.get(name); }

        public String get(String name, String def) { String v = fields.get(name); return v == null || v.isEmpty() ? def : v; }

        public int getInt(String name, int def) {
            try { return Integer.parseInt(fields.get(name).trim()); } catch (Exception e) { return def; }
        }

        public byte[] file(String name) { return files.get(name); }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
