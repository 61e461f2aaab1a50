/*
 * Holds one ad unit's settings and a use counter. canShow checks the counter against maxUses;
 * recordUse raises the counter and resetUseCount clears it. setHolder keeps the BaseAd built for
 * the unit.
 */
package com.nordetix.adlibrary;

import android.util.Log;

public class AdInfo2 {
	private BaseAd holder;
	private final String unitId;
	private final int platform;
	private final int adSize;
	private final int maxUses;
	private final int maxLoads;
	private final int layoutId;
	private int useCount;

	public AdInfo2(String unitId, int platform, int adSize, int maxUses, int maxLoads) {
		this.unitId = unitId;
		this.platform = platform;
		this.adSize = adSize;
		this.maxUses = maxUses;
		this.maxLoads = maxLoads;
		// With this constructor layoutId is always 0, which the AdMob native binders read as no
		// layout override.
		layoutId = 0;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public String getUnitId() {
		return unitId;
	}

	public int getPlatform() {
		return platform;
	}

	public int getAdSize() {
		return adSize;
	}

	// maxUses == 0 means the ad may be used without limit
	public boolean canShow() {
		// Example: maxUses 3 allows showing while useCount is 0, 1 or 2.
		return maxUses == 0 || useCount < maxUses;
	}

	public void resetUseCount() {
		useCount = 0;
	}

	public void recordUse() {
		++useCount;
		Log.d("AdInfo", "ad " + unitId + " use " + useCount + " times");
	}

	public BaseAd getHolder() {
		return holder;
	}

	public void setHolder(BaseAd holder) {
		this.holder = holder;
	}

	public int getMaxLoads() {
		return maxLoads;
	}
}
