/*
 * Downloads one Dropbox file into DOWNLOAD_DIR behind a progress dialog, then opens it through the
 * fragment. The constructor runs on the tapping thread and builds and shows the dialog, whose
 * cancel button uses CancelDownloadListener. downloadFile runs in the background and records the
 * size, local path, stream and any error in the fragment. Progress reaches updateProgress through
 * the publishProgress(long) bridge. onDownloaded then closes the dialog and, on success, selects
 * the file.
 */
package com.nordetix.fontphoto.imagespick;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.dropbox.client2.DropboxAPI.Entry;
import com.dropbox.client2.exception.DropboxException;
import com.nordetix.image.loader.ExifUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageDownloadTask extends AsyncTask<Entry, Long, Boolean>{
	final CloudDropboxImageFragment fragment;
	boolean cancelled = false;
	protected Boolean doInBackground(Entry... params) {
		return downloadFile(params);
    }

    protected void onPostExecute(Boolean result)
    {
    	onDownloaded(result);
    }
    
    protected void onProgressUpdate(Long... progress)
    {
        updateProgress(progress);
    }
	
	public ImageDownloadTask(final CloudDropboxImageFragment fragment){
		this.fragment=fragment;
		fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		fragment.progressDialog.setMessage("Downloading Image");
				
		fragment.progressDialog.setButton("Cancel", new CancelDownloadListener(this,fragment));
		fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		fragment.progressDialog.setCanceledOnTouchOutside(false);
		fragment.progressDialog.show();
	}
	protected Boolean downloadFile(Entry... params) {
		Entry entry = params[0];
        final String cachePath = entry.path;
        fragment.fileSize = entry.bytes;
        final File cacheDir = new File(CloudDropboxImageFragment.DOWNLOAD_DIR);        
        
        if (!cacheDir.exists())       	
        	cacheDir.mkdirs();

        // Same name that the fragment's buildLocalPath produces, so a later tap finds this file as
        // cached.
        fragment.localPath = CloudDropboxImageFragment.DOWNLOAD_DIR +entry.path.replaceAll("/", "");
        Log.e("...icon="+entry.icon, "...cachePath = "+fragment.localPath);
        try {
            fragment.outputStream = new FileOutputStream(fragment.localPath);
        } catch (FileNotFoundException e) {
            fragment.errorMessage = "Couldn't create a local file to store the image";
            return false;
        }

        
        // Keeps this download's stream for the finally block, because the shared fragment field
        // can be replaced by another download or closed by cancel.
        final FileOutputStream stream = fragment.outputStream;
        try {
            fragment.dropboxApi.getFile(cachePath, null, fragment.outputStream, new DropboxProgressListener(this));
        } catch (DropboxException e) {
            fragment.errorMessage = "unknow exception";
            return false;
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e("ImageDownloadTask", "Couldn't close the local file", e);
            }
        }
        // A cancel during the transfer turns an otherwise normal return into failure, so nothing
        // gets opened.
        if(cancelled) return false;
		return true;
	}
	
	/**
	 * Lets DropboxProgressListener report the bytes done: AsyncTask's own publishProgress is
	 * protected.
	 */
	void publishProgress(long bytes) {
		publishProgress(new Long[] {bytes});
	}

	protected void updateProgress(Long...progress){
		// E.g. 512 of 2048 bytes gives 25.0 + 0.5, which truncates to 25.
		int percent = (int)(100.0*(long)progress[0]/fragment.fileSize + 0.5);
		fragment.progressDialog.setProgress(percent);
	}
	
	protected void onDownloaded(Boolean result){
		fragment.progressDialog.dismiss();
		if(result){
			// The file is handed to the activity before ExifUtils processes it.
			fragment.onImageSelected(fragment.localPath);
			ExifUtils.processFile(fragment.getActivity(), new File(fragment.localPath));
		}
	}
	
}
