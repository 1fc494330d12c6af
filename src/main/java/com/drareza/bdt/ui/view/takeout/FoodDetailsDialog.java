/*
 * Centered popup that shows one menu item's image, name, monthly sales, price, original price,
 * description and cart quantity, with plus and minus controls that update TakeOutBuyCarManager. It
 * is built once for a merchant and reused: show(food) binds a food and displays the dialog. Clicks
 * depend on mMerchant and mFood both being set, because the merchant id is the cart key. The add
 * control is hidden whenever a non-null merchant is offline.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.MerchantModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

public class FoodDetailsDialog {

    /**
     * Supplies the cart key in onClick. It may be null if the constructor or setMerchant received
     * null, in which case onClick dereferences it.
     */
    MerchantModel mMerchant;

    private FoodModel mFood;

    @Bind(R.id.food_details_image)
    SimpleDraweeView mImageView;
    @Bind(R.id.food_details_text_name)
    TextView mTextName;
    @Bind(R.id.food_details_text_month_sale)
    TextView mTextMonthSale;
    @Bind(R.id.food_details_text_price)
    TextView mTextPrice;
    @Bind(R.id.food_details_init_price)
    TextView mTextOPrice;
    @Bind(R.id.food_details_image_minus)
    ImageView mImageMinus;
    @Bind(R.id.food_details_text_number)
    TextView mTextNumber;
    @Bind(R.id.food_details_image_add)
    ImageView mImageAdd;
    @Bind(R.id.food_details_text_description)
    TextView mTextDescription;

    private Context mContext;

    private Dialog mDialog;

    public FoodDetailsDialog(Context context, MerchantModel merchantModel) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View contentView = View.inflate(mContext, R.layout.layout_food_details_dialog, null);
        // Binding must come before the lines below, which use mImageAdd and mImageView.
        ButterKnife.bind(this, contentView);
        mDialog.setContentView(contentView);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The dialog is 60dp narrower than the screen. For example, 1080px at density 3 gives 1080
        // - 180 = 900px.
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels - BGABannerUtil.dp2px(mContext, 60);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogZoomIn;
        mDialog.setContentView(contentView);

        mMerchant = merchantModel;
        // A null merchant leaves the add control visible.
        if (merchantModel != null && !merchantModel.isOnline) {
            mImageAdd.setVisibility(View.INVISIBLE);
        }

        // Only the two top corners of the image are rounded, each by 10dp.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(BGABannerUtil.dp2px(mContext, 10), BGABannerUtil.dp2px(mContext, 10), 0, 0);
        mImageView.getHierarchy().setRoundingParams(roundingParams);

        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.food_details_image_minus, R.id.food_details_image_add, R.id.food_details_image_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_details_image_minus:
                TakeOutBuyCarManager.getInstance().minus(mMerchant.id, mFood);
                // The label reads mFood.buyNumber after the manager call, so it shows whatever
                // count the manager left on the food object.
                mTextNumber.setText("" + mFood.buyNumber);
                // At zero the minus control and count are hidden, so the user cannot go below zero
                // from this dialog. INVISIBLE keeps their layout space.
                if (mFood.buyNumber <= 0) {
                    mImageMinus.setVisibility(View.INVISIBLE);
                    mTextNumber.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.food_details_image_add:
                TakeOutBuyCarManager.getInstance().add(mMerchant.id, mFood);
                mTextNumber.setText("" + mFood.buyNumber);
                if (mFood.buyNumber > 0) {
                    mTextNumber.setText("" + mFood.buyNumber);
                    mImageMinus.setVisibility(View.VISIBLE);
                    mTextNumber.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.food_details_image_close:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Only ever hides the add control. An online merchant set after an offline one does not make
     * it visible again.
     */
    public void setMerchant(MerchantModel merchantModel) {
        mMerchant = merchantModel;
        if (merchantModel != null && !merchantModel.isOnline) {
            mImageAdd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null food is ignored and the dialog stays hidden.
     */
    public void show(FoodModel foodModel) {
        if (foodModel != null) {
            mFood = foodModel;
            bindView(foodModel);
            mDialog.show();
        }
    }

    public void bindView(FoodModel foodModel) {
        this.mFood = foodModel;
        CommonMethods.loadImage(mImageView, foodModel.getImage(), 512);
        mTextName.setText(foodModel.name);
        mTextMonthSale.setText(foodModel.getMonthSaleChar());
        mTextPrice.setText(foodModel.getPriceForNZChar());
        mTextDescription.setText(foodModel.description);
        // The dialog is reused across foods, so both branches set scrolling. Descriptions over 100
        // characters scroll inside the text view with a permanent scrollbar, and shorter ones are
        // reset.
        if (!TextUtils.isEmpty(foodModel.description) && foodModel.description.length() > 100) {
            mTextDescription.setScrollbarFadingEnabled(false);
            mTextDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            mTextDescription.setScrollbarFadingEnabled(true);
            mTextDescription.setMovementMethod(null);
        }

        // An original price above 0 is shown struck through; otherwise the view is removed from
        // the layout.
        if (mFood.initPrice > 0) {
            mTextOPrice.setVisibility(View.VISIBLE);
            mTextOPrice.setText(mFood.getInitPriceChar());
            mTextOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mTextOPrice.setVisibility(View.GONE);
        }

        // Restores the quantity controls for the current food, since a previous food may have left
        // them in another state.
        if (foodModel.buyNumber > 0) {
            mTextNumber.setText("" + foodModel.buyNumber);
            mImageMinus.setVisibility(View.VISIBLE);
            mTextNumber.setVisibility(View.VISIBLE);
        } else {
            mImageMinus.setVisibility(View.INVISIBLE);
            mTextNumber.setVisibility(View.INVISIBLE);
        }
    }
}
