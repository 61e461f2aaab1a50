/*
 * Shows an image file stretched over the view, and can paint that image, or else the view's
 * background drawable, onto another canvas. Setting a path, blur or mosaic value clears bitmap and
 * hands the file to a RegionCutTask on a one-thread executor. The field bitmap is what onDraw and
 * drawBackground paint, and it stays null until something assigns it. The listener hears
 * onBitmapUpdated each time a load starts, and onBitmapMissing when even the JPEG re-encode retry
 * fails. The executor is shut down on detach and rebuilt by the next load.
 */
package com.nordetix.rcfont.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Used to display full picture.
 * 
 */
public class FullImageBackgroundView extends View
{
  /**
   * Cap, in pixels, on the target width and height that computeCropSampleSize passes to
   * calculateInSampleSize.
   */
  private final int maxWidth = 1080;
  private final int maxHeight = 1080;
  /**
   * Destination rectangle for onDraw, built once from the measured size on the first draw and
   * reused afterwards.
   */
  private Rect bounds;
  String imagePath;
  Bitmap bitmap;
  private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
  CutCallback backgroundChangeListener;
  /**
   * Single worker thread, so RegionCutTasks run one at a time in submission order; it is set to
   * null on detach and recreated by loadImage.
   */
  ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newScheduledThreadPool(1);
  int measuredWidth;
  int measuredHeight;
  int sizeX = 1, sizeY = 1;

  /**
   * Blur level; setImagePath always resets it to 18.
   */
  private int blur = 18;
  /**
   * True after setMosaicProcess; setBlur and setImagePath set it back to false.
   */
  private boolean mosaicMode = false;
  private int mosaicProcess = 18;

  public FullImageBackgroundView(Context context)
  {
    super(context);
  }

  public FullImageBackgroundView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public FullImageBackgroundView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Reloads only when the level actually changes and a path is set; mosaic mode is switched off
   * either way.
   */
  public void setBlur(int blur)
  {
    mosaicMode = false;
    if (this.blur != blur) {
      this.blur = blur;
      if (hasImagePath())
        loadImage();
    }
  }

  /**
   * Unlike setBlur, this reloads on every call while a path is set, even when the value is
   * unchanged.
   */
  public void setMosaicProcess(int mosaicProcess)
  {
    mosaicMode = true;
    this.mosaicProcess = mosaicProcess;
    if (hasImagePath())
      loadImage();
  }

  private boolean hasImagePath()
  {
    return !TextUtils.isEmpty(imagePath);
  }

  public void setImagePath(String imagePath)
  {
    mosaicMode = false;
    updateImage(imagePath, 18);// 模糊还是用18
  }

  private void updateImage(String path, int blur)
  {
    // This goes through the override below, which nulls imagePath, so the null test that follows
    // always passes and each call reloads.
    setBackgroundColor(0);
    if (imagePath == null || !imagePath.equals(path) || this.blur != blur) {
      imagePath = path;
      this.blur = blur;
      loadImage();
    }
  }

  public void clearImage()
  {
    imagePath = null;
  }

  /**
   * Drops the current bitmap and cancels any queued reloadRunnable before the listener is told, so
   * the old image is not drawn once the new load starts. If queuing the task throws IOException,
   * the file is decoded, overwritten in place as a JPEG at quality 80 and queued once more. A null
   * decode fails at compress and, like any other error on this path, ends in onBitmapMissing.
   */
  private void loadImage()
  {
    bitmap = null;
    removeCallbacks(reloadRunnable);
    if (backgroundChangeListener != null)
      backgroundChangeListener.onBitmapUpdated();
    // onDetachedFromWindow nulls the executor, so a load after reattaching needs a new one.
    if (executor == null)
      executor = (ThreadPoolExecutor) Executors.newScheduledThreadPool(1);
    try {
      executor.execute(new RegionCutTask(this, imagePath));
    } catch (IOException e1) {
      // Re-encode the image as JPEG and try once more.
      try {
        Bitmap source = decodeBitmap(imagePath);
        FileOutputStream out = new FileOutputStream(new File(imagePath));
        try {
          source.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
          out.close();
        }
        executor.execute(new RegionCutTask(this, imagePath));
      } catch (Exception e2) {
        if (backgroundChangeListener != null)
          backgroundChangeListener.onBitmapMissing();
      }
    }
  }

