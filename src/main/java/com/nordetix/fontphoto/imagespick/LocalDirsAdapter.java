/*
 * Feeds the folder grid of the local image picker: one cell per scanned folder, showing its first
 * image as a thumbnail plus its name and image count, and one ad cell once an ad arrives. addDirs
 * appends folders that LocalDirsLoader delivers through DirsUpdateRunnable, keeping dirMap and the
 * ordered dirs list in step. showAd and showDefaultAd reuse a single ad view inflated in the
 * constructor, and set adShown the first time so getCount and getItemViewType add the ad position
 * after the last folder. getItem returns the image list of a folder.
 */
package com.nordetix.fontphoto.imagespick;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nordetix.ad.bean.NativeAd;
import com.nordetix.apps.bean.ScheduledApp;
import com.nordetix.fontphoto.R;
import com.nordetix.nocrop.fonts.ImageLoaderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LocalDirsAdapter extends BaseAdapter {


    /**
     * Starts false and is only ever set to true; once set, the position after the last folder is
     * the ad.
     */
    private boolean adShown;
    final LocalImageDirsFragment fragment;

    @Override
    public Object getItem(int position) {
        return getImagesForDir(position);
    }

    public LocalDirsAdapter(LocalImageDirsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflated once with no parent, so the same ad view is returned for the ad position and
        // rebound in place by each later ad.
        adView = inflater.inflate(R.layout.layout_native_dir_ad_item, null);
        adContainer = adView.findViewById(R.id.ad_container);
        adImage = (ImageView) adView.findViewById(R.id.ad_image);
        adButton = (Button) adView.findViewById(R.id.btn_install);
    }

    public void showAd(NativeAd ad) {
        // Refresh only on the first ad, when the count grows by one; later ads only rebind the
        // existing view.
        if (!adShown) {
            adShown = true;
            notifyDataSetChanged();
        }
        // Clears the previous ad's image before applyAdView binds the new ad.
        adImage.setImageBitmap(null);
        adContainer.setVisibility(View.VISIBLE);
        ad.applyAdView(adView);
    }

    public void showDefaultAd(NativeAd ad) {
        if (!adShown) {
            adShown = true;
            notifyDataSetChanged();
        }
        adImage.setImageBitmap(null);
        adContainer.setVisibility(View.GONE);
        ad.applyAdView(adView);
        // Set after applyAdView so this label is the text the button shows.
        adButton.setText(R.string.admob_cta_download);
    }

    /**
     * Insertion-ordered, matching the order in which folders are appended to dirs.
     */
    private Map<File, List<ScheduledApp>> dirMap = new LinkedHashMap<>();
    private List<File> dirs = new ArrayList<File>();
    private Context context;
    private LayoutInflater inflater;

    private View adView;
    private View adContainer;
    private ImageView adImage;
    private Button adButton;

    /**
     * Once an ad has been shown it takes the cell after the folders.
     */
    @Override
    public int getCount() {
        return adShown ? dirs.size() + 1 : dirs.size();
    }

    public List<ScheduledApp> getImagesForDir(int position) {
        return dirMap.get(getDir(position));
    }

    public File getDir(int position) {
        return dirs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The ad sits at the index equal to dirs.size(): with 3 folders and an ad shown, position 3 is
     * type 2 and positions 0 to 2 are type 1; with no folders and no ad the type is -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (adShown && position == dirs.size()) {
            return 2;
        }
        return dirs.size() == 0 ? -1 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        switch (type) {
            case 0:
                convertView = inflater.inflate(R.layout.load_placeholder, parent, false);
                break;

            case 1:
                // A recycled view is reused only if it carries a tag; otherwise a fresh folder
                // cell is inflated.
                if (convertView == null || convertView.getTag() == null) {
                    convertView = inflater.inflate(R.layout.item_dir_layout, parent, false);
                }
                break;

            case 2:
                convertView = adView;
                break;
        }
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.dir_thumbnail);
        LinearLayout thumbnailContainer = (LinearLayout) convertView.findViewById(R.id.thumbnail_container);
        TextView name = (TextView) convertView.findViewById(R.id.label);
        TextView count = (TextView) convertView.findViewById(R.id.image_count);
        //hold general dir info
        switch (type) {
            case 0:
                thumbnail.setImageResource(R.drawable.nodata);
                name.setText(R.string.pick_nocrop_nodata);
                break;

            case 1:
                File dir = getDir(position);
                List<ScheduledApp> images = dirMap.get(dir);
                // The placeholder is set first so a recycled cell does not keep the previous
                // folder's image while this one loads.
                thumbnail.setImageResource(R.drawable.pick_image_default);
                // Uses the folder's first image as its thumbnail, requested as a square a third of
                // the screen wide, so every folder in dirMap is expected to hold at least one
                // image.
                ImageLoaderHelper.getInstance().loadLocalImage(context, images.get(0).getIconUrl(), thumbnail, new ImageSize(getThumbSize(), getThumbSize()), R.drawable.pick_image_default, R.drawable.pick_ad_empty, thumbnailContainer);
                name.setText(dir.getName());
                count.setText("(" + fragment.getResources().getString(R.string.pick_nocrop_dir_item_tip, images.size()) + ")");
                break;
        }
        return convertView;
    }

    public void addDirs(Map<File, List<ScheduledApp>> dirs) {
        // Null or empty maps are ignored and cause no refresh; a folder already present is
        // overwritten in dirMap but appended again to dirs.
        if (dirs != null && dirs.size() != 0) {
            dirMap.putAll(dirs);
            this.dirs.addAll(dirs.keySet());
            notifyDataSetChanged();
        }
    }

    /**
     * Computed from the current display on each call; a 1080-pixel-wide screen gives 360.
     */
    public int getThumbSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        fragment.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels / 3;
    }

}
