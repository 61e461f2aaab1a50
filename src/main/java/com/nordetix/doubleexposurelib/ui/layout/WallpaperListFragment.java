package com.nordetix.doubleexposurelib.ui.layout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.adapter.ItemAdapter;
import com.nordetix.layoutlib.adapter.ItemClickListener;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.fragment.DownloadFragmentLayoutLib2;
import com.nordetix.layoutlib.util.CategoryTracker;
import com.nordetix.layoutlib.util.PrefsHelper;

/**
 * The Template tab: the PIP store's server list of the saved "requesttype", whose tap opens the
 * double-exposure preview with the item, its type and its position.
 */
public class WallpaperListFragment extends DownloadFragmentLayoutLib2 implements ItemClickListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView grid = (RecyclerView) getView().findViewById(R.id.id_main_filter_grid);
        ((ItemAdapter) grid.getAdapter()).setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (item instanceof WPDataResponse.WPDataDetail) {
            WPDataResponse.WPDataDetail detail = (WPDataResponse.WPDataDetail) item;
            CategoryTracker.trackCategoryPreview(getActivity(), detail.getId());
            Intent intent = new Intent(getActivity(), DownloadDpActivity.class);
            intent.putExtra("dataDetail", detail);
            intent.putExtra("EXTRA_REQUEST_TYPE", PrefsHelper.getInt(getActivity(), "requesttype"));
            intent.putExtra("EXTRA_ITEM_POSITION", position);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.main_more_in, R.anim.main_more_out);
        }
    }
}
