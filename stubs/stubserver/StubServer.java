/*
 * Stand-in for the app's own API server, which does not exist here. It also answers for the other
 * hosts the app talks to: the image-similarity host (APIsV2.Similar and PurchasingService.findSimilar),
 * the upload host of the com.drareza.qiniuoss client, and Google Places. The app sends every request
 * here once the Java system property "bdt.server" holds this server's base URL (start() sets it):
 * api.OkHttpManager then rewrites scheme, host and port of each request and keeps path and query.
 *
 * It runs in-process on 127.0.0.1 (the JDK's HTTP server, a free port). It keeps what the app writes
 * (accounts, addresses, cards, favourites, orders, posts, comments, bookings, applications, uploads)
 * in memory, and reads the catalogue only the real server has from seed.json beside this file.
 * SMS codes are printed ("[stubserver] SMS code for <phone>: <code>") and readable through smsCode().
 * Payments stay unpaid: only a test's own call to markPaid(orderId) marks an order paid.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String base;
    static Db db;
    private static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer() {
    }

    /**
     * Starts the server on a free port of 127.0.0.1 (once; later calls return the same URL), sets
     * the system property "bdt.server" to its base URL and returns that URL.
     */
    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stubserver: cannot listen", e);
            }
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            db = new Db(base);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            System.out.println("[stubserver] listening on " + base);
        }
        System.setProperty("bdt.server", base);
        return base;
    }

    /**
     * Stops the server and forgets everything it kept; the next start() begins from the seed again.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            db = null;
            base = null;
            System.clearProperty("bdt.server");
        }
    }

    /**
     * How many requests the server is answering right now (a host waiting for the app to settle
     * asks it).
     */
    public static int busy() {
        return busy.get();
    }

    /**
     * The last SMS code sent to this phone number (as the app typed it), or null.
     */
    public static String smsCode(String phone) {
        return db == null ? null : db.smsCodes.get(phone);
    }

    /**
     * Marks an order of any kind paid, as the payment provider's confirmation would. Only tests call
     * this; nothing the app sends pays an order. Returns false for an unknown or not payable order.
     */
    public static boolean markPaid(String orderId) {
        return db != null && db.markPaid(orderId);
    }

    /**
     * Moves an order on as the shop, courier or warehouse would (e.g. "S_COMPLETE", "S_DELIVERY"),
     * or sets a life post's review state ("AS_PASSED", "AS_FORBIDDEN" with a reason).
     */
    public static boolean setStatus(String id, String status, String... reason) {
        return db != null && db.setStatus(id, status, reason.length > 0 ? reason[0] : null);
    }

    // ------------------------------------------------------------------ requests and answers

    /**
     * An answer that is not the JSON envelope (Google, upload host, similarity host, files).
     */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(int status, JsonElement e) {
            return new Raw(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The envelope with a list page: {"code":200,"msg":"OK","data":[...],"page":{index,count,size}}.
     */
    static final class Page {
        final JsonArray items;
        final int start, limit, total;

        Page(JsonArray items, int start, int limit, int total) {
            this.items = items;
            this.start = start;
            this.limit = limit;
            this.total = total;
        }
    }

    /**
     * A refusal in the envelope: the code callers test (400 errors, 204 not bound yet) and a message.
     */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static Fail fail(String msg) {
        return new Fail(400, msg, JsonNull.INSTANCE);
    }

    /**
     * The call needs an account and the request carries no known token: HTTP 401.
     */
    static final class Unauthorized extends RuntimeException {
    }

    static final class Part {
        String name, filename, type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static final class Req {
        String method, path, token;
        Map<String, List<String>> query = new LinkedHashMap<>();
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Part> parts = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        JsonObject account;

        String p(String name) {
            return params.get(name);
        }

        /**
         * A query parameter; empty values count as absent.
         */
        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<String>() : v;
        }

        int qi(String name, int def) {
            try {
                return q(name) == null ? def : (int) Double.parseDouble(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Double qd(String name) {
            try {
                return q(name) == null ? null : Double.valueOf(q(name));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /**
         * The account of the request's token; HTTP 401 when there is none.
         */
        JsonObject me() {
            if (account == null) throw new Unauthorized();
            return account;
        }

        String meId() {
            return str(me(), "id");
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static void handle(HttpExchange ex) {
        busy.incrementAndGet();
        try {
            Req r = read(ex);
            Object result;
            try {
                result = db.dispatch(r);
            } catch (Fail f) {
                JsonObject env = envelope(f.code, f.getMessage(), f.data);
                result = Raw.json(200, env);
            } catch (Unauthorized u) {
                result = Raw.json(401, envelope(401, "Login expired, please log in again", JsonNull.INSTANCE));
            }
            Raw raw;
            if (result instanceof Raw) {
                raw = (Raw) result;
            } else if (result instanceof Page) {
                Page p = (Page) result;
                JsonObject env = envelope(200, "OK", Db.out(p.items));
                JsonObject page = new JsonObject();
                page.addProperty("index", p.limit > 0 ? p.start / p.limit : 0);
                page.addProperty("count", p.total);
                page.addProperty("size", p.limit);
                env.add("page", page);
                raw = Raw.json(200, env);
            } else {
                raw = Raw.json(200, envelope(200, "OK", Db.out(toJson(result))));
            }
            send(ex, raw);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, Raw.json(500, envelope(500, String.valueOf(t), JsonNull.INSTANCE)));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
            busy.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
    }

    /**
     * A successful answer with a message of its own.
     */
    static Raw say(String msg, JsonElement data) {
        return Raw.json(200, envelope(200, msg, Db.out(data)));
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data == null ? JsonNull.INSTANCE : data);
        return env;
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        // The app tunnels PUT and DELETE through POST with the header shjMethod.
        String tunnel = r.headers.get("shjmethod");
        if ("POST".equals(r.method) && tunnel != null && !tunnel.trim().isEmpty()) {
            r.method = tunnel.trim().toUpperCase();
        }
        r.path = decode(ex.getRequestURI().getRawPath());
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (!r.query.containsKey(k)) r.query.put(k, new ArrayList<String>());
                r.query.get(k).add(v);
            }
        }
        String auth = r.headers.get("authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            r.token = auth.substring(7).trim();
            r.account = db.accountByToken(r.token);
        }
        byte[] bytes = readAll(ex.getRequestBody());
        String type = r.headers.get("content-type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(r, type, bytes);
        } else if (bytes.length > 0) {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject o = new JsonObject();
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) o.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
                r.body = o;
            } else if (text.startsWith("{") || text.startsWith("[")) {
                r.body = new JsonParser().parse(text);
            }
        }
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseMultipart(Req r, String type, byte[] body) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int dataStart = headerEnd + 4, dataEnd = next - 2;
            part.data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.name != null) r.parts.put(part.name, part);
            pos = next;
        }
    }

    private static String attr(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonElement toJson(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        return GSON.toJsonTree(o);
    }

    /**
     * A JSON object from name/value pairs.
     */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], toJson(kv[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            // The app's Gson writes some longs as 5.0-like doubles; ids are whole numbers.
            if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) {
                return String.valueOf(p.getAsLong());
            }
            return p.getAsString();
        }
        return e.toString();
    }

    /**
     * A number, read leniently: the app's Gson sends doubles as strings and booleans as 1/0.
     */
    static double num(JsonObject o, String k, double def) {
        String s = str(o, k);
        if (s == null || s.isEmpty()) return def;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s != null && (s.equalsIgnoreCase("true") || (!s.equals("0") && s.matches("-?\\d+(\\.\\d+)?")));
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ------------------------------------------------------------------ files and images

    /**
     * The object-storage etag of the data (urlsafe base64 of 0x16 + SHA-1, blocks of 4 MiB hashed
     * first when larger), which the app also computes as an upload key.
     */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            byte[] out;
            if (data.length <= block) {
                byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
                out = new byte[21];
                out[0] = 0x16;
                System.arraycopy(sha, 0, out, 1, 20);
            } else {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (int i = 0; i < data.length; i += block) {
                    MessageDigest md = MessageDigest.getInstance("SHA-1");
                    md.update(data, i, Math.min(block, data.length - i));
                    all.write(md.digest());
                }
                byte[] sha = MessageDigest.getInstance("SHA-1").digest(all.toByteArray());
                out = new byte[21];
                out[0] = (byte) 0x96;
                System.arraycopy(sha, 0, out, 1, 20);
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static BufferedImage image(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The colour of the placeholder picture with this name: a hue from the name's hash.
     */
    static Color placeholderColor(String name) {
        float hue = (name.hashCode() & 0x7fffffff) % 360 / 360f;
        return Color.getHSBColor(hue, 0.55f, 0.85f);
    }

    /**
     * A one-colour PNG standing in for a catalogue picture (the seed names /img/<name>.png).
     */
    static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = placeholderColor(name).getRGB();
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * The mean colour of a picture, or null when it is not one.
     */
    static Color meanColor(byte[] data) {
        BufferedImage img = image(data);
        if (img == null) return null;
        long r = 0, g = 0, b = 0, n = 0;
        int step = Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 64);
        for (int x = 0; x < img.getWidth(); x += step) {
            for (int y = 0; y < img.getHeight(); y += step) {
                int c = img.getRGB(x, y);
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
        }
        return n == 0 ? null : new Color((int) (r / n), (int) (g / n), (int) (b / n));
    }
}
