/*
 * Base adapter that keeps its rows in an internal list and inflates every row from the single
 * layout id given to the constructor. RecyclerView calls onCreateViewHolder, which inflates that
 * layout and passes the view to the subclass's onCreateView. Binding is left to the subclass,
 * which reads rows through get.
 */
package com.calnonex.dailycalcium.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: RecyclerView.Adapter基类, every row is inflated from one layout.
 */
public abstract class BaseRecycleAdapter<VH extends RecyclerView.ViewHolder, M> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    @LayoutRes
    private int mLayoutId;
    private List<M> mItems = new ArrayList<>();

    public BaseRecycleAdapter(Context context, @LayoutRes int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract VH onCreateView(View rootView);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's root params apply.
        return onCreateView(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    public M get(int position) {
        return mItems.get(position);
    }

    /**
     * Keeps a copy, so the caller's list (which may be the one held here) is never cleared.
     */
    public void replace(List<M> items, boolean notify) {
        mItems = new ArrayList<>(items);
        // With notify false, the caller must notify the adapter itself before the list is shown
        // again.
        if (notify) notifyDataSetChanged();
    }

    public void clear(boolean notify) {
        mItems = new ArrayList<>();
        if (notify) notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
