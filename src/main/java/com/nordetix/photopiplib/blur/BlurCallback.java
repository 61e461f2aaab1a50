/*
 * Implemented by the host activity. onBlurStart receives the previous value on each seek change,
 * and onBlurEnd receives the final value.
 */
package com.nordetix.photopiplib.blur;

public interface BlurCallback {
    public void onBlurStart(int progress);
    public void onBlurEnd(int progress);
}
