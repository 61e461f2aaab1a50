/*
 * Generic RecyclerView adapter that may show one header view ahead of a list of data items. When
 * headerView is set, position 0 is the header and every later position maps to data index position
 * minus one; without it positions and indexes match. Subclasses build and bind the item holders,
 * and a tap reaches the ItemClickListener with the data index and item. Grid managers get a span
 * lookup so the header fills a whole row.
 */
package com.nordetix.layoutlib.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Package-visible so ItemClickListener2 can read it when a cell is tapped.
     */
    ItemClickListener<T> listener;
    private List<T> items = new ArrayList<T>();
    private View headerView;

    public HeaderAdapter(Context context, List<T> oldDatas) {
        this.context = context;
        this.items.clear();
        // The caller's list is kept as is, not copied, so setData clears and refills that same
        // list.
        this.items = oldDatas;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter; otherwise the contents are replaced, and in both cases the
     * whole list is redrawn.
     */
    public void setData(List<T> data) {
        if (data == null){
            items.clear();
            notifyDataSetChanged();
        }else{
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    // View type 0 is the optional header, 1 a regular item.
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0)
            return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 0)
        {
            return new HeaderViewHolder(this, headerView);
        }
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header positions are not bound; the header view is shown as given.
        if (getItemViewType(position) != 0)
        {
            // With a header, layout position 3 gives data index 2; without one it gives 3.
            final int dataPosition = getDataPosition(holder);
            final T t = items.get(dataPosition);
            bindItemViewHolder(holder,dataPosition, t);
            if (listener != null) {
                // A new listener per bind, holding the index and item of this bind; it is attached
                // only if a listener was registered before binding.
                holder.itemView.setOnClickListener(new ItemClickListener2(this, dataPosition, t));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
            // Set when the adapter is attached, so it applies only if the grid manager was on the
            // RecyclerView before the adapter.
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridLayoutManager));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition()==0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }

    }
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder vh,int realPos, T data);

    // Maps a layout position to an index in the data list, skipping the header.
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int dataPos = holder.getLayoutPosition();
        if (headerView != null) dataPos--;
        return dataPos;

    }

    @Override
    public int getItemCount() {
        if (headerView == null)
        {
            return items.size();
        }
        return items.size() + 1;
    }


}
