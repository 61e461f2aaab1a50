/*
 * Color picker panel: it takes a starting text color from its arguments, lets the user pick a hue
 * on the color pad and set opacity with one seek bar, and sends each new text color to the host
 * activity if that activity implements TextColorListener. The one seek bar serves two modes. Mode
 * 1 edits the text alpha and notifies the host. Mode 2 edits the stroke alpha and stroke color and
 * notifies no one. Seek bar progress runs opposite to alpha: progress 0 is fully opaque and
 * maximum progress is fully transparent. Mode, both alphas and both colors are saved in the
 * instance state and read back when the fragment is recreated.
 */
package com.nordetix.rcfont.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.widget.ColorPadView2;
import com.nordetix.rcfont.widget.TransformListener;

public class TextColorFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, TransformListener {

    /**
     * Keys for saved instance state. textColorKey is also the argument key that newInstance
     * writes, so onCreate can read the starting color with it.
     */
    private final String modeKey = "mode";
    private final String colorAlphaKey = "color_alpha";
    private final String strokeAlphaKey = "stroke_alpha";
    private final String textColorKey = "text_color";
    private final String strokeColorKey = "stroke_color";


    /**
     * @param textColor ：颜色值
     */
    public static TextColorFragment newInstance(int textColor) {
        TextColorFragment textColorFragment = new TextColorFragment();

        Bundle bundle = new Bundle();
        // Must match textColorKey, because onCreate reads the color back under that key.
        bundle.putInt("text_color", textColor);
        textColorFragment.setArguments(bundle);

        return textColorFragment;
    }

    //内描边和外描边
    private int mode = 1;
    //文字透明度
    private int colorAlpha = 255;
    //描边透明度
    private int strokeAlpha = 255;
    /**
     * Replaced in onCreate by the argument color. Bundle.getInt returns 0 when the key is absent.
     */
    private int textColor = 0x00000000;
    private int strokeColor = 0xffffffff;

