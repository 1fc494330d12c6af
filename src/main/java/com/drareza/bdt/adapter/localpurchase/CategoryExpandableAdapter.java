/*
 * Backs a two-level category menu for an expandable list. Top-level entries are PromotionModel or
 * CategoryModel objects held in one untyped list, and only CategoryModel entries have children,
 * taken from their subTypes. Selection is kept as two id strings, mSelectedGroupId and
 * mSelectedChildId. getGroupView and getChildView compare against these ids to pick the text
 * colour and the indicator state. Expanding a group or tapping a child row updates those ids and
 * reports the chosen model to the listeners set through registerListener. A child tap then calls
 * notifyDataSetChanged so every row redraws with the new highlight.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.ui.view.L;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.CategoryModel;
import com.drareza.bdt.model.purchasing.PromotionModel;

import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the child row drawn or tapped as selected most recently; it is assigned in
     * getChildView and ChildHolder.onClick.
     */
    private ChildHolder mChild;

    private Context mContext;
    /**
     * Each element is cast to PromotionModel or CategoryModel by the view methods, so the list is
     * expected to hold only those two types.
     */
    private List<Object> mGroups;

    /**
     * An empty string means no group is selected yet; getGroupView then selects the row at
     * position 0 when drawing it.
     */
    private String mSelectedGroupId = "";
    private String mSelectedChildId = "";

    private OnGroupClickListener mGroupListener;
    private OnChildClickListener mChildListener;

    /**
     * Preselects the first group's id, and for a CategoryModel with sub-types also the first
     * sub-type's id, so those rows draw highlighted on first display. A null or empty list leaves
     * both ids empty.
     */
    public CategoryExpandableAdapter(Context context, List<Object> groups) {
        this.mContext = context;
        this.mGroups = groups;

        if (mGroups != null && mGroups.size() > 0) {
            if (mGroups.get(0) instanceof PromotionModel) {
                mSelectedGroupId = ((PromotionModel) mGroups.get(0)).id;
                if (mGroupListener != null) {
                    mGroupListener.onGroup(mGroups.get(0));
                }
            } else if (mGroups.get(0) instanceof CategoryModel) {
                mSelectedGroupId = ((CategoryModel) mGroups.get(0)).id;
                if (mGroupListener != null) {
                    mGroupListener.onGroup(mGroups.get(0));
                }
                if (((CategoryModel) mGroups.get(0)).subTypes != null && ((CategoryModel) mGroups.get(0)).subTypes.size() > 0) {
                    mSelectedChildId = ((CategoryModel) mGroups.get(0)).subTypes.get(0).id;
                    if (mChildListener != null) {
                        mChildListener.onChild(((CategoryModel) mGroups.get(0)).subTypes.get(0));
                    }
                }
            }
        }
    }

    /**
     * Stores the listeners that receive the group or sub-type chosen by expansion, by
     * setSelectedChild or by a child tap.
     */
    public void registerListener(OnGroupClickListener groupListener, OnChildClickListener childListener) {
        mGroupListener = groupListener;
        mChildListener = childListener;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A CategoryModel with null subTypes has no children, as the constructor and
        // onGroupExpanded also tolerate null.
        return mGroups.get(groupPosition) instanceof PromotionModel ? 0 :
                (mGroups.get(groupPosition) instanceof CategoryModel && ((CategoryModel) mGroups.get(groupPosition)).subTypes != null ? ((CategoryModel) mGroups.get(groupPosition)).subTypes.size() : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A PromotionModel group has no child object, matching the zero that getChildrenCount
        // reports for it.
        return mGroups.get(groupPosition) instanceof CategoryModel ? ((CategoryModel) mGroups.get(groupPosition)).subTypes.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are plain positions, which shift when the list changes, so they are
        // reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. Each redraw therefore
        // builds a new holder, and inflating without a parent skips the root's layout params.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_group, null);
        final GroupHolder groupHolder = new GroupHolder(convertView);

        if (mGroups.get(groupPosition) instanceof CategoryModel) {
            groupHolder.mTextName.setText(((CategoryModel) mGroups.get(groupPosition)).name);
        } else {
            groupHolder.mTextName.setText(((PromotionModel) mGroups.get(groupPosition)).name);
        }

        // The row model's id decides below whether this row is the selected group.
        final String id;
        if (mGroups.get(groupPosition) instanceof PromotionModel) {
            id = ((PromotionModel) mGroups.get(groupPosition)).id;
        } else {
            id = ((CategoryModel) mGroups.get(groupPosition)).id;
        }

        // While no group id is set, drawing position 0 selects that group and tells the group
        // listener. A listener registered after construction is therefore still notified on the
        // first draw.
        if (TextUtils.isEmpty(mSelectedGroupId) && groupPosition == 0) {
            //current group is selected
            L.e("TAG", System.currentTimeMillis() + "");
            mSelectedGroupId = id;
            if (mGroupListener != null) {
                mGroupListener.onGroup(mGroups.get(groupPosition));
            }
        }

        // INVISIBLE rather than GONE keeps the indicator's space, so names stay aligned whether or
        // not their row is selected.
        if (mSelectedGroupId.equals(id)) {
            groupHolder.mIndicator.setVisibility(View.VISIBLE);
            groupHolder.mTextName.setTextColor(mContext.getResources().getColor(R.color.primary_color));
        } else {
            groupHolder.mIndicator.setVisibility(View.INVISIBLE);
            groupHolder.mTextName.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category_child, null);
        ChildHolder holder = new ChildHolder(convertView);

        if (!(mGroups.get(groupPosition) instanceof CategoryModel)) {
            return null;
        }
        holder.mTextName.setText(((CategoryModel) mGroups.get(groupPosition)).subTypes.get(childPosition).name);

        // Both the group id and the sub-type id must match. A sub-type id that also appears under
        // another category is therefore highlighted only under the selected group.
        if (mSelectedGroupId.equals(((CategoryModel) mGroups.get(groupPosition)).id)
                && mSelectedChildId.equals(((CategoryModel) mGroups.get(groupPosition)).subTypes.get(childPosition).id)) {
            holder.mTextName.setTextColor(mContext.getResources().getColor(R.color.primary_color));
            holder.mIndicator.setBackgroundResource(R.drawable.circle_primary);
            mChild = holder;
        } else {
            holder.mTextName.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
            holder.mIndicator.setBackgroundResource(R.drawable.circle_gray);
        }
        // The holder keeps the group position, child position and id so its click handler can find
        // this sub-type in mGroups again.
        holder.setPosition(groupPosition, childPosition, ((CategoryModel) mGroups.get(groupPosition)).subTypes.get(childPosition).id);
        return convertView;
    }

    /**
     * Changes only the child id and reports it. mSelectedGroupId is left as is and nothing is
     * redrawn here, so the highlight moves on the next redraw.
     */
    public void setSelectedChild(CategoryModel child) {
        mSelectedChildId = child.id;
        if (mChildListener != null) {
            mChildListener.onChild(child);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        if (mGroupListener != null) {
            mGroupListener.onGroup(mGroups.get(groupPosition));
        }
        if (mGroups.get(groupPosition) instanceof PromotionModel) {
            mSelectedGroupId = ((PromotionModel) mGroups.get(groupPosition)).id;
        } else {
            mSelectedGroupId = ((CategoryModel) mGroups.get(groupPosition)).id;
            if (((CategoryModel) mGroups.get(groupPosition)).subTypes != null && ((CategoryModel) mGroups.get(groupPosition)).subTypes.size() > 0) {
                mSelectedChildId = ((CategoryModel) mGroups.get(groupPosition)).subTypes.get(0).id;
                mChildListener.onChild(((CategoryModel) mGroups.get(groupPosition)).subTypes.get(0));
            }
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    //Group Holder
    public class GroupHolder {

        @Bind(R.id.item_group_indicator)
        View mIndicator;

        @Bind(R.id.item_group_name)
        TextView mTextName;

        /**
         * Binding fills mIndicator and mTextName from the row through the GroupHolder binder.
         */
        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //Child Holder
    public class ChildHolder {

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;

        @Bind(R.id.item_child_indicator)
        View mIndicator;

        @Bind(R.id.item_child_name)
        TextView mTextName;

        /**
         * Holds the group's position in mGroups, not a model id.
         */
        private int mGroupId;
        private int mChildPos;
        private String mChildId;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setPosition(int group, int child, String childId) {
            mGroupId = group;
            mChildPos = child;
            mChildId = childId;
        }

        @OnClick(R.id.item_linear_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    // This row is recoloured at once for immediate feedback. notifyDataSetChanged
                    // below then redraws all rows, turning the previously selected child grey.
                    mTextName.setTextColor(mContext.getResources().getColor(R.color.primary_color));
                    mIndicator.setBackgroundResource(R.drawable.circle_primary);

                    mChild = this;
                    // Sets both the group id and the child id; the highlight needs both to match
                    // the clicked row's group.
                    mSelectedGroupId = ((CategoryModel) mGroups.get(mGroupId)).id;
                    mSelectedChildId = mChildId;

                    if (mChildListener != null) {
                        // getChildView set mGroupId and mChildPos for this row, and child rows
                        // exist only under CategoryModel groups.
                        mChildListener.onChild(((CategoryModel) mGroups.get(mGroupId)).subTypes.get(mChildPos));
                    }

                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * The group model arrives as a plain Object and is either a PromotionModel or a CategoryModel.
     */
    public interface OnGroupClickListener {
        void onGroup(Object object);
    }

    /**
     * The chosen sub-type is itself a CategoryModel.
     */
    public interface OnChildClickListener {
        void onChild(CategoryModel object);
    }

}
