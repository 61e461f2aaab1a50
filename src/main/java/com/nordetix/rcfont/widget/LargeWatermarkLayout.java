/*
 * Watermark layout whose content is laid out at a scaled size and rendered into a bitmap for
 * storage. computeLayoutSize sets childScale from the layout ratio's scaled size, and
 * onSizeChanged and onLayout shrink every child by its inverse. For that reason computeLayoutSize
 * must have run before those callbacks. createSnapshot draws a background view, the visible
 * children and an optional watermark into one bitmap, then rescales it to a stored square size.
 */
package com.nordetix.rcfont.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.util.PrefsHelper;
import com.nordetix.rcfont.helper.CanvasHelper;
import com.nordetix.rcfont.widget.watermark.WatermarkLayout;

/**
 * The watermark layout to add watermark text.
 * 
 */
public class LargeWatermarkLayout extends WatermarkLayout
{
  /**
   * Ratio of the scaled layout width to the width from the superclass; 0 until computeLayoutSize
   * sets it.
   */
  private float childScale;

  public LargeWatermarkLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);// software layer, no hardware acceleration
  }

  public float getChildScale()
  {
    return childScale;
  }

  public void setChildScale(float childScale)
  {
    this.childScale = childScale;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Each child gets scale 1 / childScale, for example 0.5 when childScale is 2.
    float scale = 1f / childScale;
    int count = this.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      child.setScaleX(scale);
      child.setScaleY(scale);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
    // Repeats the scaling from onSizeChanged, so children added after the last size change get it
    // too.
    float scale = 1f / childScale;
    int count = this.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      child.setScaleX(scale);
      child.setScaleY(scale);
    }
  }

  @Override
  protected int[] computeLayoutSize(int widthSpec, int heightSpec)
  {
    int[] modes = super.computeLayoutSize(widthSpec, heightSpec);
    // Example: a superclass size of 540 x 960 with a scaled size of 1080 gives childScale 2.0 and
    // returns 1080 x 1920, so the height grows by the same factor and the aspect ratio is kept.
    childScale = (float) getLayoutRatio().getScaledSize() / modes[0];
    return new int[] { Math.round(modes[0] * childScale), Math.round(modes[1] * childScale) };
  }
  
  /**
   * Create a snapshot of current layout,including wallpaper.The scale of the snapshot is suitable for storage.
   * 
   * @param isInsertWatermark Whether insert the watermark.
   * @param fullImageBackgroundView The snapshot of the wallpaper.
   * @param withAlpha Whether the snapshot keeps an alpha channel.
   * @return The result snapshot.
   */
  public Bitmap createSnapshot(boolean isInsertWatermark, FullImageBackgroundView fullImageBackgroundView, boolean withAlpha) {
    // Passing the current pixel size also updates childScale as a side effect.
    int[] sizes=computeLayoutSize(getWidth(),getHeight());
    int width = sizes[0];
    int height=sizes[1];
    Bitmap bitmap = null;
    // RGB_565 keeps no alpha channel and takes half the memory of ARGB_8888.
    if (withAlpha) {
         bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    } else {
         bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }
    Canvas canvas = new Canvas(bitmap);
    // The background goes first so the children draw over it.
    fullImageBackgroundView.drawBackground(canvas);
    int count = this.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = this.getChildAt(i);
      if (child.getVisibility() == View.VISIBLE) {
        child.draw(canvas);
        Log.e("custom_save", "" + child.getScaleX() + "...." + child.getScaleY());
      }
    }
    // Reduce the size of picture to decrease the waste of space...
    int savesize = PrefsHelper.getInt(fullImageBackgroundView.getContext(), "savesize");
    // A missing or non-positive stored size is replaced by the screen width and saved, so later
    // snapshots reuse it.
    if (savesize <= 0) {
      PrefsHelper.saveInt(fullImageBackgroundView.getContext(), "savesize", LayoutConstants.screenWidth);
      savesize = LayoutConstants.screenWidth;
    }
    // Scales to a savesize square whatever the aspect ratio: with savesize 720, a 1080 x 1920
    // snapshot becomes 720 x 720.
    bitmap = this.scaleBitmap(bitmap,savesize,savesize);
    // The watermark is drawn after scaling, onto the final bitmap.
    if (isInsertWatermark) {
      CanvasHelper.draw(getContext(), new Canvas(bitmap));
    }
    return bitmap;
  }

  /**
   * Scales by dstWidth / srcWidth and dstHeight / srcHeight with filtering. The result is the
   * source size times these factors, which is about dstWidth x dstHeight after rounding.
   */
  public static Bitmap scaleBitmap(Bitmap src, double dstWidth, double dstHeight)
  {
    float srcWidth = src.getWidth();
    float srcHeight = src.getHeight();
    Matrix matrix = new Matrix();
    float scaleX = (float) dstWidth / srcWidth;
    float scaleY = (float) dstHeight / srcHeight;
    matrix.postScale(scaleX, scaleY);
    Bitmap dst = null;
    dst = Bitmap.createBitmap(src, 0, 0, (int) srcWidth, (int) srcHeight, matrix, true);
    return dst;
  }

  /**
   * Lays the view out at its measured size before building the cache, so measuring must already
   * have happened; the returned bitmap is the view's drawing-cache bitmap.
   */
  public Bitmap getViewBitmap()
  {
    this.setDrawingCacheEnabled(true);
    this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    this.buildDrawingCache();
    return this.getDrawingCache();
  }
}
