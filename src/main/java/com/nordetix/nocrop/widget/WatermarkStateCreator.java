/*
 * Parcelable.Creator that rebuilds ViewGroupWatermarkWrapper.MySavedState from a Parcel through
 * its Parcel constructor, and allocates typed arrays of it for saved-state restore.
 */
package com.nordetix.nocrop.widget;

import android.os.Parcel;
import android.os.Parcelable;

// ------------------
// Saving / Restoring
// ------------------
final class WatermarkStateCreator implements Parcelable.Creator<ViewGroupWatermarkWrapper.MySavedState> {
	@Override
	public ViewGroupWatermarkWrapper.MySavedState createFromParcel(Parcel source) {
		return new ViewGroupWatermarkWrapper.MySavedState(source);
	}

	@Override
	public ViewGroupWatermarkWrapper.MySavedState[] newArray(int size) {
		return new ViewGroupWatermarkWrapper.MySavedState[size];
	}
}
