/*
 * Backs the filter list. Rows come from the BlendFilterRepository list, and at most the selected
 * row shows its marker. Taps go to one shared click listener, which reads the row position from
 * the icon's tag.
 */
package com.nordetix.doubleexposurelib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.data.filter.BlendFilter;
import com.nordetix.doubleexposurelib.data.filter.BlendFilterRepository;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    private List<BlendFilter> filters;
    /**
     * -1 marks no selection, so no row shows the marker until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private View.OnClickListener clickListener;

    public FilterAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        filters = BlendFilterRepository.getInstance().getFilters();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_blend_filter, null);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        bindFilter(holder, position);
    }

    public void bindFilter(FilterViewHolder holder, int position) {
        BlendFilter filter = filters.get(position);
        int flag = selectedPosition == position ? View.VISIBLE : View.GONE;
        holder.selectedView.setVisibility(flag);
        holder.nameView.setText(filter.getNameRes());
        holder.iconView.setImageResource(filter.getIconRes());
        // The boxed position is what the click listener casts back to find the tapped filter.
        holder.iconView.setTag(Integer.valueOf(position));
        holder.iconView.setOnClickListener(clickListener);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row, so the previous marker hides and the new one shows.
        notifyDataSetChanged();
    }

    public BlendFilter getFilter(int position) {
        return filters.get(position);
    }

    @Override
    public int getItemCount() {
        // A null repository list yields an empty list rather than an exception.
        return filters == null ? 0 : filters.size();
    }
}
