package com.nordetix.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.nordetix.fontphoto.bean.NoCropFilter;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The GL filters and adjustments on real pixels (the GPU stand-in of src/test/.../gl/shadow).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
	private static final int[] IDS = { 40, 86, 140, 147, 211, 91, 23, 26, 22, 24, 236, 237, 252, 253, 110, 130, 143,
			42, 148, 136, 122, 92, 102, 94, 115, 116, 146, 120, 149, 156 };
	private static final int BROWN = 0xff804020;

	private final Context context = RuntimeEnvironment.getApplication();

	private static Bitmap photo() {
		int[] pixels = new int[8 * 8];
		Arrays.fill(pixels, BROWN);
		return Bitmap.createBitmap(pixels, 8, 8, Bitmap.Config.ARGB_8888);
	}

	private static void assertNear(int expected, int actual) {
		assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) <= 2);
	}

	@Test
	public void eachFilterChangesThePhotoAsItsConfigSays() throws Exception {
		for (int id : IDS) {
			Bitmap result = new NoCropFilter(id, 0, 0).getFilter(context).apply(context, photo(), false);
			assertEquals(8, result.getWidth());
			assertNotEquals("filter " + id, BROWN, result.getPixel(4, 4));
		}
		// Mono: contrast 1.1 then saturation 0, so 80,40,20 becomes grey of its luma.
		int mono = Filter.create(context, 147, NoCropFilter.OPTS).apply(context, photo(), false).getPixel(4, 4);
		assertNear(75, Color.red(mono));
		assertNear(75, Color.green(mono));
		assertNear(75, Color.blue(mono));
		// Blaze: the light texture (orange at the top, black at the bottom) screened over the photo.
		Bitmap blaze = Filter.create(context, 149, NoCropFilter.OPTS).apply(context, photo(), false);
		assertTrue(Color.red(blaze.getPixel(4, 0)) > 0xe0);
		assertTrue(Color.red(blaze.getPixel(4, 7)) < 0x90);
	}

	@Test
	public void adjustmentsMoveThePixels() {
		ColorAdjustFilter adjust = new ColorAdjustFilter(NoCropFilter.OPTS);
		adjust.setSaturation(0);
		int grey = adjust.apply(context, photo(), false).getPixel(4, 4);
		adjust.setSaturation(100);
		adjust.setBrightness(160);
		int bright = adjust.apply(context, photo(), false).getPixel(4, 4);
		assertEquals(Color.red(grey), Color.green(grey));
		assertEquals(Color.green(grey), Color.blue(grey));
		assertNear(80, Color.red(grey));
		assertNear(0xcd, Color.red(bright));
		assertNear(0x66, Color.green(bright));
	}

	@Test
	public void failuresGiveWhatTheCodeDefines() {
		// No config for the id: the JSON text is null (the filter list only logs this).
		assertThrows(IOException.class, () -> Filter.create(context, 999, NoCropFilter.OPTS));
		// Without the shader reader the stored shaders are read as they are and do not compile:
		// apply hands the photo back unchanged.
		Bitmap photo = photo();
		assertSame(photo, new ColorAdjustFilter().apply(context, photo, false));
	}
}
