/*
 * Decodes a centered region of the view's image, cropped to the view's aspect ratio, as a grid of
 * sizeX by sizeY parts using a BitmapRegionDecoder. run gathers the view's size, grid counts and
 * EXIF angle, and computes the crop. It then walks the grid row by row, or with a mirrored column
 * mapping for 90 and 270 degrees. cutAndDraw decodes and rotates each part into view.bitmap. The
 * decoder is recycled at the end of run, so a second run decodes nothing.
 */
package com.nordetix.rcfont.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import com.nordetix.image.loader.ExifUtils;

import java.io.IOException;

class RegionCutTask implements Runnable
{

    /**
     * Read for measuredWidth, measuredHeight, imagePath, sizeX and sizeY; written through its
     * bitmap field.
     */
    final FullImageBackgroundView view;

    private BitmapRegionDecoder decoder;
    /**
     * Opening the decoder here means a bad path fails with IOException at construction, not inside
     * run.
     */
    public RegionCutTask(FullImageBackgroundView view, String imagePath) throws IOException {
        this.view = view;
        decoder = BitmapRegionDecoder.newInstance(imagePath, false);
    }

    private void recycleDecoder()
    {
        if (decoder != null && !decoder.isRecycled())
        {
            decoder.recycle();
            decoder = null;
        }
    }

    @Override
    public void run()
    {
        try {
            if (decoder != null && !decoder.isRecycled()) {

                int targetWidth = view.measuredWidth;
                int targetHeight = view.measuredHeight;
                int degrees = ExifUtils.getOrientation(view.imagePath);
                Log.e("CUTIMAGE", degrees + "");
                // A nonzero EXIF angle builds a rotation matrix that cutAndDraw applies to every
                // decoded part.
                Matrix matrix = null;
                if (degrees != 0) {
                    matrix = new Matrix();
                    matrix.postRotate(degrees);
                }

                // For 90 and 270 the stored image is sideways, so target width and height swap
                // roles in the ratio and cell sizes.
                boolean isDegreeChange = degrees == 90 || degrees == 270;


                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(view.imagePath, options);
                int imgWidth = options.outWidth;
                int imgHeight = options.outHeight;
                Log.e("CUTIMAGE", imgWidth + "..." + imgHeight);

                Log.e("CUTIMAGE" ,  targetWidth + "..." + targetHeight);

                int outWidth;
                int outHeight;

                int erverySximeWidth;
                int erverySximeHeight;

                if (!isDegreeChange) {
                    // Largest crop with the target aspect that fits the image: a 4000x3000 image
                    // with a 1000x1000 target gives ratio min(4, 3) = 3 and a 3000x3000 crop.
                    float ratio = Math.min(
                            (float) imgWidth / targetWidth, (float) imgHeight / targetHeight);
                    outWidth = Math.round(targetWidth * ratio);
                    outHeight = Math.round(targetHeight * ratio);
                    // A zero sizeX or sizeY throws ArithmeticException here; the catch prints it,
                    // the decoder is recycled and reloadRunnable is still posted.
                    erverySximeWidth = targetWidth / view.sizeX;
                    erverySximeHeight = targetHeight / view.sizeY;
                } else {
                    // Stored 4000x3000 shown at 90 degrees with a 1000x2000 target: ratio min(3,
                    // 2) = 2, crop 4000x2000 in stored pixels, which rotates to 2000x4000, the
                    // target aspect.
                    float ratio = Math.min(
                            (float) imgHeight / targetWidth, (float) imgWidth / targetHeight);
                    outWidth = Math.round(targetHeight * ratio);
                    outHeight = Math.round(targetWidth * ratio);
                    erverySximeWidth = targetWidth / view.sizeY;
                    erverySximeHeight = targetHeight / view.sizeX;
                }



                int startX = (imgWidth - outWidth) / 2;
                int startY = (imgHeight - outHeight) / 2;

                int partWidth = outWidth / view.sizeX;
                int partHeight = outHeight / view.sizeY;
                if (isDegreeChange) {
                    cutTilesByColumn(partWidth, partHeight, erverySximeWidth, erverySximeHeight, startX, startY, matrix
                            , targetWidth, targetHeight);
                } else {
                    cutTilesByRow(partWidth, partHeight, erverySximeWidth, erverySximeHeight,
                            startX, startY, matrix, targetWidth, targetHeight);
                }


                view.postInvalidate();
            }

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }finally {
            recycleDecoder();
        }
        // Outside the try, so the view reruns its reload after failures too.
        view.post(view.reloadRunnable);
    }

