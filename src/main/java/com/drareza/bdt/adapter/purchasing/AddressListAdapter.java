/*
 * Backs a swipeable address list. Each row shows name, phone, an optional ID-card line and the
 * full address, plus a check mark on the row whose id matches the selected id. Delete, edit, click
 * and long-click actions are forwarded to optional listeners as the row's position. The swipe
 * delegate set in setItemChildListener works with closeOpenedSwipeItemLayoutWithAnim so that
 * opening one row closes any other open row.
 */
package com.drareza.bdt.adapter.purchasing;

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

import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BGARecyclerViewAdapter<AddressModelV2> {

    /**
     * Holds the swipe layouts that are currently open. Every add happens right after the list is
     * cleared, so it holds at most one entry.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();
    private OnDeleteListener mOnDeleteListener;
    private OnAddressItemClick mOnAddressItemClick;
    private OnAddressItemLongClick mOnAddressItemLongClick;
    private OnEditListener mOnEditListener;
    private Context mContext;
    private Constant.OrderType mOrderType;
    /**
     * Recomputed at the start of each fillData, so its value only reflects the row bound most
     * recently.
     */
    private int selectedIndex=-1;
    /**
     * Set through setSelectedItem and compared with each item's id to decide which row shows the
     * check mark.
     */
    private String selectedItemId="";


    public AddressListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    public AddressListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_purchase_listaddress);
        mContext= context;
    }

    public void setOnDeleteListener(OnDeleteListener l){
        this.mOnDeleteListener=l;
    }

    public void setOnAddressItemClick(OnAddressItemClick l){
        mOnAddressItemClick=l;
    }

    public void setOnAddressItemLongClick(OnAddressItemLongClick l){
        mOnAddressItemLongClick=l;
    }

    public void setOnEditListener(OnEditListener l){
        mOnEditListener=l;
    }
    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, final int position, AddressModelV2 address) {

        // The whole data list is scanned on every row bind to find the first item whose id matches
        // selectedItemId. For example, with ids [a, b, c] and "b" selected, selectedIndex becomes
        // 1 and only position 1 shows the mark.
        selectedIndex=-1;
        for(int i=0;i<this.getDatas().size();i++){
            if(TextUtils.equals(selectedItemId,this.getItem(i).getId())){
                selectedIndex=i;
                break;
            }
        }
        if(selectedIndex!=-1){
            if(position==selectedIndex){
                bgaViewHolderHelper.getView(R.id.item_ming_addresslist_image_selected).setVisibility(View.VISIBLE);
            }else {
                bgaViewHolderHelper.getView(R.id.item_ming_addresslist_image_selected).setVisibility(View.INVISIBLE);
            }
        }else{
            // When no id matches, every row hides the mark. INVISIBLE keeps the mark's space, so
            // row layout does not shift when the selection changes.
            bgaViewHolderHelper.getView(R.id.item_ming_addresslist_image_selected).setVisibility(View.INVISIBLE);
        }


        bgaViewHolderHelper.setText(R.id.item_mine_setting_listaddress_name,address.realmGet$name());
        bgaViewHolderHelper.setText(R.id.item_mine_setting_listaddress_phone,address.realmGet$phone());
        // NZ addresses never show the ID-card line. For other countries, the line appears only
        // when an ID card is stored, prefixed by the label string.
        if(address.country == Constant.Country.NZ){
            bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_idcard).setVisibility(View.GONE);
        }else {
            if(!TextUtils.isEmpty(address.realmGet$idCard())){
                bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_idcard).setVisibility(View.VISIBLE);
                bgaViewHolderHelper.setText(R.id.item_mine_setting_listaddress_idcard,mContext.getString(R.string.mine_listaddress_idcard)+" "+address.realmGet$idCard());
            } else {
                bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_idcard).setVisibility(View.GONE);
            }
        }
        bgaViewHolderHelper.setText(R.id.item_mine_setting_lsitaddress_address,address.realmGet$areaName()+" "+address.realmGet$addressLine());
        final BGASwipeItemLayout view=bgaViewHolderHelper.getView(R.id.item_linear_container_address);

        // These are restored on every bind: pressed-feedback backgrounds, enabled content, swiping
        // allowed and the unavailable marker hidden. This keeps a recycled row from carrying over
        // another row's state.
        bgaViewHolderHelper.getView(R.id.relative_item_listaddress).setBackgroundResource(R.drawable.selector_item_pressedfeedback);
        bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setEnabled(true);
        bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setBackgroundResource(R.drawable.selector_item_pressedfeedback);
        view.setSwipeAble(true);
        bgaViewHolderHelper.getView(R.id.item_mine_setting_listaddress_allinfo_unavailable).setVisibility(View.GONE);
        // The delete icon and its container both report the same position, so a tap on either one
        // triggers onDelete. The two edit targets below are paired the same way.
        bgaViewHolderHelper.getView(R.id.iv_mine_addresslist_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnDeleteListener!=null){
                    mOnDeleteListener.onDelete(position);
                }
            }
        });

        bgaViewHolderHelper.getView(R.id.linear_mine_addresslist_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnDeleteListener!=null){
                    mOnDeleteListener.onDelete(position);
                }
            }
        });

        bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnAddressItemClick!=null){
                    mOnAddressItemClick.OnAddressItemClick(position);
                }
            }
        });

        // Returning true consumes the long press even when no listener is set, so the content's
        // click listener does not also fire for it.
        bgaViewHolderHelper.getView(R.id.linear_listaddress_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(mOnAddressItemLongClick!=null){
                    mOnAddressItemLongClick.OnAddressItemLongClick(position);
                }
                return true;
            }
        });
        bgaViewHolderHelper.getView(R.id.linear_mine_addresslist_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnEditListener!=null){
                    mOnEditListener.onEdit(position);
                }
            }
        });

        bgaViewHolderHelper.getView(R.id.iv_mine_addresslist_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnEditListener!=null){
                    mOnEditListener.onEdit(position);
                }
            }
        });
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        BGASwipeItemLayout swipeItemLayout = viewHolderHelper.getView(R.id.item_linear_container_address);
        // On open, and already when opening starts, any other open row is closed first. A row is
        // removed from the open list when it closes.
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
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

        // Returns false, so child long presses are not consumed at this level.
        viewHolderHelper.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
                return false;
            }
        });

        // 设置子控件点击事件
        viewHolderHelper.setItemChildClickListener(R.id.iv_mine_addresslist_delete);
        viewHolderHelper.setItemChildClickListener(R.id.iv_mine_addresslist_edit);

    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BGARecyclerViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The count always follows the adapter's current data list.
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
    }

    /**
     * Closes every tracked row with animation and then empties the list. The open callback relies
     * on this before it records the newly opened row.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    // 设置地址列表的点击接口
    public interface OnAddressItemClick{
        /**
         * Receives the position that was bound into the row when its listener was attached.
         */
        void OnAddressItemClick(int position);
    }

    // 设置地址列表的长按接口
    public interface OnAddressItemLongClick{
        void OnAddressItemLongClick(int position);
    }


    // 设置列表编辑按钮
    public interface OnEditListener{
        void onEdit(int position);
    }

    // 设置删除按钮
    public interface OnDeleteListener{
        void onDelete(int position);
    }
    /**
     * Rebinding every visible row makes fillData search again for the new id, which moves the
     * check mark. An id that matches no item clears the mark from all rows.
     */
    public void setSelectedItem(String selectedId){
        selectedItemId=selectedId;
        notifyDataSetChanged();
    }
}
