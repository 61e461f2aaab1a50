/*
 * Turns results of edit-screen work into UI changes on the looper of the thread that creates it.
 * Tasks such as EditUriRunnable and EditSharePackageRunnable post their results here as messages
 * 1237 and 1238. Messages 1234 and 1235 bracket a filter run: the first shows touch overlays and
 * disables the main menu item, and the second restores both. Message 6 fills the preview area from
 * a WallpaperApp and wires click listeners that open its link.
 */
package com.nordetix.fontphoto.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.apps.bean.WallpaperApp;
import com.nordetix.fontphoto.util.ShareUtils;
import com.nordetix.fontphoto.util.ToastUtil;

/**
 * 编辑页Activity的Handler
 */
class EditHandler extends Handler {
    final EditActivity activity;

    EditHandler(EditActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Message 0 only clears the saving flag.
                activity.isSaving = false;
                System.out.println("saving==false");
                break;
            case 1234:
                activity.showTouchOverlays();
                Log.e("filter", "onPreExecute 1");
                if (activity.mainMenuItem!=null){
                    activity.mainMenuItem.setEnabled(false);
                }
                Log.e("filter", "onPreExecute 2");
                break;
            case 1235:
                Bitmap resultBitmap = (Bitmap) msg.obj;
                // A null bitmap means the filter gave no result, so a toast is shown and the
                // current image stays. The menu item and overlays are restored either way, so the
                // screen does not stay locked.
                if (resultBitmap == null) {
                    ToastUtil.showToast(activity.context, 2131296412);
                }
                if (activity.mainMenuItem!=null){
                    activity.mainMenuItem.setEnabled(true);
                }
                if (resultBitmap != null) {
                    if (activity.editImageView != null) {
                        activity.editImageView.setFilterdBitmap(resultBitmap);
                    }
                }
                activity.hideTouchOverlays();
                break;
            case 1236:
                // The overlays block touches while the sticker goes.
                activity.showTouchOverlays();
                activity.stickerView.deleteSticker();
                activity.hideTouchOverlays();
                break;
            case 1237:
                Uri shareUri = (Uri) msg.obj;
                // The overlays set up before the capture are removed in both outcomes. A null Uri
                // from captureBitmap picks the second toast.
                activity.hideTouchOverlays();
                if (shareUri != null) {
                    ToastUtil.showToast(activity.context, 2131296396);
                } else {
                    ToastUtil.showToast(activity.context, 2131296421);
                }
                break;
            case 1238:
                // These keys must match the ones EditSharePackageRunnable writes: "uri",
                // "packageName" and "msgId".
                Bundle b = (Bundle) msg.obj;
                Uri uri = b.getParcelable("uri");
                String shareToPackage = b.getString("packageName");
                int msgId = b.getInt("msgId");
                // When the capture produced a Uri, the share goes to the requested package with
                // the given message id; otherwise a toast is shown. The overlays are hidden in
                // both branches.
                if (uri != null) {
                    ShareUtils.shareToPackage(activity.context, activity.shareImageUri, shareToPackage, msgId);
                } else {
                    ToastUtil.showToast(activity.context, 2131296425);
                }
                activity.hideTouchOverlays();
                break;
            case 6:
                WallpaperApp wallpaper = (WallpaperApp) msg.obj;
                if (wallpaper != null) {
                    final String shareText = wallpaper.getName();
                    activity.currentFontName = wallpaper.getFontName();
                    activity.fontNameText.setText(shareText);
                    activity.fontNameText.setTypeface(activity.netTypeface);
                    final String oneImgUrl = wallpaper.getImageUrl();
                    // One gif entry is picked at random, and the same index goes to every click
                    // listener, so clicks log the id of the entry that was shown.
                    int randomPosition = activity.randomIndex(wallpaper.getGifInfos().size());
                    DisplayImageOptions pngOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
                    if (wallpaper.getGifInfos().size() > 0) {
                        String pngUrl = wallpaper.getGifInfos().get(randomPosition).getPngUrl();
                        String gifUrl = wallpaper.getGifInfos().get(randomPosition).getGifUrl();
                        final DisplayImageOptions gifOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
                        // fontImageOne gets the wallpaper's single image URL. fontImageThree loads
                        // the chosen gif URL with the png options, and its load listener also
                        // receives the png URL and the gif options.
                        ImageLoader.getInstance().displayImage(oneImgUrl, activity.fontImageOne, pngOptions, new FontImageOneLoadListener(this));
                        ImageLoader.getInstance().displayImage(gifUrl, activity.fontImageThree, pngOptions, new FontImageThreeLoadListener(this, pngUrl, gifOptions));
                        final int finalRandomPosition = randomPosition;
                        // All five views get listeners with the same item, text and index, so
                        // tapping any of them opens the same link and logs the same id.
                        activity.fontImageOne.setOnClickListener(new PreviewFirstClickListener(this, wallpaper, shareText, finalRandomPosition));
                        activity.fontImageTwo.setOnClickListener(new PreviewFirstClickListener(this, wallpaper, shareText, finalRandomPosition));
                        activity.fontImageThree.setOnClickListener(new PreviewFirstClickListener(this, wallpaper, shareText, finalRandomPosition));
                        activity.fontNameText.setOnClickListener(new PreviewFirstClickListener(this, wallpaper, shareText, finalRandomPosition));
                        activity.nativeFontNameText.setOnClickListener(new PreviewFirstClickListener(this, wallpaper, shareText, finalRandomPosition));
                        Log.e("break", "分享页wallpaper广告显示了");
                    }
                }
                break;
            default:
                break;
        }
    }

}
