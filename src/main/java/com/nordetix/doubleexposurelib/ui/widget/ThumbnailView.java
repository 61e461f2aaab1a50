/*
 * Shows the latest crop from FreeCutView as a 92dp image inside a white border around a 100dp
 * square; nothing is drawn until setThumbnail has been called once.
 */
package com.nordetix.doubleexposurelib.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.nordetix.doubleexposurelib.util.DensityUtil;

/**
 * Thumbnail view
 */


public class ThumbnailView extends View {

    private Paint thumbPaint;
    private Bitmap thumbnail;
    private Path borderPath;
    private Paint borderPaint;
    private Context context;

    public ThumbnailView(Context context) {
        super(context);
        this.context = context;
        initDrawing();
    }

    private void initDrawing(){

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        borderPath = new Path();
        borderPath.moveTo(0, 0);
        // The border runs along the view's 100dp edges. With an 8dp stroke centered on them, 4dp
        // falls inside, matching the 4dp image offset: 4 + 92 + 4 = 100.
        borderPath.lineTo(DensityUtil.dpToPx(context, 100), 0);
        borderPath.lineTo(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 100));
        borderPath.lineTo(0, DensityUtil.dpToPx(context, 100));
        borderPath.close();
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DensityUtil.dpToPx(context, 8));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(thumbnail != null){
            canvas.drawBitmap(thumbnail, DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 4), thumbPaint);
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    public void setThumbnail(Bitmap bitmap){
        // Any input is stretched to a 92dp square, so its aspect ratio is not kept; invalidate
        // makes onDraw show it.
        thumbnail = Bitmap.createScaledBitmap(bitmap, DensityUtil.dpToPx(context, 92), DensityUtil.dpToPx(context, 92), true);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed 100dp square regardless of the parent's specs, matching the border path.
        setMeasuredDimension(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 100));
    }
}
