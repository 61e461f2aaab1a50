/*
 * Adapter for a fixed list of six promotional slogans, each with a message, an image and two more
 * string ids that this adapter never reads. The list and the image size are built once in the
 * constructor. Every image is as wide as the screen minus two margins, and its height is 0.43 of
 * that width.
 */
package com.nordetix.fontphoto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.Slogan;
import com.nordetix.fontphoto.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class SloganAdapter extends BaseAdapter{
	private Context mContext;
	private List<Slogan> mSlogans = new ArrayList<Slogan>();
	private LinearLayout.LayoutParams sloganParams;
	
	public SloganAdapter(Context context) {
		mContext = context;
		int screenWidth = DeviceUtil.getScreenWidth(mContext);
		int sloganMarginSize = mContext.getResources().getDimensionPixelSize(R.dimen.slogan_margin_size);
		// On a 1080 px screen with a 30 px margin the image is 1020 wide and (int)(1020 * 0.43) =
		// 438 tall, with weight 1.
		sloganParams = new LinearLayout.LayoutParams(screenWidth - sloganMarginSize * 2
				, (int)((screenWidth - sloganMarginSize * 2) * 0.43f), 1);
		
		// The order of these adds is the order in which the slogans are shown.
		Slogan shape = new Slogan(R.string.rc_slogan_shape, R.drawable.shape, R.string.rc_shape_package,  R.string.rc_shape_eventname);
		mSlogans.add(shape);
		
		Slogan frameArt = new Slogan(R.string.rc_slogan_frameart, R.drawable.frameart, R.string.rc_frameart_package,  R.string.rc_frameart_eventname);
		mSlogans.add(frameArt);
		
		Slogan noCrop = new Slogan(R.string.rc_slogan_nocrop, R.drawable.nocrop, R.string.rc_nocrop_packagename,  R.string.rc_nocrop_eventname);
		mSlogans.add(noCrop);
		
		Slogan instaMark = new Slogan(R.string.rc_slogan_instamark, R.drawable.instamark, R.string.rc_instamark_package,  R.string.rc_instamark_eventname);
		mSlogans.add(instaMark);
		
		Slogan beauty = new Slogan(R.string.rc_slogan_beauty, R.drawable.beauty, R.string.rc_beauty_package,  R.string.rc_beauty_eventname);
		mSlogans.add(beauty);
		
		Slogan mirror = new Slogan(R.string.rc_slogan_mirror, R.drawable.mirror, R.string.rc_mirror_package,  R.string.rc_mirror_eventname);
		mSlogans.add(mirror);
	}

	@Override
	public int getCount() {
		return mSlogans.size();
	}

	@Override
	public Object getItem(int position) {
		return mSlogans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All ids are 0, so callers must identify a slogan by position or through getItem.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.listitem_slogan, null);
		}
		Slogan slogan = mSlogans.get(position);
		
		TextView msg = (TextView) convertView.findViewById(R.id.listitem_slogan_msg);
		ImageView img = (ImageView) convertView.findViewById(R.id.listitem_slogan_img);
		
		msg.setText(slogan.getMsgId());
		// Every image view shares this one params instance, sized at construction, so the size
		// does not follow later screen size changes.
		img.setLayoutParams(sloganParams);
		img.setImageResource(slogan.getImgId());
		
		return convertView;
	}
	
}
