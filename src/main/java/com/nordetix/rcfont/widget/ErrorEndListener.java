/*
 * Finishes a CircularProgressButton's move to ERROR when its animation ends. A nonzero t is passed
 * to setIcon in place of text, otherwise n becomes the text. Then B is cleared, k is set and j.b
 * is called.
 */
package com.nordetix.rcfont.widget;

import com.nordetix.layoutlib.progress.OnAnimationEndListener;

class ErrorEndListener
        implements OnAnimationEndListener
{
    final CircularProgressButton button;

    ErrorEndListener(CircularProgressButton circularprogressbutton)
    {
        button = circularprogressbutton;
    }

    @Override
    public void onAnimationEnd()
    {
        if (button.t != 0)
        {
            button.setText(null);
            button.setIcon(button.t);
        } else
        {
            button.setText(button.n);
        }
        button.B = false;
        button.k = ProgressButtonState.ERROR;
        button.j.b(button);
    }
}
