/*
 * Browses a Dropbox account as a grid of folders and thumbnail-capable files, and hands a chosen
 * image to LocalImagesPickActivity as a local file path. Worker threads (LoadRootThread,
 * OpenFolderThread, BackFolderThread) set currentPath, fetch through loadEntries and fill the
 * adapter. They then post refresh and hide-progress messages, so view changes happen on the
 * handler's thread. Listings and parent paths are cached per folder. Tapping a file reuses a
 * decodable copy in DOWNLOAD_DIR or starts an ImageDownloadTask, which shares the stream, size,
 * path and error fields with this fragment.
 */
package com.nordetix.fontphoto.imagespick;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.DropboxAPI.Entry;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.util.ImageLoader2;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class CloudDropboxImageFragment extends Fragment implements AdapterView.OnItemClickListener{
	public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/download/";
	/**
	 * Path of the folder being shown. The worker threads set it before loading, and back() reads
	 * it; it stays null until the first listing starts.
	 */
	String currentPath;
	DropboxAPI<AndroidAuthSession> dropboxApi;
	DropboxImageAdapter adapter;
	private GridView gridView;
	FrameLayout progressContainer;
	ProgressDialog progressDialog;
	FileOutputStream outputStream;
	Long fileSize;
	String errorMessage;
	String localPath;
	private long lastClickTime;
	private final String PATH_SEPARATOR = "/";
	
	private boolean authenticated = false;
	
	private final int MSG_REFRESH_ADAPTER = 0;
	private final int MSG_HIDE_PROGRESS = 1;
	private final int MSG_SHOW_ERROR = 2;
	private final int MSG_UPDATE_PROGRESS = 3;
	private final int MSG_OPEN_FILE = 4;
	
	/**
	 * Synchronized because the folder threads read and write it off the main thread. A failed
	 * fetch is never stored, so the next visit retries.
	 */
	private Map<String, List<ImageItem>> entriesCache = Collections.synchronizedMap(new HashMap<String,List<ImageItem>>());
	Map<String,String> parentPaths = Collections.synchronizedMap(new HashMap<String,String>());
	/**
	 * Built together with the fragment, so messages run on the looper of the thread that created
	 * it. Worker threads post the MSG_ codes here instead of touching views.
	 */
	Handler handler = new DropboxMessageHandler(this);
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		dropboxApi = new DropboxAPI<AndroidAuthSession>(new AndroidAuthSession());
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if(dropboxApi!=null) {
			AndroidAuthSession session = dropboxApi.getSession();
			// Only true after returning from a completed Dropbox sign-in; the session is then
			// finished, its token saved and the root listed. A failure while finishing is only
			// logged and leaves authenticated false.
			if(session.authenticationSuccessful()) {
				try {
					session.finishAuthentication();
					saveAccessToken(session);
					authenticated = true;
					Log.e("....", "......onResume");
					loadRoot();
				}catch(IllegalStateException e) {
					Log.i("CloudDropboxImageFragment", "Error authenticating",e);
				}
			}
		}
	}
	public void loadRoot() {
		new LoadRootThread(this).start();
	}	
	
	/**
	 * Returns the cached listing for path, or fetches it: subfolders are always kept, files only
	 * when Dropbox reports a thumbnail. On DropboxException it posts the error message and returns
	 * an empty list, never null, so callers can hand the result straight to the adapter.
	 */
	final List<ImageItem> loadEntries(String path) {
		List<ImageItem> result;
		if(entriesCache.containsKey(path) && entriesCache.get(path) != null) {
			result = entriesCache.get(path);
		} else {
			result = new ArrayList<ImageItem>();
			 try {
				Entry entry  = dropboxApi.metadata(path,0, null, true, null);
				
	            for (Entry e : entry.contents) {
					if (e.isDir) {
						ImageItem item = new ImageItem();
						item.setEntry(e);						
						result.add(item);
						
					} else {
						if(e.thumbExists) {
							ImageItem item = new ImageItem();
							item.setEntry(e);
							result.add(item);
						}
					}
				}
				entriesCache.put(path, result);
				parentPaths.put(path, entry.parentPath());
			} catch (DropboxException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MSG_SHOW_ERROR);
			}			
		} 
		return result;
	}
	
	/**
	 * Writes the credential to the "dropbox_prefs" preferences. An OAuth 2 token goes into
	 * ACCESS_SECRET, with a fixed marker in ACCESS_KEY; otherwise the OAuth 1 key and secret pair
	 * is stored. Nothing is written when the fragment is detached or when neither credential
	 * exists.
	 */
	private void saveAccessToken(AndroidAuthSession session) {
		if(getActivity()!= null) {
			
			String oauth2AccessToken = session.getOAuth2AccessToken();
			if (oauth2AccessToken != null) {
				SharedPreferences prefs = getActivity().getSharedPreferences(
						"dropbox_prefs", 0);

				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("ACCESS_KEY", "oauth2:");
				edit.putString("ACCESS_SECRET", oauth2AccessToken);
				edit.commit();
			} else {
				// still using OAuth 1, so get the OAuth 1 access token
				// from the AndroidAuthSession and store into SharedPrefs
				AccessTokenPair tokens = session.getAccessTokenPair();
				if (tokens != null) {

					SharedPreferences prefs = getActivity().getSharedPreferences(
							"dropbox_prefs", 0);

					SharedPreferences.Editor edit = prefs.edit();
					edit.putString("ACCESS_KEY", tokens.key);
					edit.putString("ACCESS_SECRET", tokens.secret);
					edit.commit();
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dropbox_image, container,false);
		gridView = (GridView)view.findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		adapter = new DropboxImageAdapter(getActivity(),dropboxApi);
		gridView.setAdapter(adapter);
		
		progressContainer = (FrameLayout)view.findViewById(R.id.fl_progress);
		Log.e("CloudDropboxImageFragment", "......onCreateView");
		return view;
	}
	/**
	 * Debounces taps with a 500 ms window measured from the last accepted tap; rejected taps don't
	 * move the window. E.g. a tap accepted at 1000 means a tap at 1300 is rejected (300 < 500),
	 * while one at 1600 is accepted and starts a new window.
	 */
	public boolean isClickTooFast(){
		long currentTimeMill= System.currentTimeMillis();
		if(currentTimeMill -lastClickTime<500){
			return true;
		}else{
			lastClickTime = currentTimeMill;
			return false;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(isClickTooFast()){
			return;
		}
		Entry entry = adapter.getItems().get(position).getEntry();
		if (entry.isDir) {
			if(!progressContainer.isShown()) {
				progressContainer.setVisibility(View.VISIBLE);
			}
			new OpenFolderThread(this,entry).start();
		} else {			
			// A file already downloaded and still decodable opens directly, without contacting
			// Dropbox.
			String cachePath = buildLocalPath(entry.path);
			if(isCachedImage(cachePath)) {
				onImageSelected(cachePath);
			} else {
				new ImageDownloadTask(this).executeOnExecutor(Executors.newFixedThreadPool(10), entry);
			}
			
		}
		
	}
	
	/**
	 * Drops every slash from the Dropbox path, e.g. "/Photos/a.jpg" becomes DOWNLOAD_DIR +
	 * "Photosa.jpg". ImageDownloadTask builds the same name, so cache checks and downloads agree.
	 */
	private String buildLocalPath(String path) {
		return DOWNLOAD_DIR + path.replaceAll(PATH_SEPARATOR,"");
	}
	
	/**
	 * A file counts as cached only if it decodes with ImageLoader2's options. The bitmap is
	 * recycled at once, since only success matters.
	 */
	private boolean isCachedImage(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path,ImageLoader2.getDecodeOptions(path));
		boolean result = bitmap != null;
		if(bitmap != null)
			bitmap.recycle();
		return result;
	}
	public void onImageSelected(String path) {
		((LocalImagesPickActivity)getActivity()).onImageSelected(path);
	}
	/**
	 * At the root, or before any listing began, back leaves Dropbox for the local folder list.
	 * Deeper down, it shows the progress overlay and lets BackFolderThread move to the parent.
	 */
	public void back() {
		Log.e("CloudDropboxImageFragment", "......."+currentPath);
		if(currentPath != null) {
			if(PATH_SEPARATOR.equals(currentPath)) {
				((LocalImagesPickActivity)getActivity()).showDirsFragment();
			} else {
				if(!progressContainer.isShown()) {
					progressContainer.setVisibility(View.VISIBLE);
				}
				new BackFolderThread(this).start();
			}
		} else {
			((LocalImagesPickActivity)getActivity()).showDirsFragment();
		}
	}
	
}
