/*
 * Models one classified life post of type rent, hire or resale, and exposes display getters that
 * data binding layouts read: formatted time, cover image, type and auth status labels, status
 * background and price text. Type-specific details live in the rentExt, resaleExt and hireExt
 * objects, and getAmount and getAmountV2 pick the one that matches type. The static methods wrap
 * life service calls, running them on an IO thread and delivering results on the Android main
 * thread to the given Subscriber.
 */
package com.drareza.bdt.model.life;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.base.library.model.HttpResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.annotations.SerializedName;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.oss.QiNiuModel;
import com.drareza.bdt.utils.CommonMethods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LifePostsModel extends BaseObservable implements Serializable {

    public String id;

    public String categoryId;

    public String categoryName;

    public String title;

    public String description;

    public long updateAt;

    public String contactName;

    public String contactPhone;

    public String contactEmail;

    public Constant.PostType type;

    /**
     * The JSON key imageList fills this list; getCover reads its first element.
     */
    @SerializedName("imageList")
    public List<String> images;

    public AccountModel creator;

    public LifeRentExt rentExt;

    public LifeResaleExt resaleExt;

    public LifeHireExt hireExt;

    public List<QiNiuModel> attachList;

    public String areaId;

    public String areaName;

    /**
     * Drives getAuthStatusText and getAuthStatusBg, both of which handle null.
     */
    public Constant.AuthStatus authStatus;

    public String forbbidenReason;

    public String image;

    /**
     * Returns an empty string instead of null, so bindings that read it never receive null from
     * this getter.
     */
    public String getImage() {
        if (TextUtils.isEmpty(image)) {
            return "";
        }
        return image;
    }

    /**
     * Binding adapter for the "image" attribute on a SimpleDraweeView, with the same attribute
     * name and signature as the one in LifeMenuModel; it hands the URL and 200 to
     * CommonMethods.loadImage.
     */
    @BindingAdapter("image")
    public static void getImage(SimpleDraweeView iv, String imageUrl) {
        CommonMethods.loadImage(iv, imageUrl, 200);
    }

    /**
     * Creates empty ext objects and an empty attachment list, so a new post can be filled field by
     * field and getAmount can read the price fields of an object built here without null checks.
     */
    public LifePostsModel() {
        rentExt = new LifeRentExt();
        resaleExt = new LifeResaleExt();
        hireExt = new LifeHireExt();
        attachList = new ArrayList<>();
    }

    /**
     * Same setup as the no-argument constructor, with the category preset.
     */
    public LifePostsModel(String categoryId) {
        this.categoryId = categoryId;
        rentExt = new LifeRentExt();
        resaleExt = new LifeResaleExt();
        hireExt = new LifeHireExt();
        attachList = new ArrayList<>();
    }

    /**
     * Formats the numeric updateAt through CommonMethods.parseTime for display.
     */
    public String getUpdateAt() {

        return CommonMethods.parseTime(updateAt);
    }

    /**
     * First image URL, or an empty string when images is null or empty.
     */
    public String getCover() {

        return images != null && images.size() > 0 ? images.get(0) : "";
    }


    /**
     * Maps type to its localized label through application resources; null or any type outside the
     * three cases yields an empty string.
     */
    public String getTypeText() {

        if (type == null)
            return "";

        switch (type) {
            case T_RENT:
                return BDTApplication.getInstance().getResources().getString(R.string.life_type_rent);
            case T_HIRE:
                return BDTApplication.getInstance().getResources().getString(R.string.life_type_hire);
            case T_RESALE:
                return BDTApplication.getInstance().getResources().getString(R.string.life_type_resale);
        }

        return "";
    }

    /**
     * Same mapping as getTypeText, but to the _v2 string resources.
     */
    public String getTypeTextV2() {

        if (type == null)
            return "";

        switch (type) {
            case T_RENT:
                return BDTApplication.getInstance().getResources().getString(R.string.life_type_rent_v2);
            case T_HIRE:
                return BDTApplication.getInstance().getResources().getString(R.string.life_type_hire_v2);
            case T_RESALE:
                return BDTApplication.getInstance().getResources().getString(R.string.life_type_resale_v2);
        }

        return "";
    }

    /**
     * Label for the auth state; AS_CLOSE, null and any unlisted state all give an empty string.
     */
    public String getAuthStatusText() {
        if (authStatus == null)
            return "";

        switch (authStatus) {
            case AS_CLOSE:
                return "";
            case AS_PASSED:
                return BDTApplication.getAppContext().getString(R.string.post_passed);
            case AS_AUTHING:
                return BDTApplication.getAppContext().getString(R.string.post_authing);
            case AS_FORBIDDEN:
                return BDTApplication.getAppContext().getString(R.string.post_forbidden);
        }
        return "";
    }

    /**
     * Background for the status label: gold while AS_AUTHING, manatee for AS_FORBIDDEN, and the
     * primary drawable for AS_PASSED, AS_CLOSE, null and any other value.
     */
    public Drawable getAuthStatusBg() {
        if (authStatus == null)
            return BDTApplication.getInstance().getResources().getDrawable(R.drawable.life_order_label_primary);

        switch (authStatus) {
            case AS_CLOSE:
                return BDTApplication.getInstance().getResources().getDrawable(R.drawable.life_order_label_primary);
            case AS_PASSED:
                return BDTApplication.getInstance().getResources().getDrawable(R.drawable.life_order_label_primary);
            case AS_AUTHING:
                return BDTApplication.getInstance().getResources().getDrawable(R.drawable.life_order_label_gold);
            case AS_FORBIDDEN:
                return BDTApplication.getInstance().getResources().getDrawable(R.drawable.life_order_label_manatee);
        }

        return BDTApplication.getInstance().getResources().getDrawable(R.drawable.life_order_label_primary);
    }


    public String getAreaName() {
        return areaName;
    }


    /**
     * Builds the price line. A zero price or salary returns the hire_negotiable text. Resale
     * returns "$" plus CommonMethods.parsePrice as a plain string with no span. Rent and hire fill
     * the life_price_per_week template with the parsed amount, and a type outside the three cases
     * reaches the span step with the template unformatted.
     */
    public CharSequence getAmount() {
        CharSequence text = "";
        String result = BDTApplication.getInstance().getResources().getString(R.string.life_price_per_week);
        if (type == null)
            return text;

        switch (type) {
            case T_RESALE:
                if (resaleExt.price == 0) {
                    text = BDTApplication.getAppContext().getString(R.string.hire_negotiable);
                    return text;
                }
                result = "$" + CommonMethods.parsePrice(resaleExt.price);
                return result;
            case T_RENT:
                if (rentExt.price == 0) {
                    text = BDTApplication.getAppContext().getString(R.string.hire_negotiable);
                    return text;
                }
                result = String.format(result, CommonMethods.parsePrice(rentExt.price));
                break;
            case T_HIRE:
                if (hireExt.salary == 0) {
                    text = BDTApplication.getAppContext().getString(R.string.hire_negotiable);
                    return text;
                }
                result = String.format(result, CommonMethods.parsePrice(hireExt.salary));
                break;
        }

        // The text must contain "/", since the span starts at its first occurrence; from there to
        // the end the text is drawn at 70% size.
        SpannableString spannableString = new SpannableString(result);
        //设置缩小字体
        spannableString.setSpan(new RelativeSizeSpan(0.7f), spannableString.toString().indexOf("/"), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * Identical to getAmount except that a zero hire salary returns hire_salary_negotiable instead
     * of hire_negotiable.
     */
    public CharSequence getAmountV2() {
        CharSequence text = "";
        String result = BDTApplication.getInstance().getResources().getString(R.string.life_price_per_week);
        if (type == null)
            return text;

        switch (type) {
            case T_RESALE:
                if (resaleExt.price == 0) {
                    text = BDTApplication.getAppContext().getString(R.string.hire_negotiable);
                    return text;
                }
                result = "$" + CommonMethods.parsePrice(resaleExt.price);
                return result;
            case T_RENT:
                if (rentExt.price == 0) {
                    text = BDTApplication.getAppContext().getString(R.string.hire_negotiable);
                    return text;
                }
                result = String.format(result, CommonMethods.parsePrice(rentExt.price));
                break;
            case T_HIRE:
                if (hireExt.salary == 0) {
                    text = BDTApplication.getAppContext().getString(R.string.hire_salary_negotiable);
                    return text;
                }
                result = String.format(result, CommonMethods.parsePrice(hireExt.salary));
                break;
        }

        // As in getAmount, the part from the first "/" onward is drawn at 0.7 relative size.
        SpannableString spannableString = new SpannableString(result);
        //设置缩小字体
        spannableString.setSpan(new RelativeSizeSpan(0.7f), spannableString.toString().indexOf("/"), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the title and calls notifyPropertyChanged with a fixed numeric id, which
     * BaseObservable passes to registered callbacks so bound views can refresh.
     */
    @Bindable
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(55);
    }

    public String getDescription() {
        return description;
    }

    /**
     * Same pattern as setTitle, using a different fixed id.
     */
    @Bindable
    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(17);
    }

    /**
     * Requests posts for the current account's id, passing start and limit as paging values, so
     * getAccount must return an account. The returned Subscription lets the caller unsubscribe,
     * for example when its screen closes.
     */
    public static Subscription postList(int start, int limit, Subscriber<HttpResult<List<LifePostsModel>>> subscriber) {
        return APIServiceV2.createLifeService().postList(BDTApplication.getInstance().getAccount().realmGet$id(), start, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Deletes the post by id; like the other static calls here, the request runs on Schedulers.io
     * and the Subscriber is called on the main thread.
     */
    public static Subscription deletePost(String postId, Subscriber<HttpResult> subscriber) {
        return APIServiceV2.createLifeService().deletePost(postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * Sends object as the edit body for postId; the parameter is an untyped Object, so its shape
     * is up to the caller.
     */
    public static Subscription editPost(String postId, Object object, Subscriber<HttpResult> subscriber) {
        return APIServiceV2.createLifeService().editPost(postId, object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Submits the given model itself as the request body.
     */
    public static Subscription post(LifePostsModel object, Subscriber<HttpResult> subscriber) {
        return APIServiceV2.createLifeService().post(object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Changes the post's status with an untyped body object, through the same thread setup.
     */
    public static Subscription editPostStatus(String postId, Object object, Subscriber<HttpResult> subscriber) {
        return APIServiceV2.createLifeService().editPostStatus(postId, object).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * Nested rentExt and resaleExt print with Object's default text because those classes do not
     * override toString, while hireExt prints its fields.
     */
    @Override
    public String toString() {
        return "LifePostsModel{" +
                "id='" + id + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", updateAt=" + updateAt +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactEmail='" + contactEmail + '\'' +
                ", type=" + type +
                ", images=" + images +
                ", creator=" + creator +
                ", rentExt=" + rentExt +
                ", resaleExt=" + resaleExt +
                ", hireExt=" + hireExt +
                ", attachList=" + attachList +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", authStatus=" + authStatus +
                ", forbbidenReason='" + forbbidenReason + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
