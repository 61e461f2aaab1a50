package com.nordetix.ad;

import com.nordetix.ad.bean.Ad;
import com.nordetix.ad.inf.OnAdStateChangeListener;

/**
 * What an RCAd asks of its controller.
 */
public interface AdControllerInf {
    public void setAd(Ad ad);

    public void setOnAdStateChangeListener(OnAdStateChangeListener l);

    public void show();

    public void release();
}
