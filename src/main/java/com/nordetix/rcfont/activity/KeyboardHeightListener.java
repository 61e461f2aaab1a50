/*
 * Measures the on-screen keyboard for TextEditActivity on every global layout pass. While the
 * activity's keyboardHidden flag is set, it passes that height to setToolsBottomMargin.
 */
package com.nordetix.rcfont.activity;

import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.nordetix.image.loader.AppUtils;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TextEditActivity activity;

    KeyboardHeightListener(TextEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.keyboardHidden) {
            Rect rect = new Rect();
            activity.rootView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = activity.rootView.getRootView().getHeight();
            // Root height minus visible frame height minus status bar; for example, root 1920,
            // frame top 72 and bottom 1100, and status bar 72 give 1920 - 1028 - 72 = 820.
            int heightDifference = screenHeight - (rect.bottom - rect.top) -
                    AppUtils.getStatusBarHeight(activity.getApplicationContext());
            Log.e("GLOBAL", "height different is " + heightDifference + "....." + rect.toString() +
                    "..." + screenHeight);
            activity.setToolsBottomMargin(heightDifference);
        }
    }
}
