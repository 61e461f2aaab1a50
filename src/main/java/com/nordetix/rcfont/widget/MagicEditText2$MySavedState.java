package com.nordetix.rcfont.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state that keeps the stroke info of {@link MagicEditText2}.
 * 
 */
class MySavedState extends View.BaseSavedState {
	public static final Parcelable.Creator<MySavedState> CREATOR = new EditTextStateCreator();
	Integer strokeColor;
	float strokeWidth;
	boolean strokeEnabled;

	/**
	 * Constructor called when creating the state of a view.
	 *
	 * @param superState
	 *            The state of the superclass of this view
	 */
	public MySavedState(Parcelable superState) {
		super(superState);
	}

	/**
	 * Constructor used when reading from a parcel to create a new object
	 * instance based on parcelled data
	 *
	 * @param source
	 *            Parcel to read this object from
	 */
	public MySavedState(Parcel source) {
		super(source);

		// Read order must match writeToParcel: enabled flag, color, width.
		this.strokeEnabled = source.readInt() == 1;
		this.strokeColor = source.readInt();
		this.strokeWidth = source.readFloat();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);

		out.writeInt(this.strokeEnabled ? 1 : 0);
		// A null color is written as 0 and comes back as transparent 0, not null. With the flag
		// set, that lets onDraw take the stroke branch.
		if (this.strokeColor != null) {
			out.writeInt(this.strokeColor);
		} else {
			out.writeInt(0);
		}
		out.writeFloat(this.strokeWidth);
	}
}
