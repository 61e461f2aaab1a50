/*
 * Colours the background view from a bitmap's palette once it is generated, preferring the light
 * vibrant swatch and falling back to light muted.
 */
package com.nordetix.nocrop.fonts;

import android.support.v7.graphics.Palette;

class PaletteBackgroundListener implements Palette.PaletteAsyncListener {
    final ImageLoadListener listener;
    final String imageUri;

    PaletteBackgroundListener(ImageLoadListener listener, String imageUri) {
        this.listener = listener;
        this.imageUri = imageUri;
    }

    @Override
    public void onGenerated(Palette palette) {
        // A view recycled for another image while the palette ran keeps its new background.
        if (!listener.matchesTag(imageUri)) {
            return;
        }
        int defaultColor = listener.context.getResources().getColor(2131624108);
        int lightColor = palette.getLightVibrantColor(defaultColor);
        // Receiving the default back means no light vibrant swatch was found, so the light muted
        // swatch is tried with the same default.
        if (lightColor == defaultColor) {
            lightColor = palette.getLightMutedColor(listener.context.getResources().getColor(2131624108));
        }
        listener.backgroundView.setBackgroundColor(lightColor);
    }

}
