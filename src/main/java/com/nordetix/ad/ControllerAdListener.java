/*
 * Relays AdListener callbacks from a loaded ad to the owning AdController. A successful load first
 * adds to the controller's show score, unless the controller is finished. Each of the five
 * callbacks is then passed on to every OnAdStateChangeListener in the controller's
 * mAdStateChangeListeners list. When that list is null, nothing is forwarded.
 */
package com.nordetix.ad;

import com.nordetix.ad.bean.AdSize;
import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.inf.OnAdStateChangeListener;
import com.nordetix.ad.utils.LogUtil;

class ControllerAdListener implements AdListener
{
    final AdController controller;
    
    ControllerAdListener( AdController controller )
    {
        this.controller = controller;
    }
    
    @Override
    public void onAdLoaded()
    {
        // The score only changes while the controller is active, but the listeners below are told
        // about the load even after the controller has finished.
        if ( !controller.isFinished)
        {
            controller.addShowScore();
            // The score is logged only for the CUSTOM_POPUP size; the score itself is added for
            // every size.
            if(controller.mAdSize == AdSize.CUSTOM_POPUP) {
                LogUtil.e("AdController", "add score onadloaded "+controller.mCurrentScore);
            }
        }
        if ( controller.mAdStateChangeListeners != null )
        {
            for ( OnAdStateChangeListener listener : controller.mAdStateChangeListeners )
            {
                listener.onAdLoaded();
            }
        }
    }
    
    public void onAdClosed()
    {
        if ( controller.mAdStateChangeListeners != null )
        {
            for ( OnAdStateChangeListener listener : controller.mAdStateChangeListeners )
            {
                listener.onAdClosed();
            }
        }
    }
    
    public void onAdOpened()
    {
        if ( controller.mAdStateChangeListeners != null )
        {
            for ( OnAdStateChangeListener listener : controller.mAdStateChangeListeners )
            {
                listener.onAdOpened();

            }
        }
    }
    
    public void onAdFailedToLoad( int errorCode )
    {
        if ( controller.mAdStateChangeListeners != null )
        {
            for ( OnAdStateChangeListener listener : controller.mAdStateChangeListeners )
            {
                // The error code reaches listeners unchanged, under the listener method name
                // onAdLoadFailed.
                listener.onAdLoadFailed(errorCode);
            }
        }
        
    }
    
    public void onAdClicked()
    {
        if ( controller.mAdStateChangeListeners != null )
        {
            for ( OnAdStateChangeListener listener : controller.mAdStateChangeListeners )
            {
                listener.onAdClicked();
            }
        }
    }
}
