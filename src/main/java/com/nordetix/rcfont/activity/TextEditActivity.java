/*
 * Edits a text sticker's words and style on one screen. onCreate wires the views and fills the
 * editor from the style given to start, or from the saved default when none was given. That one
 * style object is the shared state: every tool writes into it and into the edit text at once, so
 * the preview matches what Done returns. The colour pad and the font list share the space below
 * the tools with the keyboard; showPanel picks which one shows, and pickingBackground decides
 * whether a picked colour goes to the text or to its background.
 */
package com.nordetix.rcfont.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.fragment.FontListFragment;
import com.nordetix.rcfont.fragment.FontSelectListener;
import com.nordetix.rcfont.helper.FontFiles;
import com.nordetix.rcfont.helper.FontPathUtils;
import com.nordetix.rcfont.helper.TextEffectUtils;
import com.nordetix.rcfont.model.TextStyleConfig;
import com.nordetix.rcfont.widget.ColorPadView2;
import com.nordetix.rcfont.widget.MagicEditText2;
import com.nordetix.rcfont.widget.TransformListener;

import java.io.File;

/**
 * The text of a text sticker and its style: colour, background, font and alignment. Done returns
 * the style under "result_key_text_sticker_info" and keeps it as the next default; back leaves the
 * sticker as it was.
 */
public class TextEditActivity extends BaseActivity implements View.OnClickListener, FontSelectListener,
        TransformListener {
    private static final String KEY_TEXT_STICKER_INFO = "key_text_sticker_info";
    private static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT};
    /**
     * While true the tools follow the keyboard (KeyboardHeightListener); a colour or font panel
     * turns it off and takes the keyboard's place.
     */
    boolean keyboardHidden = true;
    View rootView;
    private View tools;
    private MagicEditText2 editText;
    private ColorPadView2 colorPad;
    private View fontPanel;
    /**
     * Set by the colour and background buttons just before the pad opens; it tells onTransforming
     * which field of style the picked colours go to.
     */
    private boolean pickingBackground;
    /**
     * Read once in onCreate; the tools then change it in place until Done hands it back.
     */
    private TextStyle style;

    /**
     * A null style makes onCreate start from the saved default instead.
     */
    public static void start(Activity activity, TextStyle style, int requestCode) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(KEY_TEXT_STICKER_INFO, style);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_edit);
        rootView = findViewById(R.id.rl_text_edit_root);
        tools = findViewById(R.id.ll_text_tools);
        editText = (MagicEditText2) findViewById(R.id.et_text);
        colorPad = (ColorPadView2) findViewById(R.id.cp_text_color);
        fontPanel = findViewById(R.id.fm_text_fonts);
        colorPad.setOnColorPickingListener(this);
        editText.setOnClickListener(this);
        for (int id : new int[] {R.id.tv_text_done, R.id.btn_text_color, R.id.btn_text_background,
                R.id.btn_text_font, R.id.btn_text_gravity}) {
            findViewById(id).setOnClickListener(this);
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));

        style = (TextStyle) getIntent().getSerializableExtra(KEY_TEXT_STICKER_INFO);
        // No style passed: start from the one kept by the last Done.
        if (style == null) {
            style = StickerTextPrefs.loadStyle(this);
        }
        editText.setText(style.text);
        editText.setTextColor(style.textColor);
        editText.setBackgroundColor(style.background);
        // A missing or unreadable font file falls back to the default typeface, so a stale
        // fontPath does not stop the editor from opening.
        editText.setTypeface(TextEffectUtils.getTypeface(this, style.fontName, style.fontPath));
        editText.setGravity(style.gravity);
    }

    /**
     * Lifts the tools above the keyboard, whose height the listener measured.
     */
    void setToolsBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tools.getLayoutParams();
        // Negative heights clamp to 0, so -12 becomes 0; comparing first means a repeated call
        // with the same height does not request another layout.
        if (params.bottomMargin != Math.max(0, margin)) {
            params.bottomMargin = Math.max(0, margin);
            tools.setLayoutParams(params);
        }
    }

    private void showPanel(View panel) {
        // null means back to the keyboard, so the tools follow it again; any panel hides the
        // keyboard instead.
        keyboardHidden = panel == null;
        colorPad.setVisibility(panel == colorPad ? View.VISIBLE : View.GONE);
        fontPanel.setVisibility(panel == fontPanel ? View.VISIBLE : View.GONE);
        if (panel != null) {
            // The margin is reset before the keyboard goes, so the tools sit on the panel rather
            // than where the keyboard was.
            setToolsBottomMargin(0);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_text_done) {
            // The text is read only here; typing alone never changes style.text.
            style.text = editText.getText().toString();
            // Kept before returning, so the next editor opened without a style starts from this
            // one.
            StickerTextPrefs.saveStyle(this, style);
            setResult(RESULT_OK, new Intent().putExtra("result_key_text_sticker_info", style));
            finish();
        } else if (id == R.id.et_text) {
            showPanel(null);
        } else if (id == R.id.btn_text_color || id == R.id.btn_text_background) {
            // One flag serves both buttons: true only for the background button.
            pickingBackground = id == R.id.btn_text_background;
            showPanel(colorPad);
        } else if (id == R.id.btn_text_font) {
            // The list fragment is made on first use only; later taps show the one already in the
            // container.
            if (getSupportFragmentManager().findFragmentById(R.id.fm_text_fonts) == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fm_text_fonts, new FontListFragment()).commit();
            }
            showPanel(fontPanel);
        } else if (id == R.id.btn_text_gravity) {
            // Left, centre, right, then left again; any other alignment goes to left.
            int next = 0;
            // CENTER is index 1, so next is 2 (RIGHT); RIGHT is index 2, and (2 + 1) % 3 = 0 wraps
            // to LEFT.
            for (int i = 0; i < GRAVITIES.length; i++) {
                if (GRAVITIES[i] == style.gravity) {
                    next = (i + 1) % GRAVITIES.length;
                }
            }
            style.gravity = GRAVITIES[next];
            editText.setGravity(style.gravity);
        }
    }

    /**
     * A font of the font panel: its config names the font file, which lies beside it.
     */
    @Override
    public void onFontSelected(String configPath) {
        try {
            // For a config at /fonts/abc/config.json the folder is abc; the folder and the font
            // name together are passed to FontFiles.getFontTempPath to get the font file's path.
            String folder = new File(configPath).getParentFile().getName();
            TextStyleConfig config = TextStyleConfig.fromJson(FontPathUtils.readFileToString(configPath));
            style.fontName = config.getFontName();
            style.fontPath = FontFiles.getFontTempPath(folder + File.separator + style.fontName);
            editText.setTypeface(TextEffectUtils.getTypeface(this, style.fontName, style.fontPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTransforming(int color, float xRatio, float yRatio) {
        // Each move of the finger repaints the text at once, so the user sees the colour while
        // still choosing.
        if (pickingBackground) {
            style.background = color;
            editText.setBackgroundColor(color);
        } else {
            style.textColor = color;
            editText.setTextColor(color);
        }
    }

    @Override
    public void onTransformed(int color, float xRatio, float yRatio) {
        // A lift is handled like a move: the colour under the finger is applied once more.
        onTransforming(color, xRatio, yRatio);
    }

    @Override
    public void onTargetReleased() {
    }
}
