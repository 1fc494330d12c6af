/*
 * Part of the stand-in for the app's API server (see StubServer): the table of every path and verb
 * the app's Retrofit interfaces declare (api/service, api/serviceV2), plus the upload host, the
 * image-similarity hosts and Google Places, each with its small handler.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Db.contains;
import static stubserver.Db.copy;
import static stubserver.Db.find;
import static stubserver.Db.now;
import static stubserver.Db.out;
import static stubserver.Db.page;
import static stubserver.Db.same;
import static stubserver.Db.sortBy;
import static stubserver.StubServer.Raw;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.array;
import static stubserver.StubServer.bool;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.objects;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;

final class Routes {

    private final Db db;

    private Routes(Db db) {
        this.db = db;
    }

    static void register(Db db) {
        Routes r = new Routes(db);
        r.files();
        r.auth();
        r.user();
        r.common();
        r.cate();
        r.errands();
        r.life();
        r.mall();
        r.study();
        r.v1();
        r.google();
    }

    // ------------------------------------------------------------------ files, uploads, pictures

    private void files() {
        db.route("GET", "/files/**", r -> {
            byte[] data = db.files.get(r.p("**"));
            if (data == null) return Raw.json(404, o("error", "no such file"));
            return new Raw(200, db.fileTypes.get(r.p("**")), data);
        });
        db.route("GET", "/img/{name}", r -> new Raw(200, "image/png", StubServer.placeholder(r.p("name"))));
        // The hosted card-payment page the sign answers point at: it shows what would be paid and
        // pays nothing (payments are marked paid by tests only).
        db.route("GET", "/dps/pay", r -> new Raw(200, "text/html; charset=utf-8",
                ("<html><body><h3>Card payment</h3><p>Reference " + esc(r.q("reference")) + "</p><p>Amount NZ$ "
                        + esc(r.q("amount")) + "</p><p>Card payments are not taken here.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
        // The upload host root (multipart token, key, file) and the two image-similarity hosts
        // (multipart image or image1..3) all post to "/".
        db.route("POST", "/", r -> r.parts.containsKey("file") ? upload(r) : similar(r));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
    }

    private Object upload(Req r) {
        StubServer.Part token = r.parts.get("token"), key = r.parts.get("key"), file = r.parts.get("file");
        if (token == null || !db.uploadTokens.contains(token.text())) {
            return Raw.json(401, o("error", "bad token"));
        }
        String hash = StubServer.etag(file.data);
        String k = key == null || key.text().isEmpty() ? hash : key.text();
        String type = file.type == null ? "application/octet-stream" : file.type;
        db.files.put(k, file.data);
        db.fileTypes.put(k, type);
        String name = file.filename == null ? k : file.filename;
        JsonObject answer = o("key", k, "hash", hash, "serverName", k, "serverBucket", "bdt", "originalName", name,
                "fileExt", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "", "fileType", type,
                "url", db.fileUrl(k));
        BufferedImage img = StubServer.image(file.data);
        if (img != null) {
            answer.addProperty("width", String.valueOf(img.getWidth()));
            answer.addProperty("height", String.valueOf(img.getHeight()));
        }
        return Raw.json(200, answer);
    }

    /**
     * Image similarity: compares the photo's mean colour with each goods picture (the seed's
     * pictures are one colour each) and names the barcodes of the goods that look alike.
     */
    private Object similar(Req r) {
        Color c = null;
        for (StubServer.Part p : r.parts.values()) {
            if (c == null) c = StubServer.meanColor(p.data);
        }
        JsonArray results = new JsonArray();
        if (c != null) {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject g : db.goods.values()) {
                JsonArray images = arr(g, "imageList");
                if (images.size() == 0) continue;
                String url = images.get(0).getAsString();
                Color p = StubServer.placeholderColor(url.substring(url.lastIndexOf('/') + 1));
                double d = Math.sqrt(Math.pow(c.getRed() - p.getRed(), 2) + Math.pow(c.getGreen() - p.getGreen(), 2)
                        + Math.pow(c.getBlue() - p.getBlue(), 2));
                int same = (int) Math.round(100 - d * 100 / 441.7);
                if (same < 90) continue;
                for (JsonObject sku : objects(arr(g, "skuList"))) {
                    if (str(sku, "barCode") != null) {
                        hits.add(o("success", "true", "SamePercent", same, "name", str(sku, "barCode")));
                        break;
                    }
                }
            }
            sortBy(hits, "SamePercent", true);
            for (JsonObject h : hits) results.add(h);
        }
        return Raw.json(200, o("success", c == null ? "false" : "true", "RecognizeResult", results));
    }

    private JsonObject uploadToken() {
        String token = "up." + UUID.randomUUID().toString().replace("-", "");
        db.uploadTokens.add(token);
        return o("token", token, "domain", Db.IMAGE_HOST + "/files/", "uploadUrl", db.base + "/");
    }

    // ------------------------------------------------------------------ sign-in

    private void auth() {
        db.route("POST", "/common/smsCode", r -> {
            JsonObject b = r.obj();
            String phone = str(b, "phone"), type = str(b, "type");
            JsonObject existing = db.accountBy("phone", phone);
            if ("T_REGISTER".equals(type) && existing != null) throw fail("This phone number is already registered");
            if ("T_CHANGE_PWD".equals(type) && existing == null) throw fail("No account uses this phone number");
            db.sendCode(phone);
            if ("T_BIND".equals(type) && existing != null && existing.has("_password")) {
                // Tells the binding screen that this account already has a password.
                return o("id", str(existing, "id"), "phone", phone, "telephoneCode", str(existing, "telephoneCode"), "password", "******");
            }
            return null;
        });
        db.route("POST", "/common/auth/register", r -> {
            JsonObject b = r.obj();
            String phone = str(b, "phone");
            db.checkCode(phone, str(b, "code"));
            if (db.accountBy("phone", phone) != null) throw fail("This phone number is already registered");
            JsonObject a = db.newAccount(phone, str(b, "telephoneCode"));
            setPassword(a, str(b, "password"));
            return db.accountOut(a, db.issueToken(a));
        });
        db.route("POST", "/common/auth/login", r -> {
            JsonObject b = r.obj();
            JsonObject a = db.accountBy("phone", str(b, "phone"));
            if (a == null || !a.has("_password") || !same(str(a, "_password"), str(b, "password"))) {
                throw fail("The phone number or the password is wrong");
            }
            return db.accountOut(a, db.issueToken(a));
        });
        db.route("POST", "/common/auth/vendor", r -> {
            JsonObject b = r.obj();
            String unionid = str(b, "unionid");
            JsonObject a = db.accountBy("unionid", unionid);
            if (a != null) return db.accountOut(a, db.issueToken(a));
            throw new StubServer.Fail(204, "This WeChat account is not bound to a phone number yet",
                    o("unionid", unionid, "nickname", str(b, "screen_name"), "headImageUrl", str(b, "profile_image_url")));
        });
        db.route("POST", "/common/auth/bind", r -> bind(r.obj()));
        db.route("PUT", "/common/auth/password", r -> {
            JsonObject b = r.obj();
            db.checkCode(str(b, "phone"), str(b, "code"));
            JsonObject a = db.accountBy("phone", str(b, "phone"));
            if (a == null) throw fail("No account uses this phone number");
            setPassword(a, str(b, "password"));
            return null;
        });
    }

    private static final String MD5_OF_NOTHING = "d41d8cd98f00b204e9800998ecf8427e";

    private static void setPassword(JsonObject account, String md5) {
        if (md5 != null && !md5.isEmpty() && !MD5_OF_NOTHING.equalsIgnoreCase(md5)) account.addProperty("_password", md5);
    }

    /**
     * Binds a WeChat account (unionid) to a phone number proven by its SMS code; a new phone gets a
     * new account.
     */
    private JsonObject bind(JsonObject b) {
        String phone = str(b, "phone");
        db.checkCode(phone, str(b, "code"));
        JsonObject a = db.accountBy("phone", phone);
        if (a == null) {
            a = db.newAccount(phone, str(b, "telephoneCode"));
            if (str(b, "nickname") != null) a.addProperty("nickname", str(b, "nickname"));
        }
        if (!a.has("_password")) setPassword(a, str(b, "password"));
        if (str(b, "unionid") != null) a.addProperty("unionid", str(b, "unionid"));
        a.addProperty("vendorType", "T_WECHAT");
        JsonElement avatar = b.get("avatar");
        if (!a.has("headImageUrl") && avatar != null && avatar.isJsonPrimitive()) a.addProperty("headImageUrl", avatar.getAsString());
        if (str(b, "sex") != null) a.addProperty("sex", str(b, "sex"));
        return db.accountOut(a, db.issueToken(a));
    }

    // ------------------------------------------------------------------ account, addresses, cards

    private void user() {
        db.route("PUT", "/common/user", r -> {
            JsonObject a = r.me(), b = r.obj();
            for (String k : new String[]{"name", "nickname", "username", "sex", "headImageUrl", "telephoneCode"}) {
                if (str(b, k) != null) a.addProperty(k, str(b, k));
            }
            JsonElement avatar = b.get("avatar");
            if (avatar != null && avatar.isJsonObject()) {
                List<String> urls = db.pictures(array(java.util.Collections.singletonList(avatar)));
                if (!urls.isEmpty()) a.addProperty("headImageUrl", urls.get(0));
            } else if (avatar != null && avatar.isJsonPrimitive() && !avatar.getAsString().isEmpty()) {
                a.addProperty("headImageUrl", db.pictures(array(java.util.Collections.singletonList(avatar))).get(0));
            }
            return db.accountOut(a, r.token);
        });
        db.route("GET", "/common/user/{userId}", r -> {
            JsonObject me = r.me();
            if (same(r.p("userId"), str(me, "id"))) return db.accountOut(me, r.token);
            JsonObject other = find(db.accounts, r.p("userId"));
            if (other == null) throw fail("No such user");
            return Db.publicUser(other);
        });
        db.route("POST", "/common/user/{userId}/logout", r -> {
            r.me();
            db.tokens.remove(r.token);
            return null;
        });
        db.route("POST", "/common/user/ids", r -> {
            JsonArray ids = r.body.isJsonArray() ? r.body.getAsJsonArray() : arr(r.obj(), "ids");
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject a = find(db.accounts, id.getAsString());
                if (a != null) users.add(Db.publicUser(a));
            }
            return array(users);
        });
        db.route("GET", "/common/user/{userId}/dpsBillingId", r -> myCards(r));
        db.route("DELETE", "/common/user/{userId}/dpsBillingId/{id}", r -> {
            JsonObject card = find(db.cards, r.p("id"));
            if (card == null || !same(str(card, "_userId"), r.meId())) throw fail("No such card");
            db.cards.remove(card);
            return myCards(r);
        });
        db.route("GET", "/common/user/{userId}/address", r -> {
            String me = r.meId(), type = r.q("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : db.addresses) {
                if (same(str(a, "userId"), me) && (type == null || str(a, "type") == null || same(str(a, "type"), type))) {
                    list.add(a);
                }
            }
            sortBy(list, "isDefault", true);
            return array(list);
        });
        db.route("POST", "/common/user/{userId}/address", r -> {
            JsonObject a = copy(r.obj());
            a.addProperty("id", db.id());
            a.addProperty("userId", r.meId());
            a.addProperty("ver", 1);
            a.addProperty("isDefault", bool(a, "isDefault") || myAddresses(r).isEmpty());
            saveAddress(r, a);
            db.addresses.add(a);
            return a;
        });
        db.route("PUT", "/common/user/{userId}/address/{id}", r -> {
            JsonObject a = myAddress(r, r.p("id"));
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("ver")) a.add(e.getKey(), e.getValue());
            }
            a.addProperty("isDefault", bool(a, "isDefault"));
            a.addProperty("ver", (int) num(a, "ver", 1) + 1);
            saveAddress(r, a);
            return a;
        });
        db.route("DELETE", "/common/user/{userId}/address/{id}", r -> {
            db.addresses.remove(myAddress(r, r.p("id")));
            return null;
        });
    }

    private JsonArray myCards(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : db.cards) if (same(str(c, "_userId"), r.meId())) list.add(c);
        return array(list);
    }

    private List<JsonObject> myAddresses(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : db.addresses) if (same(str(a, "userId"), r.meId())) list.add(a);
        return list;
    }

    private JsonObject myAddress(Req r, String id) {
        JsonObject a = find(db.addresses, id);
        if (a == null || !same(str(a, "userId"), r.meId())) throw fail("No such address");
        return a;
    }

    /**
     * A default address is the only default among the account's addresses of its kind.
     */
    private void saveAddress(Req r, JsonObject a) {
        if (str(a, "lat") != null && str(a, "lng") != null) a.addProperty("longilati", str(a, "lng") + "," + str(a, "lat"));
        if (!bool(a, "isDefault")) return;
        for (JsonObject other : myAddresses(r)) {
            if (other != a && same(str(other, "type"), str(a, "type"))) other.addProperty("isDefault", false);
        }
    }

    // ------------------------------------------------------------------ shared catalogue

    private void common() {
        db.route("GET", "/common/area/config", r -> {
            JsonObject c = copy(db.config());
            c.addProperty("timeStamp", now());
            return c;
        });
        db.route("GET", "/common/version/checkVersion", r -> obj(db.seed, "version"));
        db.route("GET", "/common/banner/getBannerInfo", r -> array(banners(r.q("areaId"), r.q("module"))));
        db.route("GET", "/common/bannerTemplate", r -> {
            for (JsonObject t : objects(arr(db.seed, "bannerTemplates"))) {
                if (same(str(t, "areaId"), r.q("areaId"))) return t;
            }
            return null;
        });
        db.route("GET", "/common/bannerTemplate/banner/{id}/shop", r -> {
            JsonObject banner = null;
            for (JsonObject t : objects(arr(db.seed, "bannerTemplates"))) {
                for (JsonObject b : objects(arr(t, "bannerItemList"))) if (same(str(b, "id"), r.p("id"))) banner = b;
            }
            if (banner == null) throw fail("No such banner");
            JsonArray ids = arr(banner, "_shopIds");
            List<JsonObject> list = new ArrayList<>();
            boolean cate = "ST_CATE".equals(str(banner, "storeType")) || "ST_TAKEOUT".equals(str(banner, "storeType"));
            for (JsonObject s : cate ? db.cateStores.values() : db.mallStores.values()) {
                boolean listed = ids.size() == 0 ? inArea(s, r.q("areaId")) && (cate || sameKind(s, str(banner, "storeType")))
                        : ids.toString().contains("\"" + str(s, "id") + "\"");
                if (listed) list.add(cate ? cateStoreOut(s, r) : mallStoreOut(s));
            }
            sortBy(list, "id", false);
            return page(list, r);
        });
        db.route("GET", "/common/common/business", r -> {
            JsonObject services = obj(db.seed, "services");
            String module = r.q("type") == null ? "T_HOME" : r.q("type");
            return o("language", "en", "services", services == null ? new JsonArray() : arr(services, module));
        });
        db.route("GET", "/common/recommend", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rec : objects(arr(db.seed, "recommend"))) {
                JsonObject s = db.cateStores.containsKey(str(rec, "shopId")) ? db.cateStores.get(str(rec, "shopId")) : db.mallStores.get(str(rec, "shopId"));
                if (s == null || !inArea(s, r.q("areaId"))) continue;
                JsonObject item = copy(rec);
                item.add("shopInfo", o("brief", str(s, "brief"), "cateShopType", cuisines(s), "commentNumber", commentCount(str(s, "id")),
                        "isRest", bool(s, "isRest"), "localDeliver", s.get("localDeliver"), "logo", str(s, "logo"),
                        "mallShopType", str(s, "mallShopType"), "name", str(s, "name"), "perCapita", str(s, "perCapita"),
                        "phone", str(s, "phone"), "shopDiscountList", s.get("shopDiscountList"), "star", num(s, "star", 0),
                        "startDeliveryPrice", num(s, "startDeliveryPrice", 0)));
                list.add(item);
            }
            return page(list, r);
        });
        db.route("POST", "/common/scan/card", r -> scanCard(r));
        db.route("POST", "/pay/notify/alipay/manually", r -> {
            // The app reports what Alipay told it; only the provider's own notice pays an order.
            db.records.add(o("_kind", "alipayNotice", "_body", r.body, "_at", now()));
            return null;
        });
        db.route("GET", "/common/shop/{shopId}/comment", r -> page(shopComments(r.p("shopId"), r.q("type")), r));
        db.route("POST", "/common/shop/{shopId}/comment", r -> {
            JsonObject b = r.obj(), me = r.me();
            JsonObject order = str(b, "orderId") == null ? null : db.myOrder(r, str(b, "orderId"));
            if (order != null && !"S_COMPLETE".equals(str(order, "status"))) throw fail("Only completed orders can be rated");
            if (order != null && !"CS_NOT".equals(str(order, "commentStatus"))) throw fail("This order has been rated already");
            String shopId = r.p("shopId");
            JsonObject user = bool(b, "isAnonymity") ? o("id", "0", "nickname", "Anonymous", "nickName", "Anonymous") : Db.publicUser(me);
            List<String> images = db.pictures(arr(b, "images"));
            JsonObject c = o("id", db.id(), "_shopId", shopId, "_type", str(b, "type"), "orderId", str(b, "orderId"),
                    "userId", str(me, "id"), "star", num(b, "star", 5), "content", str(b, "content"), "user", user,
                    "addTime", now(), "_images", images);
            db.comments.add(c);
            if (order != null) {
                order.addProperty("commentStatus", "CS_ANON");
                order.addProperty("isComment", true);
            }
            return null;
        });
        db.route("GET", "/common/discountCode/checkCode", r -> db.discountCode(r.q("code"), r.q("storeType"), r.q("areaId"), r.q("shopId")));
        db.route("POST", "/common/dic/list/byKey", r -> {
            JsonObject dicts = obj(db.seed, "dicts");
            return dicts == null ? new JsonArray() : arr(dicts, str(r.obj(), "key"));
        });
        db.route("GET", "/cate/qiniu", r -> uploadToken());
        db.route("GET", "/common/news", r -> {
            List<JsonObject> list = objects(arr(db.seed, "news"));
            sortBy(list, "addAt", true);
            return page(list, r);
        });
        db.route("GET", "/common/news/{id}", r -> byId(arr(db.seed, "news"), r.p("id"), "No such news"));
        db.route("GET", "/common/area/cnAddressList", r -> arr(db.seed, "cnAreas"));
    }

    private List<JsonObject> banners(String areaId, String module) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : objects(arr(db.seed, "banners"))) {
            if ((module == null || same(str(b, "_module"), module)) && (str(b, "_areaId") == null || same(str(b, "_areaId"), areaId))) list.add(b);
        }
        return list;
    }

    private static JsonObject byId(JsonArray list, String id, String missing) {
        JsonObject o = find(objects(list), id);
        if (o == null) throw fail(missing);
        return o;
    }

    /**
     * Identity-card text recognition is an outside service: the pictures are kept and the fields
     * are left for the user to type.
     */
    private Object scanCard(Req r) {
        JsonObject b = r.obj();
        JsonObject info = o("id", db.id());
        for (String side : new String[]{"imgFace", "imgBack"}) {
            String data = str(b, side);
            if (data == null || data.isEmpty()) continue;
            byte[] bytes;
            try {
                bytes = java.util.Base64.getMimeDecoder().decode(data.replaceFirst("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                throw fail("The picture could not be read");
            }
            String key = "idCard/" + StubServer.etag(bytes);
            db.files.put(key, bytes);
            db.fileTypes.put(key, "image/jpeg");
            info.addProperty(side.equals("imgFace") ? "faceUrl" : "backUrl", db.fileUrl(key));
        }
        return StubServer.say("The card text could not be read; please type the name and number", info);
    }

    // ------------------------------------------------------------------ stores and comments

    private static boolean inArea(JsonObject store, String areaId) {
        return areaId == null || str(store, "_areaId") == null || same(str(store, "_areaId"), areaId);
    }

    private static boolean sameKind(JsonObject mallStore, String storeType) {
        if ("ST_FASTLUNCH".equals(storeType)) return "TYPE_FASTLUNCH".equals(str(mallStore, "mallShopType"));
        if ("ST_LOCAL".equals(storeType)) return "local".equals(str(mallStore, "_channel")) && !"TYPE_FASTLUNCH".equals(str(mallStore, "mallShopType"));
        if ("ST_NZ_CN".equals(storeType)) return "nzcn".equals(str(mallStore, "_channel"));
        return true;
    }

    private JsonArray cuisines(JsonObject store) {
        JsonObject dicts = obj(db.seed, "dicts");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : objects(arr(dicts, "CateCuisne"))) if (same(str(d, "id"), str(store, "_cuisineId"))) list.add(d);
        return array(list);
    }

    private List<JsonObject> shopComments(String shopId, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : db.comments) {
            if (same(str(c, "_shopId"), shopId) && (type == null || str(c, "_type") == null || same(str(c, "_type"), type))) {
                list.add(commentOut(c));
            }
        }
        sortBy(list, "addTime", true);
        return list;
    }

    /**
     * One comment under every name the comment models read.
     */
    private static JsonObject commentOut(JsonObject c) {
        JsonObject o = copy(c);
        JsonArray images = arr(c, "_images");
        o.add("images", images);
        o.add("imageList", images);
        o.add("imagesList", images);
        o.addProperty("commentId", str(c, "id"));
        o.addProperty("addAt", num(c, "addTime", 0));
        o.add("reply", arr(c, "reply"));
        return o;
    }

    private int commentCount(String shopId) {
        int n = 0;
        for (JsonObject c : db.comments) if (same(str(c, "_shopId"), shopId)) n++;
        return n;
    }

    /**
     * A take-away store as delicacyV2.StoreModel reads it, with its distance when the app sent a
     * position.
     */
    private JsonObject cateStoreOut(JsonObject s, Req r) {
        JsonObject o = copy(s);
        o.addProperty("commentNum", String.valueOf(commentCount(str(s, "id"))));
        Double lat = r == null ? null : r.qd("lat"), lng = r == null ? null : r.qd("lng");
        JsonObject addr = obj(s, "address");
        if (lat != null && lng != null && addr != null) {
            o.addProperty("distance", Math.round(Db.distance(lat, lng, num(addr, "lat", 0), num(addr, "lng", 0))));
        }
        return o;
    }

    private JsonObject mallStoreOut(JsonObject s) {
        JsonObject o = copy(s);
        o.addProperty("commentNumber", commentCount(str(s, "id")));
        return o;
    }

    // ------------------------------------------------------------------ take-away, pickup, dine-in, booking

    private void cate() {
        db.route("GET", "/common/shop/area/{areaId}", r -> {
            String keyword = r.q("name"), cuisine = r.q("cuisineId");
            List<String> services = r.qs("services");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : db.cateStores.values()) {
                if (!inArea(s, r.p("areaId")) || (cuisine != null && !same(str(s, "_cuisineId"), cuisine))) continue;
                boolean offers = true;
                for (String service : services) offers &= supports(s, service);
                if (!offers) continue;
                JsonObject o = cateStoreOut(s, r);
                if (keyword != null) {
                    List<JsonObject> found = matchingDishes(s, keyword);
                    if (found.isEmpty() && !contains(str(s, "name"), keyword)) continue;
                    o.add("dishesList", array(found));
                    o.addProperty("showMoreFood", found.size() > 3);
                }
                list.add(o);
            }
            sortStores(list, r);
            return page(list, r);
        });
        db.route("GET", "/common/shop/{shopId}", r -> cateStoreOut(db.cateStore(r.p("shopId")), r));
        db.route("GET", "/cate/dishes/shop/{shopId}", r -> arr(db.cateStore(r.p("shopId")), "_categories"));
        db.route("GET", "/cate/dishes/{id}/sku", r -> {
            JsonObject d = db.dishes.get(r.p("id"));
            if (d == null) throw fail("No such dish");
            return d;
        });
        db.route("POST", "/cate/dishes/getIgnoreStateByIds", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : arr(r.obj(), "ids")) {
                JsonObject d = db.dishes.get(id.getAsString());
                if (d != null) list.add(d);
            }
            return array(list);
        });
        db.route("GET", "/cate/dishes/oneceMore", r -> {
            JsonObject order = db.myOrder(r, r.q("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject line : objects(arr(order, "dishes"))) {
                JsonObject d = db.dishes.get(str(line, "id"));
                if (d == null || num(d, "status", 1) == 0) continue;
                JsonObject again = copy(d);
                again.addProperty("count", (int) num(line, "count", 1));
                JsonObject sku = str(line, "itemId") == null ? null : db.dishSkus.get(str(line, "itemId"));
                if (bool(d, "hasSku")) {
                    if (sku == null || "S_DOWN".equals(str(sku, "status")) || "S_DEL".equals(str(sku, "status"))) continue;
                    again.add("skuList", array(Collections.singletonList(sku)));
                }
                list.add(again);
            }
            return array(list);
        });
        db.route("POST", "/cate/config/takeOutDeliveryFee", r -> {
            JsonObject b = r.obj();
            double olat = num(b, "origiLat", 0), olng = num(b, "origiLng", 0);
            JsonObject schedule = obj(db.config(), "_takeoutFreight");
            for (JsonObject s : db.cateStores.values()) {
                JsonObject a = obj(s, "address");
                if (same(str(b, "shopId"), str(s, "id")) || (a != null && Math.abs(num(a, "lat", 0) - olat) < 1e-6 && Math.abs(num(a, "lng", 0) - olng) < 1e-6)) {
                    if (obj(s, "_freight") != null) schedule = obj(s, "_freight");
                }
            }
            double metres = Db.distance(olat, olng, num(b, "destinationLat", 0), num(b, "destinationLng", 0));
            return o("routePlan", new JsonObject(), "freight", Db.freight(schedule, metres, num(b, "goodsAmount", 0)));
        });
        db.route("GET", "/cate/config/takeOutTime", r -> {
            JsonObject s = db.cateStore(r.q("shopId"));
            JsonObject address = r.q("addressId") == null ? null : find(db.addresses, r.q("addressId"));
            boolean inRange = true;
            JsonObject sa = obj(s, "address");
            if (address != null && sa != null && str(address, "lat") != null) {
                inRange = Db.distance(num(address, "lat", 0), num(address, "lng", 0), num(sa, "lat", 0), num(sa, "lng", 0))
                        <= num(s, "deliveryDistance", Double.MAX_VALUE);
            }
            List<JsonObject> days = new ArrayList<>();
            for (int day = 0; day < 2; day++) {
                List<JsonObject> periods = Db.periods(s, "_takeoutSlots", day);
                for (JsonObject p : periods) p.addProperty("isSupport", inRange);
                days.add(o("time", Db.date(Db.dayStart(day), "yyyy-MM-dd"), "periods", array(periods)));
            }
            return array(days);
        });
        db.route("GET", "/cate/config/pickupTime/{shopId}", r -> {
            JsonObject s = db.cateStore(r.p("shopId"));
            for (int day = 0; day < 7; day++) {
                List<JsonObject> periods = Db.periods(s, "_pickupSlots", day);
                boolean any = false;
                for (JsonObject p : periods) any |= bool(p, "useable");
                if (any || day == 6) {
                    return o("day", day == 0 ? null : Db.date(Db.dayStart(day), "yyyy-MM-dd"), "periodList", array(periods));
                }
            }
            return null;
        });
        db.route("GET", "/cate/config/bookTime/{shopId}", r -> {
            JsonObject s = db.cateStore(r.p("shopId"));
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (int day = 0; day < (int) num(s, "_bookDays", 14); day++) {
                long start = Db.dayStart(day);
                Calendar c = Db.calendar();
                c.setTimeInMillis(start * 1000);
                String key = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
                if (!months.containsKey(key)) months.put(key, o("month", String.valueOf(c.get(Calendar.MONTH) + 1), "dayList", new JsonArray()));
                months.get(key).getAsJsonArray("dayList").add(o("timeStamp", start, "day", String.valueOf(c.get(Calendar.DAY_OF_MONTH))));
            }
            return array(months.values());
        });

        db.route("POST", "/cate/takeOutOrder", r -> cateOrder(r, "takeout"));
        db.route("GET", "/cate/takeOutOrder/byUser", r -> orders(r, "takeout"));
        db.route("GET", "/cate/takeOutOrder/{id}", r -> db.orderOut(db.myOrder(r, r.p("id"), "takeout")));
        db.route("GET", "/cate/takeOutOrder/{id}/tracking", r -> {
            JsonObject order = db.myOrder(r, r.p("id"), "takeout");
            return o("goer", order.get("_goer"), "traces", traces(order));
        });
        db.route("PUT", "/cate/takeOutOrder/{id}/cancel", r -> userCancel(db.myOrder(r, r.p("id"), "takeout")));
        db.route("GET", "/cate/pay", r -> sign(r, "takeout"));

        db.route("POST", "/cate/pickupOrder", r -> cateOrder(r, "pickup"));
        db.route("GET", "/cate/pickupOrder/byUser", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : db.myOrders(r, "pickup")) {
                if (r.q("status") == null || same(str(order, "status"), r.q("status"))) list.add(db.orderOut(order));
            }
            return page(list, r);
        });
        db.route("GET", "/cate/pickupOrder/{id}", r -> db.orderOut(db.myOrder(r, r.p("id"), "pickup")));
        db.route("GET", "/cate/pickupOrder/{id}/tracking", r -> traces(db.myOrder(r, r.p("id"), "pickup")));
        db.route("PUT", "/cate/pickupOrder/{id}/cancel", r -> userCancel(db.myOrder(r, r.p("id"), "pickup")));
        db.route("GET", "/cate/pay/pickup", r -> sign(r, "pickup"));

        db.route("POST", "/cate/eatinOrder", r -> cateOrder(r, "eatin"));
        db.route("POST", "/cate/bookOrder", r -> cateOrder(r, "booking"));
        db.route("GET", "/cate/eatinOrder", r -> {
            String kind = "T_BOOK".equals(r.q("type")) ? "booking" : "T_EATIN".equals(r.q("type")) ? "eatin" : null;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : kind == null ? db.myOrders(r, "eatin", "booking") : db.myOrders(r, kind)) {
                if (r.q("status") == null || same(str(order, "status"), r.q("status"))) list.add(db.orderOut(order));
            }
            return page(list, r);
        });
        db.route("GET", "/cate/eatinOrder/{id}", r -> db.orderOut(db.myOrder(r, r.p("id"), "eatin", "booking")));
        db.route("GET", "/cate/eatinOrder/{id}/tracking", r -> traces(db.myOrder(r, r.p("id"), "eatin", "booking")));
        db.route("PUT", "/cate/eatinOrder/{id}/cancel", r -> userCancel(db.myOrder(r, r.p("id"), "eatin", "booking")));
        db.route("PUT", "/cate/eatinOrder/{id}/shopCancel", r -> userCancel(db.myOrder(r, r.p("id"), "eatin", "booking")));
        db.route("GET", "/cate/pay/eatin", r -> sign(r, "eatin", "booking"));
    }

    private static final Map<String, String> SERVICE_KEYS = new LinkedHashMap<>();

    static {
        SERVICE_KEYS.put("S_TAKEOUT", "takeOut");
        SERVICE_KEYS.put("S_PICKUP", "pickup");
        SERVICE_KEYS.put("S_EATIN", "meal");
        SERVICE_KEYS.put("S_BOOKING", "booking");
    }

    private static boolean supports(JsonObject store, String service) {
        String key = SERVICE_KEYS.containsKey(service) ? SERVICE_KEYS.get(service) : service;
        for (JsonObject d : objects(arr(store, "support"))) if (same(str(d, "key"), key)) return true;
        return false;
    }

    private static List<JsonObject> matchingDishes(JsonObject store, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objects(arr(store, "_categories"))) {
            for (JsonObject d : objects(arr(c, "dishes"))) {
                if (contains(str(d, "name"), keyword) || contains(str(d, "nameEng"), keyword)) list.add(d);
            }
        }
        return list;
    }

    /**
     * Stores within their delivery distance first, each group nearest first.
     */
    private static void sortStores(List<JsonObject> list, Req r) {
        if (r.qd("lat") == null) {
            sortBy(list, "id", false);
            return;
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                boolean ia = num(a, "distance", 0) < num(a, "deliveryDistance", 0), ib = num(b, "distance", 0) < num(b, "deliveryDistance", 0);
                return ia != ib ? (ia ? -1 : 1) : Double.compare(num(a, "distance", 0), num(b, "distance", 0));
            }
        });
    }

    private Object orders(Req r, String... kinds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : db.myOrders(r, kinds)) list.add(db.orderOut(order));
        return page(list, r);
    }

    private JsonArray traces(JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        int i = 1;
        for (JsonObject t : objects(arr(order, "_traces"))) {
            JsonObject o = copy(t);
            o.addProperty("id", i++);
            o.addProperty("orderId", str(order, "id"));
            list.add(o);
        }
        return array(list);
    }

    /**
     * The user cancels: an unpaid order, or a paid one the shop has not taken on yet (refunded).
     */
    private JsonObject userCancel(JsonObject order) {
        String status = str(order, "status");
        if (!"S_WAITPAY".equals(status) && !Db.paidStatus(order).equals(status)) {
            throw fail("This order can no longer be cancelled");
        }
        db.cancel(order, "Cancelled by the user");
        return db.orderOut(order);
    }

    private Object sign(Req r, String... kinds) {
        JsonObject order = db.myOrder(r, r.q("orderId"), kinds);
        return db.paySign(Collections.singletonList(order), r.q("payType"), r.q("dpsBillingId"));
    }

    /**
     * Submits a take-away, pickup, dine-in or booking order: lines priced from the menu, the shop
     * discount or a discount code, freight for delivery.
     */
    private JsonObject cateOrder(Req r, String kind) {
        JsonObject b = r.obj(), me = r.me();
        JsonObject store = db.cateStore(str(b, "shopId"));
        String need = kind.equals("takeout") ? "takeOut" : kind.equals("pickup") ? "pickup" : kind.equals("eatin") ? "meal" : "booking";
        if (!supports(store, need)) throw fail("This store does not offer this service");
        if (bool(store, "isRest")) throw fail("The store is closed now");
        List<JsonObject> lines = new ArrayList<>();
        double goodsAmount = 0;
        int count = 0;
        for (JsonObject item : objects(arr(b, "dishes"))) {
            String itemId = str(item, "itemId");
            int n = (int) num(item, "count", 1);
            JsonObject sku = "DISH_SKU".equals(str(item, "type")) ? db.dishSkus.get(itemId) : null;
            JsonObject dish = db.dishes.get(sku != null ? str(sku, "dishId") : itemId);
            if (dish == null || !same(str(dish, "shopId"), str(store, "id")) || num(dish, "status", 1) == 0
                    || (sku != null && !"S_UP".equals(str(sku, "status")))) {
                throw fail("Some dishes are no longer available; please check the cart");
            }
            JsonObject line = copy(dish);
            line.remove("skuList");
            line.remove("dishesSpecList");
            double price = sku != null ? num(sku, "price", 0) : num(dish, "price", 0);
            line.addProperty("price", price);
            line.addProperty("count", n);
            line.addProperty("buyNumber", n);
            line.addProperty("itemId", itemId);
            line.addProperty("type", sku != null ? "DISH_SKU" : "NORMAL_DISH");
            if (sku != null) {
                line.add("specValues", arr(sku, "specValueList"));
                line.addProperty("oprice", num(sku, "oprice", price));
                line.add("cachedSKU", sku);
            }
            lines.add(line);
            goodsAmount += price * n;
            count += n;
        }
        if (lines.isEmpty() && !kind.equals("booking")) throw fail("Please choose some dishes");
        goodsAmount = round2(goodsAmount);

        JsonObject order = o("id", db.id(), "_kind", kind, "_userId", str(me, "id"), "_addAt", now(), "_deadline", db.deadline(),
                "number", Db.date(now(), "yyyyMMdd") + db.id(), "shopId", str(store, "id"), "store", Db.storeBrief(store),
                "dishes", array(lines), "count", count, "remarks", str(b, "remarks"), "remark", str(b, "remark") != null ? str(b, "remark") : str(b, "remarks"),
                "addAt", now(), "addTime", now(), "updateTime", now(), "commentStatus", "CS_NOT", "isComment", false, "isRefund", false,
                "isMake", false, "rate", num(obj(db.config(), "rate"), "NZ", 0));
        // Discount: a code multiplies the goods amount; otherwise the store's shop discount.
        double off = 0;
        JsonObject code = obj(b, "discount");
        if (code != null && str(code, "code") != null) {
            String storeType = kind.equals("takeout") ? "ST_TAKEOUT" : kind.equals("pickup") ? "ST_PICKUP" : kind.equals("eatin") ? "ST_EATIN" : "ST_BOOKING";
            JsonObject valid = db.discountCode(str(code, "code"), storeType, str(store, "_areaId"), str(store, "id"));
            double rate = num(valid, "rate", 1);
            off = round2(goodsAmount - goodsAmount * rate);
            order.addProperty("discountCode", str(valid, "code"));
            order.addProperty("discountRate", rate);
        } else if (str(b, "shopDiscountId") != null) {
            JsonObject d = Db.shopDiscount(store, str(b, "shopDiscountId"), goodsAmount);
            off = num(d, "off", 0);
            order.add("overToReduce", d.get("overToReduce"));
            order.add("overToDiscount", d.get("overToDiscount"));
        }
        order.addProperty("discountMoney", off);
        order.addProperty("discountAmount", off);
        double mealBox = kind.equals("takeout") || kind.equals("pickup") ? num(store, "_mealBoxCharge", 0) : 0;
        double shouldFreight = 0, realFreight = 0;
        if (kind.equals("takeout")) {
            JsonObject address = myAddress(r, str(b, "addressId"));
            JsonObject sa = obj(store, "address");
            double metres = Db.distance(num(sa, "lat", 0), num(sa, "lng", 0), num(address, "lat", 0), num(address, "lng", 0));
            if (metres > num(store, "deliveryDistance", Double.MAX_VALUE)) throw fail("The address is outside the store's delivery area");
            if (goodsAmount < num(store, "startDeliveryPrice", 0)) throw fail("The order is below the store's minimum for delivery");
            JsonObject schedule = obj(store, "_freight") != null ? obj(store, "_freight") : obj(db.config(), "_takeoutFreight");
            JsonObject freight = Db.freight(schedule, metres, goodsAmount - off);
            shouldFreight = num(freight, "shouldPayFreight", 0);
            realFreight = num(freight, "realPayFreight", 0);
            order.add("address", copy(address));
        }
        if (kind.equals("takeout") || kind.equals("pickup")) {
            JsonObject[] slot = db.slotOf(str(b, "periodId"), kind.equals("takeout") ? "_takeoutSlots" : "_pickupSlots");
            if (slot == null || slot[0] != store) throw fail("Please choose a time");
            order.addProperty("appointmentAt", str(b, "appointmentAt"));
            order.addProperty("appointmentStamp", (long) num(b, "appointmentStamp", 0));
            order.addProperty("periodId", str(b, "periodId"));
        }
        if (kind.equals("eatin")) {
            order.addProperty("tableNum", str(b, "tableNum"));
            order.addProperty("peopleNum", str(b, "peopleNum"));
        }
        if (kind.equals("booking")) {
            for (String k : new String[]{"peopleNum", "bookingName", "bookingPhone", "sex", "appointmentAt", "tableNum"}) {
                order.addProperty(k, str(b, k));
            }
            order.addProperty("appointmentStamp", (long) num(b, "appointmentStamp", 0));
            order.addProperty("isRoom", bool(b, "isRoom"));
            order.addProperty("phone", str(b, "bookingPhone"));
        }
        double due = round2(goodsAmount + mealBox + shouldFreight), real = round2(goodsAmount - off + mealBox + realFreight);
        order.addProperty("mealBoxCharge", mealBox);
        order.addProperty("realDistributionCharge", realFreight);
        order.addProperty("dueCharge", due);
        order.addProperty("realCharge", real);
        order.addProperty("initPrice", due);
        order.addProperty("priceForNZ", real);
        order.addProperty("priceForRMB", round2(real * num(obj(db.config(), "rate"), "NZ", 0)));
        order.addProperty("_countdown", kind.equals("takeout") ? "takeoutOverTime" : kind.equals("pickup") ? "pickupOverTime" : "eatinOverTime");
        db.orders.add(order);
        db.trace(order, "S_WAITPAY", "Order submitted");
        order.addProperty("status", "S_WAITPAY");
        // Nothing to pay (a booking without dishes) or cash at the store: the store takes it on.
        String payType = str(b, "payType");
        if (real <= 0 || "P_COD".equals(payType) || "P_CASH".equals(payType)) {
            order.add("payType", db.payType(order, payType != null ? payType : "P_COD"));
            db.setOrderStatus(order, Db.paidStatus(order), "Accepted; paid at the store");
        }
        return db.orderOut(order);
    }

    // ------------------------------------------------------------------ errands

    private void errands() {
        db.route("GET", "/errands/config", r -> {
            JsonObject c = copy(obj(db.seed, "errands"));
            JsonObject hours = obj(c, "_hours");
            int split = (int) num(hours, "split", 30);
            JsonArray days = new JsonArray();
            for (int day = 0; day < 2; day++) {
                long start = Db.dayStart(day);
                JsonArray hourList = new JsonArray();
                for (int h = (int) num(hours, "from", 9); h < (int) num(hours, "to", 20); h++) {
                    JsonArray minutes = new JsonArray();
                    boolean any = false;
                    for (int m = 0; m < 60; m += split) {
                        long at = start + h * 3600 + m * 60;
                        boolean usable = at > now() + (long) num(hours, "leadMinutes", 30) * 60;
                        any |= usable;
                        String text = String.format(java.util.Locale.US, "%02d:%02d", h, m);
                        minutes.add(o("id", Db.date(start, "yyyyMMdd") + text.replace(":", ""), "minute", String.format(java.util.Locale.US, "%02d", m),
                                "splitString", text, "startTimeStamp", at, "useable", usable));
                    }
                    if (any) hourList.add(o("id", Db.date(start, "yyyyMMdd") + h, "hour", String.format(java.util.Locale.US, "%02d", h), "usable", true, "splitList", minutes));
                }
                if (hourList.size() > 0) {
                    days.add(o("id", Db.date(start, "yyyyMMdd"), "dayDesc", Db.date(start, "yyyy-MM-dd"), "split", split,
                            "timeSpanStart", num(hours, "from", 9) + ":00", "timeSpanEnd", num(hours, "to", 20) + ":00", "hourList", hourList));
                }
            }
            c.add("periodList", days);
            return c;
        });
        db.route("POST", "/errands/deliver/fee", r -> {
            JsonObject b = r.obj();
            double metres = Db.distance(num(b, "origiLat", 0), num(b, "origiLng", 0), num(b, "destinationLat", 0), num(b, "destinationLng", 0));
            if (metres > num(obj(db.seed, "errands"), "_maxDistance", Double.MAX_VALUE)) throw fail("The distance is beyond what couriers take");
            return o("routePlan", new JsonObject(), "freight", errandsFreight(metres));
        });
        db.route("POST", "/errands/order", r -> {
            JsonObject b = r.obj(), me = r.me();
            JsonObject send = obj(b, "sendAddress"), receive = obj(b, "receiveAddress"), split = obj(b, "split");
            if (send == null || receive == null) throw fail("Please fill in both addresses");
            if (split == null) throw fail("Please choose a time");
            JsonObject errands = obj(db.seed, "errands");
            double metres = Db.distance(num(send, "lat", 0), num(send, "lng", 0), num(receive, "lat", 0), num(receive, "lng", 0));
            JsonObject freight = errandsFreight(metres);
            double tip = Math.max(0, num(b, "tip", 0)), charge = round2(num(freight, "realPayFreight", 0) + tip);
            JsonObject order = copy(b);
            for (String k : new String[]{"id", "status", "confirmCode", "addAt", "actualAt", "cancleAt"}) order.remove(k);
            order.addProperty("id", db.id());
            order.addProperty("number", Db.date(now(), "yyyyMMdd") + str(order, "id"));
            order.addProperty("_kind", "errands");
            order.addProperty("_userId", str(me, "id"));
            order.addProperty("_addAt", now());
            order.addProperty("_deadline", db.deadline());
            order.addProperty("addAt", now());
            order.addProperty("areaId", str(b, "areaId"));
            order.addProperty("distance", num(freight, "distance", 0));
            order.add("freight", freight);
            for (String k : new String[]{"startFare", "startDistance", "beyondPrice"}) order.addProperty(k, num(freight, k, 0));
            order.addProperty("tip", tip);
            order.addProperty("dueCharge", round2(num(freight, "shouldPayFreight", 0) + tip));
            order.addProperty("realCharge", charge);
            order.addProperty("rate", num(obj(db.config(), "rate"), "NZ", 0));
            order.addProperty("confirmCode", String.format(java.util.Locale.US, "%04d", (int) (Math.random() * 10000)));
            order.addProperty("appointmentStamp", num(split, "startTimeStamp", 0));
            order.addProperty("isComment", false);
            db.orders.add(order);
            db.trace(order, "S_WAITPAY", "Order submitted");
            order.addProperty("status", "S_WAITPAY");
            return db.orderOut(order);
        });
        db.route("GET", "/errands/order", r -> orders(r, "errands"));
        db.route("GET", "/errands/order/{id}", r -> db.orderOut(db.myOrder(r, r.p("id"), "errands")));
        db.route("PUT", "/errands/order/{id}", r -> userCancel(db.myOrder(r, r.p("id"), "errands")));
        db.route("GET", "/errands/orderTracking", r -> {
            JsonObject order = db.myOrder(r, r.q("orderId"), "errands");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : objects(traces(order))) {
                t.addProperty("id", str(t, "id"));
                list.add(t);
            }
            return o("goer", order.get("_goer"), "trackList", array(list));
        });
        db.route("GET", "/errands/pay", r -> sign(r, "errands"));
    }

    /** The errand screens take the distance in km, as the start distance (fee beyond it). */
    private JsonObject errandsFreight(double metres) {
        JsonObject freight = Db.freight(obj(obj(db.seed, "errands"), "_freight"), metres, 0);
        freight.addProperty("distance", round2(metres / 1000));
        return freight;
    }

    // ------------------------------------------------------------------ life classifieds

    private void life() {
        db.route("GET", "/life/config", r -> obj(db.seed, "lifeConfig"));
        db.route("GET", "/life/category", r -> arr(db.seed, "lifeCategories"));
        db.route("GET", "/life/post", r -> {
            String category = r.q("categoryId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : db.lifePosts) {
                if (!"AS_PASSED".equals(str(p, "authStatus"))) continue;
                if (r.q("areaId") != null && !same(str(p, "areaId"), r.q("areaId"))) continue;
                if (r.q("type") != null && !same(str(p, "type"), r.q("type"))) continue;
                if (category != null && !same(str(p, "categoryId"), category) && !same(parentCategory(str(p, "categoryId")), category)) continue;
                list.add(p);
            }
            sortBy(list, "updateAt", true);
            return page(list, r);
        });
        db.route("POST", "/life/post", r -> {
            JsonObject me = r.me();
            JsonObject p = new JsonObject();
            p.addProperty("id", db.id());
            p.add("creator", Db.publicUser(me));
            p.addProperty("_userId", str(me, "id"));
            editPost(p, r.obj());
            db.lifePosts.add(p);
            return p;
        });
        db.route("GET", "/life/post/{id}", r -> {
            // The owner's edit screen keeps the pictures as attachments (the hosted ones first).
            JsonObject p = copy(post(r.p("id")));
            JsonArray attachments = new JsonArray();
            for (JsonElement e : arr(p, "imageList")) attachments.add(o("serverName", e.getAsString()));
            p.add("attachList", attachments);
            return p;
        });
        db.route("DELETE", "/life/post/{id}", r -> {
            db.lifePosts.remove(myPost(r));
            return null;
        });
        db.route("PUT", "/life/post/{id}", r -> {
            JsonObject p = myPost(r);
            editPost(p, r.obj());
            return p;
        });
        db.route("PUT", "/life/post/{id}/status", r -> {
            JsonObject p = myPost(r);
            String status = str(r.obj(), "authStatus");
            // The owner may close a post; reopening sends it back to review.
            if (!"AS_CLOSE".equals(status) && !"AS_PASSED".equals(status)) throw fail("This state can not be set");
            p.addProperty("authStatus", "AS_CLOSE".equals(status) ? status : "AS_AUTHING");
            p.addProperty("updateAt", now());
            return p;
        });
        db.route("GET", "/life/user/{id}/post", r -> {
            boolean mine = r.account != null && same(r.p("id"), str(r.account, "id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : db.lifePosts) {
                if (same(str(p, "_userId"), r.p("id")) && (mine || "AS_PASSED".equals(str(p, "authStatus")))) list.add(p);
            }
            sortBy(list, "updateAt", true);
            return page(list, r);
        });
    }

    private JsonObject post(String id) {
        JsonObject p = find(db.lifePosts, id);
        if (p == null) throw fail("No such post");
        return p;
    }

    private JsonObject myPost(Req r) {
        JsonObject p = post(r.p("id"));
        if (!same(str(p, "_userId"), r.meId())) throw fail("This post is not yours");
        return p;
    }

    private static void extName(JsonObject ext, String key, JsonArray dict, String categoryKey, String category) {
        if (ext == null) return;
        for (JsonObject d : objects(dict)) if (same(str(d, "id"), str(ext, key + "Id"))) ext.addProperty(key + "Name", str(d, "value"));
        if (categoryKey != null) ext.addProperty(categoryKey, category);
    }

    private String parentCategory(String categoryId) {
        for (JsonObject c : objects(arr(db.seed, "lifeCategories"))) {
            for (JsonObject sub : objects(arr(c, "subTypeList"))) if (same(str(sub, "id"), categoryId)) return str(c, "id");
        }
        return null;
    }

    private String categoryName(String categoryId) {
        for (JsonObject c : objects(arr(db.seed, "lifeCategories"))) {
            if (same(str(c, "id"), categoryId)) return str(c, "name");
            for (JsonObject sub : objects(arr(c, "subTypeList"))) if (same(str(sub, "id"), categoryId)) return str(sub, "name");
        }
        return null;
    }

    /**
     * Takes what the owner may set of a post; uploaded attachments become its pictures. Published
     * and edited posts wait in review until the moderator (StubServer.setStatus) passes or refuses them.
     */
    private void editPost(JsonObject p, JsonObject b) {
        for (String k : new String[]{"categoryId", "title", "description", "contactName", "contactPhone", "contactEmail", "type", "areaId"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) p.add(k, b.get(k));
        }
        for (String k : new String[]{"rentExt", "resaleExt", "hireExt"}) {
            if (obj(b, k) != null) p.add(k, obj(b, k));
        }
        if (p.get("type") == null) throw fail("Please choose what kind of post this is");
        // The attachments, when sent, are the whole picture list (kept hosted ones and new uploads).
        List<String> images = new ArrayList<>();
        if (b.has("attachList")) images.addAll(db.pictures(arr(b, "attachList")));
        else for (JsonElement e : arr(b, "imageList")) if (e.isJsonPrimitive()) images.add(e.getAsString());
        if (b.has("imageList") || b.has("attachList")) {
            JsonArray list = new JsonArray();
            for (String url : images) list.add(url);
            p.add("imageList", list);
            p.addProperty("image", images.isEmpty() ? null : images.get(0));
        }
        p.addProperty("categoryName", categoryName(str(p, "categoryId")));
        // the names of the chosen category and dictionary entries, as the details and edit screens show them
        JsonObject config = obj(db.seed, "lifeConfig");
        String category = str(p, "categoryName");
        extName(obj(p, "rentExt"), "roomType", arr(obj(config, "rent"), "roomType"), "rentTypeName", category);
        extName(obj(p, "resaleExt"), "oldDegree", arr(obj(config, "resale"), "oldDegree"), "typeName", category);
        extName(obj(p, "hireExt"), "experience", arr(obj(config, "hire"), "experience"), "positionTypeName", category);
        extName(obj(p, "hireExt"), "salaryType", arr(obj(config, "hire"), "salaryType"), null, null);
        extName(obj(p, "hireExt"), "workProperty", arr(obj(config, "hire"), "workProperty"), null, null);
        JsonObject city = db.city(str(p, "areaId"));
        p.addProperty("areaName", city == null ? null : str(city, "nameEng"));
        p.addProperty("updateAt", now());
        p.addProperty("authStatus", "AS_AUTHING");
    }

    // ------------------------------------------------------------------ the mall (NZ to China, local market, fast lunch)

    private void mall() {
        db.route("GET", "/common/mallShop", r -> {
            String channel = channel(r.q("mallSaleChannelId")), type = r.q("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : db.mallStores.values()) {
                if (channel != null && !same(str(s, "_channel"), channel)) continue;
                if (!inArea(s, r.q("areaId"))) continue;
                boolean fastLunch = "TYPE_FASTLUNCH".equals(str(s, "mallShopType"));
                if (type != null ? !same(str(s, "mallShopType"), type) : fastLunch) continue;
                list.add(mallStoreOut(s));
            }
            sortBy(list, "id", false);
            return page(list, r);
        });
        db.route("GET", "/common/mallShop/{id}", r -> mallStoreOut(db.mallStore(r.p("id"))));
        db.route("POST", "/common/mallShop/payType", r -> {
            List<JsonObject> result = null;
            for (JsonElement id : arr(r.obj(), "shopIds")) {
                List<JsonObject> types = new ArrayList<>();
                for (JsonObject d : objects(arr(db.mallStore(id.getAsString()), "payType"))) {
                    if (result == null || containsKey(result, str(d, "key"))) types.add(o("key", str(d, "key"), "value", str(d, "value"), "online", !"P_CASH".equals(str(d, "key")) && !"P_COD".equals(str(d, "key"))));
                }
                result = types;
            }
            return array(result == null ? new ArrayList<JsonObject>() : result);
        });
        db.route("GET", "/mall/operateType", r -> {
            String channel = channel(r.q("mallSaleChannelId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : objects(arr(db.seed, "operateTypes"))) {
                if (channel == null || same(str(t, "_channel"), channel)) list.add(t);
            }
            return array(list);
        });
        db.route("GET", "/mall/goodsType", r -> arr(db.mallStore(r.q("shopId")), "_goodsTypes"));
        db.route("GET", "/mall/goods/goodsType/{goodsTypeId}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : db.goods.values()) {
                boolean ofType = same(str(g, "goodsTypeId"), r.p("goodsTypeId")) || same(str(g, "baseTypeId"), r.p("goodsTypeId"));
                if (ofType && onSale(g)) list.add(goodsOut(g, r));
            }
            sortBy(list, "id", false);
            return array(list);
        });
        db.route("GET", "/mall/goods/search", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : db.goods.values()) {
                if (!same(str(g, "shopId"), r.q("shopId")) || !onSale(g)) continue;
                if (r.q("typeId") != null && !same(str(g, "goodsTypeId"), r.q("typeId"))) continue;
                if (matches(str(g, "name"), r.q("keyWords"))) found.add(goodsOut(g, r));
            }
            sortBy(found, "id", false);
            return page(found, r);
        });
        db.route("GET", "/mall/goods/searchAll/nz_cn", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : channelGoods("nzcn")) {
                if (matches(str(g, "name"), r.q("keyWords")) || contains(str(g, "desc"), r.q("keyWords"))) list.add(goodsOut(g, r));
            }
            sortGoods(list, r.q("sortBy"));
            return page(list, r);
        });
        db.route("GET", "/mall/goods/searchAll/nz_local", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : db.mallStores.values()) {
                if (!"local".equals(str(s, "_channel")) || !inArea(s, r.q("areaId"))) continue;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : channelGoods("local")) {
                    if (same(str(g, "shopId"), str(s, "id")) && matches(str(g, "name"), r.q("keyWords"))) found.add(goodsOut(g, r));
                }
                if (found.isEmpty() && !matches(str(s, "name"), r.q("keyWords"))) continue;
                JsonObject o = mallStoreOut(s);
                o.add("goodsList", array(found));
                list.add(o);
            }
            sortBy(list, "id", false);
            return array(list);
        });
        db.route("GET", "/mall/goods/operateType/{operateTypeId}/nz_cn", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : channelGoods("nzcn")) {
                if (inOperateType(g, r.p("operateTypeId"))) list.add(goodsOut(g, r));
            }
            sortGoods(list, r.q("sortBy"));
            return page(list, r);
        });
        db.route("GET", "/mall/goods/operateType/{operateTypeId}/nz_local", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : db.mallStores.values()) {
                if (!"local".equals(str(s, "_channel"))) continue;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : channelGoods("local")) {
                    if (same(str(g, "shopId"), str(s, "id")) && inOperateType(g, r.p("operateTypeId"))) found.add(goodsOut(g, r));
                }
                if (found.isEmpty()) continue;
                JsonObject o = mallStoreOut(s);
                o.add("goodsList", array(found));
                list.add(o);
            }
            sortBy(list, "id", false);
            return page(list, r);
        });
        db.route("GET", "/mall/goods/barcode/{barcode}/search", r -> page(byBarcodes(Collections.singletonList(r.p("barcode")), r), r));
        db.route("POST", "/mall/goods/barcodeList", r -> {
            List<String> codes = new ArrayList<>();
            for (JsonElement e : arr(r.obj(), "barcodeList")) codes.add(e.getAsString());
            return array(byBarcodes(codes, r));
        });
        db.route("GET", "/mall/goods/{goodsId}", r -> {
            JsonObject g = db.goods.get(r.p("goodsId"));
            if (g == null) throw fail("No such goods");
            return goodsOut(g, r);
        });
        db.route("POST", "/mall/goods/check", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : arr(r.obj(), "skuIdList")) {
                JsonObject sku = db.goodsSkus.get(id.getAsString());
                list.add(sku != null ? skuOut(sku) : o("id", id.getAsString(), "status", "S_DEL", "validStock", 0));
            }
            return array(list);
        });
        db.route("GET", "/mall/promotion", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : objects(arr(db.seed, "promotions"))) {
                if (same(str(p, "_shopId"), r.q("shopId")) && (r.q("mallSaleChannelId") == null || p.toString().contains("\"" + r.q("mallSaleChannelId") + "\""))) {
                    list.add(p);
                }
            }
            JsonObject store = db.mallStores.get(r.q("shopId"));
            return o("id", r.q("shopId"), "name", store == null ? null : str(store, "name"), "promotionList", array(list));
        });
        db.route("GET", "/mall/promotion/{promotionId}/goods", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : db.goods.values()) {
                if (arr(g, "_promotionIds").toString().contains("\"" + r.p("promotionId") + "\"") && onSale(g)) list.add(goodsOut(g, r));
            }
            sortBy(list, "id", false);
            return page(list, r);
        });
        db.route("GET", "/mall/comment", r -> page(shopComments(r.q("shopId"), null), r));
        db.route("POST", "/mall/collection/goods/{goodsId}", r -> {
            if (!db.goods.containsKey(r.p("goodsId"))) throw fail("No such goods");
            if (favourite(r, r.p("goodsId")) == null) {
                db.favourites.add(o("_userId", r.meId(), "goodsId", r.p("goodsId"), "addAt", now()));
            }
            return null;
        });
        db.route("PUT", "/mall/collection/goods/{goodsId}", r -> {
            JsonObject f = favourite(r, r.p("goodsId"));
            if (f != null) db.favourites.remove(f);
            return null;
        });
        db.route("GET", "/mall/collection/goods", r -> {
            String channel = channel(r.q("mallSaleChannelId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : db.favourites) {
                JsonObject g = db.goods.get(str(f, "goodsId"));
                if (!same(str(f, "_userId"), r.meId()) || g == null) continue;
                if (channel != null && !same(str(db.mallStores.get(str(g, "shopId")), "_channel"), channel)) continue;
                JsonObject o = goodsOut(g, r);
                o.addProperty("addAt", num(f, "addAt", 0));
                list.add(o);
            }
            sortBy(list, "addAt", true);
            return page(list, r);
        });
        db.route("GET", "/mall/config/deliveryTime", r -> deliveryTimes(r));
        db.route("GET", "/mall/config/mallShopTypeTime", r -> deliveryTimes(r));
        db.route("POST", "/mall/config/deliveryFee/nz_cn", r -> {
            JsonArray items = r.body.isJsonArray() ? r.body.getAsJsonArray() : arr(r.obj(), "list");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject item : objects(items)) {
                JsonObject fee = obj(db.mallStore(str(item, "shopId")), "overBuyDeliver");
                double amount = num(item, "goodsAmount", 0), kg = num(item, "weight", 0) / 1000.0;
                double should = round2(num(fee, "baseFee", 0) + num(fee, "perKgPrice", 0) * Math.ceil(kg));
                double real = num(fee, "freeAmount", 0) > 0 && amount >= num(fee, "freeAmount", 0) ? 0 : should;
                list.add(o("shopId", str(item, "shopId"), "baseFee", num(fee, "baseFee", 0), "freeAmount", num(fee, "freeAmount", 0),
                        "perKgPrice", num(fee, "perKgPrice", 0), "shouldPayFreight", should, "realPayFreight", real));
            }
            return array(list);
        });
        db.route("POST", "/mall/config/deliveryFee/nz_local", r -> {
            JsonObject b = r.obj();
            JsonObject[] slot = db.slotOf(str(b, "id"), "localDeliver");
            if (slot == null) throw fail("Please choose a delivery time");
            double amount = num(b, "goodsAmount", 0), base = num(slot[1], "baseFee", 0), free = num(slot[1], "freeAmount", 0);
            double real = free > 0 && amount >= free ? 0 : base;
            return o("shopId", str(slot[0], "id"), "baseFee", base, "freeAmount", free, "shouldPayFreight", base, "realPayFreight", real);
        });
        db.route("POST", "/mall/nzcnOrder", r -> {
            List<JsonObject> made = new ArrayList<>();
            for (JsonObject item : objects(arr(r.obj(), "orders"))) made.add(mallOrder(r, item, "nzcn"));
            double total = 0;
            List<JsonObject> outs = new ArrayList<>();
            for (JsonObject order : made) {
                total += num(order, "realCharge", 0);
                outs.add(db.orderOut(order));
            }
            return o("orders", array(outs), "realCharge", round2(total), "yxTime", made.isEmpty() ? 0 : num(outs.get(0), "yxTime", 0));
        });
        db.route("GET", "/mall/nzcnOrder/4User", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : db.myOrders(r, "nzcn")) list.add(db.orderOut(order));
            return page(list, r);
        });
        db.route("GET", "/mall/nzcnOrder/{orderId}", r -> db.orderOut(db.myOrder(r, r.p("orderId"), "nzcn")));
        db.route("PUT", "/mall/nzcnOrder/{orderId}/cancel", r -> {
            JsonObject order = db.myOrder(r, r.p("orderId"), "nzcn");
            if (!"S_WAITPAY".equals(str(order, "status")) && !"S_WAIT_PROCESS".equals(str(order, "status"))) {
                throw fail("This order can no longer be cancelled");
            }
            db.cancel(order, "Cancelled by the user");
            return null;
        });
        db.route("POST", "/mall/nzcnOrder/{orderId}/complete", r -> {
            JsonObject order = db.myOrder(r, r.p("orderId"), "nzcn");
            if (!"S_DELIVERY".equals(str(order, "status"))) throw fail("This order has not been shipped yet");
            db.setOrderStatus(order, "S_COMPLETE", "Received by the user");
            return null;
        });
        db.route("GET", "/mall/nzcnOrder/{orderId}/express", r -> {
            JsonObject order = db.myOrder(r, r.p("orderId"), "nzcn");
            JsonObject express = obj(order, "_express");
            List<JsonObject> info = new ArrayList<>();
            for (JsonObject t : objects(arr(order, "_traces"))) {
                info.add(o("dateTime", Db.date((long) num(t, "addAt", 0), "yyyy-MM-dd HH:mm"), "place", str(obj(order, "shop"), "name"), "info", str(t, "content")));
            }
            Collections.reverse(info);
            return o("id", str(order, "id"), "shopId", str(order, "shopId"), "expressNo", express == null ? null : str(express, "expressNo"),
                    "expressName", express == null ? null : str(express, "expressName"), "expressInfoList", array(info));
        });
        db.route("POST", "/mall/pay", r -> {
            JsonObject b = r.obj();
            List<JsonObject> payOrders = new ArrayList<>();
            for (JsonObject item : objects(arr(b, "orders"))) payOrders.add(db.myOrder(r, str(item, "id"), "nzcn", "local"));
            if (payOrders.isEmpty()) throw fail("No order to pay");
            return db.paySign(payOrders, str(b, "payType"), str(b, "dpsBillingId"));
        });
        db.route("POST", "/mall/localOrder", r -> db.orderOut(mallOrder(r, r.obj(), "local")));
        db.route("POST", "/mall/fastLunch", r -> db.orderOut(mallOrder(r, r.obj(), "local")));
    }

    /**
     * A channel id of the config's mall sale channels as the seed names it ("nzcn", "local").
     */
    private String channel(String id) {
        if (id == null) return null;
        JsonObject channels = obj(db.config(), "mallSaleChannel");
        if (same(str(obj(channels, "nz_cn"), "id"), id)) return "nzcn";
        if (same(str(obj(channels, "nz_Local"), "id"), id)) return "local";
        return id;
    }

    private static boolean matches(String text, String keyword) {
        return keyword == null || contains(text, keyword);
    }

    private static boolean containsKey(List<JsonObject> list, String key) {
        for (JsonObject d : list) if (same(str(d, "key"), key)) return true;
        return false;
    }

    private static boolean onSale(JsonObject g) {
        return "S_UP".equals(str(g, "status"));
    }

    private List<JsonObject> channelGoods(String channel) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : db.goods.values()) {
            JsonObject s = db.mallStores.get(str(g, "shopId"));
            if (s != null && same(str(s, "_channel"), channel) && onSale(g)) list.add(g);
        }
        return list;
    }

    private boolean inOperateType(JsonObject g, String operateTypeId) {
        for (JsonElement e : arr(g, "_operateTypeIds")) {
            String id = e.getAsString();
            if (id.equals(operateTypeId)) return true;
            for (JsonObject t : objects(arr(db.seed, "operateTypes"))) {
                if (same(str(t, "id"), operateTypeId)) {
                    for (JsonObject sub : objects(arr(t, "operateTypeList"))) if (same(str(sub, "id"), id)) return true;
                }
            }
        }
        return false;
    }

    private List<JsonObject> byBarcodes(List<String> codes, Req r) {
        List<JsonObject> list = new ArrayList<>();
        String channel = channel(r.q("mallSaleChannelId") != null ? r.q("mallSaleChannelId") : str(r.obj(), "mallSaleChannelId"));
        for (JsonObject g : db.goods.values()) {
            if (!onSale(g)) continue;
            if (channel != null && !same(str(db.mallStores.get(str(g, "shopId")), "_channel"), channel)) continue;
            for (JsonObject sku : objects(arr(g, "skuList"))) {
                if (codes.contains(str(sku, "barCode"))) {
                    list.add(goodsOut(g, r));
                    break;
                }
            }
        }
        sortBy(list, "id", false);
        return list;
    }

    private static void sortGoods(List<JsonObject> list, String sortBy) {
        if (sortBy == null || sortBy.equals("T_NEWGOODS")) sortBy(list, "addAt", true);
        else if (sortBy.endsWith("PRICELOW")) sortBy(list, "minPriceDiscount", false);
        else if (sortBy.equals("T_PRICEHIGH")) sortBy(list, "minPriceDiscount", true);
        else if (sortBy.equals("T_SALENUM")) sortBy(list, "sellNum", true);
    }

    private JsonObject favourite(Req r, String goodsId) {
        for (JsonObject f : db.favourites) if (same(str(f, "_userId"), r.meId()) && same(str(f, "goodsId"), goodsId)) return f;
        return null;
    }

    private JsonObject skuOut(JsonObject sku) {
        JsonObject o = copy(sku);
        JsonObject g = db.goods.get(str(sku, "goodsId"));
        if (g != null) {
            o.addProperty("goodsName", str(g, "name"));
            o.addProperty("goodsVer", (int) num(g, "ver", 1));
            if (arr(sku, "goodsImageList").size() == 0) o.add("goodsImageList", arr(g, "imageList"));
            o.addProperty("goodsLogo", arr(g, "imageList").size() > 0 ? arr(g, "imageList").get(0).getAsString() : null);
            if (!onSale(g)) o.addProperty("status", "S_DOWN");
        }
        return o;
    }

    /**
     * Goods as purchasing.GoodsModel reads them: prices from the SKUs, the store, the favourite mark.
     */
    private JsonObject goodsOut(JsonObject g, Req r) {
        JsonObject o = copy(g);
        double min = Double.MAX_VALUE, max = 0, minD = Double.MAX_VALUE, maxD = 0;
        boolean discount = false, sellOut = true;
        JsonArray skus = new JsonArray();
        for (JsonObject sku : objects(arr(g, "skuList"))) {
            double price = num(sku, "price", 0), real = bool(sku, "isDiscount") ? round2(price * num(sku, "discount", 1)) : price;
            min = Math.min(min, price);
            max = Math.max(max, price);
            minD = Math.min(minD, real);
            maxD = Math.max(maxD, real);
            discount |= bool(sku, "isDiscount");
            sellOut &= num(sku, "validStock", 0) <= 0;
            skus.add(skuOut(sku));
        }
        if (skus.size() == 0) min = minD = 0;
        o.add("skuList", skus);
        o.addProperty("minPrice", min);
        o.addProperty("maxPrice", max);
        o.addProperty("minPriceDiscount", minD);
        o.addProperty("maxPriceDiscount", maxD);
        o.addProperty("isDiscount", discount);
        o.addProperty("isSellOut", sellOut);
        o.addProperty("priceRange", minD == maxD ? String.format(java.util.Locale.US, "$%.2f", minD)
                : String.format(java.util.Locale.US, "$%.2f - $%.2f", minD, maxD));
        JsonObject s = db.mallStores.get(str(g, "shopId"));
        if (s != null) {
            o.add("shop", o("id", str(s, "id"), "name", str(s, "name"), "nameEng", str(s, "nameEng"), "logo", str(s, "logo"),
                    "phone", str(s, "phone"), "isSelf", bool(s, "isSelf"), "mallShopType", str(s, "mallShopType"), "mallSaleChannel", s.get("mallSaleChannel")));
            o.addProperty("shopName", str(s, "name"));
            o.addProperty("shopLogo", str(s, "logo"));
        }
        o.addProperty("isCollection", r.account != null && favourite(r, str(g, "id")) != null);
        return o;
    }

    /**
     * The delivery days of a local store (today and tomorrow) from its delivery windows
     * (localDeliver: beginTime, endTime, lastAddTime, baseFee, freeAmount).
     */
    private JsonArray deliveryTimes(Req r) {
        JsonObject s = db.mallStore(r.q("shopId"));
        JsonArray days = new JsonArray();
        for (int day = 0; day < 2; day++) {
            long start = Db.dayStart(day);
            JsonArray periods = new JsonArray();
            JsonArray windows = arr(s, "localDeliver");
            for (int i = 0; i < windows.size(); i++) {
                JsonObject w = windows.get(i).getAsJsonObject();
                long begin = Db.at(start, str(w, "beginTime"));
                long cutoff = str(w, "lastAddTime") == null ? begin : Db.at(start, str(w, "lastAddTime"));
                periods.add(o("id", str(s, "id") + "_" + i + "_" + Db.date(start, "yyyyMMdd"), "start", begin, "end", str(w, "endTime"),
                        "periodString", str(w, "beginTime") + "-" + str(w, "endTime"), "endTime", str(w, "lastAddTime"),
                        "baseFee", str(w, "baseFee"), "freeAmount", str(w, "freeAmount"), "isSupport", true, "useable", now() < cutoff ? 1 : 0));
            }
            days.add(o("dayDesc", Db.date(start, "yyyy-MM-dd"), "periods", periods));
        }
        return days;
    }

    /**
     * Submits one mall order (NZ-to-China, local market or fast lunch): SKUs priced and taken from
     * stock, the address as it is now, delivery by the store's fees.
     */
    private JsonObject mallOrder(Req r, JsonObject b, String kind) {
        JsonObject me = r.me();
        JsonObject store = db.mallStore(str(b, "shopId"));
        JsonObject address = myAddress(r, str(b, "addressId"));
        List<JsonObject> lines = new ArrayList<>();
        double amount = 0;
        int count = 0, grams = 0;
        for (JsonObject item : objects(arr(b, "skus"))) {
            JsonObject sku = db.goodsSkus.get(str(item, "id"));
            int n = (int) num(item, "count", 1);
            JsonObject g = sku == null ? null : db.goods.get(str(sku, "goodsId"));
            if (sku == null || g == null || !onSale(g) || !"S_UP".equals(str(sku, "status")) || !same(str(sku, "shopId"), str(store, "id"))) {
                throw fail("Some goods are no longer on sale; please check the cart");
            }
            if (num(sku, "validStock", 0) < n) throw fail("Not enough stock of " + str(g, "name"));
            JsonObject line = skuOut(sku);
            line.addProperty("count", n);
            lines.add(line);
            double price = bool(sku, "isDiscount") ? round2(num(sku, "price", 0) * num(sku, "discount", 1)) : num(sku, "price", 0);
            amount += price * n;
            count += n;
            grams += num(sku, "weight", 0) * n;
        }
        if (lines.isEmpty()) throw fail("The cart is empty");
        for (JsonObject line : lines) {
            JsonObject sku = db.goodsSkus.get(str(line, "id"));
            sku.addProperty("validStock", num(sku, "validStock", 0) - num(line, "count", 0));
        }
        amount = round2(amount);
        double off = 0, fee = 0, rate = num(obj(db.config(), "rate"), "NZ", 0);
        JsonObject order = o("id", db.id(), "_kind", kind, "_userId", str(me, "id"), "_addAt", now(), "_deadline", db.deadline(), "_countdown", "yxTime",
                "_source", r.headers.get("source"), "number", Db.date(now(), "yyyyMMdd") + db.id(), "shopId", str(store, "id"),
                "shop", Db.storeBrief(store), "addressId", str(address, "id"), "addressVer", (int) num(address, "ver", 1), "address", copy(address),
                "skus", array(lines), "totalCount", count, "count", count, "remark", str(b, "remark"), "addAt", now(), "type", "T_ADD",
                "commentStatus", "CS_NOT", "isRefund", false, "rate", rate, "deliverId", str(b, "deliverId"),
                "appointmentAt", str(b, "appointmentAt"), "channelType", kind.equals("nzcn") ? "B_NZ_CN" : "B_NZ_LOCAL");
        if (kind.equals("nzcn")) {
            JsonObject fees = obj(store, "overBuyDeliver");
            double should = round2(num(fees, "baseFee", 0) + num(fees, "perKgPrice", 0) * Math.ceil(grams / 1000.0));
            fee = num(fees, "freeAmount", 0) > 0 && amount >= num(fees, "freeAmount", 0) ? 0 : should;
        } else {
            JsonObject[] slot = db.slotOf(str(b, "deliverId"), "localDeliver");
            if (slot == null || slot[0] != store) throw fail("Please choose a delivery time");
            order.addProperty("appointmentStamp", (long) num(b, "appointmentStamp", 0));
            JsonObject code = obj(b, "discount");
            if (code != null && str(code, "code") != null) {
                String storeType = "TYPE_FASTLUNCH".equals(str(store, "mallShopType")) ? "ST_FASTLUNCH" : "ST_LOCAL";
                JsonObject valid = db.discountCode(str(code, "code"), storeType, str(store, "_areaId"), str(store, "id"));
                off = round2(amount - amount * num(valid, "rate", 1));
            } else if (str(b, "shopDiscountId") != null) {
                off = num(Db.shopDiscount(store, str(b, "shopDiscountId"), amount), "off", 0);
            }
            double free = num(slot[1], "freeAmount", 0);
            fee = free > 0 && amount - off >= free ? 0 : num(slot[1], "baseFee", 0);
        }
        order.addProperty("dueFee", fee);
        order.addProperty("realFee", fee);
        order.addProperty("discountAmount", off);
        order.addProperty("dueCharge", round2(amount + fee));
        order.addProperty("realCharge", round2(amount - off + fee));
        db.orders.add(order);
        db.trace(order, "S_WAITPAY", "Order submitted");
        order.addProperty("status", "S_WAITPAY");
        String payType = str(b, "payType");
        if (payType != null) order.add("payType", db.payType(order, payType));
        if ("P_CASH".equals(payType) || "P_COD".equals(payType)) {
            db.setOrderStatus(order, Db.paidStatus(order), "Accepted; paid on delivery");
        }
        return order;
    }

    // ------------------------------------------------------------------ study abroad

    private void study() {
        db.route("POST", "/study/school/sendCode", r -> {
            db.sendCode(str(r.obj(), "phone"));
            return null;
        });
        db.route("GET", "/study/school", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : objects(arr(db.seed, "schools"))) {
                if (r.q("shopId") == null || same(str(s, "shopId"), r.q("shopId"))) list.add(s);
            }
            return array(list);
        });
        db.route("GET", "/study/school/{id}", r -> byId(arr(db.seed, "schools"), r.p("id"), "No such school"));
        db.route("GET", "/study/majorType", r -> obj(db.seed, "majorType"));
        db.route("POST", "/study/school/{schoolId}/studyApply", r -> application(r, "studyApply"));
        db.route("POST", "/study/school/{schoolId}/visitInfo", r -> application(r, "visitInfo"));
    }

    private JsonObject application(Req r, String kind) {
        JsonObject school = byId(arr(db.seed, "schools"), r.p("schoolId"), "No such school");
        JsonObject b = copy(r.obj());
        if (str(b, "name") == null || str(b, "phone") == null) throw fail("Please fill in the name and the phone number");
        db.checkCode(str(b, "phone"), str(b, "code"));
        b.addProperty("id", db.id());
        b.addProperty("schoolId", str(school, "id"));
        b.addProperty("shopId", str(school, "shopId"));
        if (r.account != null) b.addProperty("userId", str(r.account, "id"));
        b.addProperty("_kind", kind);
        b.remove("code");
        db.records.add(b);
        return b;
    }

    // ------------------------------------------------------------------ first-generation paths

    private void v1() {
        db.route("POST", "/nzbdt/api/v1/auth/login/sendCode", r -> {
            db.sendCode(str(r.obj(), "phone"), 4);
            return StubServer.say("The verification code has been sent", null);
        });
        db.route("POST", "/nzbdt/api/v1/auth/bind/sendCode", r -> {
            db.sendCode(str(r.obj(), "phone"), 4);
            return StubServer.say("The verification code has been sent", null);
        });
        db.route("POST", "/nzbdt/api/v1/auth/login/verifyCode", r -> {
            JsonObject b = r.obj();
            db.checkCode(str(b, "phone"), str(b, "code"));
            JsonObject a = db.accountBy("phone", str(b, "phone"));
            if (a == null) a = db.newAccount(str(b, "phone"), str(b, "telephoneCode"));
            return db.accountOut(a, db.issueToken(a));
        });
        db.route("POST", "/nzbdt/api/v1/auth/bind", r -> bind(r.obj()));
        db.route("POST", "/nzbdt/api/v1/comment/merchant/submit", r -> {
            JsonObject b = r.obj(), me = r.me();
            JsonObject order = db.myOrder(r, str(b, "orderId"));
            if (!"S_COMPLETE".equals(str(order, "status"))) throw fail("Only completed orders can be rated");
            db.comments.add(o("id", db.id(), "_shopId", str(order, "shopId"), "orderId", str(order, "id"), "userId", str(me, "id"),
                    "star", num(b, "star", 5), "content", str(b, "content"), "user", Db.publicUser(me), "addTime", now(),
                    "_images", array(toJsonStrings(db.pictures(arr(b, "images"))))));
            order.addProperty("commentStatus", "CS_ANON");
            order.addProperty("isComment", true);
            return null;
        });
        db.route("POST", "/nzbdt/api/v1/common/id/scan", r -> scanCard(r));
        db.route("POST", "/nzbdt/api/v1/common/id/record", r -> {
            JsonObject b = copy(r.obj());
            if (str(b, "name") == null || str(b, "idCard") == null) throw fail("Please fill in the name and the ID number");
            b.addProperty("_kind", "idRecord");
            b.addProperty("_userId", r.meId());
            b.addProperty("id", db.id());
            db.records.add(b);
            return null;
        });
        db.route("GET", "/nzbdt/api/v1/common/qiniu/token", r -> uploadToken());
        db.route("POST", "/ibaseData/common/feedback", r -> {
            JsonObject b = copy(r.obj());
            b.addProperty("_kind", "feedback");
            b.addProperty("_at", now());
            if (r.account != null) b.addProperty("_userId", str(r.account, "id"));
            db.records.add(b);
            return null;
        });
        db.route("GET", "/nzbdt/api/v1/account/mine/message/list", r -> {
            r.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : objects(arr(db.seed, "messages"))) {
                if (r.q("type") == null || same(str(m, "type"), r.q("type"))) list.add(m);
            }
            sortBy(list, "addTime", true);
            return page(list, r);
        });
        db.route("GET", "/ilife/service/categories", r -> arr(db.seed, "serviceCategories"));
        db.route("GET", "/ilife/service/categories/{categoryID}/posts", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : db.servicePosts) {
                if (same(str(p, "categoryID"), r.p("categoryID")) && bool(p, "isEnable")) list.add(p);
            }
            sortBy(list, "pubTimePoint", true);
            return page(list, r);
        });
        db.route("POST", "/ilife/service/categories/{categoryID}/posts", r -> {
            JsonObject me = r.me();
            JsonObject p = copy(r.obj());
            p.addProperty("keyID", db.id());
            p.addProperty("id", str(p, "keyID"));
            p.addProperty("categoryID", r.p("categoryID"));
            for (JsonObject c : objects(arr(db.seed, "serviceCategories"))) {
                if (same(str(c, "keyID"), r.p("categoryID"))) p.addProperty("categoryName", str(c, "categoryName"));
            }
            p.addProperty("pubAccountID", str(me, "id"));
            p.addProperty("pubTimePoint", now());
            p.addProperty("isEnable", true);
            db.servicePosts.add(p);
            return p;
        });
        db.route("GET", "/ilife/account/mine/posts", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : db.servicePosts) if (same(str(p, "pubAccountID"), r.meId())) list.add(p);
            sortBy(list, "pubTimePoint", true);
            return page(list, r);
        });
        db.route("PUT", "/ilife/account/mine/posts/{postsID}", r -> {
            JsonObject p = find(db.servicePosts, r.p("postsID"));
            if (p == null || !same(str(p, "pubAccountID"), r.meId())) throw fail("No such post");
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                if (!e.getKey().equals("keyID") && !e.getKey().equals("id") && !e.getKey().equals("pubAccountID")) p.add(e.getKey(), e.getValue());
            }
            if (r.obj().has("isEnable")) p.addProperty("isEnable", bool(r.obj(), "isEnable"));
            return p;
        });
        db.route("GET", "/ilife/service/categories/{categoriesID}/posts/{postsID}", r -> {
            JsonObject p = find(db.servicePosts, r.p("postsID"));
            if (p == null) throw fail("No such post");
            return p;
        });
    }

    private static List<JsonElement> toJsonStrings(List<String> list) {
        List<JsonElement> out = new ArrayList<>();
        for (String s : list) out.add(new com.google.gson.JsonPrimitive(s));
        return out;
    }

    // ------------------------------------------------------------------ Google Places

    private void google() {
        // Only the input, location and radius parameters are read here. The key and every other
        // parameter are ignored, whereas Google answers REQUEST_DENIED to a request without a
        // valid key.
        db.route("GET", "/maps/api/place/queryautocomplete/json", r -> {
            JsonArray predictions = new JsonArray();
            for (JsonObject p : places(r.q("input"), r)) {
                JsonArray terms = new JsonArray();
                int offset = 0;
                for (String t : str(p, "formatted_address").split(", ")) {
                    // Each term's offset is sent as a string here, where Google's prediction terms
                    // carry it as a number.
                    terms.add(o("offset", String.valueOf(offset), "value", t));
                    offset += t.length() + 2;
                }
                // as Google's, the description ends with the country
                String country = "";
                for (JsonObject c : objects(arr(p, "address_components"))) {
                    if (c.has("types") && c.get("types").toString().contains("\"country\"")) country = ", " + str(c, "long_name");
                }
                // These predictions carry no matched_substrings or structured_formatting, which
                // Google's autocomplete predictions include.
                predictions.add(o("description", str(p, "name") + ", " + str(p, "formatted_address") + country, "id", str(p, "id"),
                        "place_id", str(p, "place_id"), "terms", terms));
            }
            return Raw.json(200, o("predictions", predictions, "status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS"));
        });
        // Every matching place comes back in one answer here. Google's text and nearby searches
        // return at most twenty results at a time and give a next_page_token for the rest.
        db.route("GET", "/maps/api/place/textsearch/json", r -> placeResults(places(r.q("query"), r)));
        // Location and radius are optional here, and without them every matching seed place is
        // returned. Google's nearby search needs a location together with a radius (or ranking by
        // distance) and otherwise answers INVALID_REQUEST.
        db.route("GET", "/maps/api/place/nearbysearch/json", r -> placeResults(places(r.q("keyword"), r)));
    }

    /**
     * Seed places whose name or address holds the words, within the radius of the location when
     * both are given, nearest first.
     */
    private List<JsonObject> places(String words, Req r) {
        List<JsonObject> list = new ArrayList<>();
        String location = r.q("location");
        double radius = r.qi("radius", 0);
        for (JsonObject p : objects(arr(db.seed, "places"))) {
            String text = str(p, "name") + " " + str(p, "formatted_address");
            for (JsonObject c : objects(arr(p, "address_components"))) text += " " + str(c, "long_name");
            if (words != null && !hasWords(text, words)) continue;
            JsonObject at = obj(obj(p, "geometry"), "location");
            JsonObject copy = copy(p);
            // Places beyond the radius are dropped here for every search. Google's text search
            // uses location and radius only as a bias and may still return places outside it.
            if (location != null && location.contains(",")) {
                String[] ll = location.split(",");
                double d = Db.distance(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), num(at, "lat", 0), num(at, "lng", 0));
                if (radius > 0 && d > radius) continue;
                copy.addProperty("_distance", d);
            }
            list.add(copy);
        }
        sortBy(list, "_distance", false);
        return list;
    }

    /** Every word of the query (e.g. a picked prediction's description) is in the text. */
    private static boolean hasWords(String text, String words) {
        for (String w : words.split("[\\s,]+")) {
            if (!w.isEmpty() && !contains(text, w)) return false;
        }
        return true;
    }

    private static Raw placeResults(List<JsonObject> list) {
        // The answer holds only results and status, while Google's answer also carries
        // html_attributions.
        return Raw.json(200, o("results", out(array(list)), "status", list.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }
}
