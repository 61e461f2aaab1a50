/*
 * Toggles the soft keyboard through the activity's InputMethodManager, passing HIDE_IMPLICIT_ONLY
 * and HIDE_NOT_ALWAYS as the two flag arguments.
 */
package com.nordetix.fontphoto.activity;

import android.view.inputmethod.InputMethodManager;

class EditShowKeyboardRunnable implements Runnable {
    final EditActivity activity;

    EditShowKeyboardRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);// 显示输入法
    }
}
