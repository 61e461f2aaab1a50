/*
 * Runnable that shows the wrapped FullScreenAd's SDK ad if mAd has been set, and otherwise does
 * nothing.
 */
package com.nordetix.ad.bean;

class FullScreenAdShowTask implements Runnable{
	final FullScreenAd ad;
	
	FullScreenAdShowTask(FullScreenAd ad) {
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
