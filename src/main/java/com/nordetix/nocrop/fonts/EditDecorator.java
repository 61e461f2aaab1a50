/*
 * Exposes the edit, rotate, delete and wrapper views of a decorated item, its line bounds, and
 * whether the decorations are visible.
 */
package com.nordetix.nocrop.fonts;

import android.graphics.Rect;
import android.view.View;

public interface EditDecorator {
    View getEditView();
    View getRotateView();
    View getDeleteView();
    View getWrapperView();
    Rect getLineBound();
    void setDecorViewVisible(boolean visible);
    boolean isDecorVisible();
}
