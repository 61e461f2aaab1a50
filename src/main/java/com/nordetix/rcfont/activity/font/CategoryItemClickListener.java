/*
 * Opens MainFontActivity for the tapped category, passing its request type, name and color as
 * extras. It logs the tap first and applies a custom transition afterwards.
 */
package com.nordetix.rcfont.activity.font;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordetix.layoutlib.bean.PipType;
import com.nordetix.rcfont.R;
import com.nordetix.rcfont.helper.FontCategoryLog;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryFontActivity activity;

	CategoryItemClickListener(CategoryFontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes getItems() directly because the adapter's getItem returns null.
		PipType pipDefault = activity.adapter.getItems().get(position);
		FontCategoryLog.logCategory(activity.getApplicationContext(), pipDefault.getName());
		Intent i = new Intent(activity.context, MainFontActivity.class);
		i.putExtra("requesttype", pipDefault.getRequestType());
		i.putExtra("TITLENAME", pipDefault.getName());
		i.putExtra("COLOR",pipDefault.getColor());
		activity.startActivity(i);
		// Android requires overridePendingTransition to follow startActivity immediately for the
		// animations to take effect.
		activity.overridePendingTransition(R.anim.main_more_in, R.anim.main_more_out);
	}
}
