/*
 * A SeekBar that registers itself as its own change listener and relays every callback to a
 * listener set by the caller. On user-driven progress changes, and at the start and end of a
 * touch, it adds an offset to the progress. It sends that number to an IndexListener if one is
 * set; otherwise it writes the number into a text view and shows a toast, but only when enabled
 * and when both views exist. Any pending toast is cancelled when the view leaves its window.
 */
package com.nordetix.rcfont.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class ToastAttentionSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private int attentionNumberOffset;//计数的起始值
    private boolean attentionEnabled = false;
    private Toast toast;
    private TextView numberText;
    private SeekBar.OnSeekBarChangeListener userChangeListener;
    private IndexListener progressListener;

    public ToastAttentionSeekBar(Context context) {
        super(context);
        initListener();
    }

    public ToastAttentionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public ToastAttentionSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes skip the display but are still relayed to the caller's
        // listener.
        if (fromUser) {
            showAttention(progress);
        }
        if (userChangeListener != null) {
            userChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start and stop show the current value whatever its source, so the number appears
        // before the first move.
        showAttention(seekBar.getProgress());
        if (userChangeListener != null) {
            userChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        showAttention(seekBar.getProgress());
        if (userChangeListener != null) {
            userChangeListener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Set by the first setOnSeekBarChangeListener call, which initListener makes from every
     * constructor.
     */
    private boolean listenerAttached = false;

    private void initListener() {
        setOnSeekBarChangeListener(this);
    }

    // The first call registers this view itself; later calls only store the caller's listener,
    // which is then notified from this view's callbacks.
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        if (!listenerAttached) {
            super.setOnSeekBarChangeListener(onSeekBarChangeListener);
            listenerAttached = true;
        } else {
            userChangeListener = onSeekBarChangeListener;
        }

    }

    private void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private void showAttention(int progress) {
        // With progress 4 and offset 1, the number shown or reported is 5.
        int number = progress + attentionNumberOffset;
        // An IndexListener takes over entirely: while one is set, no toast is shown.
        if (progressListener == null) {
            if (attentionEnabled && toast != null && numberText != null) {
                numberText.setText("" + number);
                toast.show();
            }
        } else {
            progressListener.onIndexChanged(number);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelToast();
    }

    public void setAttentionNumberOffset(int attentionNumberOffset) {
        this.attentionNumberOffset = attentionNumberOffset;
    }

    public void setOnProgressChangeListener(IndexListener progressListener) {
        this.progressListener = progressListener;
    }
}
