/*
 * Stops an image download when the progress dialog's cancel button is pressed. It sets the task's
 * cancelled flag, so downloadFile returns false even if the transfer completes, stores a cancel
 * message, closes the fragment's shared output stream, and cancels the AsyncTask unless it has
 * already finished.
 */
package com.nordetix.fontphoto.imagespick;

import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.IOException;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final ImageDownloadTask task;
	final CloudDropboxImageFragment fragment;

	CancelDownloadListener(ImageDownloadTask task, CloudDropboxImageFragment fragment){
		this.task = task;
		this.fragment = fragment;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	task.cancelled = true;
        task.fragment.errorMessage = "Canceled";

        if (task.fragment.outputStream != null)
        {
            try {
                task.fragment.outputStream.close();
            } catch (IOException e) {
                // Ignore
            }
        }
        
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED)
        	task.cancel(true);
    }
}
