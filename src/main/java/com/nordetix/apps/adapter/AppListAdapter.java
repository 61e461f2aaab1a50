/*
 * Renders a list of AppInfo rows into a ListView-style widget. The constructor copies the given
 * apps into its own list, and getView inflates a row layout, or reuses a recycled one, then binds
 * a name, a description, and icon and detail images loaded through the shared ImageLoader.
 * Optional text appearances and a background apply only when a row is first inflated, so
 * setTextStyles must be called before rows are created. setNameColors can override the name color
 * per position.
 */
package com.nordetix.apps.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.apps.R;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.image.loader.ScaledBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private List<AppInfo> apps = new ArrayList<AppInfo>();
    private LayoutInflater inflater;
    /**
     * Each holds a resource id, with 0 meaning "leave the layout default", as applyStyles checks.
     */
    private int titleStyle, descStyle, itemBackground;
    private Context context;
    
    /**
     * RGB_565 uses two bytes per pixel, half of ARGB_8888, and drops alpha. The transparent
     * placeholders keep a recycled row from showing the previous app's image while loading.
     */
    private DisplayImageOptions iconOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(android.R.color.transparent)
            .showImageOnFail(android.R.color.transparent)
            .showImageForEmptyUri(android.R.color.transparent)       
            .cacheOnDisc(true).build();
    private DisplayImageOptions detailOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(android.R.color.transparent)
            .showImageOnFail(android.R.color.transparent)
            .showImageForEmptyUri(android.R.color.transparent)
            .displayer(new ScaledBitmapDisplayer())          
            .cacheOnDisc(true).build();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int[] nameColors;
    private int defaultNameColor;
    
    
    /**
     * result must be non-null. addAll copies the element references, so later changes to the
     * caller's list do not reach this adapter.
     */
    public AppListAdapter(Context context, List<AppInfo> result) {
        inflater = LayoutInflater.from(context);
        apps.addAll(result);
        this.context = context;
        defaultNameColor = context.getResources().getColor(R.color.com_nordetix_sdk_app_name_default);
    }

    public void setTextStyles(int titleStyle, int descStyle, int itemBackground) {
        this.descStyle = descStyle;
        this.titleStyle = titleStyle;
        this.itemBackground = itemBackground;
    }
    
    public void setNameColors(int[] nameColors) {
    	this.nameColors = nameColors;
	}

    @Override
    public int getCount() {
        return apps.size();
    }

    public AppInfo getApp(int position) {
        return apps.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the app's own id rather than the position, so ids stay tied to apps.
        return getApp(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean created = false;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.com_nordetix_sdk_listitem_android_app, parent, false);
            created = true;
        }
        final AppInfo app = getApp(position);
        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        ImageView iv_detail = (ImageView) convertView.findViewById(R.id.iv_detail);
        TextView tv_app_name = (TextView) convertView.findViewById(R.id.tv_app_name);
        TextView tv_app_desc = (TextView) convertView.findViewById(R.id.tv_app_desc);
        // Recycled views keep the styles from their first inflation, so styles are applied once
        // per view and never re-applied.
        if (created) {
            applyStyles(tv_app_name, tv_app_desc, convertView);
        }
        imageLoader.displayImage(app.getIconUrl(), iv_icon, iconOptions);
        imageLoader.displayImage(app.getDetailImageUrl(), iv_detail, detailOptions);
        tv_app_name.setText(app.getAppName());
        // Color is set on every bind, because a recycled row otherwise keeps the previous
        // position's color. With three colors, positions 0–2 use them and position 3 and beyond
        // fall back to the default.
        if (nameColors != null && nameColors.length > position) {
			tv_app_name.setTextColor(nameColors[position]);
		} else {
			tv_app_name.setTextColor(defaultNameColor);
		}
        tv_app_desc.setText(app.getDescription());
        return convertView;
    }

    /**
     * setTextAppearance(Context, int) overrides text size, color and style. Because getView
     * applies the name color afterwards, any color from titleStyle is replaced on every bind.
     */
    private void applyStyles(TextView tv_app_name, TextView tv_app_desc, View convertView) {
        if (titleStyle != 0) {
            tv_app_name.setTextAppearance(context, titleStyle);
        }
        if (descStyle != 0) {
            tv_app_desc.setTextAppearance(context, descStyle);
        }
        if (itemBackground != 0) {
            convertView.setBackgroundResource(itemBackground);
        }
    }
}
