/*
 * Binds the school detail layout to typed view references and to one nullable SchoolModel
 * variable. setSchool stores the model, raises flag 0x1, notifies property listeners and requests
 * a rebind; invalidateAll raises flag 0x2 instead. Either flag makes executeBindings read the
 * model's area, name, introduction, logo and website. Those values go into two private text views,
 * the title, the website text through a formatted string resource, and the drawee image via
 * SchoolModel.getSchoolImage. The other public fields, such as the recycler, tab host and
 * consulting image, are only resolved here and never written to.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.base.library.ui.view.AutoLineView;
import com.base.library.ui.view.MultiStateLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class ActivitySchoolDetailBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only views with an id are listed, at slots 6 to 18; slots 1 to 5 are the bound views,
        // which mapBindings finds by the tags the layout gives them, and 0 is the root, hence an
        // array size of 19.
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.action_bar_linear_title, 7);
        sViewsWithIds.put(R.id.action_bar_image_left, 8);
        sViewsWithIds.put(R.id.image_share, 9);
        sViewsWithIds.put(R.id.state_layout, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.recycler, 12);
        sViewsWithIds.put(R.id.auto_line_recommend, 13);
        // The three tab views use platform ids, which TabHost expects for its tab widget and
        // content frame.
        sViewsWithIds.put(android.R.id.tabhost, 14);
        sViewsWithIds.put(android.R.id.tabs, 15);
        sViewsWithIds.put(android.R.id.tabcontent, 16);
        sViewsWithIds.put(R.id.img_consulting_online, 17);
        sViewsWithIds.put(R.id.navigation_bar, 18);
    }

    // views
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final LinearLayout actionBarLinearTitle;
    @NonNull
    public final TextView actionBarTextTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AutoLineView autoLineRecommend;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    public final ImageView imgConsultingOnline;
    @NonNull
    public final View navigationBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SimpleDraweeView itemSimpleDraweeView;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    public final View statusBar;
    @NonNull
    public final FrameLayout tabcontent;
    @NonNull
    public final FragmentTabHost tabhost;
    @NonNull
    public final TabWidget tabs;
    @NonNull
    public final TextView textWebsite;
    // variables
    @Nullable
    private com.drareza.bdt.model.studyabroad.SchoolModel School;
    /**
     * Private targets of the expressions: slot 3 receives the school's areaV2 and slot 5 its
     * introduce text.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;

    public ActivitySchoolDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.actionBarImageLeft = (ImageView) bindings[8];
        this.actionBarLinearTitle = (LinearLayout) bindings[7];
        this.mboundView3 = (TextView) bindings[3];
        // Each bound view's lookup tag is cleared once resolved, so the layout's markers do not
        // stay on the views.
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.actionBarTextTitle = (TextView) bindings[1];
        this.actionBarTextTitle.setTag(null);
        this.autoLineRecommend = (AutoLineView) bindings[13];
        this.imageShare = (ImageView) bindings[9];
        this.imgConsultingOnline = (ImageView) bindings[17];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationBar = (View) bindings[18];
        this.recycler = (RecyclerView) bindings[12];
        this.scrollView = (NestedScrollView) bindings[11];
        // The drawee sits at bound slot 2 and receives the school logo.
        this.itemSimpleDraweeView = (SimpleDraweeView) bindings[2];
        this.itemSimpleDraweeView.setTag(null);
        this.stateLayout = (MultiStateLayout) bindings[10];
        this.statusBar = (View) bindings[6];
        this.tabcontent = (FrameLayout) bindings[16];
        this.tabhost = (FragmentTabHost) bindings[14];
        this.tabs = (TabWidget) bindings[15];
        this.textWebsite = (TextView) bindings[4];
        this.textWebsite.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 and so drops a pending 0x1, which does not matter because
            // executeBindings tests both flags under mask 0x3 and refreshes every bound view
            // either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 47 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not taken, while a value for 47 that is not a SchoolModel fails the cast
        // with ClassCastException.
        if (47 == variableId) {
            setSchool((com.drareza.bdt.model.studyabroad.SchoolModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before raising flag 0x1, so the pass that flag schedules reads the new
     * value; passing the same model or null still rebinds. Listeners for property 47 are told
     * before the rebind request.
     */
    public void setSchool(@Nullable com.drareza.bdt.model.studyabroad.SchoolModel School) {
        this.School = School;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Nullable
    public com.drareza.bdt.model.studyabroad.SchoolModel getSchool() {
        return School;
    }

    /**
     * The model is not observed, so changing its fields after setSchool does not refresh the
     * views; only another setSchool or invalidateAll marks them dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing under the lock means a setSchool arriving during this pass sets
            // its flag again and gets its own later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String schoolName = null;
        java.lang.String schoolAreaV2 = null;
        java.lang.String schoolIntroduce = null;
        java.lang.String schoolLogo = null;
        java.lang.String textWebsiteText = null;
        com.drareza.bdt.model.studyabroad.SchoolModel school = School;
        java.lang.String schoolWebsite = null;

        // 0x3 covers both flags: after setSchool the flags are 0x1 and 0x1 & 0x3 = 1, after
        // invalidateAll they are 0x2 and 0x2 & 0x3 = 2, so either case reads the model.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no school every read stays null, so the texts and image get null, and the
            // website string resource is still formatted with a null argument.
            if (school != null) {
                // read school.areaV2
                schoolAreaV2 = school.getAreaV2();
                // read school.name
                schoolName = school.name;
                // read school.introduce
                schoolIntroduce = school.introduce;
                // read school.logo
                schoolLogo = school.logo;
                // read school.website
                schoolWebsite = school.website;
            }


            // read textWebsite.getResources().getString(R.string.school_website, schoolWebsite)
            textWebsiteText = textWebsite.getResources().getString(R.string.school_website, schoolWebsite);
        }
        // Uses the same mask, so views are written exactly when the values above were computed and
        // never from stale locals.
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands the drawee and the logo string, possibly null, to SchoolModel's static helper.
            com.drareza.bdt.model.studyabroad.SchoolModel.getSchoolImage(this.itemSimpleDraweeView, schoolLogo);
            TextViewBindingAdapter.setText(this.mboundView3, schoolAreaV2);
            TextViewBindingAdapter.setText(this.mboundView5, schoolIntroduce);
            // The title text comes from the school's name.
            TextViewBindingAdapter.setText(this.actionBarTextTitle, schoolName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textWebsite, textWebsiteText);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): School
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the school detail layout under the optional parent and
        // constructs this binding for its root.
        return (ActivitySchoolDetailBinding) DataBindingUtil.<ActivitySchoolDetailBinding>inflate(inflater, R.layout.activity_school_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySchoolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the marker tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.activity_school_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySchoolDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySchoolDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this exact tag; any other view, or a root
        // already bound and cleared, throws with the tag it had.
        if (!"layout/activity_school_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySchoolDetailBinding(bindingComponent, view);
    }
}
