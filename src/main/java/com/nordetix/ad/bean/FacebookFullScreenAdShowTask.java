/*
 * Runnable that shows the wrapped Facebook full-screen ad's SDK ad, and does nothing while mAd is
 * still null.
 */
package com.nordetix.ad.bean;

class FacebookFullScreenAdShowTask implements Runnable{
	final FacebookFullScreenAd ad;
	
	FacebookFullScreenAdShowTask(FacebookFullScreenAd ad) {
		super();
		this.ad = ad;
		
	}
	@Override
	public void run() {
		if(ad.mAd!=null){
			ad.mAd.show();
		}
	}
	
}
