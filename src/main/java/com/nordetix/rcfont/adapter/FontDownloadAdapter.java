/*
 * Binds FontBean2 entries into a RecyclerView of square cells sized so that three fit across the
 * screen with four gaps. Each cell loads its preview image by URL and shows an overlay icon for
 * fonts not yet downloaded. Taps go to the ItemClickListener given to each view holder when it is
 * created. The list is swapped whole through replaceItems.
 */
package com.nordetix.rcfont.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.helper.ImageLoaderHelper;
import com.nordetix.rcfont.model.FontBean2;
import com.nordetix.rcfont.fragment.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FontDownloadAdapter extends RecyclerView.Adapter<FontDownloadViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    // 需要绘制的列表item
    private List<FontBean2> items = new ArrayList<FontBean2>();
    private final Resources resources;
    /**
     * This is read only when a holder is created, so it must be set before the first holders
     * exist. Holders made earlier keep whatever listener they got, including null.
     */
    private ItemClickListener fragmentListener;

    public FontDownloadAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resources= this.context.getResources();
    }

    @Override
    public FontDownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.font_download_item, viewGroup, false);
        return new FontDownloadViewHolder(this, view, fragmentListener);
    }

    @Override
    public void onBindViewHolder(FontDownloadViewHolder holder, int position) {
        // Three cells and four gaps fill the screen width. For example, 1080 px with a 12 px gap
        // gives (1080 - 48) / 3 = 344 px, which is used for both width and height.
        int widthPx = (int) ((getScreenWidth() - resources.getDimension(R.dimen.font_store_item_clearance) * 4) / 3);

        // 根据计算的宽度设置图片显示宽度
        ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
        params.width = widthPx;
        params.height = widthPx;

        holder.itemLayout.setLayoutParams(params);
        FontBean2 font = items.get(position);
        ImageLoaderHelper.getInstance().displayImage( font.getPreviewUrl(),
                holder.icon);
        // Visibility is set in both branches because a recycled holder keeps the state of its
        // previous item.
        if (font.isDownload()){
            holder.undownloadIcon.setVisibility(View.GONE);
        }else {
            holder.undownloadIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The context passed to the constructor must be an Activity, or this cast throws
     * ClassCastException.
     */
    public  int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().
                getMetrics(dm);
        return dm.widthPixels;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public FontBean2 getFont(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setFragmentListener(ItemClickListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to newItems do not affect
     * what is shown.
     */
    public void replaceItems(List<FontBean2> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
}
