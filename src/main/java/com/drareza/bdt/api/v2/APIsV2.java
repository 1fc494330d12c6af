/*
 * Holds the base URLs and the relative endpoint paths that the Retrofit service interfaces point
 * at. Each path is fixed when the class loads, by joining a section prefix such as "/common" or
 * "/cate" to a suffix. Nested classes group the paths by feature: config, users, take-out,
 * self-pick, booking, orders, purchasing, study, errands, news and life. Placeholders in braces
 * are filled at call time by Retrofit path parameters whose names must match exactly.
 */
package com.drareza.bdt.api.v2;

public class APIsV2 {
    /**
     * A compile-time constant, so every class reading PAGE_SIZE has 10 inlined into it and must be
     * recompiled if the value changes.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Base for the main Retrofit in APIServiceV2; because every path below begins with "/", a path
     * segment added to this base would be replaced rather than prefixed.
     */
    public static final String BaseURLV2 = "https://api.service.example";
    /**
     * Base for imageRetrofit in APIServiceV2.
     */
    public static final String Similar = "https://images.service.example";
    public static final String BaseURLMock = "https://www.easy-mock.com/mock/MOCK_PROJECT_ID";

    /**
     * Section prefixes are private, except API_LIFE, so outside code sees only the finished paths;
     * for example Common.recommend resolves to "/common/recommend".
     */
    private static final String API_COMMON = "/common";
    private static final String API_CATE = "/cate";
    private static final String API_MALL = "/mall";
    private static final String API_STUDY = "/study";
    private static final String API_ERRANDS = "/errands";
    /**
     * Being public, this prefix lets other classes build further paths under "/life".
     */
    public static final String API_LIFE = "/life";

    public static class Common {
        public static final String recommend = API_COMMON + "/recommend";
        public static final String dict = API_COMMON + "/dic/list/byKey";
        public static final String scan = API_COMMON + "/scan/card";
        public static final String discount = API_COMMON + "/discountCode/checkCode";
        /**
         * Unlike its siblings this path has no prefix and resolves directly under the host root.
         */
        public static final String aliCallback = "/pay/notify/alipay/manually";
    }

    public static final class Config {
        /**
         * areas, takeoutTime and takeOutDistribution have no section prefix, so takeoutTime is
         * "/config/takeOutTime" while TakeOut.Shop.time is "/cate/config/takeOutTime".
         */
        public static final String areas = "/shop/area";
        public static final String config = API_COMMON + "/area/config";
        public static final String banner = API_COMMON + "/banner/getBannerInfo";
        public static final String bannerTemplate = API_COMMON + "/bannerTemplate";
        public static final String shopList = API_COMMON + "/bannerTemplate/banner/{id}/shop";
        /**
         * Concatenation yields "/common/common/business": the prefix followed by a segment of the
         * same name.
         */
        public static final String service = API_COMMON + "/common/business";
        public static final String version = API_COMMON + "/version/checkVersion";
        public static final String takeoutTime = "/config/takeOutTime";
        public static final String qiniuToken = API_CATE + "/qiniu?deleteAfterDays=1";
        public static final String takeOutDistribution = "/config/takeOutDistribution";
    }

    public static final class User {
        public static final class Info {
            public static final String user = API_COMMON + "/user";
            public static final String users = API_COMMON + "/user/ids";
            public static final String info = API_COMMON + "/user/{userId}";
            public static final String logout = API_COMMON + "/user/{userId}/logout";
        }

        public static final class Auth {
            public static final String getSmsCode = API_COMMON + "/smsCode";
            public static final String register = API_COMMON + "/auth/register";
            public static final String vendor = API_COMMON + "/auth/vendor";
            public static final String login = API_COMMON + "/auth/login";
            public static final String bindThirdParty = API_COMMON + "/auth/bind";
            public static final String resetPassword = API_COMMON + "/auth/password";
        }

        public static final class Me {
            /**
             * address carries the user id in {id}, while addressDetails uses {userId} for the user
             * and {id} for the address.
             */
            public static final String address = API_COMMON + "/user/{id}/address";
            public static final String addressDetails = API_COMMON + "/user/{userId}/address/{id}";
        }

        public static final class DPS {
            public static final String dpsBillings = API_COMMON + "/user/{userId}/dpsBillingId";
            public static final String dpsBilling = API_COMMON + "/user/{userId}/dpsBillingId/{id}";
        }
    }

