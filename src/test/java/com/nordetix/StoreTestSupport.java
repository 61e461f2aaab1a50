package com.nordetix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the template-store tests (PIP, text templates, Blend) share. */
public final class StoreTestSupport {
    private StoreTestSupport() {
    }

    /** Lets the threads work and the main looper deliver until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A w x h picture, its left half one colour and its right half another. */
    public static BufferedImage image(int w, int h, int left, int right) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, x < w / 2 ? left : right);
            }
        }
        return image;
    }

    /** The store screen's tab of that type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(FragmentActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    public static RecyclerView grid(Fragment tab, int id) {
        return (RecyclerView) tab.getView().findViewById(id);
    }
}
