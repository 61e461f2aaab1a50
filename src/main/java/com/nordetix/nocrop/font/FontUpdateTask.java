/*
 * Fetches the server's highest font id off the main thread and stores it, together with the
 * request time, through FontUpdater. doInBackground calls fetchMaxId, and onPostExecute hands its
 * result to onMaxIdFetched on the main thread.
 */
package com.nordetix.nocrop.font;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.util.HttpRequestUtil;

import org.json.JSONObject;

/**
 * 更新字体列表的异步任务，仅更新最大id。
 * */
class FontUpdateTask extends AsyncTask<Void, Void, Integer>{

	FontUpdateTask (FontUpdater updater) {
		owner = updater;
	}
	
	final FontUpdater owner;
	
	@Override
	protected Integer doInBackground(Void... params) {
		return fetchMaxId ();
	}
	
	@Override
	protected void onPostExecute (Integer result) {
		FontUpdateTask.this.onMaxIdFetched(result);
	}
	
	/**
	 * 拉取最大id
	 * */
	protected  Integer fetchMaxId (Void... params) {
		try {
			String response = HttpRequestUtil.postRequest ("http://font.example/multiplatresweb/external/getFontMaxidV1.do", null);
			if (!TextUtils.isEmpty (response)) {
				JSONObject json = new JSONObject (response);
				int status = json.getInt ("status");
				if (10000 == status) {
					return json.getInt ("maxId");
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace ();
		}
		
		// Null stands for an empty body, a status other than 10000, or any exception.
		return null;
	}
	
	/**
	 * 获取到新的最大索引以后，更新本地记录。
	 * */
	protected void onMaxIdFetched (Integer maxId) {
		super.onPostExecute (maxId);
		// On a null id neither the time nor the id is written, so FontUpdater still sees the check
		// as due and retries on its next checkUpdate.
		if (maxId != null) {
			FontUpdater.setLastRequestTime(FontApplication.getApplicationInstance(), System.currentTimeMillis());
			FontUpdater.setServerMaxId(FontApplication.getApplicationInstance(), maxId);
		}
	}
}