    public static final class TakeOut {
        public static final class Shop {
            public static final String nearby = API_COMMON + "/nearby";
            public static final String time = API_CATE + "/config/takeOutTime";
            public static final String list = API_COMMON + "/shop/area/{areaId}";
            public static final String details = API_COMMON + "/shop/{shopId}";
            public static final String comments = API_COMMON + "/shop/{shopId}/comment";
            /**
             * Dish paths live under "/cate" while the shop paths above live under "/common", so
             * one screen may call both sections.
             */
            public static final String dishes = API_CATE + "/dishes/shop/{shopId}";
            public static final String updateDish = API_CATE + "/dishes/getIgnoreStateByIds";
            public static final String onceMore = API_CATE + "/dishes/oneceMore";//再来一单
            public static final String searchDish = API_CATE + "/dishes/searchDishes";//商店菜品搜索
            public static final String sku = API_CATE + "/dishes/{id}/sku";//获取选项
        }

        public static final class Order {
            public static final String order = API_CATE + "/takeOutOrder";
            public static final String list = API_CATE + "/takeOutOrder/byUser";
            public static final String details = API_CATE + "/takeOutOrder/{id}";
            public static final String cancel = API_CATE + "/takeOutOrder/{id}/cancel";
            public static final String pay = API_CATE + "/pay";
            public static final String trace = API_CATE + "/takeOutOrder/{id}/tracking"; //订单追踪
            public static final String freight = API_CATE + "/config/takeOutDeliveryFee";
        }
    }

    public static final class SelfPick {
        public static final class Order {
            public static final String submit = API_CATE + "/pickupOrder";
            public static final String list = API_CATE + "/pickupOrder/byUser";
            public static final String details = API_CATE + "/pickupOrder/{orderId}";
            public static final String cancel = API_CATE + "/pickupOrder/{orderId}/cancel";
            /**
             * Pickup payment signing resolves to "/cate/pay/pickup", a sibling of
             * TakeOut.Order.pay at "/cate/pay".
             */
            public static final String sign = API_CATE + "/pay/pickup";
            public static final String time = API_CATE + "/config/pickupTime/{shopId}";
            public static final String trace = API_CATE + "/pickupOrder/{orderId}/tracking"; //订单追踪
        }
    }

    public static final class Booking {
        public static final class Shop {
            public static final String bookTime = API_CATE + "/config/bookTime/{shopId}";
        }

        public static final class Order {
            public static final String bookOrder = API_CATE + "/bookOrder";
            /**
             * orderList, orderDetails and tracking match the same-named constants in Orders.Order
             * string for string, but the cancel paths differ: this one is
             * "/cate/eatinOrder/{id}/cancel", while Orders uses
             * "/cate/eatinOrder/{orderId}/shopCancel".
             */
            public static final String orderList = API_CATE + "/eatinOrder";
            public static final String orderDetails = API_CATE + "/eatinOrder/{orderId}";
            public static final String cancelOrder = API_CATE + "/eatinOrder/{id}/cancel";
            public static final String tracking = API_CATE + "/eatinOrder/{orderId}/tracking"; //订单追踪
        }
    }

    public static final class Orders {
        public static final class Order {
            public static final String orderList = API_CATE + "/eatinOrder";
            public static final String orderDetails = API_CATE + "/eatinOrder/{orderId}";
            public static final String cancelOrder = API_CATE + "/eatinOrder/{orderId}/shopCancel";
            public static final String tracking = API_CATE + "/eatinOrder/{orderId}/tracking"; //订单追踪
            /**
             * submit and orderList are the same string, "/cate/eatinOrder", so the path alone does
             * not tell them apart.
             */
            public static final String submit = API_CATE + "/eatinOrder";
            public static final String sign = API_CATE + "/pay/eatin";
        }
    }

    public static final class Purchasing {
        public static final String shopList = API_COMMON + "/mallShop";
        public static final String shopDetails = API_COMMON + "/mallShop/{id}";
        public static final String shopTypes = API_MALL + "/goodsType";
        public static final String goods = API_MALL + "/goods/goodsType/{goodsTypeId}";
        public static final String goodsDetails = API_MALL + "/goods/{goodsId}";

        /**
         * search and goodsSearch are identical strings, "/mall/goods/search".
         */
        public static final String search = API_MALL + "/goods/search";
        public static final String barcodeSearch = API_MALL + "/goods/barcode/{barcode}/search";
        public static final String goodsSearch = API_MALL + "/goods/search";

