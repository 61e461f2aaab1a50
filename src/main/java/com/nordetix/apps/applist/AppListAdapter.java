/*
 * Binds the stored AppInfo list to ListView rows. getView inflates the row layout only when no
 * recycled view is offered, and keeps the child views in a ViewHolder stored as the view's tag.
 * Each bind sets the name and the icon, which loads asynchronously with the shared display
 * options. It also sets a status text: open for an installed package, free for a price of "0" or
 * empty, and the raw price otherwise. AppItemClickListener reads entries back through getApp.
 */
package com.nordetix.apps.applist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.nordetix.image.loader.AppUtils;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

	private List<AppInfo> apps;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public AppListAdapter(ImageLoader imageLoader, List<AppInfo> list,
			Context context, DisplayImageOptions displayOptions) {
		this.imageLoader = imageLoader;
		this.apps = list;
		this.context = context;
		this.displayOptions = displayOptions;
	}

	public int getCount() {
		// A null list gives zero rows instead of throwing; getApp has no such guard.
		return apps != null ? apps.size() : 0;
	}

	public AppInfo getApp(int position) {
		return apps.get(position);
	}

	public Object getItem(int position) {
		return getApp(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change if the list is
		// reordered.
		return position;
	}  

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means nothing can be reused, so the layout is inflated and its
		// children looked up once; recycled rows take the holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.com_nordetix_sdk_adapter_applist, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.adapter_iv_icon);
			holder.rightTag = (ImageView) convertView
					.findViewById(R.id.adapter_rt);
			holder.name = (TextView) convertView
					.findViewById(R.id.adapter_tv_name);
			holder.free = (TextView) convertView
					.findViewById(R.id.adapter_tv_free);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppInfo appInfo = getApp(position);
		// The installed check runs on every bind, so the status tracks installs or removals made
		// while the screen is open.
		if (AppUtils.isAppInstalled(context, appInfo.getPackageName())) {
			holder.free.setTextColor(context.getResources().getColor(
					R.color.text_color));
			holder.free.setText(R.string.com_nordetix_moreapp_app_item_open);
		} else {
			holder.free.setTextColor(context.getResources().getColor(
					R.color.textopen_color));
			// No price from the server is free too.
			if ("0".equals(apps.get(position).getPrice()) || TextUtils.isEmpty(apps.get(position).getPrice())) {
				holder.free
						.setText(R.string.com_nordetix_moreapp_app_item_free);
			} else {
				holder.free
						.setText(String.valueOf(apps.get(position).getPrice()));
			}
		}
		 
		 // The image is requested on every bind, recycled rows included, so a reused row's old
		 // icon is replaced by the one for its new position.
		 imageLoader.displayImage(apps.get(position).getIconUrl(), holder.icon, displayOptions);
		 
		holder.name.setText(appInfo.getAppName());
		return convertView;
	}
}
