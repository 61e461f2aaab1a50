/*
 * Relays native-ad callbacks to the owning AdController in the same way as ControllerAdListener.
 * The loaded NativeAd is handed to listeners that implement OnNativeAdStateChangeListener, while
 * plain OnAdStateChangeListener receivers get the parameterless onAdLoaded. Closed, opened, failed
 * and clicked events go to every registered listener. Nothing is forwarded when the controller's
 * listener list is null.
 */
package com.nordetix.ad;

import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.NativeAdListener;
import com.nordetix.ad.inf.OnAdStateChangeListener;
import com.nordetix.ad.inf.OnNativeAdStateChangeListener;

class NativeControllerAdListener implements NativeAdListener
{
    final AdController controller;
    
    NativeControllerAdListener( AdController controller )
    {
        this.controller = controller;
    }
    
    /**
     * The parameterless load callback does nothing here; only the overload that carries the
     * NativeAd adds the show score and notifies listeners.
     */
    @Override
    public void onAdLoaded()
    {
    }
    
    @Override
    public void onAdLoaded( NativeAd ad )
    {
        // 显示之前
        if ( !controller.isFinished)
        {
            // The show score is added only while the controller is not finished; the notification
            // below runs either way.
            controller.addShowScore();
        }
        if ( controller.mAdStateChangeListeners != null )
        {
            for ( OnAdStateChangeListener listener : controller.mAdStateChangeListeners )
            {
                // A runtime type check picks the richer callback, so native-aware listeners
                // receive the ad data while all other listeners still learn that a load happened.
                if ( listener instanceof OnNativeAdStateChangeListener )
                {
                    ( (OnNativeAdStateChangeListener)listener ).onAdLoaded(ad);
                }
                else
                {
                    listener.onAdLoaded();
                }
            }
        }
    }
    
    @Override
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
