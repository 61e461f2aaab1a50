/*
 * Positive-button handler of the delete dialog: it removes the current photo from the activity's
 * list, the pager and the media store, then moves the pager to a valid page.
 */
package com.nordetix.layoutlib.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * PhotoShowActivityLayoutlib
     */
    final PhotoShowActivityLayoutlib activity;

    DeleteConfirmListener(PhotoShowActivityLayoutlib photoshowactivitylayoutlib) {
        this.activity = photoshowactivitylayoutlib;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String path = null;
        // The bounds check leaves path null when position is past the end of the list, so nothing
        // is deleted.
        if (activity.photoList != null && activity.position < activity.photoList.size()) {
            path = activity.photoList.get(activity.position).getPath();
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // Only a file still on disk is removed; a missing file leaves the list and pager as
            // they are.
            if (file.exists()) {
                activity.photoList.remove(activity.position);
                activity.adapter.setMediaList(activity.photoList);
                activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
                // Deleting the last of 3 photos at position 2 leaves 2, so position becomes 1;
                // emptying the list gives -1.
                if (activity.position >= activity.photoList.size()) {
                    activity.position = activity.photoList.size() - 1;
                }
                activity.viewPager.setCurrentItem(activity.position, false);
                activity.updateCurrentPath(activity.position);
                activity.sendBroadcast(new Intent("photo_reflesh_action"));
                if (activity.photoList.size() <= 0) {
                    activity.finish();
                }
            }
        }
    }
}
