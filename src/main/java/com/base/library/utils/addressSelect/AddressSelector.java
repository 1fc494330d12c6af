/*
 * Builds its whole layout in code: a horizontal strip of tab TextViews, a one-pixel divider, and a
 * RecyclerView filling the rest. The tabs hold the path chosen so far, and mTabIndex marks the
 * level whose list is shown; a tab with null text is hidden. A pick goes from the adapter's click
 * to onItemClick, which updates the tabs and calls the item listener, which must then call
 * setCities with the next level. A tab tap goes through selectTab to OnTabSelectedListener, which
 * likewise has to supply that level's list.
 */
package com.base.library.utils.addressSelect;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Step-by-step address picker: a row of level tabs (e.g. province, city, county) over the list of
 * the current level. Picking an item writes its name on the current tab, clears the later tabs,
 * moves on to the next tab and tells the OnItemClickListener, which then gives the next level's
 * list through setCities. Tapping an earlier tab goes back to it (OnTabSelectedListener).
 */
public class AddressSelector extends LinearLayout {

    private final LinearLayout mTabLayout;
    private final RecyclerView mList;
    /**
     * One Tab per level, in order; each position in this list equals that tab's mIndex.
     */
    private final List<Tab> mTabs = new ArrayList<>();
    /**
     * The items of the level currently shown; the adapter reads this list directly.
     */
    private final List<CityInterface> mCities = new ArrayList<>();
    private int mTabIndex = 0;
    private OnItemClickListener mOnItemClickListener;
    private OnTabSelectedListener mOnTabSelectedListener;
    private final int mSelectedColor;
    private final int mNormalColor;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSelectedColor = ContextCompat.getColor(context, R.color.base_accent);
        mNormalColor = ContextCompat.getColor(context, R.color.base_text_dark);

        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.base_divider));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        mList = new RecyclerView(context);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setAdapter(new CityAdapter());
        // Height 0 with weight 1 makes the list take all the height left below the tabs.
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        setTabAmount(3);
    }

    /**
     * Number of levels (tabs).
     */
    public void setTabAmount(int amount) {
        // Rebuilds the tabs from scratch, which drops any names already chosen.
        mTabLayout.removeAllViews();
        mTabs.clear();
        for (int i = 0; i < amount; i++) {
            final Tab tab = new Tab(i, new TextView(getContext()));
            tab.mView.setGravity(Gravity.CENTER);
            tab.mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.mView.setPadding(dp(12), 0, dp(12), 0);
            // Each click listener captures its own Tab, so a tap always selects the right level.
            tab.mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab.mIndex);
                }
            });
            mTabLayout.addView(tab.mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTabs.add(tab);
        }
        mTabIndex = 0;
        // Only the first tab gets text, so after refreshTabs it is the only one visible.
        resetTabsFrom(0);
        refreshTabs();
    }

    /**
     * Shows the list of the current level.
     */
    public void setCities(List<? extends CityInterface> cities) {
        mCities.clear();
        if (cities != null) {
            // The items are copied, so later changes to the caller's list show only after another
            // setCities call.
            mCities.addAll(cities);
        }
        mList.getAdapter().notifyDataSetChanged();
        // The list jumps back to the top for every new level.
        mList.scrollToPosition(0);
    }

    /**
     * Writes the names of an address already chosen on the tabs; the last named tab is current.
     */
    public void bindTabs(String[] names) {
        if (names == null || names.length == 0) {
            return;
        }
        resetTabsFrom(0);
        for (int i = 0; i < names.length && i < mTabs.size(); i++) {
            mTabs.get(i).setText(names[i]);
        }
        // Names beyond the number of tabs are ignored, and tabs after the last name stay hidden.
        // Example: two names on three tabs fill tabs 0 and 1 and make 1 current.
        mTabIndex = Math.min(names.length, mTabs.size()) - 1;
        refreshTabs();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    private void selectTab(int index) {
        // Tapping the current tab changes nothing and only reports a reselect.
        if (index == mTabIndex) {
            if (mOnTabSelectedListener != null) mOnTabSelectedListener.onTabReselected(this, mTabs.get(index));
            return;
        }
        mTabIndex = index;
        refreshTabs();
        // The list is not replaced here; the tab listener must supply the chosen level's items.
        if (mOnTabSelectedListener != null) mOnTabSelectedListener.onTabSelected(this, mTabs.get(index));
    }

    private void onItemClick(CityInterface city) {
        // The level the pick was made on; this, not the new current tab, is what the listener
        // receives.
        int position = mTabIndex;
        mTabs.get(position).setText(city.getCityName());
        // Clearing the later tabs discards choices below a level that has changed.
        resetTabsFrom(position + 1);
        // On the last level the current tab stays where it is and only its name changes. Example
        // with three tabs: a pick on tab 2 sets its text and leaves mTabIndex at 2.
        if (position + 1 < mTabs.size()) {
            mTabIndex = position + 1;
            mTabs.get(mTabIndex).setText(getContext().getString(R.string.base_please_select));
        }
        refreshTabs();
        // Redraws the old list, so its highlight follows the new current tab until the listener
        // supplies new items.
        mList.getAdapter().notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(this, city, position);
        }
    }

    private void resetTabsFrom(int from) {
        for (int i = from; i < mTabs.size(); i++) {
            // Tab 0 always keeps a prompt, so the strip is never empty; later tabs get null text
            // and are hidden.
            mTabs.get(i).setText(i == 0 ? getContext().getString(R.string.base_please_select) : null);
        }
    }

    private void refreshTabs() {
        for (Tab tab : mTabs) {
            tab.mView.setVisibility(tab.getText() == null ? GONE : VISIBLE);
            tab.mView.setTextColor(tab.mIndex == mTabIndex ? mSelectedColor : mNormalColor);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel. Example: 12 dp at density 2.625 is 31.5, and
        // adding 0.5 gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One level tab.
     */
    public static class Tab {
        private final int mIndex;
        private final TextView mView;
        /**
         * Kept apart from the view so that refreshTabs can tell an empty tab (null) from a named
         * one.
         */
        private CharSequence mText;

        Tab(int index, TextView view) {
            mIndex = index;
            mView = view;
        }

        public int getIndex() {
            return mIndex;
        }

        public CharSequence getText() {
            return mText;
        }

        /**
         * Package-private, so only this picker renames tabs.
         */
        void setText(CharSequence text) {
            mText = text;
            mView.setText(text);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setPadding(dp(16), 0, dp(16), 0);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and no
            // extra fields are needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CityInterface city = mCities.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(city.getCityName());
            CharSequence chosen = mTabs.get(mTabIndex).getText();
            // An item is highlighted when its name equals the current tab's text, which marks the
            // earlier pick when the user returns to a level.
            view.setTextColor(chosen != null && chosen.toString().equals(city.getCityName()) ? mSelectedColor : mNormalColor);
            // The listener is set again on every bind, so it always refers to the item now at this
            // position.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(city);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCities.size();
        }
    }
}
