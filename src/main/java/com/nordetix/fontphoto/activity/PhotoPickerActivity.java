package com.nordetix.fontphoto.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gun0912.tedpermission.TedPermission;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.imagespick.LocalImagesPickActivity;

/**
 * Where the photo comes from: a dialog offers the gallery and the camera, and the choice made on
 * the home screen (EXTRA_CHOICE) is taken at once. A choice needs storage access; then the
 * gallery opens LocalImagesPickActivity, and the camera opens it capturing at once.
 */
public class PhotoPickerActivity extends Activity implements View.OnClickListener {
    /** R.id.gallery or R.id.camera. */
    public static final String EXTRA_CHOICE = "choice";
    int pendingViewId;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_picker, null);
        view.findViewById(R.id.gallery).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);
        dialog = new AlertDialog.Builder(this).setView(view)
                .setNegativeButton(android.R.string.cancel, new PhotoPickerDismissListener(this))
                .setOnCancelListener(new PhotoPickerCancelListener(this))
                .show();
        int choice = getIntent().getIntExtra(EXTRA_CHOICE, 0);
        if (choice != 0) {
            onClick(view.findViewById(choice));
        }
    }

    /**
     * Records the choice, which PhotoPickerPermissionListener carries out once storage access
     * is granted.
     */
    @Override
    public void onClick(View v) {
        pendingViewId = v.getId();
        new TedPermission(this).setPermissionListener(new PhotoPickerPermissionListener(this))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    public void gallery(View v) {
        openPicker(false);
    }

    void takeCamera() {
        openPicker(true);
    }

    private void openPicker(boolean camera) {
        startActivity(new Intent(this, LocalImagesPickActivity.class)
                .putExtra("fromMain", true)
                .putExtra("camera", camera));
        finish();
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        super.onDestroy();
    }
}
