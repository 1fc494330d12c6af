/*
 * Part of the stand-in for the app's API server (see StubServer): what the server keeps, and the
 * rules it shares between routes. The catalogue comes from seed.json; keys starting with "_" in the
 * seed and in stored records are the server's own and never leave it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;

final class Db {

    /**
     * The app's image host (CommonMethods.IMAGE_HOST): pictures are named on it, and the app's
     * bdt.server rewrite brings their requests here (/img/.. seed placeholders, /files/.. uploads).
     */
    static final String IMAGE_HOST = "http://images.example";

    static final class Route {
        final String method;
        final String[] segments;
        final StubServer.Handler handler;

        Route(String method, String pattern, StubServer.Handler handler) {
            this.method = method;
            this.segments = pattern.substring(1).split("/", -1);
            this.handler = handler;
        }

        boolean match(StubServer.Req r) {
            if (!method.equals(r.method)) return false;
            String[] path = r.path.substring(1).split("/", -1);
            boolean tail = segments[segments.length - 1].equals("**");
            if (tail ? path.length < segments.length : path.length != segments.length) return false;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.equals("**")) {
                    StringBuilder rest = new StringBuilder();
                    for (int j = i; j < path.length; j++) rest.append(j > i ? "/" : "").append(path[j]);
                    params.put("**", rest.toString());
                } else if (s.startsWith("{")) {
                    if (path[i].isEmpty()) return false;
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return false;
                }
            }
            r.params = params;
            return true;
        }
    }

    final String base;
    final JsonObject seed;
    final List<Route> routes = new ArrayList<>();

    // Catalogue indexes (from the seed).
    final Map<String, JsonObject> cateStores = new HashMap<>(), mallStores = new HashMap<>();
    final Map<String, JsonObject> dishes = new HashMap<>(), dishSkus = new HashMap<>();
    final Map<String, JsonObject> goods = new HashMap<>(), goodsSkus = new HashMap<>();

    // What the app writes.
    final List<JsonObject> accounts = new ArrayList<>(), addresses = new ArrayList<>(), cards = new ArrayList<>();
    final List<JsonObject> favourites = new ArrayList<>(), orders = new ArrayList<>(), comments = new ArrayList<>();
    final List<JsonObject> lifePosts = new ArrayList<>(), servicePosts = new ArrayList<>(), records = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 100000;

    Db(String base) {
        this.base = base;
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver: seed.json is not on the class path");
            String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8).replace("{base}", IMAGE_HOST);
            seed = new JsonParser().parse(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject s : objects(arr(seed, "cateStores"))) {
            cateStores.put(str(s, "id"), s);
            for (JsonObject c : objects(arr(s, "_categories"))) {
                for (JsonObject d : objects(arr(c, "dishes"))) {
                    d.addProperty("shopId", str(s, "id"));
                    d.addProperty("categoryId", str(c, "id"));
                    // the app reads a dish's categories as "types" and keys its cart by the dish's
                    // "merchantId" (the shop)
                    d.addProperty("types", str(c, "id"));
                    d.addProperty("merchantId", str(s, "id"));
                    dishes.put(str(d, "id"), d);
                    for (JsonObject sku : objects(arr(d, "skuList"))) {
                        sku.addProperty("dishId", str(d, "id"));
                        dishSkus.put(str(sku, "id"), sku);
                    }
                }
            }
        }
        for (JsonObject s : objects(arr(seed, "mallStores"))) mallStores.put(str(s, "id"), s);
        for (JsonObject g : objects(arr(seed, "goods"))) {
            goods.put(str(g, "id"), g);
            for (JsonObject sku : objects(arr(g, "skuList"))) {
                sku.addProperty("goodsId", Long.parseLong(str(g, "id")));
                sku.addProperty("shopId", str(g, "shopId"));
                goodsSkus.put(str(sku, "id"), sku);
            }
        }
        accounts.addAll(objects(arr(seed, "accounts")));
        comments.addAll(objects(arr(seed, "comments")));
        lifePosts.addAll(objects(arr(seed, "lifePosts")));
        servicePosts.addAll(objects(arr(seed, "servicePosts")));
        Routes.register(this);
    }

    void route(String method, String pattern, StubServer.Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    synchronized Object dispatch(StubServer.Req r) throws Exception {
        for (Route route : routes) {
            if (route.match(r)) return route.handler.handle(r);
        }
        return StubServer.Raw.json(404, StubServer.envelope(404, "No such path: " + r.method + " " + r.path, null));
    }

    // ------------------------------------------------------------------ basics

    String id() {
        return String.valueOf(nextId++);
    }

    /**
     * Wall-clock seconds. Read through Date: under Robolectric, System.currentTimeMillis() in
     * instrumented code is the test clock (from 0), while the app's Calendar and Date use real time.
     */
    static long now() {
        return new Date().getTime() / 1000;
    }

    JsonObject config() {
        return obj(seed, "config");
    }

    /**
     * A deep copy without the server's own "_" keys: what goes out.
     */
    static JsonElement out(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) o.add(en.getKey(), out(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        return e;
    }

    /**
     * A deep copy that keeps the "_" keys.
     */
    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    /**
     * The envelope page of a list: start and limit as the app sends them.
     */
    static StubServer.Page page(List<? extends JsonElement> all, StubServer.Req r) {
        int start = Math.max(0, r.qi("start", 0));
        int limit = r.qi("limit", all.size());
        if (limit <= 0) limit = all.size();
        JsonArray items = new JsonArray();
        for (int i = start; i < all.size() && i < start + limit; i++) items.add(all.get(i));
        return new StubServer.Page(items, start, limit, all.size());
    }

    static boolean contains(String text, String keyword) {
        return text != null && keyword != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    static void sortBy(List<JsonObject> list, final String key, final boolean desc) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(num(a, key, 0), num(b, key, 0));
                return desc ? -c : c;
            }
        });
    }

    String fileUrl(String key) {
        return IMAGE_HOST + "/files/" + key;
    }

    /**
     * Picture addresses of uploaded files described as the upload host answered them
     * ({serverName: key, ...}), or of plain strings (keys or addresses).
     */
    List<String> pictures(JsonArray list) {
        List<String> urls = new ArrayList<>();
        for (JsonElement e : list) {
            String key = e.isJsonObject() ? str(e.getAsJsonObject(), "serverName") : e.isJsonPrimitive() ? e.getAsString() : null;
            if (key == null || key.isEmpty()) continue;
            urls.add(key.startsWith("http") ? key : fileUrl(key));
        }
        return urls;
    }

    JsonObject city(String id) {
        for (JsonObject c : objects(arr(config(), "cities"))) if (same(str(c, "id"), id)) return c;
        return null;
    }

    /**
     * Straight-line distance in metres.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ accounts and codes

    JsonObject accountByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find(accounts, id);
    }

    JsonObject accountBy(String key, String value) {
        for (JsonObject a : accounts) if (value != null && !value.isEmpty() && same(str(a, key), value)) return a;
        return null;
    }

    static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (same(str(o, "id"), id)) return o;
        return null;
    }

    String issueToken(JsonObject account) {
        String token = "jwt." + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(account, "id"));
        return token;
    }

    /**
     * The account as AccountModel reads it; with the token as jwt for the account's own calls.
     */
    JsonObject accountOut(JsonObject account, String token) {
        JsonObject a = (JsonObject) out(account);
        if (token != null) a.addProperty("jwt", token);
        return a;
    }

    /**
     * What others see of an account (chat profiles, comment and post authors).
     */
    static JsonObject publicUser(JsonObject a) {
        if (a == null) return null;
        return o("id", str(a, "id"), "nickname", str(a, "nickname"), "nickName", str(a, "nickname"),
                "name", str(a, "nickname"), "headImageUrl", str(a, "headImageUrl"), "avatar", str(a, "headImageUrl"));
    }

    String sendCode(String phone) {
        return sendCode(phone, 6);
    }

    /** A code of the given number of digits (the first-generation paths send 4, as their code field takes). */
    String sendCode(String phone, int digits) {
        if (phone == null || phone.trim().isEmpty()) throw fail("Please enter the phone number");
        String code = String.format(Locale.US, "%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        smsCodes.put(phone.trim(), code);
        System.out.println("[stubserver] SMS code for " + phone.trim() + ": " + code);
        return code;
    }

    void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(smsCodes.get(phone.trim()))) {
            throw fail("The verification code is wrong or has expired");
        }
        smsCodes.remove(phone.trim());
    }

    JsonObject newAccount(String phone, String telephoneCode) {
        JsonObject a = o("id", id(), "phone", phone, "telephoneCode", telephoneCode, "username", phone,
                "nickname", phone, "type", "TYPE_NZBDT", "vendorType", "T_PHONE", "isMerchant", false,
                "addAt", date(now(), "yyyy-MM-dd HH:mm:ss"));
        accounts.add(a);
        return a;
    }

    // ------------------------------------------------------------------ catalogue

    JsonObject cateStore(String id) {
        JsonObject s = cateStores.get(id);
        if (s == null) throw fail("No such store");
        return s;
    }

    JsonObject mallStore(String id) {
        JsonObject s = mallStores.get(id);
        if (s == null) throw fail("No such store");
        return s;
    }

    /**
     * A store summary inside orders and goods.
     */
    static JsonObject storeBrief(JsonObject s) {
        JsonObject b = (JsonObject) out(s);
        b.remove("goodsList");
        b.remove("dishesList");
        b.remove("images");
        return b;
    }

    /**
     * The discount the store's first shop discount gives on an amount, as the app computes it:
     * the highest tier reached; {id, off, reduce|discount tier}.
     */
    static JsonObject shopDiscount(JsonObject store, String discountId, double amount) {
        JsonObject result = o("off", 0);
        for (JsonObject d : objects(arr(store, "shopDiscountList"))) {
            if (discountId != null && !same(str(d, "id"), discountId)) continue;
            JsonObject best = null;
            for (JsonObject t : objects(arr(d, "overToReduceList"))) {
                if (amount >= num(t, "overMoney", 0) && (best == null || num(t, "overMoney", 0) > num(best, "overMoney", 0))) best = t;
            }
            if (best != null) return o("id", str(d, "id"), "off", round2(num(best, "reduceMoney", 0)), "overToReduce", best);
            for (JsonObject t : objects(arr(d, "overToDiscountList"))) {
                if (amount >= num(t, "overMoney", 0) && (best == null || num(t, "overMoney", 0) > num(best, "overMoney", 0))) best = t;
            }
            if (best != null) {
                return o("id", str(d, "id"), "off", round2(amount * (1 - num(best, "discountRate", 1))), "overToDiscount", best);
            }
            break;
        }
        return result;
    }

    /**
     * A discount code of the seed valid for this kind of store, city and store; 400 otherwise.
     */
    JsonObject discountCode(String code, String storeType, String areaId, String shopId) {
        for (JsonObject d : objects(arr(seed, "discountCodes"))) {
            if (code == null || !code.trim().equalsIgnoreCase(str(d, "code"))) continue;
            if (storeType != null && str(d, "storeType") != null && !same(str(d, "storeType"), storeType)) break;
            if (areaId != null && str(d, "areaId") != null && !same(str(d, "areaId"), areaId)) break;
            JsonArray shops = arr(d, "_shopIds");
            if (shopId != null && shops.size() > 0 && !shops.toString().contains("\"" + shopId + "\"")) break;
            if (num(d, "endAt", Long.MAX_VALUE) < now()) throw fail("This discount code has expired");
            return d;
        }
        throw fail("This discount code is not valid here");
    }

    // ------------------------------------------------------------------ time slots

    static Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now() * 1000);
        return c;
    }

    static long dayStart(int offset) {
        Calendar c = calendar();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Seconds of "HH:mm" on the day starting at dayStart.
     */
    static long at(long dayStart, String hhmm) {
        String[] p = hhmm.split(":");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart * 1000);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0].trim()));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1].trim()));
        return c.getTimeInMillis() / 1000;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * The periods of one day from the store's slot list (seed "_takeoutSlots", "_pickupSlots":
     * {begin, end, lastAdd?, baseFee?, freeAmount?}); a period can be chosen until its last order
     * time (default: its beginning). Ids name store, slot and day.
     */
    static List<JsonObject> periods(JsonObject store, String slotKey, int day) {
        List<JsonObject> list = new ArrayList<>();
        long start = dayStart(day);
        JsonArray slots = arr(store, slotKey);
        for (int i = 0; i < slots.size(); i++) {
            JsonObject s = slots.get(i).getAsJsonObject();
            long begin = at(start, str(s, "begin"));
            String lastAdd = str(s, "lastAdd");
            long cutoff = lastAdd == null ? begin : at(start, lastAdd);
            JsonObject p = o("id", str(store, "id") + "_" + i + "_" + date(start, "yyyyMMdd"),
                    "start", String.valueOf(begin), "end", str(s, "end"),
                    "periodString", str(s, "begin") + "-" + str(s, "end"),
                    "useable", now() < cutoff, "isSupport", true, "isOnline", true,
                    "endTime", lastAdd, "_begin", begin);
            if (s.has("baseFee")) p.addProperty("baseFee", str(s, "baseFee"));
            if (s.has("freeAmount")) p.addProperty("freeAmount", str(s, "freeAmount"));
            list.add(p);
        }
        return list;
    }

    /**
     * The slot of a period id made by periods(): [store, slot]; null when unknown.
     */
    JsonObject[] slotOf(String periodId, String slotKey) {
        if (periodId == null) return null;
        String[] p = periodId.split("_");
        if (p.length < 3) return null;
        JsonObject store = cateStores.containsKey(p[0]) ? cateStores.get(p[0]) : mallStores.get(p[0]);
        JsonArray slots = arr(store, slotKey);
        int i = Integer.parseInt(p[1]);
        return store == null || i >= slots.size() ? null : new JsonObject[]{store, slots.get(i).getAsJsonObject()};
    }

    /**
     * Freight of a distance by a seed schedule {startFare, startDistance (km), beyondPrice (per
     * started km), freeOver?}: RoutePlanModelV2.Freight, distance in metres.
     */
    static JsonObject freight(JsonObject schedule, double metres, double goodsAmount) {
        double km = metres / 1000, startDistance = num(schedule, "startDistance", 0);
        double should = num(schedule, "startFare", 0) + Math.ceil(Math.max(0, km - startDistance)) * num(schedule, "beyondPrice", 0);
        double freeOver = num(schedule, "freeOver", 0);
        double real = freeOver > 0 && goodsAmount >= freeOver ? 0 : should;
        return o("beyondPrice", num(schedule, "beyondPrice", 0), "shouldPayFreight", round2(should),
                "realPayFreight", round2(real), "startFare", num(schedule, "startFare", 0),
                "distance", Math.round(metres * 10) / 10.0, "startDistance", startDistance);
    }

    // ------------------------------------------------------------------ orders

    JsonObject myOrder(StubServer.Req r, String id, String... kinds) {
        JsonObject order = find(orders, id);
        if (order == null || !same(str(order, "_userId"), r.meId())) throw fail("No such order");
        if (kinds.length > 0) {
            boolean ok = false;
            for (String k : kinds) ok |= same(str(order, "_kind"), k);
            if (!ok) throw fail("No such order");
        }
        expire(order);
        return order;
    }

    List<JsonObject> myOrders(StubServer.Req r, String... kinds) {
        List<JsonObject> list = new ArrayList<>();
        String me = r.meId();
        for (JsonObject order : orders) {
            if (!same(str(order, "_userId"), me)) continue;
            for (String k : kinds) {
                if (same(str(order, "_kind"), k)) {
                    expire(order);
                    list.add(order);
                }
            }
        }
        sortBy(list, "_addAt", !"ASC".equalsIgnoreCase(r.q("sortType")));
        return list;
    }

    static boolean isMall(JsonObject order) {
        return same(str(order, "_kind"), "nzcn") || same(str(order, "_kind"), "local");
    }

    static String paidStatus(JsonObject order) {
        if (isMall(order)) return "S_WAIT_PROCESS";
        return same(str(order, "_kind"), "errands") ? "S_U_WAITRECEIVE" : "S_WAITRECEIVE";
    }

    void trace(JsonObject order, String status, String content) {
        if (!order.has("_traces")) order.add("_traces", new JsonArray());
        order.getAsJsonArray("_traces").add(o("status", status, "content", content, "addAt", now()));
    }

    void setOrderStatus(JsonObject order, String status, String content) {
        order.addProperty("status", status);
        trace(order, status, content);
    }

    /**
     * An unpaid order whose payment window (seed config "_payMinutes") has passed is cancelled.
     */
    void expire(JsonObject order) {
        if ("S_WAITPAY".equals(str(order, "status")) && now() > num(order, "_deadline", Long.MAX_VALUE)) {
            cancel(order, "Not paid in time; the order was cancelled");
        }
    }

    void cancel(JsonObject order, String content) {
        boolean paid = order.has("_paidAt");
        setOrderStatus(order, "S_CANCLE", content);
        order.addProperty("isRefund", paid);
        order.addProperty("cancelAt", now());
        order.addProperty("cancelTime", now());
        order.addProperty("cancleAt", now());
        if (isMall(order)) {
            // Stock taken by the order goes back.
            for (JsonObject line : objects(arr(order, "skus"))) {
                JsonObject sku = goodsSkus.get(str(line, "id"));
                if (sku != null) sku.addProperty("validStock", num(sku, "validStock", 0) + num(line, "count", 0));
            }
        }
    }

    /**
     * The order as its model reads it, with the seconds left to pay.
     */
    JsonObject orderOut(JsonObject order) {
        expire(order);
        JsonObject o = (JsonObject) out(order);
        long left = "S_WAITPAY".equals(str(order, "status")) ? Math.max(0, (long) num(order, "_deadline", 0) - now()) : 0;
        String field = str(order, "_countdown");
        if (field != null) o.addProperty(field, left);
        return o;
    }

    long deadline() {
        return now() + (long) num(config(), "_payMinutes", 15) * 60;
    }

    boolean markPaid(String orderId) {
        synchronized (this) {
            JsonObject order = find(orders, orderId);
            if (order == null) return false;
            expire(order);
            if (!"S_WAITPAY".equals(str(order, "status"))) return false;
            order.addProperty("_paidAt", now());
            order.addProperty("actualAt", now());
            JsonObject sign = obj(order, "_sign");
            if (sign != null) order.add("payType", payType(order, str(sign, "payType")));
            setOrderStatus(order, paidStatus(order), "Payment received");
            // A card payment the app asked for without a saved card saves the card, as DPS does.
            if (sign != null && "P_DPS".equals(str(sign, "payType")) && str(sign, "dpsBillingId") == null) {
                String n = String.format(Locale.US, "%04d", random.nextInt(10000));
                cards.add(o("id", id(), "_userId", str(order, "_userId"), "remark", "Visa",
                        "dpsBillingId", "dps" + UUID.randomUUID().toString().substring(0, 12), "cardNumber", "411111******" + n));
            }
            return true;
        }
    }

    /**
     * The pay method as the order models read it (DictModel): the store's own entry for it.
     */
    JsonObject payType(JsonObject order, String key) {
        JsonObject store = cateStores.containsKey(str(order, "shopId")) ? cateStores.get(str(order, "shopId")) : mallStores.get(str(order, "shopId"));
        for (String list : new String[]{"payTypes", "payType"}) {
            for (JsonObject d : objects(arr(store, list))) if (same(str(d, "key"), key)) return d;
        }
        // an order of no shop (an errand) is paid by the errands' pay types
        for (JsonObject d : objects(arr(obj(seed, "errands"), "payTypeList"))) if (same(str(d, "key"), key)) return d;
        return o("id", 0, "key", key, "value", key, "name", key);
    }

    boolean setStatus(String id, String status, String reason) {
        synchronized (this) {
            JsonObject order = find(orders, id);
            if (order != null) {
                if ("S_CANCLE".equals(status)) {
                    cancel(order, reason != null ? reason : "Cancelled by the shop");
                } else {
                    setOrderStatus(order, status, reason != null ? reason : statusText(status));
                    if ("S_COMPLETE".equals(status)) {
                        order.addProperty("completedTime", now());
                        order.addProperty("receiveStamp", now());
                    }
                    JsonObject from = obj(order, "sendAddress"), to = obj(order, "receiveAddress");
                    if (("S_U_RECEIVE".equals(status) || "S_U_GETGOODS".equals(status)) && from != null && to != null) {
                        // the courier who took the errand: at the pick-up address, then half way
                        double way = "S_U_GETGOODS".equals(status) ? 0.5 : 0;
                        order.add("_goer", o("name", "Sam", "phone", "021 800 800",
                                "lat", num(from, "lat", 0) + (num(to, "lat", 0) - num(from, "lat", 0)) * way,
                                "lng", num(from, "lng", 0) + (num(to, "lng", 0) - num(from, "lng", 0)) * way));
                    }
                    if ("S_DELIVERY".equals(status) && isMall(order)) {
                        order.add("_express", o("expressNo", "NZ" + str(order, "number"),
                                "expressName", str(config(), "_expressName")));
                    }
                }
                return true;
            }
            JsonObject post = find(lifePosts, id);
            if (post != null) {
                post.addProperty("authStatus", status);
                if (reason != null) post.addProperty("forbbidenReason", reason);
                return true;
            }
            return false;
        }
    }

    static String statusText(String status) {
        switch (status) {
            case "S_U_WAITRECEIVE":
                return "Waiting for a courier";
            case "S_U_RECEIVE":
                return "The courier took the order";
            case "S_U_GETGOODS":
                return "On the way";
            case "S_WAIT_DELIVERY":
                return "Being prepared for shipping";
            case "S_DELIVERY":
                return "Shipped";
            case "S_COMPLETE":
                return "Completed";
            default:
                return status;
        }
    }

    /**
     * The answer of the payment-sign calls: the order's own amount and reference. Nothing is paid
     * by it; the hosted card page (redirectUrl) only shows what would be paid.
     */
    JsonObject paySign(List<JsonObject> payOrders, String payType, String billingId) {
        if (payType == null) throw fail("Please choose how to pay");
        double amount = 0;
        StringBuilder refs = new StringBuilder();
        for (JsonObject order : payOrders) {
            expire(order);
            if (!"S_WAITPAY".equals(str(order, "status"))) throw fail("This order can not be paid now");
            amount += num(order, "realCharge", 0);
            refs.append(refs.length() > 0 ? "," : "").append(str(order, "number"));
            order.add("_sign", o("payType", payType, "dpsBillingId", billingId == null || billingId.isEmpty() ? null : billingId));
        }
        String amountText = String.format(Locale.US, "%.2f", amount);
        String ref = refs.toString();
        JsonObject sign = o("payType", payType, "orderId", str(payOrders.get(0), "id"), "reference", ref,
                "merchantReference", ref, "amount", amountText, "currency", "NZD",
                "productName", "BDT order " + ref);
        sign.addProperty("payInfo", "out_trade_no=\"" + ref + "\"&total_fee=\"" + amountText
                + "\"&currency=\"NZD\"&subject=\"BDT order " + ref + "\"");
        sign.addProperty("redirectUrl", base + "/dps/pay?reference=" + ref + "&amount=" + amountText
                + (billingId == null || billingId.isEmpty() ? "" : "&billingId=" + billingId));
        return sign;
    }
}
