/*
 * The online font list arrives through FontListener, possibly off the main thread, and is posted
 * to this fragment's handler before any view is touched. Downloads are started by the row buttons;
 * DownloadManager reports their progress, completion or failure as MSG_DOWNLOAD messages on the
 * same handler. The tasks map ties each task id back to its font, while the per-URL state in
 * DownloadStateStore is what the adapter reads to label each row's button. When a download
 * finishes, the font is saved, dropped from the online list and passed to FontActivity.
 */
package com.nordetix.nocrop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.nocrop.R;
import com.nordetix.nocrop.activity.FontActivity;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.bean.MDownInfo;
import com.nordetix.nocrop.callback.FontListener;
import com.nordetix.nocrop.fonts.DownloadEntry;
import com.nordetix.nocrop.fonts.DownloadManager;
import com.nordetix.nocrop.fonts.DownloadState;
import com.nordetix.nocrop.fonts.DownloadStateStore;
import com.nordetix.nocrop.fonts.FontManager2;
import com.nordetix.nocrop.fonts.ImageLoaderHelper;
import com.nordetix.nocrop.fonts.OnlineFontManager;
import com.nordetix.nocrop.fonts.ProgressListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * FontActivity's Font tab: the server's fonts not on this device, with their previews. A download
 * goes to the fonts folder; once done the font is saved, leaves this list and joins the Text tab.
 * Download states are kept in DownloadStateStore by download URL.
 */
