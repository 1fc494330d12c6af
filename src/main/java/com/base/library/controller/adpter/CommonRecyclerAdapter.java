/*
 * Adapts a list to a RecyclerView with one layout for every row. onCreateViewHolder inflates
 * mLayoutId into a RecyclerViewHolder, and onBindViewHolder passes that holder, the item and its
 * position to the subclass's convert, which fills the row.
 */
package com.base.library.controller.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per item; subclasses fill each item in convert.
 * The adapter keeps the given list, so changes to it show after notifyDataSetChanged.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected List<T> mDatas;
    protected Context mContext;
    protected int mLayoutId;

    public CommonRecyclerAdapter(List<T> datas, Context context, int layoutId) {
        mDatas = datas;
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convert(RecyclerViewHolder holder, T model, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets layout params from the
        // RecyclerView, which attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing, and onBindViewHolder is then never
        // called.
        return mDatas == null ? 0 : mDatas.size();
    }
}
