/*
 * Click handler that opens the app list screen through the edit activity and then reports an
 * "edit" / "home_moreapps" event.
 */
package com.nordetix.fontphoto.activity;

import android.content.Intent;
import android.view.View;

import com.nordetix.apps.applist.RCAppListActivity;
import com.nordetix.events.EventReporter;

class MoreAppsClickListener implements View.OnClickListener {

  final EditActivity activity;

  MoreAppsClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent i = new Intent(activity.context, RCAppListActivity.class);
    activity.startActivity(i);
    //点击了更多app
    EventReporter.onEvent(activity.context, "edit", "home_moreapps");
  }


}
