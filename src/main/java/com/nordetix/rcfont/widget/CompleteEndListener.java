/*
 * Finishes a CircularProgressButton's move to COMPLETE when its animation ends. A nonzero s is
 * passed to setIcon in place of text, otherwise m becomes the text. Then B is cleared, k is set
 * and j.b is called.
 */
package com.nordetix.rcfont.widget;

import com.nordetix.layoutlib.progress.OnAnimationEndListener;

class CompleteEndListener
        implements OnAnimationEndListener
{
    final CircularProgressButton button;

    CompleteEndListener(CircularProgressButton circularprogressbutton)
    {
        button = circularprogressbutton;
    }

    @Override
    public void onAnimationEnd()
    {
        if (button.s != 0)
        {
            button.setText(null);
            button.setIcon(button.s);
        } else
        {
            button.setText(button.m);
        }
        button.B = false;
        button.k = ProgressButtonState.COMPLETE;
        button.j.b(button);
    }
}
