package com.nordetix.nocrop.sticker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The editor's text and sticker layer: image and text stickers added in the middle, then moved,
 * pinched, turned with two fingers, flipped and deleted through their handles. Native graphics,
 * for the hit tests on the turned outlines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private StickerView layer;
    private long time = 1000;

    /** What the host is told: the selection, a flip, a deletion (the editor then removes it). */
    private StickerTransformer selected, flipped;

    /** One touch event; xy holds each finger's x and y. */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        time += 20;
        layer.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void tap(float x, float y) {
        time += 1000;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Two fingers 2r apart, centred on (cx, cy), on a line at angle a (degrees). */
    private static float[] fingers(float cx, float cy, float r, double a) {
        float dx = (float) (r * Math.cos(Math.toRadians(a)));
        float dy = (float) (r * Math.sin(Math.toRadians(a)));
        return new float[]{cx - dx, cy - dy, cx + dx, cy + dy};
    }

    private void twoFingers(float cx, float cy, float r0, double a0, float r1, double a1) {
        time += 1000;
        float[] start = fingers(cx, cy, r0, a0);
        touch(MotionEvent.ACTION_DOWN, start[0], start[1]);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), start);
        for (int step = 1; step <= 3; step++) {
            touch(MotionEvent.ACTION_MOVE, fingers(cx, cy, r0 + (r1 - r0) * step / 3, a0 + (a1 - a0) * step / 3));
        }
        float[] end = fingers(cx, cy, r1, a1);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), end);
        touch(MotionEvent.ACTION_UP, end[0], end[1]);
    }

    @Test
    public void stickersAreAddedMovedPinchedTurnedFlippedAndDeleted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layer = new StickerView(activity, null);
        activity.setContentView(layer);
        layer.setOnStickerClickListener(new StickerListener() {
            public void onStickerSelected(StickerTransformer sticker) { selected = sticker; }
            public void onTextDoubleTapped(StickerTransformer sticker) { }
            public void onStickerDeleted(StickerTransformer sticker) { layer.removeSticker(sticker); }
            public void onStickerFlipped(StickerTransformer sticker) { flipped = sticker; }
        });

        TextView text = new TextView(activity);
        text.setText("Hello");
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        StickerTransformer textSticker = layer.addSticker(text, 1080, 1080);
        assertEquals(0.7f, text.getScaleX(), 0.001f);
        // A 200x100 image in the middle of the 1080x1080 layer: (440,490)-(640,590).
        ImageView image = new ImageView(activity);
        image.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        StickerTransformer imageSticker = layer.addSticker(image, 1080, 1080);
        assertSame(imageSticker, selected);
        assertEquals(2, layer.getStickerCount());
        assertEquals(1, layer.getMyTextCount());
        assertEquals(1, layer.getImageStickerCount());

        time += 1000;
        touch(MotionEvent.ACTION_DOWN, 540, 540);
        touch(MotionEvent.ACTION_MOVE, 565, 555);
        touch(MotionEvent.ACTION_MOVE, 590, 570);
        touch(MotionEvent.ACTION_UP, 590, 570);
        assertEquals(50, image.getTranslationX(), 0.001f);
        assertEquals(30, image.getTranslationY(), 0.001f);

        // Pinch: the fingers spread from 200 to 300 px apart; scaling starts once past the slop, at 233.
        twoFingers(590, 570, 100, 0, 150, 0);
        assertEquals(300f / (200 + 100f / 3), image.getScaleX(), 0.001f);
        assertEquals(0, image.getRotation(), 0.001f);
        // Turn: two fingers a quarter turn clockwise around the sticker's centre.
        twoFingers(590, 570, 100, 0, 100, 90);
        assertEquals(90, image.getRotation(), 0.001f);
        assertEquals(50, image.getTranslationX(), 0.001f);
        assertSame(imageSticker, selected);

        // The handles sit on the turned outline (the image grown by the 24 px icon halves):
        // its top-right corner (flip) maps to about (685,729), its top-left one (delete) to (685,411).
        float s = image.getScaleX();
        tap(590 + 74 * s, 570 + 124 * s);
        assertSame(imageSticker, flipped);
        assertEquals(2, layer.getStickerCount());
        tap(590 + 74 * s, 570 - 124 * s);
        assertEquals(1, layer.getStickerCount());
        assertNull(layer.selectedSticker);
        assertSame(textSticker, layer.getLastText1());

        // The text is not selected, so it shows no handles: a tap on its top-left corner, where its
        // delete handle would sit, only selects it.
        tap(text.getLeft() + text.getWidth() * 0.15f, text.getTop() + text.getHeight() * 0.15f);
        assertEquals(1, layer.getStickerCount());
        assertSame(textSticker, selected);
    }
}
