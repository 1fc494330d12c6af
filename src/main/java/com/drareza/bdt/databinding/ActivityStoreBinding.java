/*
 * Binds the activity_store layout to four values (a recommendation list, a comment list, a
 * StoreModel and a StoreInfoModel) and turns them into visibility, gravity, text, rating and image
 * settings on the layout's views. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits under the object lock,
 * then updates only the view groups whose inputs changed. Only the StoreInfoModel is watched for
 * changes after it is set, through updateRegistration and onFieldChange. The static inflate and
 * bind methods build the binding, and bind rejects a view whose root tag does not name this
 * layout.
 */
package com.drareza.bdt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.ui.view.MultiStateLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.MerchantModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.delicacy.StoreInfoModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.view.goods.ObserveScrollView;

import java.util.List;

/**
 * Public fields are views callers reach directly; private mboundView fields are views that only
 * executeBindings touches; the remaining fields hold the bound values and their dirty bits.
 */
public class ActivityStoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View actionBar;
    @NonNull
    public final ImageView actionBarImageLeft;
    @NonNull
    public final ImageView actionBarImageRight;
    @NonNull
    public final ImageView actionBarImageStoreError;
    @NonNull
    public final View actionBarViewDivider;
    @NonNull
    public final View fakeNavigationBar;
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final ImageView imageCommentNext;
    @NonNull
    public final ImageView imageStoreLocation;
    @NonNull
    public final ImageView imageStorePhone;
    @NonNull
    public final LinearLayout linearCommentEmpty;
    @NonNull
    public final LinearLayout linearCommentNext;
    @NonNull
    public final LinearLayout linearNavigation;
    @NonNull
    public final LinearLayout linearOrder;
    @NonNull
    public final LinearLayout linearRecommendations;
    @NonNull
    public final LinearLayout linearStoreDetailsNotice;
    @NonNull
    public final LinearLayout linearTakeout;
    @NonNull
    public final LinearLayout mainContent;
    /**
     * Raw list; executeBindings reads only whether it is null and its size, never its elements.
     */
    @Nullable
    private List mCommentList;
    /**
     * Observed through local field slot 0, so a change reported by the model itself marks bit 1
     * dirty.
     */
    @Nullable
    private StoreInfoModel mInfo;
    @NonNull
    private final View mboundView10;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final View mboundView13;
    @NonNull
    private final View mboundView14;
    @NonNull
    private final View mboundView20;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final ImageView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final FrameLayout mboundView8;
    /**
     * Only its size is read: a null list and an empty list both hide the recommendation views.
     */
    @Nullable
    private List mRecommendList;
    @Nullable
    private StoreModel mStore;
    /**
     * Bit 1 is info, 2 the recommend list, 4 the comment list, 8 the store, and 16 means
     * everything. Higher bits are only ever set on the local copy inside executeBindings, to pass
     * branch results between its steps.
     */
    private long mDirtyFlags;
    @NonNull
    public final AppCompatRatingBar ratingbarStoreStart;
    @NonNull
    public final RecyclerView recyclerComment;
    @NonNull
    public final RecyclerView recyclerRecommend;
    @NonNull
    public final RecyclerView recyclerStoreInfo;
    @NonNull
    public final ObserveScrollView scrollContent;
    @NonNull
    public final MultiStateLayout stateLayout;
    @NonNull
    public final TextView storeDetailsActionBar;
    @NonNull
    public final TextView storeDetailsCommentNum;
    @NonNull
    public final SimpleDraweeView storeDetailsImageBg;
    @NonNull
    public final SimpleDraweeView storeDetailsImageIcon;
    @NonNull
    public final LinearLayout storeDetailsLinearComment;
    @NonNull
    public final TextView storeDetailsTextNotice;
    @NonNull
    public final TextView storeDetailsTextType;
    @NonNull
    public final TextView textCommentEmpty;
    @NonNull
    public final TextView textStoreAddress;
    @NonNull
    public final TextView textView3;

    static {
        sIncludes = null;
        // Id-only views take slots 25 to 42. Slots 0 to 24 hold views with bound expressions, so
        // the array size of 43 passed to mapBindings must cover both ranges.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 25);
        sViewsWithIds.put(R.id.store_details_linear_comment, 26);
        sViewsWithIds.put(R.id.linear_store_details_notice, 27);
        sViewsWithIds.put(R.id.linear_navigation, 28);
        sViewsWithIds.put(R.id.image_store_location, 29);
        sViewsWithIds.put(R.id.image_store_phone, 30);
        sViewsWithIds.put(R.id.state_layout, 31);
        sViewsWithIds.put(R.id.textView3, 32);
        sViewsWithIds.put(R.id.recycler_comment, 33);
        sViewsWithIds.put(R.id.text_comment_empty, 34);
        sViewsWithIds.put(R.id.recycler_store_info, 35);
        sViewsWithIds.put(R.id.fake_status_bar, 36);
        sViewsWithIds.put(R.id.action_bar, 37);
        sViewsWithIds.put(R.id.action_bar_image_left, 38);
        sViewsWithIds.put(R.id.action_bar_image_right, 39);
        sViewsWithIds.put(R.id.action_bar_image_store_error, 40);
        sViewsWithIds.put(R.id.action_bar_view_divider, 41);
        sViewsWithIds.put(R.id.fake_navigation_bar, 42);
    }

    public ActivityStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields; slot 0 is the StoreInfoModel registered
        // in setInfo.
        super(bindingComponent, root, 1);
        // Overwritten with 16 by invalidateAll before the constructor returns.
        this.mDirtyFlags = -1;
        // Each slot index used below must match the index the layout gives that view; a wrong
        // index puts a view of the wrong type in a field and fails the cast.
        Object[] objs = ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds);
        this.actionBar = (View) objs[37];
        this.actionBarImageLeft = (ImageView) objs[38];
        this.actionBarImageRight = (ImageView) objs[39];
        this.actionBarImageStoreError = (ImageView) objs[40];
        this.actionBarViewDivider = (View) objs[41];
        this.fakeNavigationBar = (View) objs[42];
        this.fakeStatusBar = (View) objs[36];
        this.imageCommentNext = (ImageView) objs[18];
        // Views found through their binding tags have that tag cleared after mapping. Views mapped
        // only by id, such as imageStoreLocation, keep their tags.
        this.imageCommentNext.setTag(null);
        this.imageStoreLocation = (ImageView) objs[29];
        this.imageStorePhone = (ImageView) objs[30];
        this.linearCommentEmpty = (LinearLayout) objs[19];
        this.linearCommentEmpty.setTag(null);
        this.linearCommentNext = (LinearLayout) objs[17];
        this.linearCommentNext.setTag(null);
        this.linearNavigation = (LinearLayout) objs[28];
        this.linearOrder = (LinearLayout) objs[9];
        this.linearOrder.setTag(null);
        this.linearRecommendations = (LinearLayout) objs[15];
        this.linearRecommendations.setTag(null);
        this.linearStoreDetailsNotice = (LinearLayout) objs[27];
        this.linearTakeout = (LinearLayout) objs[11];
        this.linearTakeout.setTag(null);
        // Slot 0 is the layout root, the same view passed in as root.
        this.mainContent = (LinearLayout) objs[0];
        this.mainContent.setTag(null);
        this.mboundView10 = (View) objs[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (ImageView) objs[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (View) objs[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (View) objs[14];
        this.mboundView14.setTag(null);
        this.mboundView20 = (View) objs[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (LinearLayout) objs[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ImageView) objs[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) objs[23];
        this.mboundView23.setTag(null);
        this.mboundView8 = (FrameLayout) objs[8];
        this.mboundView8.setTag(null);
        this.ratingbarStoreStart = (AppCompatRatingBar) objs[3];
        this.ratingbarStoreStart.setTag(null);
        this.recyclerComment = (RecyclerView) objs[33];
        this.recyclerRecommend = (RecyclerView) objs[16];
        this.recyclerRecommend.setTag(null);
        this.recyclerStoreInfo = (RecyclerView) objs[35];
        this.scrollContent = (ObserveScrollView) objs[25];
        this.stateLayout = (MultiStateLayout) objs[31];
        this.storeDetailsActionBar = (TextView) objs[24];
        this.storeDetailsActionBar.setTag(null);
        this.storeDetailsCommentNum = (TextView) objs[4];
        this.storeDetailsCommentNum.setTag(null);
        this.storeDetailsImageBg = (SimpleDraweeView) objs[1];
        this.storeDetailsImageBg.setTag(null);
        this.storeDetailsImageIcon = (SimpleDraweeView) objs[2];
        this.storeDetailsImageIcon.setTag(null);
        this.storeDetailsLinearComment = (LinearLayout) objs[26];
        this.storeDetailsTextNotice = (TextView) objs[6];
        this.storeDetailsTextNotice.setTag(null);
        this.storeDetailsTextType = (TextView) objs[5];
        this.storeDetailsTextType.setTag(null);
        this.textCommentEmpty = (TextView) objs[34];
        this.textStoreAddress = (TextView) objs[7];
        this.textStoreAddress.setTag(null);
        this.textView3 = (TextView) objs[32];
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        this.setRootTag(root);
        // Schedules the first full bind; no view gets values until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every block mask in executeBindings (17, 18, 20, 24)
            // includes 16, so bit 16 alone reruns all of them.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including a bit set by a setter or model change after the
            // last snapshot.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Matches a variable id to its setter and returns false for any other id. A value of the
        // wrong type throws ClassCastException at the cast.
        if (45 == variableId) {
            this.setRecommendList((List) variable);
        } else if (16 == variableId) {
            this.setCommentList((List) variable);
        } else if (51 == variableId) {
            this.setStore((StoreModel) variable);
        } else if (23 == variableId) {
            this.setInfo((StoreInfoModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setRecommendList(@Nullable List recommendList) {
        // No observer is registered on the list, so changing the list in place does not rebind;
        // call the setter again after changing it.
        this.mRecommendList = recommendList;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Reports the property change under the same id that setVariable accepts for this value.
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Nullable
    public List getRecommendList() {
        return this.mRecommendList;
    }

    public void setCommentList(@Nullable List commentList) {
        this.mCommentList = commentList;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public List getCommentList() {
        return this.mCommentList;
    }

    public void setStore(@Nullable StoreModel store) {
        this.mStore = store;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public StoreModel getStore() {
        return this.mStore;
    }

    public void setInfo(@Nullable StoreInfoModel info) {
        // Called before the field is assigned, so the listener moves from the previous model to
        // the new one; passing null only removes the old listener.
        this.updateRegistration(0, info);
        this.mInfo = info;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public StoreInfoModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Slot 0 is the only registered slot; other slots report no change.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeInfo((StoreInfoModel) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeInfo(StoreInfoModel info, int fieldId) {
        // Only field id 0 marks info dirty; any other field id is ignored and reports false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter running during the view updates below
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These defaults stand whenever an input is null: 0 shows a view, false disables a mode,
        // and null text clears a TextView.
        int orderVisibility = 0;
        int orderGravity = 0;
        float deliciousStar = 0.0F;
        String commentNum = null;
        boolean bookingEnable = false;
        int orderBarVisibility = 0;
        int commentNextVisibility = 0;
        String addressText = null;
        List recommendList = this.mRecommendList;
        int takeoutVisibility = 0;
        int takeoutGravity = 0;
        String styleOfCook = null;
        String logo = null;
        int singleModeVisibility = 0;
        String businessTime = null;
        int commentEmptyVisibility = 0;
        int commentListSize = 0;
        int bothModesVisibility = 0;
        String brief = null;
        boolean notOnline = false;
        boolean takeoutEnable = false;
        boolean neitherEnabled = false;
        int recommendVisibility = 0;
        String commentNumText = null;
        int commentEmptyLayoutVisibility = 0;
        int commentNotEmptyVisibility = 0;
        int businessTimeVisibility = 0;
        boolean commentsClickable = false;
        boolean commentListNull = false;
        List commentList = this.mCommentList;
        Boolean isOnline = null;
        String name = null;
        int infoVisibility = 0;
        boolean commentListEmpty = false;
        int commentNextImageVisibility = 0;
        AddressModelV2 address = null;
        int recommendListSize = 0;
        StoreModel store = this.mStore;
        StoreInfoModel info = this.mInfo;
        // Mask 18 is bit 2 or bit 16. A null list gives size 0. For example, a list of 4 gives
        // visibility 0 (shown), and a null or empty list gives 8 (gone).
        if ((18L & dirtyFlags) != 0L) {
            if (recommendList != null) {
                recommendListSize = recommendList.size();
            }

            boolean recommendListEmpty = recommendListSize == 0;
            if ((18L & dirtyFlags) != 0L) {
                if (recommendListEmpty) {
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 8388608L;
                }
            }

            recommendVisibility = recommendListEmpty ? 8 : 0;
        }

        // Mask 20 is bit 4 or bit 16. With a null list, all comment views are hidden. With an
        // empty list, only the empty-state layout shows and the row is not clickable. With 3
        // comments, the next arrow shows and the row is clickable.
        if ((20L & dirtyFlags) != 0L) {
            if (commentList != null) {
                commentListSize = commentList.size();
            }

            commentListNull = commentList == null;
            if ((20L & dirtyFlags) != 0L) {
                if (commentListNull) {
                    dirtyFlags = dirtyFlags | 4096L | 67108864L | 274877906944L;
                } else {
                    dirtyFlags = dirtyFlags | 2048L | 33554432L | 137438953472L;
                }
            }

            commentListEmpty = commentListSize == 0;
            commentNextVisibility = commentListNull ? 8 : 0;
            // Bit 33554432 is set just above only for a non-null list; it gates the empty-state
            // visibility computed further down.
            if ((33554432L & dirtyFlags) != 0L) {
                if (commentListEmpty) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            // Bit 137438953472 is likewise set only for a non-null list; it gates the arrow
            // visibility computed further down.
            if ((137438953472L & dirtyFlags) != 0L) {
                if (commentListEmpty) {
                    dirtyFlags |= 268435456L;
                } else {
                    dirtyFlags |= 134217728L;
                }
            }

            if ((20L & dirtyFlags) != 0L) {
                if (commentListEmpty) {
                    dirtyFlags |= 4294967296L;
                } else {
                    dirtyFlags |= 2147483648L;
                }
            }

            // A null list also has size 0, so clickable is false, but linearCommentNext is hidden
            // in that case anyway.
            commentsClickable = !commentListEmpty;
        }

        // Mask 24 is bit 8 or bit 16. A null store leaves both modes false and every text null,
        // which hides the order and takeout views and the order bar.
        if ((24L & dirtyFlags) != 0L) {
            if (store != null) {
                deliciousStar = store.getDeliciousStar();
                commentNum = store.commentNum;
                bookingEnable = store.bookingEnable();
                styleOfCook = store.styleOfCook;
                logo = store.logo;
                brief = store.brief;
                takeoutEnable = store.takeoutEnable();
                name = store.name;
                address = store.address;
            }

            if ((24L & dirtyFlags) != 0L) {
                if (bookingEnable) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((24L & dirtyFlags) != 0L) {
                if (takeoutEnable) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            // The comment count is a format argument to a string resource and is fetched even when
            // the store is null.
            commentNumText = this.storeDetailsCommentNum.getResources().getString(R.string.deliacy_store_comment_num, commentNum);
            // Booking controls the order view and takeout controls the takeout view, each shown
            // with 0 or hidden with 8.
            orderVisibility = bookingEnable ? 0 : 8;
            boolean bookingDisabled = !bookingEnable;
            takeoutVisibility = takeoutEnable ? 0 : 8;
            boolean takeoutDisabled = !takeoutEnable;
            if ((24L & dirtyFlags) != 0L) {
                if (bookingDisabled) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }

            if ((24L & dirtyFlags) != 0L) {
                if (takeoutDisabled) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if (address != null) {
                addressText = address.realmGet$address();
            }

            // 16 = Gravity.CENTER_VERTICAL, 17 = Gravity.CENTER
            takeoutGravity = bookingDisabled ? 16 : 17;
            // Combines the booking and takeout flags, which decide between the shared layout and
            // the single-mode layout.
            boolean bothEnabled = bookingEnable & takeoutEnable;
            orderGravity = takeoutDisabled ? 16 : 17;
            // When neither mode is on, the online flag is never read and the order bar is hidden.
            neitherEnabled = bookingDisabled & takeoutDisabled;
            if ((24L & dirtyFlags) != 0L) {
                if (bothEnabled) {
                    dirtyFlags = dirtyFlags | 262144L | 4194304L;
                } else {
                    dirtyFlags = dirtyFlags | 131072L | 2097152L;
                }
            }

            if ((24L & dirtyFlags) != 0L) {
                if (neitherEnabled) {
                    dirtyFlags |= 17179869184L;
                } else {
                    dirtyFlags |= 8589934592L;
                }
            }

            // The two values are opposites. For example, booking on and takeout off gives
            // bothEnabled false, so mboundView12 shows and mboundView10 is hidden; orderGravity is
            // 16 and takeoutGravity is 17.
            singleModeVisibility = bothEnabled ? 8 : 0;
            bothModesVisibility = bothEnabled ? 0 : 8;
        }

        // Mask 17 is bit 1 or bit 16. A null info hides mboundView20 and mboundView21 and leaves
        // businessTime null.
        if ((17L & dirtyFlags) != 0L) {
            boolean infoNull = info == null;
            if ((17L & dirtyFlags) != 0L) {
                if (infoNull) {
                    dirtyFlags |= 68719476736L;
                } else {
                    dirtyFlags |= 34359738368L;
                }
            }

            if (info != null) {
                businessTime = info.businessTime;
            }

            infoVisibility = infoNull ? 8 : 0;
            // TextUtils.isEmpty is true for both null and "", so either one hides mboundView22.
            boolean businessTimeEmpty = TextUtils.isEmpty(businessTime);
            if ((17L & dirtyFlags) != 0L) {
                if (businessTimeEmpty) {
                    dirtyFlags |= 1073741824L;
                } else {
                    dirtyFlags |= 536870912L;
                }
            }

            businessTimeVisibility = businessTimeEmpty ? 8 : 0;
        }

        if ((33554432L & dirtyFlags) != 0L) {
            commentEmptyVisibility = commentListEmpty ? 0 : 8;
        }

        if ((137438953472L & dirtyFlags) != 0L) {
            commentNotEmptyVisibility = commentListEmpty ? 8 : 0;
        }

        // online state only matters when at least one of booking or takeout is enabled
        if ((8589934592L & dirtyFlags) != 0L) {
            if (store != null) {
                isOnline = store.isOnline;
            }

            // safeUnbox turns a null Boolean into false, so a store with a null or absent isOnline
            // counts as not online.
            notOnline = !DynamicUtil.safeUnbox(isOnline);
        }

        if ((20L & dirtyFlags) != 0L) {
            // A null list overrides both visibilities to 8. Otherwise the values computed from
            // emptiness are used.
            commentEmptyLayoutVisibility = commentListNull ? 8 : commentEmptyVisibility;
            commentNextImageVisibility = commentListNull ? 8 : commentNotEmptyVisibility;
        }

        if ((24L & dirtyFlags) != 0L) {
            // For example, with booking on and isOnline false, neitherEnabled is false and
            // notOnline is true, so the order bar is hidden (8). With isOnline true, it shows (0).
            boolean hideOrderBar = neitherEnabled ? true : notOnline;
            if ((24L & dirtyFlags) != 0L) {
                if (hideOrderBar) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            orderBarVisibility = hideOrderBar ? 8 : 0;
        }

        // View updates happen only after every value is computed, and each group runs only when
        // its mask matched the snapshot.
        if ((20L & dirtyFlags) != 0L) {
            this.imageCommentNext.setVisibility(commentNextImageVisibility);
            this.linearCommentEmpty.setVisibility(commentEmptyLayoutVisibility);
            this.linearCommentNext.setClickable(commentsClickable);
            this.linearCommentNext.setVisibility(commentNextVisibility);
        }

        // mboundView13 and mboundView8 share orderBarVisibility, so both follow the online and
        // mode checks together.
        if ((24L & dirtyFlags) != 0L) {
            this.linearOrder.setGravity(orderGravity);
            this.linearOrder.setVisibility(orderVisibility);
            this.linearTakeout.setGravity(takeoutGravity);
            this.linearTakeout.setVisibility(takeoutVisibility);
            this.mboundView10.setVisibility(bothModesVisibility);
            this.mboundView12.setVisibility(singleModeVisibility);
            this.mboundView13.setVisibility(orderBarVisibility);
            this.mboundView8.setVisibility(orderBarVisibility);
            RatingBarBindingAdapter.setRating(this.ratingbarStoreStart, deliciousStar);
            TextViewBindingAdapter.setText(this.storeDetailsActionBar, name);
            TextViewBindingAdapter.setText(this.storeDetailsCommentNum, commentNumText);
            // The same logo value goes to both the background and the icon view.
            MerchantModel.getStoreImageBg(this.storeDetailsImageBg, logo);
            MerchantModel.getStoreImage(this.storeDetailsImageIcon, logo);
            TextViewBindingAdapter.setText(this.storeDetailsTextNotice, brief);
            TextViewBindingAdapter.setText(this.storeDetailsTextType, styleOfCook);
            TextViewBindingAdapter.setText(this.textStoreAddress, addressText);
        }

        // All three recommendation views share one visibility value.
        if ((18L & dirtyFlags) != 0L) {
            this.linearRecommendations.setVisibility(recommendVisibility);
            this.mboundView14.setVisibility(recommendVisibility);
            this.recyclerRecommend.setVisibility(recommendVisibility);
        }

        // mboundView22 follows businessTime separately from the info visibility, so a non-null
        // info with no business time still shows mboundView20 and mboundView21.
        if ((17L & dirtyFlags) != 0L) {
            this.mboundView20.setVisibility(infoVisibility);
            this.mboundView21.setVisibility(infoVisibility);
            this.mboundView22.setVisibility(businessTimeVisibility);
            TextViewBindingAdapter.setText(this.mboundView23, businessTime);
        }

    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against the given parent and creates the binding for
        // it.
        return (ActivityStoreBinding) DataBindingUtil.inflate(inflater, R.layout.activity_store, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check below still applies.
        return bind(inflater.inflate(R.layout.activity_store, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with a null tag,
        // throws RuntimeException instead of being mapped.
        if (!"layout/activity_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            // The constructor maps the views and schedules the first bind.
            return new ActivityStoreBinding(bindingComponent, view);
        }
    }
}
