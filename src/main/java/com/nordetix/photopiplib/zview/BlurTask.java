/*
 * Runnable that redraws the layers of a PhotoDrawView onto the view's shared offscreen canvas on a
 * worker thread, first applying a new blur radius to mask layers. When drawing ends it posts
 * messages to the view's handler so the main thread can publish the result and pass a completion
 * signal on.
 */
package com.nordetix.photopiplib.zview;

import com.nordetix.photopiplib.layer.Layer;
import com.nordetix.photopiplib.layer.LayerTypes;
import com.nordetix.photopiplib.layer.MaskLayer;
import com.nordetix.photopiplib.util.PreferencesHelper;

class BlurTask implements Runnable {
    final PhotoDrawView view;
    final int blurRadius;

    BlurTask(PhotoDrawView view, int blurRadius) {
        this.view = view;
        this.blurRadius = blurRadius;
    }


    @Override
    public void run() {
        try {
            // Reads view.items on the worker thread, so the list must not be swapped or changed
            // while this runs.
            for (int i = 0; i < view.items.size(); i++) {
                Layer item = view.items.get(i);
                if (LayerTypes.maskType.equals(item.getType())) {
                    if (item instanceof MaskLayer) {
                        ((MaskLayer) item).setBlurRadius(blurRadius);
                    }
                }
                // Every layer is drawn in list order, masks included, so later layers paint over
                // earlier ones.
                item.draw(view.canvas);
            }
            // The new render has not been saved, so the saved flag is reset.
            PreferencesHelper.putBoolean(view.context, "hassave", false);
            // Message 2 copies the finished bitmap for display, and message 1 follows it so the
            // completion signal comes after that copy.
            view.handler.sendEmptyMessage(2);
            view.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure only message 1 is sent, so the signal still arrives but the displayed
            // copy is not refreshed.
            view.handler.sendEmptyMessage(1);
        }
    }
}
