/*
 * AsyncTask that saves the edited image. onPreExecute shows the waiting dialog on the main thread,
 * doInBackground runs activity.saveImage on a worker thread, and onPostExecute passes the Uri to
 * onSaveFinished, which dismisses the dialog and shows a "save success" toast.
 */
package com.nordetix.photopiplib.activitys;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

class SaveTask  extends AsyncTask<Void, Void, Uri> {
    final EditActivity activity;
    SaveTask(EditActivity activity){
        this.activity=activity;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showWaitingDialog();
    }
    @Override
    protected Uri doInBackground(Void... params) {
        return activity.saveImage();
    }
    @Override
    protected void onPostExecute(final Uri result) {
        onSaveFinished(result);
    }
    protected void onSaveFinished(Uri uri){

        super.onPostExecute(uri);
        activity.dismissDialog();
        Log.e("smaato","111RcAd.getInstance(SHAREAD_EIDT_SAVE)");

        Toast.makeText(activity.context, "save success", Toast.LENGTH_SHORT).show();
    }
}
