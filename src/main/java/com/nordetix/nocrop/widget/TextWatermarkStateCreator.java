/*
 * Parcelable.Creator that rebuilds ViewGroupTextWatermarkWrapper.MySavedState from a Parcel
 * through its Parcel constructor, and allocates typed arrays of it for saved-state restore.
 */
package com.nordetix.nocrop.widget;

import android.os.Parcel;
import android.os.Parcelable;

// ------------------
// Saving / Restoring
// ------------------
final class TextWatermarkStateCreator implements Parcelable.Creator<ViewGroupTextWatermarkWrapper.MySavedState> {
	@Override
	public ViewGroupTextWatermarkWrapper.MySavedState createFromParcel(Parcel source) {
		return new ViewGroupTextWatermarkWrapper.MySavedState(source);
	}

	@Override
	public ViewGroupTextWatermarkWrapper.MySavedState[] newArray(int size) {
		return new ViewGroupTextWatermarkWrapper.MySavedState[size];
	}
}
