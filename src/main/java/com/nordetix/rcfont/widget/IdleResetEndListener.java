/*
 * Runs the same IDLE steps as IdleEndListener when an animation ends: a(), text l, B cleared, k
 * set to IDLE, then j.b with the button.
 */
package com.nordetix.rcfont.widget;

import com.nordetix.layoutlib.progress.OnAnimationEndListener;

class IdleResetEndListener implements OnAnimationEndListener {


    IdleResetEndListener(CircularProgressButton circularprogressbutton) {
        button = circularprogressbutton;
    }

    @Override
    public void onAnimationEnd() {
        button.a();
        button.setText(button.l);
        button.B = false;
        button.k = ProgressButtonState.IDLE;
        button.j.b(button);
    }

    final CircularProgressButton button;
}