public class FontDetailFragment extends Fragment implements FontListener, ProgressListener, Handler.Callback,
        View.OnClickListener {

    /**
     * Message codes for the handler. MSG_DOWNLOAD is passed to DownloadManager, and handleMessage
     * treats any code other than the first two as a download event.
     */
    private static final int MSG_FONTS = 1;
    private static final int MSG_FAILED = 2;
    private static final int MSG_DOWNLOAD = 3;

    /**
     * Handler(this) sends every message to handleMessage on the looper of the thread that builds
     * the fragment.
     */
    private Handler handler = new Handler(this);
    private DownloadManager downloadManager = new DownloadManager(handler, MSG_DOWNLOAD);
    /**
     * Maps a task id to its font while that download runs. An entry is removed when the download
     * is done or fails, and the map is cleared in onDestroyView.
     */
    private HashMap<String, FontBean> tasks = new HashMap<String, FontBean>();
    private ArrayList<FontBean> fonts = new ArrayList<FontBean>();
    private FontsAdapter adapter = new FontsAdapter();
    private View progress;
    private View errorView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((FontActivity) activity).putFragment(1, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font_detail, container, false);
        ((ListView) view.findViewById(R.id.font_list)).setAdapter(adapter);
        progress = view.findViewById(R.id.loading_progress);
        errorView = view.findViewById(R.id.error_text);
        errorView.setOnClickListener(this);
        // The listener is added before reload, so a cached list that reload delivers on this
        // thread is not missed.
        OnlineFontManager.getInstance().addListener(this);
        OnlineFontManager.getInstance().reload();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnlineFontManager.getInstance().removeListener(this);
        // Running downloads are cancelled and their URLs reset to UNDOWN, so a recreated view does
        // not show a stale percentage. Clearing tasks makes onDownload ignore any late events.
        downloadManager.cancelAll();
        for (FontBean bean : tasks.values()) {
            DownloadStateStore.getInstance().update(bean.getDownloadUrl(), DownloadState.UNDOWN, 0, null);
        }
        tasks.clear();
    }

    @Override
    public void onFontsLoaded(ArrayList<FontBean> fonts) {
        handler.obtainMessage(MSG_FONTS, fonts).sendToTarget();
    }

    @Override
    public void onFontsCached(ArrayList<FontBean> fonts) {
        onFontsLoaded(fonts);
    }

    @Override
    public void onFontsFailed() {
        handler.sendEmptyMessage(MSG_FAILED);
    }

    @Override
    public void onProgressChanged(String uri, int percent) {
        // Only redraws the rows: getView reads the current percentage from the store, so the
        // arguments are not needed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Once the view is gone, late list and download messages are dropped.
        if (getView() == null) {
            return true;
        }
        if (msg.what == MSG_FONTS) {
            fonts = (ArrayList<FontBean>) msg.obj;
            progress.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else if (msg.what == MSG_FAILED) {
            progress.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            onDownload((MDownInfo) msg.obj);
        }
        return true;
    }

    private void onDownload(MDownInfo info) {
        // An unknown id, such as one cleared in onDestroyView, is ignored.
        FontBean bean = tasks.get(info.taskId);
        if (bean == null) {
            return;
        }
        String url = bean.getDownloadUrl();
        // Codes as in MDownInfo: 10000 progress, 10001 done, anything else a failure.
        if (info.code == 10000) {
            // The stored percentage is the number the button shows, for example "42%".
            DownloadStateStore.getInstance().setProgress(url, info.percent);
            DownloadStateStore.getInstance().update(url, DownloadState.DOWNING, info.bytes, this);
        } else if (info.code == 10001) {
            // The task is forgotten first, so a repeated done event for the same id stops at the
            // null check above.
            tasks.remove(info.taskId);
            downloadManager.removeTask(info.taskId);
            bean.setFilePath(info.path);
            bean.setDownload(true);
            bean.setTextFont(true);
            bean.setStatus(0);
            bean.setDownloadTime(System.currentTimeMillis());
            FontManager2.getInstance().saveFont(bean);
            OnlineFontManager.getInstance().removeFont(bean);
            fonts.remove(bean);
            // DOWNOK records the font's full size as bytes; the row is already removed from fonts.
            DownloadStateStore.getInstance().update(url, DownloadState.DOWNOK, bean.getSize(), this);
            ((FontActivity) getActivity()).updateFontList(bean);
        } else {
            // The partial file goes; the row offers the download again.
            tasks.remove(info.taskId);
            downloadManager.cancelTask(info.taskId);
            DownloadStateStore.getInstance().update(url, DownloadState.DOWNFAIL, 0, this);
        }
    }

    /**
     * A font removed in the Text tab: it can be downloaded again.
     */
    public void updateFont(FontBean bean) {
        // Undoes the completed-download steps: the font goes back on the online list and its URL
        // is reset to UNDOWN, so its row offers the download again.
        OnlineFontManager.getInstance().addFont(bean);
        DownloadStateStore.getInstance().update(bean.getDownloadUrl(), DownloadState.UNDOWN, 0, null);
        if (!fonts.contains(bean)) {
            // Inserted at the top, and only when the font is not already listed.
            fonts.add(0, bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.error_text) {
            errorView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            OnlineFontManager.getInstance().reload();
            return;
        }
        // A row's download button; its tag is the font.
        FontBean bean = (FontBean) v.getTag();
        String url = bean.getDownloadUrl();
        DownloadEntry entry = DownloadStateStore.getInstance().getEntry(url);
        // A tap during a running download does nothing; UNDOWN, DOWNFAIL or no entry starts a new
        // one.
        if (entry != null && entry.state == DownloadState.DOWNING) {
            return;
        }
        // Progress is reset first so that a retry does not show the failed attempt's percentage.
        DownloadStateStore.getInstance().setProgress(url, 0);
        String taskId = downloadManager.download(url, StoragePaths.fontsDir + bean.getName());
        // A null task id means the download did not start, so the state and the button stay as
        // they were.
        if (taskId != null) {
            tasks.put(taskId, bean);
            DownloadStateStore.getInstance().update(url, DownloadState.DOWNING, 0, this);
        }
    }

    /**
     * Reads the fonts field on every call, so replacing the list in handleMessage and calling
     * notifyDataSetChanged is enough to refresh it.
     */
    private class FontsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fonts.size();
        }

        @Override
        public Object getItem(int position) {
            return fonts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return fonts.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_font_detail, parent, false);
            }
            FontBean bean = fonts.get(position);
            ImageLoaderHelper.getInstance().displayImage(bean.getPreviewUrl(),
                    (ImageView) convertView.findViewById(R.id.font_preview), null);
            ((TextView) convertView.findViewById(R.id.font_name)).setText(bean.getDisplayName());
            TextView button = (TextView) convertView.findViewById(R.id.btn_download);
            DownloadEntry entry = DownloadStateStore.getInstance().getEntry(bean.getDownloadUrl());
            // Label choice: DOWNING shows the percentage, DOWNFAIL shows retry, and DOWNOK, UNDOWN
            // or no entry shows download.
            if (entry != null && entry.state == DownloadState.DOWNING) {
                button.setText(entry.percent + "%");
            } else if (entry != null && entry.state == DownloadState.DOWNFAIL) {
                button.setText(R.string.download_retry);
            } else {
                button.setText(R.string.download);
            }
            // The font is stored as the tag for onClick, which tells row buttons apart from the
            // error text by view id.
            button.setTag(bean);
            button.setOnClickListener(FontDetailFragment.this);
            return convertView;
        }
    }
}
