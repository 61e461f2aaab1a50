/*
 * Receives the adjust type code chosen on the type panel.
 */
package com.nordetix.fontphoto.adjust;

public interface AdjustTypeListener {
	void onTypeChanged(int adjustType);
}
