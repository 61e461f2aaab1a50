/*
 * Runs the template editor: it reads a sticker template from the JSON path given in the "config"
 * extra, fetches the template background into a temporary file, and builds a square canvas of
 * layered watermarks (the base image, the template's image stickers and its text items). Watermark
 * selection and touch callbacks arrive through the listener interfaces and swap the bottom menu
 * fragment for the text-style fragment and back. The style, font, gravity and colour callbacks act
 * on the first text view of the currently selected text watermark. Saving snapshots the layout,
 * optionally crops it, and hands the bitmap to a background save thread; results return through
 * the activity's handler. Lifecycle hooks reload the source bitmap, delete temporary files and
 * release bitmaps, except while a configuration change is in progress.
 */
package com.nordetix.rcfont.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nordetix.adnew.interstitial.SmaatoInterstitialManager;
import com.nordetix.image.loader.ExifUtils;
import com.nordetix.image.loader.ImageFetcher;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.R;
import com.nordetix.rcfont.fragment.EditStyleFragment;
import com.nordetix.rcfont.fragment.FontSelectListener;
import com.nordetix.rcfont.fragment.GravityListener;
import com.nordetix.rcfont.fragment.MenuFragment;
import com.nordetix.rcfont.fragment.MenuListener;
import com.nordetix.rcfont.fragment.StyleListener;
import com.nordetix.rcfont.fragment.TextColorListener;
import com.nordetix.rcfont.helper.DisplayUtils;
import com.nordetix.rcfont.helper.FontEditLog;
import com.nordetix.rcfont.helper.FontFiles;
import com.nordetix.rcfont.helper.FontPathUtils;
import com.nordetix.rcfont.helper.TextEffectUtils;
import com.nordetix.rcfont.model.ImageElement;
import com.nordetix.rcfont.model.ImageSize;
import com.nordetix.rcfont.model.ScaleHelper;
import com.nordetix.rcfont.model.ShareImageInfo;
import com.nordetix.rcfont.model.StickerConfig;
import com.nordetix.rcfont.model.TextElement;
import com.nordetix.rcfont.model.TextStyleConfig;
import com.nordetix.rcfont.widget.CutCallback;
import com.nordetix.rcfont.widget.FullImageBackgroundView;
import com.nordetix.rcfont.widget.LargeWatermarkLayout;
import com.nordetix.rcfont.widget.MagicTextView2;
import com.nordetix.rcfont.widget.RoundFeatherImageView;
import com.nordetix.rcfont.widget.TouchParentLayout;
import com.nordetix.rcfont.widget.TouchTargetListener;
import com.nordetix.rcfont.widget.watermark.TextWatermarkHost;
import com.nordetix.rcfont.widget.watermark.WatermarkCategory;
import com.nordetix.rcfont.widget.watermark.WatermarkFactory;
import com.nordetix.rcfont.widget.watermark.WatermarkLayer;
import com.nordetix.rcfont.widget.watermark.WatermarkParent;
import com.nordetix.rcfont.widget.watermark.WatermarkParent.WatermarkListener;
import com.nordetix.rcfont.widget.watermark.WatermarkWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class EditActivity extends BaseActivity implements StyleListener,
		GravityListener, MenuListener, FontSelectListener,
		TextColorListener, CutCallback, TouchTargetListener, WatermarkListener {
	/**
	 * Fixed tags let hideFragment find the fragment that showFragment added, because each show
	 * creates a new instance.
	 */
	private static final String EDIT_FONT_STYLE_TAG = "edit_font_style_tag";
	private static final String EDIT_MENU_TAG = "edit_menu_tag";
	private TouchParentLayout watermarkManagerLayout;
	/**
	 * Parsed template. If parsing fails it stays null, and loadTemplate then skips all view setup.
	 */
	private StickerConfig configInfo;
    private LargeWatermarkLayout mainLayout;
    private RoundFeatherImageView watermarkImageView;
    private WatermarkLayer collageWatermark;
	private Bitmap editedBitmap;
	/**
	 * Name of the directory that holds the config file. Template fonts and sticker images are
	 * resolved relative to it.
	 */
	private String configFolder;
	private FullImageBackgroundView backgroundView;
	private ProgressBar progressBar;
	WatermarkParent watermarkManager;
	/**
	 * Records which source was requested before the permission check: 0 after onPhotoClick, 1
	 * after onCameraClick.
	 */
	int fontMode;
	private final static String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
	private final static String[] STORAGE_PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
	private ImageView backgroundImage;
	/**
	 * Timestamp-named file that the template background is fetched into; onDestroy deletes it.
	 */
	private String tempImagePath;
	Uri imageUri;
	/**
	 * Round-trips through onSaveInstanceState and onRestoreInstanceState under the
	 * "key_share_image" key.
	 */
	private ShareImageInfo shareImage = new ShareImageInfo();

	private void showProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	final void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance closes at once instead of rebuilding the editor from saved state.
		if (savedInstanceState != null) {
			finish();
		} else {
			try {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				initFontSizes();
				setContentView(R.layout.activity_edit2);
				progressBar = ((ProgressBar) findViewById(R.id.pb_load_data));
				getSupportActionBar().setTitle(getString(R.string.edit_actionbar_name));
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				getSupportActionBar().setDisplayUseLogoEnabled(false);
				getSupportActionBar().setDisplayShowHomeEnabled(false);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				// Created before loadTemplate because prepareSaveImage, reached from loadTemplate,
				// calls loadBitmap on it. It is given this activity's handler.
				saveTask = new ImageFetcher(this, handler, 4, 5);
				configChanging = false;
				// Any exception from loading, including a missing "config" extra, ends in the
				// catch below and leaves the screen without watermarks.
				loadTemplate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void prepareSaveImage() {
		showProgress();
		// Creates the temporary directory before the fetcher writes into it.
		File saveDir = new File(FontDirs.tempSourceDir);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		if (configInfo != null) {
			// The background file named in the template is resolved inside the template folder and
			// wrapped as a file URI.
			imageUri = Uri.fromFile(new File(FontFiles
					.getFontFilePath(configFolder
							+ File.separator + configInfo.getBackground())));
			// The current time in milliseconds serves as the file name, so repeated opens write to
			// separate files. imagePath is pointed at this file, and loadBitmap later decodes from
			// it.
			tempImagePath = FontDirs.tempSourceDir+File.separatorChar+
					System.currentTimeMillis();
			imagePath = tempImagePath;
			// Fetches at the square sizeHelper size, so the editor never receives the background
			// at more than maxSize per side.
			saveTask.loadBitmap(imageUri, tempImagePath, sizeHelper.getWidth(),
					sizeHelper.getHeight());
		}

	}

	// gravities cycled by the gravity button: left, center, right
	private void initFontSizes() {
		fontSizeList.add(3);
		fontSizeList.add(17);
		fontSizeList.add(5);
		// Both ratio arguments are 1, so the layout is square, and sizeHelper is maxSize by
		// maxSize. These must exist before loadTemplate and prepareSaveImage read them.
		screenInfo = new ScaleHelper(getApplicationContext(), 1, 1);
		sizeHelper = new ImageSize(screenInfo.maxSize, screenInfo.maxSize);
	}

	private void loadTemplate() {
		// For an extra such as "/a/layouts/beach/config.json", the first substring gives
		// "/a/layouts/beach" and the second gives "beach".
		String extra = getIntent().getStringExtra("config");
		extra = extra.substring(0, extra.lastIndexOf("/"));
		configFolder = extra.substring(extra.lastIndexOf("/") + 1);
		try {
			// A parse or read failure sends message 5 to the handler and leaves configInfo null.
			configInfo = StickerConfig.fromJson(FontPathUtils
					.readFileToString(getIntent().getStringExtra("config")));
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(5);
		}
		// All view setup is skipped when the template could not be parsed.
		if (configInfo != null) {
			backgroundImage = (ImageView) findViewById(R.id.iv_bg);
			backgroundView = (FullImageBackgroundView) findViewById(R.id.fibv);
			backgroundView.setOnImageBackgroundChangeListener(this);
			int width = DisplayUtils
					.getScreenWidth(this);
			ViewGroup.LayoutParams layoutParams = backgroundView
					.getLayoutParams();
			// Both the background view and the watermark layout are forced to a square with the
			// screen's width on each side, matching the square ScaleHelper.
			layoutParams.width = width;
			layoutParams.height = width;
			backgroundView.setLayoutParams(layoutParams);
			// The watermark parent comes from getInstance, and this activity becomes its listener.
			// onDestroy clears that listener again.
			watermarkManager = WatermarkParent.getInstance();
			watermarkManager.setListener(this);
			mainLayout = (LargeWatermarkLayout) findViewById(R.id.watermark_grand_grand);
			ViewGroup.LayoutParams lay = mainLayout.getLayoutParams();
			lay.width = width;
			lay.height = width;
			mainLayout.setLayoutParams(lay);
			watermarkManagerLayout = (TouchParentLayout) findViewById(R.id.watermark_grand);
			mainLayout.setLayoutRatio(screenInfo);
			watermarkManagerLayout.setTargetTapListener(this);
			watermarkManager.setTouchLayout(watermarkManagerLayout);
			// Registers for the memory and configuration callbacks below; onDestroy unregisters.
			registerComponentCallbacks(this);
			prepareSaveImage();
		}
	}

	public static String getDefaultImageDir() {
		// Returns null when external storage is not mounted, so callers must handle a missing
		// directory.
		return FontPathUtils.isExternalStorageMounted() ? FontDirs.tempImagePath : null;
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops the decoded source reference when the activity stops; onRestart rebuilds it
		// through ensureBitmap.
		releaseBitmap();
	}

	private void releaseBitmap() {
		if (editedBitmap != null) {
			sourceBitmap = null;
		}

	}

	void ensureBitmap() {
		// Reloads when the bitmap is missing or has been recycled. A failed decode is only logged,
		// and sourceBitmap keeps its previous value.
		if ((sourceBitmap == null) || (sourceBitmap.isRecycled())) {
			try {
				loadBitmap();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ensureBitmap();
		// Re-shows whichever panel was visible, as a fresh fragment instance, after the bitmap has
		// been reloaded.
		if (isFragmentShown(R.id.fm_opt_fontstyle)) {
			showFragment(EditStyleFragment.class);
		} else {
			showFragment(MenuFragment.class);
		}
	}

	private void loadBitmap() throws Exception {
		ExifInterface exifInterface = null;
		try {
			// An unreadable EXIF header leaves exifInterface null, which getExifRotation treats as
			// no rotation.
			exifInterface = new ExifInterface(imagePath);
		} catch (Exception e) {
		}
		// Decodes from imagePath at the sizeHelper bounds and applies the EXIF rotation, so a
		// photo tagged ORIENTATION_ROTATE_90 arrives upright, turned by 90 degrees.
		Bitmap temp = ExifUtils.decodeSampledBitmap(imagePath,
				sizeHelper.getWidth(), sizeHelper.getHeight(),
				getExifRotation(exifInterface));
		// A null decode becomes an exception, which ensureBitmap catches.
		if (temp == null) {
			throw new Exception();
		}
		sourceBitmap = new WeakReference<Bitmap>(temp).get();
	}

	private int getExifRotation(ExifInterface exifInterface) {
		int rotation = 0;
		if (exifInterface != null) {
			// A missing tag reads as 1, the normal orientation, and falls to the default case.
			// Only the three rotate tags give a non-zero angle; flipped orientations give 0.
			switch (exifInterface.getAttributeInt("Orientation", 1)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;

			default:
				break;
			}

		}
		return rotation;
	}

	final void showWatermarks() {
		// Watermarks are built only once a source bitmap exists, because buildWatermarks reads its
		// width and height.
		if (sourceBitmap != null) {
			buildWatermarks();
		}
	}

	/**
	 * Each call creates a new fragment instance under a fixed tag. Classes other than these two
	 * are ignored. onRestart calls this before the fragments' stopped state is cleared (onStart),
	 * so the transaction allows the state loss a plain commit would throw on.
	 */
	public void showFragment(Class<? extends Fragment> classz) {
		if (classz == MenuFragment.class) {
			MenuFragment menuFragment = new MenuFragment();
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.bottom_menu, menuFragment, EDIT_MENU_TAG).commitAllowingStateLoss();
		} else if (classz == EditStyleFragment.class) {
			EditStyleFragment styleFragment = new EditStyleFragment();
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fm_opt_fontstyle, styleFragment,
							EDIT_FONT_STYLE_TAG).commitAllowingStateLoss();
		}
	}

	public void hideFragment(Class<? extends Fragment> classz) {
		// A class other than the two known fragments leaves the tag null, so no fragment is
		// removed.
		String tag = null;
		if (classz == MenuFragment.class) {
			tag = EDIT_MENU_TAG;
		} else if (classz == EditStyleFragment.class) {
			tag = EDIT_FONT_STYLE_TAG;
		}
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		if (fragment != null) {
			// Only a visible fragment is removed; a hidden or detached one stays in the manager.
			if (fragment.isVisible()) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				fragmentTransaction.remove(fragment);
				// Unlike showFragment, this uses a plain commit, so it must not be called after
				// state has been saved.
				fragmentTransaction.commit();
			}
		}
	}

	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Stores whether a watermark was selected, so the restore step can call reselect.
		bundle.putBoolean("selected",
				(this.watermarkManager != null && this.watermarkManager
						.getCurrentSelect() != null) ? true : false);
		bundle.putSerializable("key_share_image", shareImage);
	}

	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		// watermarkImageView is set only by buildWatermarks, so an instance that never built its
		// watermarks closes instead of restoring.
		if (this.watermarkImageView == null) {
			finish();
		} else if (bundle != null) {
			if (bundle.getBoolean("selected", false)
					&& this.watermarkManager != null) {
				this.watermarkManager.reselect();
			}
			shareImage = (ShareImageInfo) bundle.getSerializable("key_share_image");
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// onDestroy reads this flag to skip releaseAll during a configuration change, so the
		// bitmaps and watermarks are not recycled then.
		this.configChanging = true;
	}

	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		System.gc();
	}

	public void onCreateContextMenu(ContextMenu contextMenu, View view,
			ContextMenu.ContextMenuInfo contextMenuInfo) {
		super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
	}

	/**
	 * Children get the event first; the extra handling runs only when nothing consumed it.
	 */
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		boolean b = super.dispatchTouchEvent(motionEvent);
		if (this.watermarkManager != null) {
			if (!b) {
				// Masking with 0xFF strips the pointer index, so a touch down on an empty area
				// clears the current watermark selection.
				if ((motionEvent.getAction() & 0xFF) == MotionEvent.ACTION_DOWN) {
					this.watermarkManager.clearSelection();
				}
			}
		}
		return b;
	}

	final void showOperationFail() {
		hideProgress();
		Toast.makeText(this, R.string.operation_fail, Toast.LENGTH_SHORT)
				.show();
	}

	private void showLoadedBitmap(Bitmap bitmap) {
		hideProgress();
		// Without the base image view there is nothing to show the bitmap in, so the activity
		// closes.
		if (this.watermarkImageView == null) {
			finish();
			return;
		}
		editedBitmap = bitmap;
		watermarkImageView.setImageBitmap(editedBitmap);
	}

	private void addTextFromIntent(Intent data) {
		// The text editor returns its result under this key. With no such extra, nothing changes.
		if (data.hasExtra("result_key_text_sticker_info")) {
			TextStyle textInfo = (TextStyle) data
					.getSerializableExtra("result_key_text_sticker_info");
			WatermarkWrapper wrapper = watermarkManagerLayout.getCurrentSelect();
			// If a text watermark is selected, its style is updated in place. Otherwise a new text
			// watermark is created with a freshly allocated TEXT id.
			boolean editText = (wrapper != null && wrapper instanceof TextWatermarkHost);
			if (editText) {
				WatermarkFactory.updateTextWatermark((TextWatermarkHost) wrapper, textInfo);
			} else {
				View contentView = WatermarkFactory.createWatermarkView(this, textInfo);
				int wmId = watermarkManager.allocateWatermarkId(WatermarkCategory.TEXT);
				WatermarkWrapper textwm = WatermarkFactory.createTextWatermark(this,
						contentView, WatermarkCategory.TEXT, wmId, textInfo);
				addWatermark(textwm);
			}

		}
	}

	/**
	 * A failure while adding is logged and swallowed, so the remaining template items are still
	 * added.
	 */
	private void addWatermark(WatermarkWrapper watermark) {
		try {
			watermarkManager.addWatermark(watermark);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
	}

	@Override
	public void refreshOptionsMenu() {
		invalidateOptionsMenu();
	}


	private void addStickerBitmap(Bitmap bitmap, int translateX, int translateY) {
		View contentView = WatermarkFactory.createImageView(this, bitmap,
				bitmap.getWidth(), bitmap.getHeight());
		int wmId = watermarkManager
				.allocateWatermarkId(WatermarkCategory.STICKER);
		WatermarkWrapper wrapper = WatermarkFactory.createViewWatermark(this,
				contentView, WatermarkCategory.STICKER, wmId, false, translateX,
				translateY);
		addWatermark(wrapper);
	}

	private void buildWatermarks() {
		int index = 0;
		if (this.watermarkManager != null) {
			watermarkManager.clearWatermarks();
		}
		// The base image becomes a square view of maxSize per side that draws sourceBitmap.
		watermarkImageView = (RoundFeatherImageView) WatermarkFactory.createStickerView(this, sourceBitmap,
				screenInfo.maxSize, screenInfo.maxSize);
		watermarkImageView.setVisibility(View.VISIBLE);
		watermarkImageView.setOnTouchListener(new EditTouchListener(this));
		// The fit matrix is created only on the first build and reused when buildWatermarks runs
		// again. loadImageFromPath replaces it when a new image is chosen.
		if (imageMatrixHelper == null) {
			this.imageMatrixHelper = new ImageFitMatrix(this,
					this.screenInfo.maxSize, this.screenInfo.maxSize,
					this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
		}
		this.watermarkImageView.setImageMatrix(this.imageMatrixHelper
				.createMatrix());
		// The base layer takes a STICKER id but is not editable and shows no decoration frame. It
		// is added before any template sticker or text.
		int templateViewId = watermarkManager
				.allocateWatermarkId(WatermarkCategory.STICKER);
		this.collageWatermark = new WatermarkLayer(this);
		this.collageWatermark.attachContent(this.watermarkImageView);
		this.collageWatermark.setEditable(false);
		this.collageWatermark.setDecorViewVisible(false);
		this.collageWatermark.setCategoryId(WatermarkCategory.STICKER);
		this.collageWatermark.setWatermarkId(templateViewId);
		addWatermark(this.collageWatermark);
		if (configInfo.isHasImgSticker()) {
			List<ImageElement> imageElements = configInfo.getImageElements();
			ImageSize imSize = new ImageSize(1080, 1080);
			// 75px at a 1080px reference size
			float off = imSize.getWidth() * 75 / 1080f;
			int padding = (int) (off);
			while (index < imageElements.size()) {
				ImageElement imageElement = imageElements.get(index);
				// Sizes in the template are scaled from a 170 dp reference square to maxSize. For
				// example, with maxSize 1080 at density 2, a width of 85 dp gives 170 * 1080 / 340
				// = 540 px. Multiplying before dividing keeps integer precision.
				int x = DisplayUtils.dpToPx(this, (float) imageElement.getWidth())
						* screenInfo.maxSize
						/ DisplayUtils.dpToPx(this, 170);
				int y = DisplayUtils.dpToPx(this, (float) imageElement.getHeight())
						* screenInfo.maxSize
						/ DisplayUtils.dpToPx(this, 170);
				int w = (int) imageElement.getX();
				int h;
				// Both branches compute the same position: the template x and y scaled like the
				// size, minus the 75 px padding. For example, 85 dp gives 540 - 75 = 465.
				if (w != -1) {
					w = (DisplayUtils.dpToPx(this, (float) imageElement.getX())
							* screenInfo.maxSize
							/ DisplayUtils.dpToPx(this, 170) - padding);
					h = (DisplayUtils.dpToPx(this, (float) imageElement.getY())
							* screenInfo.maxSize
							/ DisplayUtils.dpToPx(this, 170) - padding);
				} else {
					w = (DisplayUtils.dpToPx(this, (float) imageElement.getX())
							* screenInfo.maxSize
							/ DisplayUtils.dpToPx(this, 170) - padding);
					h = (DisplayUtils.dpToPx(this, (float) imageElement.getY())
							* screenInfo.maxSize
							/ DisplayUtils.dpToPx(this, 170) - padding);
				}
				// The computed width and height go in as the scale target, and the computed
				// position goes in as the translation.
				addStickerFromFile(FontDirs.layoutDir
						+ File.separator + configFolder + File.separator
						+ imageElement.getFileName(), x, y, w, h);
				index++;
			}
		}
		// A failure in one text item, such as an unparsable colour, stops the remaining texts but
		// still lets the layer reset and selection clearing run.
		try {
			addTemplateTexts(configInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Puts the base layer back at no translation, scale 1 and rotation 0, then clears the
		// selection so the editor opens with nothing selected.
		this.resetWatermarkLayer();
		if (this.watermarkManager != null) {
			this.watermarkManager.clearSelection();
		}
	}

	private void addTemplateTexts(StickerConfig templateInfo2) {
		List<TextElement> textElements = templateInfo2.getTextElements();
		ImageSize imSize = new ImageSize(1080, 1080);
		float off = imSize.getWidth() * 75 / 1080f;
		int padding = (int) (off);
		for (int i = 0; i < textElements.size(); i++) {
			TextElement textElement = textElements.get(i);
			TextStyle textStyle = new TextStyle();
			textStyle.text = textElement.getContent();
			// Color.parseColor throws IllegalArgumentException on a malformed colour string; that
			// exception reaches the catch in buildWatermarks.
			textStyle.textColor = Color.parseColor(textElement.getTextColor());
			// The template's font size is stored in the style's lineSpacing field.
			textStyle.lineSpacing = textElement.getFontSize();
			textStyle.fontName = textElement.getFontName();
			textStyle.fontPath = FontFiles
					.getFontFilePath(configFolder
							+ File.separator + textStyle.fontName);
			textStyle.gravity = textElement.getGravity();
			int x = (int) textElement.getX();
			// An x of -1 leaves positionX and positionY at their TextStyle defaults. Otherwise
			// both use the same 170 dp scaling and 75 px padding as the stickers.
			if (x != -1) {
				x = DisplayUtils.dpToPx(this,
						(float) textElement.getX()) * screenInfo.maxSize
						/ DisplayUtils.dpToPx(this, 170) - padding;
				textStyle.positionX = x;
				x = DisplayUtils.dpToPx(this,
						(float) textElement.getY()) * screenInfo.maxSize
						/ DisplayUtils.dpToPx(this, 170) - padding;
				textStyle.positionY = x;
			}

			View contentView = WatermarkFactory.createWatermarkView(this,
					textStyle);
			int wmId = watermarkManager.allocateWatermarkId(WatermarkCategory.TEXT);
			WatermarkWrapper textwm = WatermarkFactory.createTextWatermark(this,
					contentView, WatermarkCategory.TEXT, wmId, textStyle);
			addWatermark(textwm);
		}
	}

	@Override
	public void onTargetSelected(WatermarkWrapper wrapper) {
		// Only text watermarks react to selection. The text editor opens with the first text
		// view's style, under the TEXT request code, and its result returns through
		// onActivityResult to addTextFromIntent.
		switch (wrapper.getCategoryId()) {
		case TEXT:
			FontEditLog.logEdit(getApplicationContext());
			TextEditActivity.start(this, FontFiles.buildTextInfo((MagicTextView2)((TextWatermarkHost) wrapper).getTextViews()[0]),
					WatermarkCategory.TEXT.getCode());
			break;
		default:
			break;
		}
	}

	@Override
	public void onTargetDeselected(WatermarkWrapper wrapper) {
		// menuShown starts true and is only ever set false in this class, so the panel swap
		// happens only after a selection change or a file selection.
		if (!menuShown) {
			hideFragment(MenuFragment.class);
			showFragment(EditStyleFragment.class);
		}
	}

	@Override
	public void onTouchEnded() {
		hideFragment(EditStyleFragment.class);
		// When a touch ends, the style panel is removed and the bottom menu is re-shown only if it
		// is not already visible.
		if (!isFragmentShown(R.id.bottom_menu)) {
			showFragment(MenuFragment.class);
		}
	}

	private boolean menuShown = true;

	@Override
	public void onTargetSelectedChanged(WatermarkWrapper wrapper,
			boolean actionBegan) {
		// A non-text selection brings back the menu. A text selection shows the style panel only
		// after the gesture, when actionBegan is false, and only if the panel is not already up.
		menuShown = false;
		if (wrapper.getCategoryId() != WatermarkCategory.TEXT) {
			hideFragment(EditStyleFragment.class);
			if (!isFragmentShown(R.id.bottom_menu)) {
				showFragment(MenuFragment.class);
			}
		} else if (!actionBegan && !isFragmentShown(R.id.fm_opt_fontstyle)) {
			hideFragment(MenuFragment.class);
			showFragment(EditStyleFragment.class);

		}
	}

	public void onBackPressed() {
		// Back first closes the style panel and restores the menu. The activity is left only when
		// the panel is not visible; before leaving, it notifies the interstitial manager with code
		// 107.
		if (!isFragmentShown(R.id.fm_opt_fontstyle)) {
			SmaatoInterstitialManager.getInstance(this).onAdError(107);
			super.onBackPressed();
		} else {
			hideFragment(EditStyleFragment.class);
			showFragment(MenuFragment.class);
		}
	}

	/**
	 * Looks up the fragment by container id, not by tag, and counts it as shown only while it is
	 * visible.
	 */
	private boolean isFragmentShown(int id) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(id);

		if (fragment == null) {
			return false;
		}

		return fragment.isVisible();
	}

	@Override
	public void onTargetRemoved(WatermarkWrapper wrapper) {
		// After removal, the layout's current selection is cleared so no later callback acts on
		// the removed watermark.
		removeWatermark(wrapper);
		watermarkManagerLayout.clearCurrentSelect();
	}

	private void removeWatermark(WatermarkWrapper watermark) {
		watermarkManager.removeWatermark(watermark);
	}

	/**
	 * One listener instance serves both the camera and storage permission checks.
	 */
	private CameraPermissionListener permissionListener = new CameraPermissionListener(this);

	protected void onActivityResult(final int requestCode, final int resultCode
			, final Intent intent) {
		// Cancelled results skip all handling and go straight to the superclass.
		if (resultCode == RESULT_OK) {
			if (requestCode == WatermarkCategory.TEXT.getCode()) {
				addTextFromIntent(intent);
			} else if (requestCode == 5000) {
				// Request 5000 loads the returned path directly through loadImageFromPath.
				if (!TextUtils.isEmpty(intent.getData().getPath())) {
					loadImageFromPath(intent.getData().getPath());
				}
			} else if (requestCode == 10011) {
				handlePickedImage(10011, intent);
			} else if (requestCode == 10022) {
				// For 10022 the intent may be null or carry no data. In that case the imageUri
				// already held is used, and a toast is shown only if none exists.
				if (intent != null) {
					Uri tempUri = intent.getData();
					if (intent.getData() != null) {
						imageUri = tempUri;
					}
				}
				if (imageUri != null) {
					loadPickedImage(10022, imageUri);
				} else {
					Toast.makeText(this, getString(R.string.operation_fail), Toast.LENGTH_SHORT)
							.show();
				}

			}
			// The superclass is called on both paths, after the result has been handled.
			super.onActivityResult(requestCode, resultCode, intent);
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	private void handlePickedImage(int requestCode, Intent data) {
		// Keeps the earlier imageUri when the result carries no data URI.
		Uri tempUri = data.getData();
		if (tempUri != null) {
			imageUri = tempUri;
		}
		if (imageUri != null) {
			loadPickedImage(requestCode, imageUri);
		} else {
			Toast.makeText(this, getString(R.string.operation_fail), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Shares its object with sourceBitmap after loadImageFromPath, and releaseAll recycles it if
	 * it is not already recycled.
	 */
	private Bitmap cachedBitmap = null;

	private void loadPickedImage(final int requestCode, Uri imgUri) {
		showProgress();
		// imagePath is pointed at the temporary image path, which onDestroy deletes.
		imagePath = FontDirs.tempImagePath;
		try {
			String selectedImagePath;
			// Request 10022 resolves the URI through ExifUtils, and every other code uses
			// FontPathUtils. The resolved path goes to the background view, which has this
			// activity as its listener.
			if (requestCode == 10022) {
				selectedImagePath = ExifUtils.getPathFromUri(this, imgUri);
			} else {
				selectedImagePath = FontPathUtils.getPath(imgUri, this);
			}
			backgroundView.setImagePath(selectedImagePath);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Decodes at half width and half height (inSampleSize 2, a quarter of the pixels) in RGB_565
	 * to reduce memory. It returns null on any exception or OutOfMemoryError, and the stream is
	 * closed in every case.
	 */
	public static Bitmap decodeSampledBitmap(String path) {
		Bitmap bitmap = null;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(new File(
					path));
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inPreferredConfig = Bitmap.Config.RGB_565;
			ops.inPurgeable = true;
			ops.inInputShareable = true;
			ops.inSampleSize = 2;
			bitmap = BitmapFactory.decodeStream(fileInputStream, null, ops);
		} catch (OutOfMemoryError outOfMemoryError) {
		} catch (Exception exception) {
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}

	private void loadImageFromPath(String imagePath) {
		// Decodes at full size without sampling. A null result leaves the current image and state
		// unchanged.
		Bitmap image = BitmapFactory.decodeFile(imagePath);
		if (image != null) {
			this.imagePath = imagePath;
			watermarkImageView.setImageBitmap(image);
			// The fit matrix is rebuilt for the new image's dimensions inside the sizeHelper
			// square, and the base layer's transform is reset so the new image starts unmoved.
			imageMatrixHelper = new ImageFitMatrix(this, sizeHelper.getWidth(),
					sizeHelper.getHeight(), image.getWidth(), image.getHeight());
			watermarkImageView.setImageMatrix(imageMatrixHelper.createMatrix());
			sourceBitmap = image;
			editedBitmap = null;
			resetWatermarkLayer();
			cachedBitmap = sourceBitmap;
		}

	}

	/**
	 * Maps the source bitmap into the square base view. It is created lazily in buildWatermarks
	 * and replaced in loadImageFromPath.
	 */
	private ImageFitMatrix imageMatrixHelper;
	private ImageSize sizeHelper;
	private boolean configChanging = false;
	/**
	 * Holds the gravity values that onGravityClick steps through by index.
	 */
	private List<Integer> fontSizeList = new ArrayList<Integer>();
	private ScaleHelper screenInfo;
	/**
	 * Never set true in this class, so saveImage keeps the full snapshot.
	 */
	private boolean cropEnabled = false;
	/**
	 * Style last used for gravity cycling. It is replaced only when it is missing or its text
	 * differs from the selected view's text.
	 */
	private TextStyle currentTextInfo;
	private String imagePath;
	private ImageFetcher saveTask;
	Bitmap sourceBitmap;
	/**
	 * Recycles the source bitmap and the cached bitmap if they are not already recycled, empties
	 * and releases the watermark parent, detaches the tap listener, and finishes.
	 */
	private void releaseAll() {
		if (backgroundView != null) {
			backgroundView.setBackgroundDrawable(null);
		}
		if (backgroundImage != null) {
			backgroundImage.setBackgroundDrawable(null);
		}
		if (sourceBitmap != null) {
			if (!sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
				sourceBitmap = null;
			}
		}
		if (cachedBitmap != null) {
			if (!cachedBitmap.isRecycled()) {
				cachedBitmap.recycle();
				cachedBitmap = null;
			}
		}
		if (watermarkManager != null) {
			watermarkManager.clearWatermarks();
			watermarkManager.release();
		}
		if (this.watermarkManagerLayout != null) {
			this.watermarkManagerLayout.setTargetTapListener(null);
		}
		System.gc();
		finish();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Deletes the fetched background file and the temporary image path. Each cleanup block
		// swallows its own exceptions, so one failure does not skip the rest.
		if (!TextUtils.isEmpty(tempImagePath)) {
			FontPathUtils.deleteFile(tempImagePath);
		}
		FontPathUtils.deleteFile(FontDirs.tempImagePath);
		try {
			if (watermarkManager != null) {
				watermarkManager.clearWatermarks();
			}
		} catch (Exception e2) {
		}
		try {
			watermarkImageView = null;
			this.sourceBitmap = null;
			this.editedBitmap = null;
			watermarkManager.setListener(null);
			unregisterComponentCallbacks(this);
			// Full release runs only when no configuration change was flagged in
			// onConfigurationChanged.
			if(!configChanging){
				releaseAll();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Restores the base layer to its identity transform: no translation, scale 1 and rotation 0.
	 */
	private void resetWatermarkLayer() {
		if (this.collageWatermark != null) {
			this.collageWatermark.setTranslationX(0.0f);
			this.collageWatermark.setTranslationY(0.0f);
			this.collageWatermark.setScaleX(1.0f);
			this.collageWatermark.setScaleY(1.0f);
			this.collageWatermark.setRotation(0.0f);
		}
	}

	@Override
	public void onBitmapReady() {
		// Once the background view has its bitmap, the base image view is hidden and the
		// background view takes its place.
		if (watermarkImageView != null) {
			watermarkImageView.setVisibility(View.GONE);
		}
		backgroundView.setVisibility(View.VISIBLE);
		hideProgress();
	}

	@Override
	public void onBitmapUpdated() {
		showProgress();
	}

	@Override
	public void onBitmapMissing() {
		hideProgress();
	}

	@Override
	public void onPhotoClick() {
		// Logs the gallery event, then requests storage access. The permission listener continues
		// from there.
		fontMode = 0;
		FontEditLog.logGallery(getApplicationContext());
		requestStoragePermission();
	}

	@Override
	public void onCameraClick() {
		// Same flow for the camera, with fontMode set to 1.
		fontMode = 1;
		FontEditLog.logCamera(getApplicationContext());
		requestCameraPermission();
	}

	@Override
	public void onEditClick() {
		// Opens the font download screen; no result is expected.
		Intent intent = new Intent(this, FontDownLoadActivity.class);
		startActivity(intent);
	}

	@Override
	public void onEditTextClick() {
		// Does nothing when no watermark is selected. Otherwise it opens the text editor with the
		// selection's current style.
		TextWatermarkHost host = (TextWatermarkHost) watermarkManager.getCurrentSelect();
		if (host != null) {
			TextStyle textInfo = FontFiles.buildTextInfo((MagicTextView2)host.getTextViews()[0]);
			TextEditActivity.start(this, textInfo, WatermarkCategory.TEXT.getCode());
		}
	}

	@Override
	public void onGravityClick() {
		TextWatermarkHost host = (TextWatermarkHost) watermarkManager.getCurrentSelect();
		if (host != null) {
			MagicTextView2 textView = (MagicTextView2) host.getTextViews()[0];
			TextStyle textInfo = FontFiles.buildTextInfo(textView);
			// Keeps the stored style while the selected text is unchanged, so repeated taps keep
			// cycling from the last gravity applied.
			if ((this.currentTextInfo == null)
					|| ((this.currentTextInfo != null) && (!this.currentTextInfo.text
							.equals(textInfo.text)))) {
				this.currentTextInfo = textInfo;
			}
			// Steps to the next entry and wraps at the end. With entries 3, 17 and 5, a gravity of
			// 17 (index 1) becomes 5, and 5 (the last index) wraps to 3. A gravity not in the list
			// gives index -1, which steps to index 0.
			int gravityArrayIndex = this.fontSizeList
					.indexOf(this.currentTextInfo.gravity);

			if ((gravityArrayIndex + 1) != this.fontSizeList.size()) {
				gravityArrayIndex += 1;
			} else {
				gravityArrayIndex = 0;
			}

			this.currentTextInfo.gravity = this.fontSizeList
					.get(gravityArrayIndex);
			textView.setGravity(this.currentTextInfo.gravity);
			EditStyleFragment fragment = (EditStyleFragment) getSupportFragmentManager().findFragmentById(
					R.id.fm_opt_fontstyle);
			if (fragment != null) {
				fragment.setGravity(this.currentTextInfo.gravity);
			}
		}
	}

	@Override
	public void onColorClick() {
		EditStyleFragment fragment = (EditStyleFragment) getSupportFragmentManager().findFragmentById(
				R.id.fm_opt_fontstyle);
		if ((fragment != null) && (watermarkManager != null)) {
			// The panel shows the selected text's own colour. The stored style, whose gravity
			// onGravityClick cycles from, is built from it only when none is stored yet.
			TextWatermarkHost host = (TextWatermarkHost) watermarkManager
					.getCurrentSelect();
			TextStyle shown = currentTextInfo;
			if (host != null) {
				shown = FontFiles.buildTextInfo((MagicTextView2)host.getTextViews()[0]);
				if (currentTextInfo == null) {
					currentTextInfo = shown;
				}
			}
			if (shown != null) {
				fragment.setSelectedColor(shown.textColor);
			}
		}
	}

	@Override
	public void onTextColorChanged(int color) {
		// Applies the colour to the first text view of the selected text watermark; with no
		// selection it does nothing.
		if (watermarkManager != null) {
			TextWatermarkHost host = (TextWatermarkHost) watermarkManager
					.getCurrentSelect();
			if (host != null) {
				MagicTextView2 textView = (MagicTextView2) host.getTextViews()[0];
				textView.setTextColor(color);
			}
		}

	}

	@Override
	public void onFileSelected(String path) {
		menuShown = false;
		try {
			// The JSON file's parent directory name is the key for the font under the temporary
			// font directory. For "/x/styles/bold/style.json" the key is "bold".
			String parentPath = path.substring(0, path.lastIndexOf("/"));
			String folderName = parentPath.substring(parentPath.lastIndexOf("/") + 1);
			TextStyleConfig textInfo = TextStyleConfig
					.fromJson(FontPathUtils.readFileToString(path));
			TextStyle textStyle = new TextStyle();
			textStyle.text = textInfo.getContent();
			textStyle.textColor = Color.parseColor(textInfo.getTextColor());
			textStyle.lineSpacing = textInfo.getFontSize();
			textStyle.fontName = textInfo.getFontName();
			// Builds a new text watermark from the style file instead of changing the selected
			// one.
			textStyle.fontPath = FontFiles
					.getFontTempPath(folderName + File.separator
							+ textStyle.fontName);
			textStyle.gravity = textInfo.getGravity();
			View contentView = WatermarkFactory.createWatermarkView(this, textStyle);
			int wmId = watermarkManager.allocateWatermarkId(WatermarkCategory.TEXT);
			WatermarkWrapper textwm = WatermarkFactory.createTextWatermark(this, contentView, WatermarkCategory.TEXT, wmId, textStyle);
			addWatermark(textwm);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFontSelected(String selectedPath) {
		try {
			// This local configFolder shadows the field, so the template folder used elsewhere is
			// unchanged. Only the font of the selected text is changed; its other attributes stay
			// as they are.
			String configFolder = selectedPath.substring(0,
					selectedPath.lastIndexOf("/"));
			configFolder = configFolder.substring(configFolder
					.lastIndexOf("/") + 1);
			TextStyleConfig info = TextStyleConfig
					.fromJson(FontPathUtils.readFileToString(selectedPath));

			String fontPath = FontFiles.getFontTempPath(configFolder
							+ File.separator + info.getFontName());
			TextWatermarkHost host = (TextWatermarkHost) watermarkManager
					.getCurrentSelect();

			if (host != null) {
				MagicTextView2 textView = (MagicTextView2) host.getTextViews()[0];
				textView.setFont(TextEffectUtils.getTypeface(
						textView.getContext(), info.getFontName(), fontPath),
						info.getFontName(), fontPath);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onGravitySelected(int gravity) {
		TextWatermarkHost host = (TextWatermarkHost) watermarkManager
				.getCurrentSelect();
		if (host != null) {
			MagicTextView2 textView = (MagicTextView2) host.getTextViews()[0];
			TextStyle textInfo = FontFiles.buildTextInfo(textView);
			// Uses the same rule as onGravityClick for refreshing the stored style, but sets the
			// chosen gravity directly instead of cycling.
			if ((this.currentTextInfo == null)
					|| ((this.currentTextInfo != null) && (!this.currentTextInfo.text
					.equals(textInfo.text)))) {
				this.currentTextInfo = textInfo;
			}
			currentTextInfo.gravity = gravity;
			textView.setGravity(this.currentTextInfo.gravity);

		}
	}

	private void saveImage(boolean share) {
		showProgress();
		// Clears the selection and restores the bottom menu before taking the snapshot.
		watermarkManagerLayout.clearCurrentSelect();
		hideFragment(EditStyleFragment.class);
		showFragment(MenuFragment.class);
		System.gc();
		Bitmap saveBitmap;

		try {
			// The first attempt passes true. After an OutOfMemoryError it retries once with false,
			// and if that also fails the result stays null.
			saveBitmap = mainLayout.createSnapshot(share, backgroundView, true);
		} catch (OutOfMemoryError error) {
			System.gc();
			saveBitmap = null;
			try {
				saveBitmap = mainLayout.createSnapshot(share, backgroundView, false);
			} catch (OutOfMemoryError error1) {
			}
		}
		// With no snapshot, handler message 1 is sent and nothing is saved.
		if (saveBitmap == null) {
			System.gc();
            Message m = handler.obtainMessage();
            m.what = 1;
            handler.sendMessage(m);
		} else {
			if (cropEnabled) {
				// Crops to the bitmap's destination rect in the base view, rounding left and top
				// up. For example, left 12.3 and right 500.9 give x 13 and width (int) 487.9 =
				// 487.
				int left = (int) Math.ceil(watermarkImageView.getBitmapDstSize().left);
				int top = (int) Math.ceil(watermarkImageView.getBitmapDstSize().top);
				Bitmap cropBmp = Bitmap.createBitmap(saveBitmap, left, top,
						(int) (watermarkImageView.getBitmapDstSize().right - left),
						(int) (watermarkImageView.getBitmapDstSize().bottom - top),
						new Matrix(), true);
				// The crop is redrawn into an RGB_565 bitmap with filtering. The full snapshot is
				// then recycled, and only the redrawn copy is saved.
				Bitmap tempBmp = Bitmap.createBitmap(cropBmp.getWidth(), cropBmp.getHeight(), Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(tempBmp);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);
				canvas.drawBitmap(cropBmp, 0, 0, paint);
				if (saveBitmap != null && !saveBitmap.isRecycled()) {
					saveBitmap.recycle();
				}
				saveBitmap = tempBmp;
			}
			// Writing happens on a separate thread that receives this activity, the bitmap and the
			// share flag.
			BitmapSaveThread saveThread = new BitmapSaveThread(this,
					saveBitmap, share);
			saveThread.start();
		}
	}

    void notifyImageSaved(File saved, boolean isCut) {
        // The share info is updated only when a non-null saved file exists on disk.
        if (shareImage != null && saved != null && saved.exists()) {
            shareImage.setFile(saved, isCut);
        }
    }

	void onSaveResult(int saveType, File saved) {
		// Only save type 1 leads to the album; other types are ignored.
		switch (saveType) {
		case 1:
			saveToAlbum(saved);
			break;
		default:
			break;
		}
	}

    /**
     * Created with this activity; saveTask, the template load and saveImage send their messages
     * here.
     */
    Handler handler = new MainHandler(this);

	private void saveToAlbum(File saved) {
		// Inserts the saved file into the album, shows a toast, then sends the refresh broadcast.
		ExifUtils.insertIntoAlbum(this, saved);
		Toast.makeText(getApplicationContext(),
				R.string.saved_in_album, Toast.LENGTH_SHORT).show();
		LayoutLibInitializer.sendRefreshBroadcast(getApplicationContext());
	}

	private void addStickerFromFile(String path, int x, int y, int templateX,
			int templateY) {
		Bitmap bitmap;
		try {
			// Decodes the sticker at full size and scales it to the target width and height.
			Bitmap sourceBitmap = BitmapFactory.decodeFile(ExifUtils
					.getPathFromUri(this, Uri.fromFile(new File(path))));
			bitmap = FontFiles.scaleBitmap(sourceBitmap,
					x, y);
			if (sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
			}
		} catch (OutOfMemoryError outOfMemoryError) {
			// If the full decode runs out of memory, the sticker is decoded at half size and added
			// without scaling. Any other failure leaves bitmap null, and no sticker is added.
			bitmap = decodeSampledBitmap(ExifUtils
					.getPathFromUri(this, Uri.fromFile(new File(path))));
		} catch (Exception exception) {
			bitmap = null;
		}
		if (bitmap != null) {
			addStickerBitmap(bitmap, templateX, templateY);
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.edit_menu2, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Save first notifies the interstitial manager with code 204, then saves without sharing.
		// Home finishes the activity.
		if (item.getItemId() == R.id.action_save) {
			SmaatoInterstitialManager.getInstance(this).onAdClicked(204);
			saveImage(false);
		} else if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void requestCameraPermission() {
		// Runs the permission check with the shared listener and a rationale text shown for the
		// camera permission.
		new com.gun0912.tedpermission.TedPermission(this)
				.setPermissionListener(permissionListener)
				.setRationaleMessage("Need access to camera\n\nYou won't be able to take photo without giving access to your device's camera. You can always change your permissions by going to Settings/Apps/PhotoEditor/Permission.\n")
				.setPermissions(CAMERA_PERMISSIONS)
				.check();
	}

	private void requestStoragePermission() {
		new com.gun0912.tedpermission.TedPermission(this)
				.setPermissionListener(permissionListener)
				.setRationaleMessage("Need access to storage\n\nYou won't be able to edit photos without giving access to your device's storage. You can always change your permissions by going to Settings/Apps/PhotoEditor/Permission.\n")
				.setPermissions(STORAGE_PERMISSIONS)
				.check();
	}

}
