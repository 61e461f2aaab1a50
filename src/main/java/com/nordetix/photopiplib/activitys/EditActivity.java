/*
 * Edit screen that loads one image into a PhotoDrawView inside a square JigsawLayout and hosts a
 * BlurFragment, whose seek bar reports back through BlurCallback. initData reads the image path
 * and directories from the launching Intent, builds the layers and attaches the blur fragment with
 * a starting value of 10. onBlurEnd passes the final seek value to editView.setBlur. The share
 * menu item starts a SaveTask, which renders the view into a bitmap on a worker thread and sets a
 * "hassave" preference. The EditHandler field is handed to the draw view through setAcHandler.
 */
package com.nordetix.photopiplib.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.layoutlib.activitys.BaseActivity;
import com.nordetix.photopiplib.PhotoPipConfig;
import com.nordetix.photopiplib.PhotoPipPathSetter;
import com.nordetix.photopiplib.R;
import com.nordetix.photopiplib.blur.BlurCallback;
import com.nordetix.photopiplib.blur.BlurFragment;
import com.nordetix.photopiplib.layer.Layer;
import com.nordetix.photopiplib.layer.LayerFactory;
import com.nordetix.photopiplib.util.EditAnalytics;
import com.nordetix.photopiplib.util.ImageSaver;
import com.nordetix.photopiplib.util.MemorySizeConfigurator;
import com.nordetix.photopiplib.util.PreferencesHelper;
import com.nordetix.photopiplib.util.ScreenUtils;
import com.nordetix.photopiplib.zview.JigsawLayout;
import com.nordetix.photopiplib.zview.PhotoDrawView;

import java.util.ArrayList;

/**
 * 编辑界面,设置模糊效果并保存图片
 */
public class EditActivity extends BaseActivity implements BlurCallback {

    private PhotoDrawView editView;
    private JigsawLayout jigsawLayout;

    /**
     * Set to the activity itself at construction; SaveTask also uses it for its toast.
     */
    Context context = EditActivity.this;
    private Toolbar toolbar;
    private LinearLayout rootLayout;

    /**
     * Fragment tags; in showFragment only blurTag produces a fragment.
     */
    private final String filterTag = "filterlist",blurTag="blurseekbar";
    private int screenWidth,screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_edit_piplib);
        super.onCreate(savedInstanceState);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.pip_share) {
            // saveImage sets the hassave flag, and nothing in this class clears it. After one
            // save, each later tap on share shows the tip toast and does not save again.
            if (!PreferencesHelper.getBoolean(context,"hassave")){
                EditAnalytics.logSave(context);
                SmaatoInterstitialManager.getInstance(EditActivity.this).onAdClicked(204);
                shareImage();
            }else {
                Toast.makeText(context,getString(R.string.edit_hassave_tip),Toast.LENGTH_SHORT).show();
            }
        }
        // Both branches still fall through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        SmaatoInterstitialManager.getInstance(EditActivity.this).onAdError(107);
        Log.e("smaato","111RcAd.getInstance(BACKAD_EDIT_BACK)");

        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        rootLayout= (LinearLayout) findViewById(R.id.rl_edit_root);
        jigsawLayout = (JigsawLayout) findViewById(R.id.jl_root);
        
    }

    @Override
    protected void initData() {
        // setToolbarTitle needs R.id.tb_toolbar in activity_edit_piplib.
        setToolbarTitle(getString(R.string.editor_title_name));
        Intent data = getIntent();
        // The launching Intent must supply imagepath, dirName, saveRoot and photoSaveRoot; any
        // missing extra is read as null.
        String imagePath = data.getStringExtra("imagepath");

        String dirName = data.getStringExtra("dirName");


        String saveRoot = data.getStringExtra("saveRoot");
        String photoSaveRoot= data.getStringExtra("photoSaveRoot");

        MemorySizeConfigurator.configureSizes(this);
        PhotoPipPathSetter.setZipSaveDir(saveRoot);
        PhotoPipPathSetter.setGalleryDir(photoSaveRoot);

        screenWidth= ScreenUtils.getScreenWidth(this);
        screenHeight=ScreenUtils.getScreenHeight(this);

        String[] paths = {imagePath};


        // Screen width is used for both sides, so the layout is square: on a screen 1080 px wide
        // it is 1080 by 1080.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(screenWidth,screenWidth);
        jigsawLayout.setLayoutParams(params);

        // The draw view is created in code and given the handler before it is added to the layout.
        editView = new PhotoDrawView(this);
        editView.setAcHandler(handler);
        jigsawLayout.addView(editView);

        // Layers are built from dirName's config and the single image path, then handed to
        // editView before the blur fragment is attached.
        final ArrayList<Layer> layers = LayerFactory.createLayers(this, dirName,
                LayerFactory.loadConfig(this, dirName, true), paths, true);

        editView.setData(layers);
        showFragment(blurTag);

    }

    @Override
    protected void initListeners() {

    }

    private void shareImage() {

        // Runs on the thread-pool executor, not AsyncTask's default serial executor, so the save
        // does not queue behind other AsyncTasks.
        new SaveTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
    /**
     * Called from SaveTask on a worker thread. It draws editView into a square ARGB_8888 bitmap
     * whose sides are PhotoPipConfig.imageHeightSmall; at 4 bytes per pixel, a 1000 px side takes
     * 4,000,000 bytes. It then saves the bitmap, broadcasts the refresh action and sets hassave.
     */
    final Uri saveImage(){

        Bitmap bitmap = Bitmap.createBitmap(PhotoPipConfig.imageHeightSmall, PhotoPipConfig.imageHeightSmall, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editView.draw(canvas);
        Uri uri = ImageSaver.saveBitmap(EditActivity.this, bitmap);

        sendBroadcast(new Intent("photo_reflesh_action"));
        PreferencesHelper.putBoolean(context,"hassave",true);
        return uri;
    }


    @Override
    public void onBlurStart(int light) {

    }

    @Override
    public void onBlurEnd(int light) {
        // Only the value reported when the seek bar is released reaches the draw view. The
        // onBlurStart calls made during dragging are ignored.
        editView.setBlur(light);
    }

    private void showFragment(String tag) {
        Fragment fragment = null;

        // Only the blur tag creates a fragment. Its starting seek position of 10 is passed under
        // BlurFragment.brightnessArg.
        if (!filterTag.equals(tag) && blurTag.equals(tag)) {
            BlurFragment blurFragment = new BlurFragment();
            Bundle args = new Bundle();
            args.putInt(BlurFragment.brightnessArg,10);
            blurFragment.setArguments(args);
            fragment = blurFragment;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Replacing the fragment means any fragment already in fl_filter_fragment is swapped out
        // instead of stacked.
        ft.replace(R.id.fl_filter_fragment, fragment, tag);
        ft.commit();

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // editView is created only in initData, so it is null-checked before clear().
        if (editView!=null){
            editView.clear();
        }

    }
    /**
     * Built during construction, so it already exists when initData passes it to editView.
     */
    Handler handler = new EditHandler(this);
}
