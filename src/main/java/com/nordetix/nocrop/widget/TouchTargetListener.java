/*
 * Listener contract with three callbacks that receive an EditDecorator target, for selection,
 * deselection and a selection change carrying the new flag.
 */
package com.nordetix.nocrop.widget;

import com.nordetix.nocrop.fonts.EditDecorator;

public interface TouchTargetListener {
	public void onTargetSelected(EditDecorator target);
	
	public void onTargetSelectionChanged(EditDecorator target, boolean selected);
	
	public void onTargetDeselected(EditDecorator target);
}
