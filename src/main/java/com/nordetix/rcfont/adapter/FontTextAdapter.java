/*
 * Backs a list of font thumbnails with an optional header row at position 0 that shows a download
 * icon instead of a font. When showHeader is true, adapter positions run one ahead of item
 * indexes; getItem and FontTextClickListener both work in adapter positions. Bundled fonts load a
 * drawable found by name, and other fonts load their preview URL. Taps reach the MenuListener set
 * through setPageFragment.
 */
package com.nordetix.rcfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nordetix.rcfont.R;
import com.nordetix.rcfont.helper.ImageLoaderHelper;
import com.nordetix.rcfont.model.FontBean2;
import com.nordetix.rcfont.fragment.MenuListener;

import java.util.ArrayList;

public class FontTextAdapter extends BaseAdapter {

    /** 当前选中事件 */
    MenuListener pageFragment;

    /** 是否显示头部 */
    boolean showHeader;

    private LayoutInflater inflater;

    /** 需要绘制在界面的字体列表 */
    private ArrayList<FontBean2> items = new ArrayList<FontBean2>();

    public FontTextAdapter(Context context, boolean showHeader) {
        this.showHeader = showHeader;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored. Otherwise entries are added after the existing ones rather than
     * replacing them.
     */
    public void appendItems(ArrayList<FontBean2> newItems) {
        if(newItems!=null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // With the header, three fonts give a count of 4.
        return showHeader ? items.size() + 1 : items.size();
    }

    public void setPageFragment(MenuListener pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public Object getItem(int position) {
        // With the header, position 2 maps to items.get(1), and position 0 has no font, so it
        // returns null.
        if (showHeader){
            if (position==0)
                return null;
            else
                return items.get(--position);
        }else
            return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontTextViewHolder holder = null;
        if (convertView == null) {
            // 加载item布局文件
            convertView = inflater.inflate(R.layout.font_text_item, parent, false);
            holder = new FontTextViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.text_icon);
            holder.downloadIcon = (ImageView) convertView.findViewById(R.id.tv_download);
            convertView.setTag(holder);
        } else {
            holder = (FontTextViewHolder) convertView.getTag();
        }

        // Both visibilities are reset before each bind because a recycled row may come from either
        // the header or a font row.
        holder.downloadIcon.setVisibility(View.INVISIBLE);
        holder.icon.setVisibility(View.VISIBLE);
        if (showHeader && position == 0) {
            // 头部是下载更多字体
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            FontBean2 item = (FontBean2) getItem(position);
            if (item.isLocal()) {
                ImageSize imageSize=new ImageSize(200,200);
				// The drawable is looked up by a resource name equal to getUnZipName, and
				// getIdentifier returns 0 when no drawable has that name. That id goes to
				// displayImageWithSize with an empty URI and a fixed 200 by 200 size.
				ImageLoaderHelper.getInstance().displayImageWithSize("" ,holder.icon,imageSize,getDrawableId(convertView.getContext(), item.getUnZipName()));
            } else {
				ImageLoaderHelper.getInstance().displayImage(item.getPreviewUrl(),holder.icon);
            }
        }

        // Listeners are attached only once pageFragment is set, so FontTextClickListener can call
        // it without a null check. A fresh listener on each bind captures the row's current
        // position.
        if (pageFragment != null) {
            holder.downloadIcon.setOnClickListener(new FontTextClickListener(this, position));
            holder.icon.setOnClickListener(new FontTextClickListener(this, position));
        }
        return convertView;
    }

    private int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

}
