/*
 * Converts GoodsModel for Gson, mostly when reading: the object is first parsed by a separate
 * Gson, and then the id, name and logo of its shop are set. They come from a nested "shop" object
 * or, when that is absent or null, from the flat shopId, shopName and shopLogo fields.
 * APIServiceV2 registers it on its main Gson, so each GoodsModel in those responses passes through
 * here.
 */
package com.drareza.bdt.api.v2;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.lang.reflect.Type;

public class GoodsModelSerializer implements JsonSerializer<GoodsModel>, JsonDeserializer<GoodsModel> {

    /**
     * Calling the context for GoodsModel would dispatch back to this same class, so reading and
     * writing go through this separate Gson.
     */
    private Gson gson = APIService.getGson();

    @Override
    public JsonElement serialize(GoodsModel src, Type typeOfSrc, JsonSerializationContext context) {

        return src == null ? null : gson.toJsonTree(src);
    }

    @Override
    public GoodsModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {


        // The element is turned back into text and parsed again; json must be an object, since
        // getAsJsonObject below throws IllegalStateException otherwise.
        GoodsModel goodsModel = gson.fromJson(json.toString(), GoodsModel.class);
        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject shopObject = jsonObject.get("shop") == null || jsonObject.get("shop").isJsonNull() ? null : jsonObject.get("shop").getAsJsonObject();

        // A missing key and an explicit JSON null both take this branch, and each missing flat
        // field becomes an empty string; for example {"shopId":7} gives id "7", name "" and logo
        // "".
        if (shopObject == null) {
            //该商品没有对应商店， 从当前商品对象中获取
            goodsModel.shop = new StoreModel();
            goodsModel.shop.id = jsonObject.get("shopId") == null || jsonObject.get("shopId").isJsonNull() ? "" : jsonObject.get("shopId").getAsString();
            goodsModel.shop.name = jsonObject.get("shopName") == null || jsonObject.get("shopName").isJsonNull() ? "" : jsonObject.get("shopName").getAsString();
            goodsModel.shop.logo = jsonObject.get("shopLogo") == null || jsonObject.get("shopLogo").isJsonNull() ? "" : jsonObject.get("shopLogo").getAsString();
        } else {
            //商品有对应商店
            goodsModel.shop.id = shopObject.get("id") == null ? "" : shopObject.get("id").getAsString();
            goodsModel.shop.name = shopObject.get("name") == null ? "" : shopObject.get("name").getAsString();
            goodsModel.shop.logo = shopObject.get("logo") == null ? "" : shopObject.get("logo").getAsString();
        }

        return goodsModel;
    }
}
