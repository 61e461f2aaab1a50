/*
 * Parcelable creator for MagicEditText2.MySavedState: createFromParcel builds a state from the
 * parcel through createState, and newArray returns a null-filled array of the given size through
 * createStateArray.
 */
package com.nordetix.rcfont.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordetix.rcfont.widget.MagicEditText2.MySavedState;

final class EditTextStateCreator implements Parcelable.Creator<MagicEditText2.MySavedState> {

	@Override
	public MagicEditText2.MySavedState[] newArray(int size) {

		return createStateArray(size);
	}

	public MySavedState[] createStateArray(int size) {
		return new MySavedState[size];
	}

	@Override
	public MySavedState createFromParcel(Parcel in) {
		return createState(in);
	}

	public MySavedState createState(Parcel in) {
		return new MySavedState(in);
	}

}
