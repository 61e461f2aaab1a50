// Stand-in for Facebook Audience Network's NativeAd: it never loads; loadAd answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad, NoFill.ListenerSource {
    private AdListener listener;

    public enum MediaCacheFlag {
        NONE, ICON, IMAGE, VIDEO, ALL
    }

    public static class Image {
        public String getUrl() {
            return null;
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }

    public static class Rating {
        public double getValue() {
            return 0;
        }

        public double getScale() {
            return 0;
        }
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public AdListener getListener() {
        return listener;
    }

    @Override
    public void loadAd() {
        NoFill.report(this, this);
    }

    /**
     * The cache flag is ignored, and the load ends in no fill.
     */
    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }

    public boolean isAdLoaded() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    /**
     * Does nothing, so views get no click or impression handling.
     */
    public void registerViewForInteraction(View view) {
    }

    public void registerViewForInteraction(View view, List<View> clickViews) {
    }

    public void unregisterView() {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdSubtitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdChoicesLinkUrl() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public Image getAdChoicesIcon() {
        return null;
    }

    public Rating getAdStarRating() {
        return null;
    }

    /**
     * Does nothing, unlike the library, which downloads the image into the view.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }
}
