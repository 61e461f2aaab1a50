/*
 * Handler bound to the thread that constructs it (the activity's main thread, as an EditActivity
 * field). It dispatches on msg.what: 0 shows the waiting dialog, 1 calls dismissDialog, and 1000
 * logs the runtime's maximum, total and free memory in megabytes. Any other code is ignored.
 */
package com.nordetix.photopiplib.activitys;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Handler;
import android.os.Message;

import com.nordetix.photopiplib.util.PipLogger;

class EditHandler extends Handler {
    final EditActivity  activity;
    EditHandler(EditActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.showWaitingDialog();
                break;
            case 1:
                activity.dismissDialog();
                break;

            case 1000:
                // 获得可用的内存
                int maxMemory = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;
                int totalMemory = (int) Runtime.getRuntime().totalMemory() / 1024 / 1024;
                int freeMemory = (int) Runtime.getRuntime().freeMemory() / 1024 / 1024;

                PipLogger.log("maxMemory==" + maxMemory + "----totalMemory==" + totalMemory + "---freeMemory==" + freeMemory);

                // 获取 ActivityManager
                ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
                break;
            default:
                break;
        }
    }
}
