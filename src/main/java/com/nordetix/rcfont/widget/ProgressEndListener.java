/*
 * Records PROGRESS on a CircularProgressButton when its animation ends, leaving text and icon
 * alone: it clears B, sets k and passes the button to j.b.
 */
package com.nordetix.rcfont.widget;

import com.nordetix.layoutlib.progress.OnAnimationEndListener;

class ProgressEndListener
        implements OnAnimationEndListener
{
    final CircularProgressButton button;

    ProgressEndListener(CircularProgressButton circularprogressbutton)
    {
        button = circularprogressbutton;
    }

    @Override
    public void onAnimationEnd()
    {
        button.B = false;
        button.k = ProgressButtonState.PROGRESS;
        button.j.b(button);
    }
}
