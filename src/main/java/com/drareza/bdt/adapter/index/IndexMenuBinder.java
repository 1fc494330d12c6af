/*
 * Renders one list row as a grid of service menu entries. The multi-type adapter hands a
 * ServiceList to onBindViewHolder, which builds a new inner adapter over its services and picks
 * the grid's column count from the list size. Each cell loads a logo and name, and a tap opens the
 * screen for the service's code. Most taps cast the stored context to Activity, so the binder must
 * be built with an Activity context or those taps throw ClassCastException.
 */
package com.drareza.bdt.adapter.index;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.ui.view.T;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.serviceV2.CommonService;
import com.drareza.bdt.databinding.LayoutIndexMenuBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.studyabroad.SchoolModel;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.localpurchase.MainActivity;
import com.drareza.bdt.ui.activity.order.errands.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.studyabroad.SchoolDetailActivity;
import com.drareza.bdt.ui.activity.studyabroad.SchoolListActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantListActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class IndexMenuBinder extends ItemViewBinder<IndexMenuBinder.ServiceList, BaseViewHolder<LayoutIndexMenuBinding>> {

    /**
     * Kept from construction and used for the inner adapter, the layout managers, string lookups
     * and starting screens.
     */
    private Context mContext;

    public IndexMenuBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<LayoutIndexMenuBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Not attached to the parent, because the RecyclerView adds the row view itself.
        LayoutIndexMenuBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_index_menu, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutIndexMenuBinding> holder, @NonNull ServiceList item) {
        // A fresh adapter is built on every bind, so a recycled row always rebuilds its grid from
        // the current item's list; item.list must not be null, since size() is called on it below.
        CommonRecyclerAdapter<CommonService.Service> adapter = new CommonRecyclerAdapter<CommonService.Service>(item.list, mContext, R.layout.item_index_menu) {
            @Override
            public void convert(RecyclerViewHolder holder, CommonService.Service model, int position) {
                // The view with this id must be a SimpleDraweeView, or the cast throws.
                CommonMethods.loadImage((SimpleDraweeView) holder.getView(R.id.item_index_menu_image), model.logo, 256);
                holder.setText(R.id.item_index_menu_text, model.name)
                        .setOnClickListener(R.id.item_index_menu_linear, v -> {
                            // A null code has no target screen, so only the toast is shown.
                            // Returning here also matters because a switch on a null enum throws
                            // NullPointerException.
                            if (model.code == null) {
                                T.showShortNoRepeat(mContext, mContext.getString(R.string.module_in_new_version));
                                return;
                            }
                            // S_LOGISTICS and S_TRAVEL show the same toast as a null code, and
                            // codes not listed fall to default and do nothing.
                            switch (model.code) {
                                case S_MARKET:
                                    // S_MARKET and S_FASTLUNCH open the same screen and differ
                                    // only in the service type passed.
                                    MainActivity.start((Activity) mContext, Constant.ServiceType.S_MARKET);
                                    break;
                                case S_FASTLUNCH:
                                    MainActivity.start((Activity) mContext, Constant.ServiceType.S_FASTLUNCH);
                                    break;
                                case S_LOGISTICS:
                                    T.showShortNoRepeat(mContext, mContext.getString(R.string.module_in_new_version));
                                    break;
                                case S_LIFE:
                                    com.drareza.bdt.ui.activity.life.MainActivity.start((Activity) mContext, model.name);
                                    break;
                                case S_DELICACY:
                                    MerchantListActivity.startMerchantListActivity((Activity) mContext, model.name);
                                    break;
                                case S_ERRANDS:
                                    SubmitOrderActivity.start((Activity) mContext);
                                    break;
                                case S_PURCHASING:
                                    com.drareza.bdt.ui.activity.purchasing.MainActivity.start((Activity) mContext);
                                    break;
                                case S_TRAVEL:
                                    T.showShortNoRepeat(mContext, mContext.getString(R.string.module_in_new_version));
                                    break;
                                case S_YOUGO:
                                    // Opens a web page titled with a string resource. The URL is
                                    // the configured link plus a query, e.g. link +
                                    // "?platform=Android&lang=" + the value from
                                    // CommonMethods.getLanguage().
                                    HtmlActivity.startHtmlActivity(mContext, mContext.getResources().getString(R.string.mine_home_become_yougo),
                                            BDTApplication.getInstance().getConfig().link.getGoYougo() + "?platform=Android&lang=" + CommonMethods.getLanguage());
                                    break;
                                case S_STUDY:
                                    // The study entry opens only when the configured store count
                                    // is exactly 1; any other count shows the toast instead.
                                    if (BDTApplication.getInstance().getConfig().studyConfig.storeCount != 1) {
                                        T.showShortNoRepeat(mContext, mContext.getString(R.string.module_in_new_version));
                                        break;
                                    }
                                    // With exactly one school, its detail opens directly from the
                                    // configured default id. Any other count, including 0, opens
                                    // the school list titled with the service name; e.g.
                                    // storeCount 1 and schoolCount 3 give the list.
                                    if (BDTApplication.getInstance().getConfig().studyConfig.schoolCount == 1) {
                                        SchoolDetailActivity.startSchoolDetailActivity((Activity) mContext, new SchoolModel(BDTApplication.getInstance().getConfig().studyConfig.defaultSchoolId));
                                    } else {
                                        SchoolListActivity.startSchoolListActivity((Activity) mContext, model.name);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        });
            }
        };
        // Columns match the list size for 1 to 3 entries, and anything else gets 4. Six services
        // give 4 columns over two rows; an empty list gets 4 columns and no cells.
        switch (item.list.size()) {
            case 1:
                holder.getBinding().recycler.setLayoutManager(new GridLayoutManager(mContext, 1));
                break;
            case 2:
                holder.getBinding().recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                break;
            case 3:
                holder.getBinding().recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                break;
            default:
                holder.getBinding().recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
                break;
        }
        holder.getBinding().recycler.setAdapter(adapter);
    }

    ServiceList service;

    /**
     * Wraps the service list so the multi-type adapter can route it to this binder. The list is
     * set once in the constructor and read directly by onBindViewHolder.
     */
    public static final class ServiceList {
        List<CommonService.Service> list;

        public ServiceList(List<CommonService.Service> list) {
            this.list = list;
        }
    }
}