    private boolean shouldContinue() {
        return true;
    }

    /**
     * Source row j goes to view column sizeY - 1 - j, counted from the right; source column i goes
     * to vertical offset i times the cell height.
     */
    private void cutTilesByColumn(int partWidth, int partHeight, int erverySximeWidth, int erverySximeHeight,
                                  int startX, int startY, Matrix matrix, int targetWidth, int targetHeight) {
        Rect newRect = new Rect();
        Rect part = new Rect();
        for (int j = 0; j < view.sizeY; j++) {
            if (!shouldContinue()) {
                return;
            }
            int top = j * partHeight + startY;
            newRect.top = top;
            newRect.bottom = top + partHeight;

            // With sizeY = 3 and cell width 300: j = 0 spans 600 to targetWidth, j = 1 spans 300
            // to 600, j = 2 spans 0 to 300.
            part.left = (view.sizeY - 1 - j) * erverySximeWidth;
            part.right = part.left + erverySximeWidth;

            if (j == 0) {
                part.right = targetWidth;
            } else if (j == (view.sizeY - 1))
            {
                part.left =0;
            }


            for (int i = 0; i < view.sizeX; i++) {
                if (!shouldContinue()) {
                    break;
                }
                int left = i * partWidth + startX;
                newRect.left = left;
                newRect.right = left + partWidth;

                part.top = i * erverySximeHeight;
                part.bottom = targetHeight;

                cutAndDraw(targetWidth, targetHeight, newRect, part, matrix);
            }
        }
    }

    /**
     * Source row j maps to view band j and source column i to offset i times cell width; the area
     * always reaches the right edge, and on the last row the bottom edge.
     */
    private void cutTilesByRow(int partWidth, int partHeight, int erverySximeWidth, int erverySximeHeight,
                               int startX, int startY, Matrix matrix, int targetWidth, int targetHeight) {
        Rect newRect = new Rect();
        Rect part = new Rect();
        for (int j = 0; j < view.sizeY; j++) {
            if (!shouldContinue()) {
                return;
            }
            int top = j * partHeight + startY;
            newRect.top = top;
            newRect.bottom = top + partHeight;

            part.top = j * erverySximeHeight;
            part.bottom = part.top + erverySximeHeight;
            if (j == view.sizeY -1 ) {
                part.bottom = targetHeight;
            }

            for (int i = 0; i < view.sizeX; i++) {
                if (!shouldContinue()) {
                    break;
                }
                int left = i * partWidth + startX;
                newRect.left = left;
                newRect.right = left + partWidth;

                part.left = i * erverySximeWidth;
                part.right = targetWidth;

                cutAndDraw(targetWidth, targetHeight, newRect, part, matrix);
            }
        }
    }

    /**
     * Each call replaces view.bitmap, so after a full walk it holds the last part decoded.
     */
    private void cutAndDraw(int targetWidth, int targetHeight, Rect partRect, Rect drawRect, Matrix matrix) {
        if (decoder == null || decoder.isRecycled()) {
            return;
        }
        Log.e("CUTIMAGE" , "cut part is " + partRect.toString());

        Log.e("CUTIMAGE" , "draw at is " + drawRect.toString());

        // Width 1333 becomes 1332; the caller's rect is mutated, so a trimmed bottom stays for the
        // rest of that row.
        if (partRect.width() % 2 != 0) {
            partRect.right--;
        }

        if (partRect.height() % 2 != 0) {
            partRect.bottom--;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size is computed against the whole target size, not one tile.
        options.inSampleSize = view.computeCropSampleSize(options, targetWidth, targetHeight);
        Log.e("View", "in sample size is " + options.inSampleSize);
        Bitmap part = decoder.decodeRegion(partRect, options);
        if (matrix != null) {
            part = Bitmap.createBitmap(part, 0, 0, part.getWidth(), part.getHeight(), matrix, false);
        }
        view.bitmap = part;
    }


}
