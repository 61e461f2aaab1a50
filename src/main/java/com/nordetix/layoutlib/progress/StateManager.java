/*
 * Takes a snapshot of a CircularProgressButton's enabled flag and progress when constructed.
 * saveProgress updates only the saved progress. checkState compares the button's current values
 * with the snapshot, checking progress before the enabled flag. For the first difference it finds,
 * it applies the button's own current value back to the button.
 */
package com.nordetix.layoutlib.progress;

class StateManager {

	private boolean mIsEnabled;
	private int mProgress;

	public StateManager(CircularProgressButton button) {

		mIsEnabled = button.isEnabled();
		mProgress = button.getProgress();

	}

	public void saveProgress(CircularProgressButton button) {

		mProgress = button.getProgress();

	}

	public boolean isEnabled() {

		return mIsEnabled;

	}

	public int getProgress() {

		return mProgress;

	}

	public void checkState(CircularProgressButton button) {

		if (button.getProgress() != getProgress()) {

			button.setProgress(button.getProgress());

		} else if (button.isEnabled() != isEnabled()) {

			button.setEnabled(button.isEnabled());

		}

	}

}
