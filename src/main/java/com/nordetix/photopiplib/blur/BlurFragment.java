/*
 * Fragment holding one seek bar whose starting position comes from the brightnessArg argument. In
 * onActivityCreated it takes the host activity as its BlurCallback when the activity implements
 * that interface. BlurSeekListener reads and writes the callback and progress fields to report
 * changes.
 */
package com.nordetix.photopiplib.blur;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.nordetix.photopiplib.R;

public class BlurFragment extends BlurBaseFragment {
    /**
     * Argument key. Arguments must be set before onCreate, and a bundle that lacks this key gives
     * 0.
     */
    public static String brightnessArg = "brightnessProgress";

    private SeekBar seekBar;

    /**
     * Package-visible so that BlurSeekListener can call it. It stays null if the host activity
     * does not implement BlurCallback.
     */
    BlurCallback callback;
    /**
     * Last value held by the fragment; onCreate replaces the default of 100 with the argument.
     */
    int progress = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = getArguments().getInt(brightnessArg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof BlurCallback) {
            callback = (BlurCallback) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_blur, container, false);
        initSeekBar(view);
        bindSeekListener();
        return view;
    }

    private void initSeekBar(View view) {
        seekBar = (SeekBar) view.findViewById(R.id.sb_light_adjust);
        // The position is set before the listener is attached, so this initial value is not
        // reported.
        seekBar.setProgress(progress);
    }

    private void bindSeekListener() {
        seekBar.setOnSeekBarChangeListener(new BlurSeekListener(BlurFragment.this));
    }
}
