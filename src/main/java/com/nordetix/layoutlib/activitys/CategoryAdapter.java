/*
 * Feeds a list or grid of category rows, each showing a PipType's image and name, with every row
 * sized by the layout params given to the constructor. setPipTypes swaps the backing list and
 * refreshes the view, and getView reads rows by position from that list.
 */
package com.nordetix.layoutlib.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.bean.PipType;

import java.util.ArrayList;
import java.util.List;

/**
 * getItem and getItemId return null and 0. Callers must read rows through getPipTypes. The
 * category screens of the PIP and double-exposure stores share it.
 */
public class CategoryAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 until setPipTypes gets a non-null list.
     */
    List<PipType> pipTypes;
    final Context context;
    final AbsListView.LayoutParams itemLayoutParams;

    public CategoryAdapter(Context context, AbsListView.LayoutParams itemLayoutParams) {
        this.pipTypes = new ArrayList();
        this.context = context;
        this.itemLayoutParams = itemLayoutParams;
    }

    @Override
    public int getCount() {
        return pipTypes.size();
    }

    public void setPipTypes(List<PipType> pipTypes) {
        // A null list is ignored and the old rows stay; otherwise the caller's list object itself
        // is kept, not a copy.
        if (pipTypes != null) {
            this.pipTypes = pipTypes;
            notifyDataSetChanged();
        }
    }

    public List<PipType> getPipTypes() {
        return pipTypes;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is never reused.
        View listItem = View.inflate(context, R.layout.listitem_category_layoutlib, null);
        View rl_pipitem_root = listItem.findViewById(R.id.rl_pipitem_root);
        ImageView iv_pipitem_img = (ImageView) listItem.findViewById(R.id.iv_pipitem_img);
        TextView tv_pipitem_des = (TextView) listItem.findViewById(R.id.tv_pipitem_des);
        // Every row shares the given layout params, so all rows get the same size.
        rl_pipitem_root.setLayoutParams(itemLayoutParams);
        PipType pipType = pipTypes.get(position);
        // getId is used as a drawable resource id for the row image.
        iv_pipitem_img.setImageResource(pipType.getId());
        tv_pipitem_des.setText(pipType.getName());
        return listItem;
    }
}
