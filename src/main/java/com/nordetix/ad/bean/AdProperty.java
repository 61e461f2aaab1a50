package com.nordetix.ad.bean;

/**
 * Settings of one ad type: whether it is switched on and how often it may show a day.
 */
public class AdProperty {
	private boolean open = true;
	private int showTimeOneDay;

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public int getShowTimeOneDay() {
		return showTimeOneDay;
	}

	public void setShowTimeOneDay(int showTimeOneDay) {
		this.showTimeOneDay = showTimeOneDay;
	}
}
