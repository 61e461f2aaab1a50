/*
 * Tells the view's background listener whether view.bitmap was produced. It reports only when a
 * listener is set and the view's executor has no queued tasks, so runs with more work still
 * pending stay silent.
 */
package com.nordetix.rcfont.widget;

class ViewRefreshTask implements Runnable
{

    final FullImageBackgroundView view;
    ViewRefreshTask(FullImageBackgroundView view)
    {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.backgroundChangeListener != null && view.executor.getQueue().size() == 0)
        {
            if (view.bitmap != null)
            {
                view.backgroundChangeListener.onBitmapReady();
            }else
            {
                view.backgroundChangeListener.onBitmapMissing();
            }
        }
    }
}
