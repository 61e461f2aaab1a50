/*
 * Applies the fragment's worker-thread results on the handler's thread. The cases match the
 * fragment's MSG_ constants: refresh the adapter, hide progress, show the error toast, set the
 * progress percent, and open the downloaded file.
 */
package com.nordetix.fontphoto.imagespick;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nordetix.fontphoto.R;

class DropboxMessageHandler extends Handler {
	final CloudDropboxImageFragment fragment;

	DropboxMessageHandler(CloudDropboxImageFragment fragment){
		this.fragment=fragment;
	}
	
	public void handleMessage(Message msg) {
        super.handleMessage(msg);                
        switch (msg.what) {
			case 0:
				fragment.adapter.notifyDataSetChanged();
				break;
			case 1:
				fragment.progressContainer.setVisibility(View.GONE);				
				break;
				
			case 3:
				long downloaded = (Long)(msg.obj);
				// Rounds to the nearest percent: 1023 of 2048 bytes gives 49.95 + 0.5, which
				// truncates to 50.
				int percent = (int) (downloaded * 100.0 / fragment.fileSize + 0.5);
				fragment.progressDialog.setProgress(percent);
				break;
			case 4:
				fragment.onImageSelected(fragment.localPath);
				break;
			case 2:
				try {
					if(fragment.getActivity()!= null)
						Toast.makeText(fragment.getActivity(), R.string.save_picture_error, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {					
					e.printStackTrace();
				}
				break;
		}
    }
}
