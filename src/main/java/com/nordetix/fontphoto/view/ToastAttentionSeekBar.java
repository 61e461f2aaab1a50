/*
 * Shows a SeekBar's value, plus an offset, in a large centered toast while the user drags. The
 * view registers itself as its own change listener at construction. Any listener set afterwards is
 * kept and receives all three callbacks after the toast handling. Enabling attention builds the
 * toast lazily; disabling cancels a visible toast but keeps it built, and each show checks the
 * enabled flag. The toast is also cancelled when the view leaves its window.
 */
package com.nordetix.fontphoto.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class ToastAttentionSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private boolean attentionEnabled = false;
    private Toast toast;
    private TextView toastText;
    private OnSeekBarChangeListener externalListener;
    /**
     * Set by the constructor's self-registration; after that, every call, including one with null,
     * only replaces externalListener, and the SeekBar keeps this view as its listener.
     */
    private boolean listenerSet = false;
    /**
     * Added to the progress before display; for example, an offset of -50 with progress 80 shows
     * 30.
     */
    private int numberOffset;
    public ToastAttentionSeekBar(Context context) {
          super(context);
          initListener();
    }

    public ToastAttentionSeekBar(Context context, AttributeSet attrs,int defStyle) {
          super(context,attrs,defStyle);
          initListener();
    }

    public ToastAttentionSeekBar(Context context, AttributeSet attrs){
          super(context,attrs);
          initListener();
    }
    
    public void setAttentionEnabled(boolean enabled) {
        this.attentionEnabled = enabled;
        // Cancelling first hides a visible toast when attention is disabled; enabling only builds
        // the toast, and nothing appears until a progress or tracking callback arrives.
        cancelToast();
        if (enabled) {
            showToast();
        }
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags show the toast, but programmatic setProgress changes still reach the
		// external listener.
		if (fromUser) {
			showProgressToast(progress);
		}
		if (externalListener != null) {
			externalListener.onProgressChanged(seekBar, progress, fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Start and stop of a touch show the current value whether or not it changed.
		showProgressToast(seekBar.getProgress());
		if (externalListener != null) {
			externalListener.onStartTrackingTouch(seekBar);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		showProgressToast(seekBar.getProgress());
		if (externalListener != null) {
			externalListener.onStopTrackingTouch(seekBar);
		}
	}
	
	private void initListener() {
		setOnSeekBarChangeListener(this);
	}
	
	// The first listener set is this view itself; later ones are forwarded to.
	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		if (!listenerSet) {
			super.setOnSeekBarChangeListener(l);
			listenerSet = true;
		}
		else {
			externalListener = l;
		}
	}
	
	private void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
	}

	private void showToast() {
		if (toast == null) {
			toast = new Toast(getContext());
			toastText = new TextView(getContext());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			toastText.setLayoutParams(params);
			// The size is in scaled pixels, the TextView default unit.
			toastText.setTextSize(100);
            toastText.getPaint().setFakeBoldText(true);
			toastText.setTextColor(Color.WHITE);
			toast.setGravity(Gravity.CENTER, 0, -150);
			toast.setView(toastText);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
	}
	
	private void showProgressToast(int progress) {
		if (attentionEnabled && toast != null && toastText != null) {
			// The integer addition happens before string concatenation, so an offset of 10 with
			// progress 5 shows 15, not 105.
			toastText.setText(numberOffset + progress + "");
			toast.show();
		}
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelToast();
    }

    public void setAttentionNumberOffset(int attentionNumberOffset) {
        this.numberOffset = attentionNumberOffset;
    }
}
