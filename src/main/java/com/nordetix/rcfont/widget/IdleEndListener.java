/*
 * Returns a CircularProgressButton to IDLE when its animation ends: after a(), text l is restored,
 * B is cleared, k is set to IDLE and the button is passed to j.b.
 */
package com.nordetix.rcfont.widget;

import com.nordetix.layoutlib.progress.OnAnimationEndListener;

class IdleEndListener
        implements OnAnimationEndListener
{
    final CircularProgressButton button;

    IdleEndListener(CircularProgressButton circularprogressbutton)
    {
        button = circularprogressbutton;
    }

    @Override
    public void onAnimationEnd()
    {
        button.a();
        button.setText(button.l);
        button.B = false;
        button.k = ProgressButtonState.IDLE;
        button.j.b(button);
    }
}
