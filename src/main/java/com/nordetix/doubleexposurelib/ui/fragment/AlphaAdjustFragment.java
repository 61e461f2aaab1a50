/*
 * Two seek bars set the overlay and underlay alpha. Each progress change goes to the hosting
 * activity through AlphaChangeListener. Releasing a bar reports touch end and logs a stats event
 * for that bar. Start values come from integer resources, and the overlay value is replaced for
 * certain ExposurePrefs versions.
 */
package com.nordetix.doubleexposurelib.ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.SeekBar;

import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.data.ExposurePrefs;
import com.nordetix.doubleexposurelib.util.Blend01Stats;

public class AlphaAdjustFragment extends BaseFilterFragment implements SeekBar.OnSeekBarChangeListener {


    SeekBar overlaySeekBar;
    SeekBar underlaySeekBar;
    int overlayAlpha;
    int underlayAlpha;

    AlphaChangeListener listener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements it; otherwise the bars still move but
        // nothing is reported or logged.
        if (context instanceof AlphaChangeListener) {
            listener = (AlphaChangeListener) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dp_fragment_alpha_adjust;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        underlaySeekBar = (SeekBar) rootView.findViewById(R.id.underlay_alpha_seekbar);
        overlaySeekBar = (SeekBar) rootView.findViewById(R.id.overlay_alpha_seekbar);

        // Resource defaults are read before applyDefaultAlpha, so its override wins for
        // overlayAlpha.
        overlayAlpha = getResources().getInteger(R.integer.default_overlay_alpha);
        underlayAlpha = getResources().getInteger(R.integer.default_underlay_alpha);

        applyDefaultAlpha();

        int colorFilter = getResources().getColor(R.color.dp_alpha_adjust_seek_bar_color);
        underlaySeekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY));
        overlaySeekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY));

        // Progress is set before the listeners are attached, so the initial values do not fire
        // onProgressChanged.
        underlaySeekBar.setProgress(underlayAlpha);
        overlaySeekBar.setProgress(overlayAlpha);

        underlaySeekBar.setOnSeekBarChangeListener(this);
        overlaySeekBar.setOnSeekBarChangeListener(this);
    }

    public void applyDefaultAlpha() {
        int version = ExposurePrefs.getVersion(context);
        // Version 101 sets overlay alpha to 50 and 102 sets it to 100; any other version keeps the
        // resource default, and underlay alpha is never changed here.
        switch (version) {
            case 101:
                overlayAlpha = 50;
                break;
            case 102:
                overlayAlpha = 100;
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            int id = seekBar.getId();
            if (id == R.id.underlay_alpha_seekbar) {
                listener.onUnderlayAlphaChanged(progress);
            } else if (id == R.id.overlay_alpha_seekbar) {
                listener.onOverlayAlphaChanged(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Touch end is reported before the stats event, and both are skipped without a listener.
        if (listener != null) {
            listener.onAlphaTouchEnd();
            int id = seekBar.getId();
            if (id == R.id.underlay_alpha_seekbar) {
                Blend01Stats.logTransparency1(context);
            } else if (id == R.id.overlay_alpha_seekbar) {
                Blend01Stats.logTransparency2(context);
            }
        }
    }
}
