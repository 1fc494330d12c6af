/*
 * Adds nothing to GoodsAdapter; it is a separate type for the home page's hot-goods row and
 * renders the same cells.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;

import com.drareza.bdt.model.purchasing.GoodsModel;

import java.util.List;

/**
 * Horizontal hot-goods row of the home page: the plain goods cells of GoodsAdapter.
 */
public class HotGoodsAdapter extends GoodsAdapter {

    public HotGoodsAdapter(Context context, List<GoodsModel> list) {
        super(context, list);
    }
}
