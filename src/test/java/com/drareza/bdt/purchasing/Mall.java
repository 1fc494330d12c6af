/*
 * Sets up what a user would already have done in the mall (cart goods, saved addresses, unpaid
 * orders) by calling the app's own services and cart manager directly, with no screens. Every
 * service call blocks until the first result arrives. That way the data is in place before a test
 * opens any screen. address() needs a signed-in account, and order() creates a fresh address on
 * every call, so each order has its own.
 */
package com.drareza.bdt.purchasing;

import com.base.library.model.HttpResult;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.OrderSubmittedModel;
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.model.purchasing.SpecsModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a user did earlier in the mall, done through the app's own service calls. */
final class Mall {

    private Mall() {
    }

    /** One of the goods' SKU (by its place in the goods) put into the cart, as the SKU dialog does. */
    static void cart(String goodsId, int sku) {
        // The goods are fetched for the nz-CN sale channel of the app's config, so the price
        // matches what the mall screens show.
        String channel = BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id;
        GoodsModel goods = APIServiceV2.createPurchasingService().goodsDetails(goodsId, channel).toBlocking().first().getData();
        StoreModel store = APIServiceV2.createPurchasingService().shopDetails(goods.shop.id).toBlocking().first().getData();
        // The sku argument is an index into the goods' list of SKUs, not an SKU id; an index out
        // of range throws.
        SKUModel chosen = goods.skuList.get(sku);
        chosen.realmSet$goodsName(goods.name);
        // The SKU goes into the cart with the goods name and an empty spec list.
        chosen.realmSet$spec(new RealmList<SpecsModel>());
        PurchaseBuyCarManager.getInstance().add(store, chosen);
    }

    /** A receiving address in China of the signed-in user, as the address screen saves it. */
    static AddressModelV2 address() {
        return address("Li Lei", "13800138000");
    }

    static AddressModelV2 address(String name, String phone) {
        // The boolean passed to the constructor is false; the tests rely on the address the server
        // hands back, not on this object.
        AddressModelV2 a = new AddressModelV2(false);
        a.realmSet$name(name);
        a.realmSet$phone(phone);
        a.realmSet$idCard("11010519491231002X");
        a.realmSet$areaName("Guangdong,Guangzhou,Tianhe");
        a.realmSet$areaId(440101);
        a.realmSet$addressLine("1 Tianhe Road");
        a.type = Constant.AddressType.A_NZ_CN;
        a.country = Constant.Country.CN;
        // The address is saved under the id of the signed-in account.
        String userId = BDTApplication.getInstance().getAccount().realmGet$id();
        // The server's copy is returned, because order() needs its id and version.
        return APIServiceV2.createUserService().createAddress(userId, a).toBlocking().first().getData();
    }

    /** An unpaid order of one of each SKU from one store, as checkout submits it; its id. */
    static String order(String shopId, String... skuIds) {
        AddressModelV2 address = address();
        // Every SKU id becomes one entry with count 1, so passing an id twice gives two entries,
        // not a count of 2.
        List<Map<String, Object>> skus = new ArrayList<>();
        for (String id : skuIds) {
            Map<String, Object> sku = new HashMap<>();
            sku.put("id", id);
            sku.put("count", 1);
            skus.add(sku);
        }
        Map<String, Object> order = new HashMap<>();
        order.put("shopId", shopId);
        order.put("addressId", address.getId());
        order.put("addressVer", address.realmGet$ver());
        order.put("skus", skus);
        order.put("type", "T_ADD");
        HttpResult<OrderSubmittedModel> result = APIServiceV2.createPurchasingService()
                .submitOrderV2(Collections.singletonMap("orders", Collections.singletonList(order))).toBlocking().first();
        return result.getData().orders.get(0).id;
    }
}
