/*
 * Shows the blend filters in a horizontal RecyclerView. Tapping an icon marks it selected and
 * passes the filter to the host activity through OnFilterSelectedListener. It also logs the
 * filter's label as a stats event.
 */
package com.nordetix.doubleexposurelib.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.data.filter.BlendFilter;
import com.nordetix.doubleexposurelib.ui.adapter.FilterAdapter;
import com.nordetix.doubleexposurelib.util.Blend02Stats;

public class BlendFilterFragment extends BaseFilterFragment implements View.OnClickListener {

    RecyclerView filterList;

    private FilterAdapter adapter;

    private OnFilterSelectedListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a host listener, taps are ignored entirely, including selection and logging.
        if (context instanceof OnFilterSelectedListener) {
            listener = (OnFilterSelectedListener) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dp_fragment_blend_filter_list;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        filterList = (RecyclerView) view.findViewById(R.id.blend_filter_list);
        adapter = new FilterAdapter(this);
        filterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        // The tag is the row position set by FilterAdapter; views without an Integer tag are
        // ignored.
        if (obj != null && obj instanceof Integer && listener != null) {
            int position = (Integer) obj;
            // Selection is updated before the host is told, so the list already shows the marker
            // when the filter is applied.
            adapter.setSelectedPosition(position);
            BlendFilter filter = adapter.getFilter(position);
            listener.onFilterSelected(filter);

            onFilterSelected(filter);
        }
    }

    private void onFilterSelected(BlendFilter filter) {
        Blend02Stats.logRawEvent(context, filter.getLabel());
    }
}