    protected SeekBar alphaSeekBar;
    private TextColorListener listener;
    protected ColorPadView2 colorPad;
    protected RadioGroup typeGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Requires an arguments Bundle, as set by newInstance. Without one, getArguments() returns
        // null and this line throws.
        textColor = bundle.getInt(textColorKey);
        // The starting text alpha is the alpha byte of the given color, so 0x80FF0000 starts at
        // alpha 128.
        colorAlpha = getCurrentAlpha();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TextColorListener) {
            listener = (TextColorListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View contentView = createViews(inflater, container);

        // Registers this fragment as the pad's TransformListener, so picked colors arrive in
        // onTransforming and onTransformed.
        colorPad.setOnColorPickingListener(this);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(modeKey))
                mode = savedInstanceState.getInt(modeKey);

            if (savedInstanceState.containsKey(colorAlphaKey))
                colorAlpha = savedInstanceState.getInt(colorAlphaKey);

            if (savedInstanceState.containsKey(strokeAlphaKey))
                strokeAlpha = savedInstanceState.getInt(strokeAlphaKey);

            if (savedInstanceState.containsKey(textColorKey))
                textColor = savedInstanceState.getInt(textColorKey);

            if (savedInstanceState.containsKey(strokeColorKey))
                strokeColor = savedInstanceState.getInt(strokeColorKey);
        } else {
            // On a fresh start the text alpha comes from the argument color and the stroke starts
            // fully opaque.
            colorAlpha = getCurrentAlpha();
            strokeAlpha = getDefaultAlpha();
        }

        // Alpha is mapped onto a 0..100 progress scale, inverted. Example: colorAlpha 128 gives
        // (127 * 100 / 255) = 49.8, which truncates to 49.
        if (mode == 1) {
            typeGroup.check(R.id.text_color_inner);
            int progress = (int)((255 - colorAlpha) * 100 / 255.0f);
            alphaSeekBar.setProgress(progress);
        } else {
            typeGroup.check(R.id.text_color_outter);
            int progress = (int)((255 - strokeAlpha) * 100 / 255.0f);
            alphaSeekBar.setProgress(progress);
        }
        alphaSeekBar.setOnSeekBarChangeListener(this);

        contentView.setOnClickListener(this);
        return contentView;
    }

    /**
     * Subclasses may override this, but they must assign typeGroup, alphaSeekBar and colorPad,
     * because onCreateView uses all three right after this call.
     */
    protected View createViews(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_text_tool_color2, container, false);
        typeGroup = (RadioGroup) contentView.findViewById(R.id.text_color_type);
        typeGroup.setOnCheckedChangeListener(this);
        alphaSeekBar = (SeekBar) contentView.findViewById(R.id.color_seekbar);
        colorPad = (ColorPadView2) contentView.findViewById(R.id.cpgp);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (colorPad != null) {
            // Releases the pad along with the view. colorPad can be null if createViews never ran.
            colorPad.release();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Reads the same five keys again but only updates the fields. The radio group and seek bar
        // are not touched here.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(modeKey))
                mode = savedInstanceState.getInt(modeKey);

            if (savedInstanceState.containsKey(colorAlphaKey))
                colorAlpha = savedInstanceState.getInt(colorAlphaKey);

            if (savedInstanceState.containsKey(strokeAlphaKey))
                strokeAlpha = savedInstanceState.getInt(strokeAlphaKey);

            if (savedInstanceState.containsKey(textColorKey))
                textColor = savedInstanceState.getInt(textColorKey);

            if (savedInstanceState.containsKey(strokeColorKey))
                strokeColor = savedInstanceState.getInt(strokeColorKey);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves all five fields under the keys that onCreateView and onViewStateRestored read
        // back.
        outState.putInt(modeKey, mode);
        outState.putInt(colorAlphaKey, colorAlpha);
        outState.putInt(strokeAlphaKey, strokeAlpha);
        outState.putInt(textColorKey, textColor);
        outState.putInt(strokeColorKey, strokeColor);
        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps the RGB channels and replaces only the alpha. Example: alpha 0x80 with 0xFF336699
     * gives 0x80336699.
     */
    private int applyAlpha(int alpha, int color) {
        int sourceRed = Color.red(color);
        int sourceGreen = Color.green(color);
        int sourceBlue = Color.blue(color);

        return Color.argb(alpha, sourceRed, sourceGreen, sourceBlue);
    }

    private int getCurrentAlpha() {
        return Color.alpha(textColor);
    }

    private int getDefaultAlpha() {
        return 255;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Detached while switching modes. Otherwise setProgress would call onProgressChanged,
        // which would push the alpha through integer progress and lose precision (128 becomes 49,
        // then 130), and in mode 1 it would also notify the host.
        alphaSeekBar.setOnSeekBarChangeListener(null);
        if (checkedId == R.id.text_color_inner) {
            // Only the inner branch enables the seek bar. The outer branch leaves the enabled
            // state as it is.
            alphaSeekBar.setEnabled(true);
            mode = 1;
            int progress = (int)((255 - colorAlpha) * 100 / 255.0f);
            alphaSeekBar.setProgress(progress);
        } else if (checkedId == R.id.text_color_outter) {
            mode = 2;
            int progress = (int)((255 - strokeAlpha) * 100 / 255.0f);
            alphaSeekBar.setProgress(progress);
        }
        alphaSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();

        // Example with max 100 and progress 25: (75 / 100) * 255 = 191.25, which truncates to 191.
        int alpha = (int)((max - progress) * 1.0f / max * 255);

        if (alpha > 0xff) {
            alpha = 0xff;
        } else if (alpha < 0) {
            alpha = 0;
        }

        // Stroke mode updates only the stroke fields and returns before notifying, so the host
        // never receives stroke changes.
        if (mode == 2) {
            strokeAlpha = alpha;
            strokeColor = applyAlpha(strokeAlpha, strokeColor);
            return;
        }

        colorAlpha = alpha;

        textColor = applyAlpha(colorAlpha, textColor);
        notifyColorChanged(textColor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Enables the alpha seek bar while the button is checked and disables it otherwise.
        if (isChecked) {
            alphaSeekBar.setEnabled(true);
        } else {
            alphaSeekBar.setEnabled(false);
        }
    }

    @Override
    public void onTransforming(int color, float xRatio, float yRatio) {
        // If the seek bar is at maximum (fully transparent), the freshly picked hue would be
        // invisible. setProgress(0) then fires onProgressChanged, which in mode 1 sets colorAlpha
        // to 255 before the next line uses it.
        resetProgressIfFull();
        // The pad color is combined with the current text alpha. xRatio and yRatio are not read.
        textColor = applyAlpha(colorAlpha, color);
        notifyColorChanged(textColor);
    }

    private void resetProgressIfFull() {
        if (alphaSeekBar.getProgress() == alphaSeekBar.getMax()) {
            alphaSeekBar.setProgress(0);
        }
    }

    @Override
    public void onTargetReleased() {
    }

    @Override
    public void onTransformed(int color, float xRatio, float yRatio) {
        // Same update as onTransforming: reset a fully transparent bar, apply the text alpha and
        // notify.
        resetProgressIfFull();
        textColor = applyAlpha(colorAlpha, color);
        notifyColorChanged(textColor);
    }

    /**
     * If the activity did not implement TextColorListener, the listener is null and the color is
     * dropped.
     */
    private void notifyColorChanged(int color) {
        if (listener != null) {
            listener.onTextColorChanged(color);
        }
    }
}
