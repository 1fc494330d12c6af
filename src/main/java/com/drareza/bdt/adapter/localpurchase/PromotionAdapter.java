/*
 * Local-store variant of the mall promotion list: it reuses the parent's rows and binding, and
 * changes only which screen a tapped promotion opens.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;

import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.PromotionsActivity;

import java.util.List;

/**
 * The promotions of one local store (the promotion group of the store's goods tab), shown as the
 * mall's are; a tap opens the promotion's goods with this store's cart.
 */
public class PromotionAdapter extends com.drareza.bdt.adapter.purchasing.PromotionAdapter {

    public PromotionAdapter(Activity activity, List<PromotionModel.Promotions> list, StoreModel store) {
        super(activity, list, store);
    }

    @Override
    protected void open(PromotionModel.Promotions promotion) {
        // The constructor takes an Activity, so this cast always holds; the cart passed on is the
        // store given at construction.
        PromotionsActivity.start((Activity) mContext, promotion, mStore);
    }
}