  /**
   * Decodes as RGB_565, two bytes per pixel, so a 1080 x 1080 image takes about 2.3 MB. Any
   * exception or OutOfMemoryError yields null instead of propagating, and the stream is closed in
   * every case.
   */
  public static Bitmap decodeBitmap(String imagePath)
  {
    Bitmap bitmapic = null;
    FileInputStream input = null;
    try {
      input = new FileInputStream(new File(imagePath));
      android.graphics.BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      options.inPurgeable = true;
      options.inInputShareable = true;
      bitmapic = BitmapFactory.decodeStream(input, null, options);
    } catch (OutOfMemoryError oom) {
    } catch (Exception e) {
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
        }
      }
    }
    return bitmapic;
  }

  public void setOnImageBackgroundChangeListener(CutCallback onBgChangeListener)
  {
    this.backgroundChangeListener = onBgChangeListener;
  }

  /**
   * Paints onto another canvas, such as a snapshot, scaled to that canvas's full size. It uses the
   * loaded bitmap when one exists for a set path, and otherwise the background drawable.
   */
  public void drawBackground(Canvas canvas)
  {
    if (!TextUtils.isEmpty(imagePath) && bitmap != null) {
      // If there is a background picture.
      canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
    } else {
      Drawable background = getBackground();
      if (background != null) {
        Rect bound = new Rect();
        background.copyBounds(bound);
        // The drawable's own bounds are borrowed for this draw and put back afterwards, so the
        // on-screen background keeps its size.
        background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        background.draw(canvas);
        background.setBounds(bound);
        // Re-applying the drawable runs the setBackgroundDrawable override, which also nulls
        // imagePath.
        setBackgroundDrawable(background);
      }
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Stops the worker once the view leaves the window.
    if (executor != null) {
      executor.shutdown();
      executor = null;
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
  }

  /**
   * Positive layout-param sizes win over the measure specs; the cached measuredWidth and
   * measuredHeight feed onDraw's bounds.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {

    ViewGroup.LayoutParams lp = getLayoutParams();
    if (lp != null && lp.width > 0 && lp.height > 0) {
      measuredWidth = lp.width;
      measuredHeight = lp.height;
      setMeasuredDimension(measuredWidth, measuredHeight);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      measuredWidth = getMeasuredWidth();
      measuredHeight = getMeasuredHeight();

    }
  }

  /**
   * Any pending posting of this runnable is cancelled by loadImage.
   */
  Runnable reloadRunnable = new ViewRefreshTask(this);

  public String getImagePath()
  {
    return imagePath;
  }

  public int getBlur()
  {
    return blur;
  }

  /**
   * Both background setters clear imagePath, so drawBackground falls back to the drawable instead
   * of the image.
   */
  @Override
  public void setBackgroundColor(int color)
  {
    clearImage();
    super.setBackgroundColor(color);
  }

  @Override
  public void setBackgroundDrawable(Drawable d)
  {
    clearImage();
    super.setBackgroundDrawable(d);
  }

  /**
   * Turns the raw estimate into a power of two up to 8, and into a multiple of 8 above that.
   * Example: 3 rounds to 4, and 11 to (11 + 7) / 8 * 8 = 16.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
  {
    int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
    int roundedSize;
    if (initialSize <= 8) {
      roundedSize = 1;
      while (roundedSize < initialSize) {
        roundedSize <<= 1;
      }
    } else {
      roundedSize = (initialSize + 7) / 8 * 8;
    }
    return roundedSize;
  }

  /**
   * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels, and
   * upperBound the largest that keeps the shorter side at least minSideLength; -1 disables either
   * limit. With both limits off the result is 1, and when they conflict the pixel limit wins.
   */
  private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
  {
    double w = options.outWidth;
    double h = options.outHeight;
    int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
    int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

    if (upperBound < lowerBound) {
      // return the larger one when there is no overlapping zone.
      return lowerBound;
    }
    if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
      return 1;
    } else if (minSideLength == -1) {
      return lowerBound;
    } else {
      return upperBound;
    }
  }

  /**
   * Reads only the header, then treats the image as a square of its shorter side. Example: a 4000
   * x 3000 file with targets of 2000 x 2000 becomes a 3000 square, with both targets capped to
   * 1080. lowerBound = ceil(sqrt(9,000,000 / 1,166,400)) = 3 and upperBound = floor(3000 / 1080) =
   * 2, so 3 is returned and rounded to 4.
   */
  final int computeCropSampleSize(BitmapFactory.Options options, int scaleWidth, int scaleHeight)
  {
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, options);
    options.outWidth = Math.min(options.outWidth, options.outHeight);
    options.outHeight = options.outWidth;
    scaleWidth = Math.min(maxWidth, scaleWidth);
    scaleHeight = Math.min(maxHeight, scaleHeight);
    int sampleSize = calculateInSampleSize(options, Math.min(maxWidth, scaleWidth), Math.min(
        maxWidth, scaleWidth)
        * Math.min(maxHeight, scaleHeight));
    // Reset so the caller can decode real pixels with these options.
    options.inJustDecodeBounds = false;
    return sampleSize;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (bounds == null) {
      bounds = new Rect(0, 0, measuredWidth, measuredHeight);
    }
    // Skips recycled bitmaps, since drawing one throws.
    if (bitmap != null && !bitmap.isRecycled()) {
      canvas.drawBitmap(bitmap, null, bounds, null);
    }
  }
}
