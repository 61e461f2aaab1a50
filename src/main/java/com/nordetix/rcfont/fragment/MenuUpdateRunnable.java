/*
 * Appends the font list loaded by MenuLoadRunnable to MenuFragment's adapter on the UI thread.
 */
package com.nordetix.rcfont.fragment;

class MenuUpdateRunnable implements Runnable{
	
	final MenuLoadRunnable parent;

	MenuUpdateRunnable(MenuLoadRunnable menuLoadRunnable) {
		this.parent = menuLoadRunnable;		
	}

	@Override
	public void run() {
		parent.outer.adapter.appendItems(parent.outer.fontList);
	}
}
