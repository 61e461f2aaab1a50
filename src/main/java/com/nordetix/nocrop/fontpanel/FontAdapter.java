/*
 * Turns the owning FontListFragment's fonts list into grid rows, one TextView per FontBean,
 * reading each bean by position. Each row shows its display name in that font's typeface. The
 * typeface comes from the shared TypefaceCache map, or on a miss a background TypefaceLoader loads
 * it and writes it back into the map. A row whose name matches the path in the host's current
 * FontSelection is drawn yellow, and every other row white.
 */
package com.nordetix.nocrop.fontpanel;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordetix.nocrop.R;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.model.FontSelection;
import com.nordetix.nocrop.fonts.TypefaceCache;

import java.util.Map;

class FontAdapter extends BaseAdapter {

    final FontListFragment owner;
    Map<String, Typeface> typefaceCache = null;
    private TypefaceCache repository;
    private Context context;


    public FontAdapter(FontListFragment owner) {
        this.owner = owner;
        this.context=owner.getActivity();
        typefaceCache=TypefaceCache.getInstance().getTypefaceMap();
        context=owner.getActivity();
        repository = TypefaceCache.getInstance();
        // TypefaceLoader writes loaded typefaces into this map field, and both applyTypeface and
        // getTypeface read from it.
        typefaceCache = repository.getTypefaceMap();

    }



    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        //通过position得到FbFont数据源
        FontBean fbFont = owner.fonts.get(position);
        //如果convertView为空，填充item的布局
        if (convertView == null) {
            // Recycled rows keep their previous typeface until applyTypeface sets one from the map
            // or a pending loader completes.
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.item_font_list, null);
        }

        //对应font id
        TextView tv_font_id = (TextView) convertView.findViewById(R.id.tv_font_id);
        //对应font text
        tv_font_id.setText(fbFont.getDisplayName());
        String path = fbFont.getFilePath();
        applyTypeface(position, fbFont, tv_font_id);

        FontSelection selection = owner.getFontSelection();
        String selectFontPathOrName=(selection != null ? selection.getFontPath() : null);
        boolean isSelected = false;

        // The selection's font path is compared with the bean's name, not its file path, so a row
        // is highlighted only when those two strings are equal.
        if(selectFontPathOrName != null && selectFontPathOrName.equals(fbFont.getName())) {
            Log.d("font list", "is selected");
            isSelected = true;
        }

        if (selectFontPathOrName != null && selectFontPathOrName.equals(fbFont.getName())) {
            Log.d("font list", "is selected");
            isSelected = true;
        }
        if (isSelected) {
            tv_font_id.setTextColor(owner.getResources().getColor(R.color.yellow));
        }else{
            tv_font_id.setTextColor(owner.getResources().getColor(R.color.white_normal));
        }

        return convertView;
    }

    /**
     * Returns null for a font that is not loaded into the map yet; FontListFragment.onItemClick
     * passes that value on unchanged.
     */
    public Typeface getTypeface(String path) {
        return typefaceCache.get(path);
    }

    /**
     * 如果本地有直接使用，没有从线程中取出
     */
    private void applyTypeface(int position, FontBean bean, TextView tv_font_id) {
        Typeface typeface = null;
        // Row 0 is the default-font entry that buildItems always puts first, which has no file
        // path, so it uses the system default.
        if (position == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = typefaceCache.get(bean.getFilePath());
        }

        if (typeface != null) {
            tv_font_id.setTypeface(typeface);
        } else {
            // Runs on the thread pool so several rows can load their typefaces in parallel.
            TypefaceLoader typefaceLoader = new TypefaceLoader(this, tv_font_id, bean);
            typefaceLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    @Override
    public int getCount() {
        return owner.fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
