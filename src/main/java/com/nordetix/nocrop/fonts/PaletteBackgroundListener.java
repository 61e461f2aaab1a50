package com.nordetix.nocrop.fonts;

/**
 * Sets the listener's background view to a color taken from the palette result, with a color
 * resource as the default.
 */
class PaletteBackgroundListener implements android.support.v7.b.i {
    final ImageLoadListener listener;

    PaletteBackgroundListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(android.support.v7.b.d palette) {
        int defaultColor = listener.context.getResources().getColor(2131624108);
        int lightColor = palette.a(defaultColor);
        // When the first lookup returns the default unchanged, a second lookup with the same
        // default is tried.
        if (lightColor == defaultColor) {
            lightColor = palette.b(listener.context.getResources().getColor(2131624108));
        }
        listener.backgroundView.setBackgroundColor(lightColor);
    }

}
