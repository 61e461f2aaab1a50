/*
 * Snapshot of a CircularProgressButton's enabled flag and progress, taken at construction;
 * updateProgress refreshes only the progress, so the enabled flag keeps the value read when the
 * snapshot was made.
 */
package com.nordetix.rcfont.widget;

public class CircularButtonState {
    private boolean enabled;
    private int progress;

    public CircularButtonState(CircularProgressButton button) {
        enabled = button.isEnabled();
        progress = button.getProgress();
    }

    public void updateProgress(CircularProgressButton button) {
        this.progress = button.getProgress();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getProgress() {
        return progress;
    }

    public void restoreState(CircularProgressButton button) {
        if (button.getProgress() != getProgress()) {
            button.setProgress(button.getProgress());
        } else if (button.isEnabled() != isEnabled()) {
            button.setEnabled(button.isEnabled());
        }
    }
}
