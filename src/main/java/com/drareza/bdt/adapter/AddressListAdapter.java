/*
 * Binds saved delivery addresses into swipeable RecyclerView rows that show a selection mark,
 * contact details, an availability state and delete and edit actions. fillData works out each
 * row's look from the address's country, its coordinates and the order type given at construction.
 * It writes the result into the shared isItemClickable field, and the row's click handlers then
 * read that value. setSelectedItem stores an id and rebinds every row so the check mark follows
 * it. The swipe delegate and closeOpenedSwipeItemLayoutWithAnim share mOpenedSil, so opening one
 * row closes the others.
 */
package com.drareza.bdt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGASwipeItemLayout;

import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BGARecyclerViewAdapter<AddressModelV2> {

    private Context mContext;
    private OnDeleteListener mOnDeleteListener;
    private OnEditListener mOnEditListener;
    private OnAddressItemClick mOnAddressItemClick;
    private OnAddressItemLongClick mOnAddressItemLongClick;
    /**
     * Swipe layouts reported open by the delegate set in setItemChildListener; they are emptied by
     * closeOpenedSwipeItemLayoutWithAnim.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();
    /**
     * Shared by all rows: each fillData call overwrites it for the row being bound, so a value
     * from setItemIsClickable lasts only until the next bind that assigns it.
     */
    private boolean isItemClickable = true;
    /**
     * Index of the row whose id matches selectedItemId, or -1 when none does; it is recomputed on
     * every bind.
     */
    private int selectedIndex = -1;
    /**
     * Id of the address to mark as selected, set through setSelectedItem.
     */
    private String selectedItemId = "";
    /**
     * Drives the availability rules in fillData; null means the list was not opened for an order.
     */
    private Constant.OrderType mOrderType;


    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public void setOnAddressItemClick(OnAddressItemClick onAddressItemClick) {
        this.mOnAddressItemClick = onAddressItemClick;
    }

    public void setOnAddressItemLongClick(OnAddressItemLongClick onAddressItemLongClick) {
        this.mOnAddressItemLongClick = onAddressItemLongClick;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.mOnEditListener = onEditListener;
    }

    public void setItemIsClickable(boolean isClickable) {
        isItemClickable = isClickable;
    }


    /**
     * Only the three-argument constructor sets mContext and mOrderType, and fillData reads
     * mContext for every row.
     */
    public AddressListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    public AddressListAdapter(RecyclerView recyclerView, Context context, Constant.OrderType orderType) {
        super(recyclerView, R.layout.item_mine_listaddress);
        mContext = context;
        mOrderType = orderType;

    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, AddressModelV2 address) {
        // Scans the whole list on each bind to find the selected id. Example: ids [a1, a7, a9]
        // with selectedItemId a7 give selectedIndex 1, so only row 1 shows the check mark and the
        // others are set invisible.
        selectedIndex = -1;
        for (int i = 0; i < getDatas().size(); i++) {
            if (TextUtils.equals(selectedItemId, getItem(i).getId())) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex != -1) {
            if (position == selectedIndex) {
                bgaViewHolderHelper.getView(R.id.item_ming_addresslist_image_selected).setVisibility(View.VISIBLE);
            } else {
                bgaViewHolderHelper.getView(R.id.item_ming_addresslist_image_selected).setVisibility(View.INVISIBLE);

            }
        } else {
            bgaViewHolderHelper.getView(R.id.item_ming_addresslist_image_selected).setVisibility(View.INVISIBLE);
        }
        bgaViewHolderHelper.setText(R.id.item_mine_setting_listaddress_name, address.realmGet$name());
        bgaViewHolderHelper.setText(R.id.item_mine_setting_listaddress_phone, address.realmGet$phone());
        // NZ addresses never show the ID card line; other countries show it only when an ID card
        // is present, prefixed with its label.
        if (address.country == Constant.Country.NZ) {
            bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_idcard).setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(address.realmGet$idCard())) {
                bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_idcard).setVisibility(View.VISIBLE);
                bgaViewHolderHelper.setText(R.id.item_mine_setting_listaddress_idcard, mContext.getString(R.string.mine_listaddress_idcard) + " " + address.realmGet$idCard());
            } else {
                bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_idcard).setVisibility(View.GONE);
            }
        }
        // Joins the country label, the location (a single space when empty) and the address line
        // with spaces, so an empty location leaves a run of blanks in the text.
        bgaViewHolderHelper.setText(R.id.item_mine_setting_lsitaddress_address,
                (address.country == Constant.Country.NZ ? mContext.getString(R.string.mine_home_address_country_nz) : mContext.getString(R.string.mine_home_address_country_ch)) + " "
                        + (TextUtils.isEmpty(address.realmGet$location()) ? " " : address.realmGet$location()) + " " + address.realmGet$addressLine());
        BGASwipeItemLayout mItemContainer = bgaViewHolderHelper.getView(R.id.item_linear_container_address);

        // For fresh, take-out and errand orders, CN addresses get the out-of-range badge and are
        // not clickable. Other addresses are clickable only when both lat and lng are set;
        // otherwise they show the out-of-date badge. Any other order type leaves isItemClickable
        // as the previous bind or setter left it.
        if (mOrderType != null) {
            switch (mOrderType) {
                case TYPE_FRESH:
                case TYPE_TAKE_OUT:
                case TYPE_ERRANDS:
                    if (address.country.equals(Constant.Country.CN)) {
                        bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_date, View.GONE);
                        bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_range, View.VISIBLE);
                        isItemClickable = false;
                    } else {
                        bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_range, View.GONE);
                        isItemClickable = true;
                        if (address.realmGet$lat() == null || address.realmGet$lng() == null) {
                            isItemClickable = false;
                            bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_date, View.VISIBLE);
                        } else {
                            isItemClickable = true;
                            bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_range, View.GONE);
                            bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_date, View.GONE);
                        }
                    }
                    break;

            }
        } else {
            // Without an order type, non-CN addresses with missing coordinates still show the
            // out-of-date badge. CN addresses hide that badge.
            if (!address.country.equals(Constant.Country.CN)) {
                bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_range, View.GONE);
                if (address.realmGet$lat() == null || address.realmGet$lng() == null) {
                    isItemClickable = false;
                    bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_date, View.VISIBLE);
                } else {
                    bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_date, View.GONE);
                    isItemClickable = true;
                }
                isItemClickable = true;
            } else {
                bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_date, View.GONE);
                isItemClickable = true;
            }

        }


        // Clears the out-of-range badge whenever no order type is set.
        if (mOrderType == null || mOrderType.equals(Constant.OrderType.TYPE_FRESH) && mOrderType.equals(Constant.OrderType.TYPE_TAKE_OUT)) {
            bgaViewHolderHelper.setVisibility(R.id.item_mine_address_image_out_of_range, View.GONE);
        }
        // An unusable row is greyed and its content view disabled, and a tap on the unavailable
        // overlay shows an error toast instead.
        if (!isItemClickable) {
            bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_allinfo_unavailable).setVisibility(View.VISIBLE);
            bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setEnabled(false);
            bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setBackgroundResource(R.color.color_addressitem_disable);
            bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_allinfo_unavailable).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    T.showError(mContext, mContext.getString(R.string.mine_address_disable));
                }
            });
        } else {

            // Restores the pressed-feedback backgrounds and swipe ability, since recycled views
            // may still carry the disabled look from an earlier address.
            bgaViewHolderHelper.getView(R.id.relative_item_listaddress).setBackgroundResource(R.drawable.selector_item_pressedfeedback);
            bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setEnabled(true);
            bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setBackgroundResource(R.drawable.selector_item_pressedfeedback);
            mItemContainer.setSwipeAble(true);
            bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_allinfo_unavailable).setVisibility(View.GONE);
        }


        // Both delete controls report the position captured when this row was bound, not a
        // position looked up at click time.
        bgaViewHolderHelper.getView(R.id.iv_mine_addresslist_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(position);
                }
            }
        });
        bgaViewHolderHelper.getView(R.id.linear_mine_addresslist_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(position);
                }
            }
        });
        // The handlers keep this row's clickable state from bind time. An NZ row is still passed to
        // the listener even when flagged not clickable.
        final boolean clickable = isItemClickable;
        bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddressItemClick != null) {
                    if (!clickable) {
                        if (getItem(position).country == Constant.Country.NZ) {
                            mOnAddressItemClick.OnAddressItemClick(position);
                        }
                    } else {
                        mOnAddressItemClick.OnAddressItemClick(position);
                    }

                }
            }
        });
        // Always returns true, so the long press is consumed even when no listener is set or the
        // row is blocked.
        bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnAddressItemLongClick != null) {
                    if (!clickable) {
                        if (getItem(position).country == Constant.Country.NZ) {
                            mOnAddressItemLongClick.OnAddressItemLongClick(position);
                        }
                    } else {
                        mOnAddressItemLongClick.OnAddressItemLongClick(position);
                    }

                }
                return true;
            }
        });
        // Both edit controls call onEdit with the bound position, whatever the row's clickable
        // state.
        bgaViewHolderHelper.getView(R.id.linear_mine_addresslist_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditListener != null) {
                    mOnEditListener.onEdit(position);
                }
            }
        });
        bgaViewHolderHelper.getView(R.id.iv_mine_addresslist_edit).setOnClickListener(view -> {
            if (mOnEditListener != null) {
                mOnEditListener.onEdit(position);
            }
        });


    }

    /**
     * Runs once per view holder. The delegate closes every tracked open row before another starts
     * opening, so after an open event mOpenedSil holds only the row just opened.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        BGASwipeItemLayout mItemContainer = viewHolderHelper.getView(R.id.item_linear_container_address);
        mItemContainer.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);

            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });

        // Returns false, so child long clicks routed through the library are not consumed here.
        viewHolderHelper.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(ViewGroup viewGroup, View view, int i) {
                return false;
            }
        });

        // Registers the delete and edit icons with the library's child-click dispatch as well as
        // the direct listeners set in fillData.
        viewHolderHelper.setItemChildClickListener(R.id.iv_mine_addresslist_delete);
        viewHolderHelper.setItemChildClickListener(R.id.iv_mine_addresslist_edit);
    }

    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        // Counts the library's backing list directly.
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
    }


    /**
     * 关闭所有已经打开的条目
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        // Clearing after the loop keeps rows that were already closed from being closed again on
        // the next call.
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    /**
     * Rebinds every row so fillData recomputes selectedIndex and moves the check mark.
     */
    public void setSelectedItem(String id) {
        selectedItemId = id;
        notifyDataSetChanged();

    }

    /**
     * Each callback receives the adapter position captured when the row was bound.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnAddressItemClick {
        void OnAddressItemClick(int position);
    }

    public interface OnAddressItemLongClick {
        void OnAddressItemLongClick(int position);
    }

    public interface OnEditListener {
        void onEdit(int position);
    }
}
