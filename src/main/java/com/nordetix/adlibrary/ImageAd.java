/*
 * Ad that shows one fetched image and opens a store page when tapped. load starts an
 * AdFetchThread, and the result comes back on the handler through applyInfo or onFetchFailed,
 * which set state and notify listeners. show adds one ImageView per container; hide removes it and
 * clears loaded, so the ad must be fetched again before it counts as loaded.
 */
package com.nordetix.adlibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ImageAd extends BaseAd {
    private boolean loaded = false;
    /**
     * While true, load does nothing.
     */
    private boolean dismissed = false;
    private AdInfo info;
    /**
     * One view per container, so showing into the same container twice adds nothing.
     */
    private Map<ViewGroup, ImageView> views = new HashMap<>();

    public ImageAd(AdInfo2 config) {
        super(config);
    }

    @Override
    public void setStyle(int style) {

    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void showWithStyle(ViewGroup container, int style) {

    }


    @Override
    public void show(ViewGroup container) {
        // Nothing is shown until applyInfo has run, or once hide has cleared loaded.
        if (loaded && info != null && !views.containsKey(container)) {
            ImageView view = new ImageView(AdManager.getInstance().getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setAdjustViewBounds(true);
            // The AdInfo is stored as the view's tag for the click listener to read.
            view.setTag(info);
            container.addView(view);
            view.setOnClickListener(new ImageAdClickListener(this));
            ImageLoader.getInstance().displayImage(info.imageUrl, view);
            views.put(container, view);
        }
    }

    @Override
    public void load() {
        if (!dismissed) {
            fetchAd();
        }
    }

    /**
     * Tries the market: scheme first, and if starting that activity throws, tries the web store
     * page; failures of both are only printed. NEW_TASK allows starting from a non-Activity
     * context such as the application context.
     */
    public static void openStore(Context context, String packageName) {
        StringBuilder sb = new StringBuilder();
        sb.append("market://details?id=").append(packageName);
        Uri parse = Uri.parse(sb.toString());
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, parse);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(viewIntent);
        } catch (Exception e2) {
            e2.printStackTrace();
            viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(viewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void hide(ViewGroup container) {
        if(views.containsKey(container)){
            container.removeView(views.remove(container));
            // Clearing loaded makes isReady and requestAds treat this ad as unloaded until the
            // next fetch.
            loaded=false;
        }
    }

    private void fetchAd() {
        new AdFetchThread(this).start();
    }

    final void onFetchFailed() {
        onLoadFailed();
    }

    void applyInfo(AdInfo info) {
        // Runs on the handler's thread via AdFetchSuccessTask; loadImage with a null listener
        // starts loading the image before show needs it.
        loaded = true;
        this.info = info;
        ImageLoader.getInstance().loadImage(info.imageUrl, null);
        onLoadSuccess();
    }
}
