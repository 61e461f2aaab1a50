/*
 * Click handler for the photo viewer's share button; it reads the activity's currentPath on each
 * click, so it shares the photo showing at that moment.
 */
package com.nordetix.layoutlib.activitys;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.nordetix.layoutlib.R;

import java.io.File;

/**
 * Shares the photo on screen (currentPath) through the system's chooser. With no photo ("")
 * nothing happens.
 */
class ShareClickListener implements View.OnClickListener {

    /**
     * The viewer whose currentPath is read and which starts the chooser.
     */
    final PhotoShowActivityLayoutlib activity;

    ShareClickListener(PhotoShowActivityLayoutlib photoshowactivitylayoutlib) {
        this.activity = photoshowactivitylayoutlib;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.currentPath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The photo is handed over as a file: URI built directly from the path.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.currentPath)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.photo_share_title)));
    }
}
