/*
 * Touch listener that ignores every event: onTouch returns false, so the touch is not consumed and
 * the view's normal handling continues.
 */
package com.nordetix.fontphoto.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

  final EditActivity activity;

  NoOpTouchListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View view, MotionEvent motionEvent) {
    return false;
  }

}
