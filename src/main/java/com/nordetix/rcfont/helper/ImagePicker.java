package com.nordetix.rcfont.helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Asks the gallery for one image; the result comes back to the activity with its Uri.
 */
public class ImagePicker {

    public static void pickFromGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