        public static final String operateTypes = API_MALL + "/operateType";
        /**
         * Constants ending in nz_cn and those ending in nz_local form parallel sets; searchAll
         * here and searcLocal below differ only in that final segment.
         */
        public static final String searchAll = API_MALL + "/goods/searchAll/nz_cn";
        public static final String operateGoods = API_MALL + "/goods/operateType/{operateTypeId}/nz_cn";

        public static final String barcodeList = API_MALL + "/goods/barcodeList";

        public static final String payTypes = API_COMMON + "/mallShop/payType";
        public static final String shoppingCartCheck = API_MALL + "/goods/check";
        public static final String promotions = API_MALL + "/promotion";
        public static final String promotionGoods = API_MALL + "/promotion/{promotionId}/goods";

        public static final String collectionGoods = API_MALL + "/collection/goods/{goodsId}";
        public static final String collectionGoodsList = API_MALL + "/collection/goods";

        public static final String comments = API_MALL + "/comment";

        public static final String submitOrder = API_MALL + "/nzcnOrder";
        /**
         * Order paths share the "/mall/nzcnOrder" root, and per-order actions append the id
         * placeholder and an action segment, for example "/mall/nzcnOrder/{orderId}/cancel".
         */
        public static final String nzcnOrder = API_MALL + "/nzcnOrder/4User";
        public static final String nzcnOrderDetail = API_MALL + "/nzcnOrder/{orderId}";
        public static final String nzcnOrderCancel = API_MALL + "/nzcnOrder/{orderId}/cancel";
        public static final String nzcnOrderExpress = API_MALL + "/nzcnOrder/{orderId}/express";
        public static final String nzcnOrderComplete = API_MALL + "/nzcnOrder/{orderId}/complete";
        public static final String paySign = API_MALL + "/pay";
        public static final String deliveryFeeNzCn = API_MALL + "/config/deliveryFee/nz_cn";
        public static final String deliveryTime = API_MALL + "/config/deliveryTime";

        public static final String shopWithGoods = API_MALL + "/goods/operateType/{operateTypeId}/nz_local";
        public static final String searcLocal = API_MALL + "/goods/searchAll/nz_local";
        public static final String localDeliveryFeeNzCn = API_MALL + "/config/deliveryFee/nz_local";
        public static final String localSubmitOrder = API_MALL + "/localOrder";
        public static final String localOrderDetails = API_MALL + "/localOrder/{orderId}";

        public static final String deliveryTimeV2 = API_MALL + "/config/mallShopTypeTime";
        public static final String fastLunchSubmit = API_MALL + "/fastLunch";
        public static final String editAddress = API_COMMON + "/user/{userId}/address/{addressId}";

        public static final String cnAddressList = API_COMMON + "/area/cnAddressList";
    }

    public static final class Study {
        public static final String majorType = API_STUDY + "/majorType";
        public static final String sendCode = API_STUDY + "/school/sendCode";
        public static final String schoolList = API_STUDY + "/school";
        public static final String schoolDetail = API_STUDY + "/school/{id}";
        public static final String studyApply = API_STUDY + "/school/{schoolId}/studyApply";
        public static final String visitInfo = API_STUDY + "/school/{schoolId}/visitInfo";
    }

    public static final class Errands {
        public static final String distance = API_ERRANDS + "/deliver/fee";
        public static final String config = API_ERRANDS + "/config";

        public static final class Order {
            public static final String submit = API_ERRANDS + "/order";

            /**
             * list and submit share "/errands/order", and details and cancel share
             * "/errands/order/{id}", so the strings alone do not separate either pair.
             */
            public static final String list = API_ERRANDS + "/order";
            public static final String details = API_ERRANDS + "/order/{id}";
            public static final String cancel = API_ERRANDS + "/order/{id}";
            public static final String sign = API_ERRANDS + "/pay";
            public static final String orderTracking = API_ERRANDS + "/orderTracking";
        }
    }

    public static final class News {
        public static final String list = API_COMMON + "/news";
        public static final String details = API_COMMON + "/news/{id}";
    }

    public static final class Life {
        public static final String config = API_LIFE + "/config";
        public static final String category = API_LIFE + "/category";
        public static final String post = API_LIFE + "/post";
        /**
         * Posts by one user live under "/life/user/{id}/post", while details and editPost below
         * are the same string "/life/post/{id}".
         */
        public static final String postList = API_LIFE + "/user/{id}/post";
        public static final String details = API_LIFE + "/post/{id}";
        public static final String editPost = API_LIFE + "/post/{id}";
        public static final String editPostStatus = API_LIFE + "/post/{id}/status";
    }
}
