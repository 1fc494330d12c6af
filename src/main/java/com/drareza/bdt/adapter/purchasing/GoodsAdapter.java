/*
 * Binds a list of GoodsModel items to a MultiType grid; the one registered binder renders every
 * item, and the list passed in is the adapter's data.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;

import com.drareza.bdt.model.purchasing.GoodsModel;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Goods grid: one plain goods cell (GoodsViewBinder) per item; a tap opens the goods detail.
 */
public class GoodsAdapter extends MultiTypeAdapter {

    public GoodsAdapter(Context context, List<GoodsModel> list) {
        super(list);
        register(GoodsModel.class, new GoodsViewBinder(context));
    }
}
