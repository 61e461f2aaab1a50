/*
 * Builds and updates the Android views behind watermarks. createTextWatermark fills a text wrapper
 * from a TextStyle and sizes its first MagicTextView2. updateTextWatermark later reapplies a style
 * to an existing host, reusing the width and font size stored on that view. The other builders
 * make view watermarks, image and sticker views, and a multi-line text layout, and the icon
 * resource ids are fixed once in the static initializer.
 */
package com.nordetix.rcfont.widget.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.activity.TextStyle;
import com.nordetix.rcfont.helper.DisplayUtils;
import com.nordetix.rcfont.helper.TextEffectUtils;
import com.nordetix.rcfont.widget.MagicTextView2;
import com.nordetix.rcfont.widget.RoundFeatherImageView;

public final class WatermarkFactory {

    public static final int deleteIconRes;
    public static final int rotateIconRes;

    public static int getDeleteIconRes() {
        return deleteIconRes;
    }

    public static int getPlaceholderRes() {
        // Always returns 0, so no placeholder drawable is supplied.
        return 0;
    }

    public static int getRotateIconRes() {
        return rotateIconRes;
    }

    static {
        // Assigned here because the fields are final and have no initializer.
        deleteIconRes = R.drawable.com_nordetix_ic_ctrl_delete;
        rotateIconRes = R.drawable.com_nordetix_ic_ctrl_rotation;
    }

    public static WatermarkWrapper createTextWatermark(Context context, View parent, WatermarkCategory category,
                                                       int watermarkId, TextStyle textStyle) {
        // The wrapper starts non-editable with its decoration hidden, then takes its category, id,
        // text and initial position from the style.
        ViewGroupTextWatermarkWrapper wrapper = new ViewGroupTextWatermarkWrapper(context);
        wrapper.bindView(parent);
        wrapper.setEditable(false);
        wrapper.setDecorViewVisible(false);
        wrapper.setCategoryId(category);
        wrapper.setWatermarkId(watermarkId);
        wrapper.setText(textStyle.text);
        wrapper.setInitX(textStyle.positionX);
        wrapper.setInitY(textStyle.positionY);

        // Only the first text view is styled, and the cast requires the wrapper to have built a
        // MagicTextView2.
        MagicTextView2 textView = (MagicTextView2) wrapper.getTextViews()[0];
        textView.setSingleLine(false);
        // The rotation value is stored via setTextW and used in dp as a width, scaled by screen
        // width over 170 dp. Example: at density 2, rotation 85 on a 1080px screen gives
        // 170*1080/340 = 540px, half the screen.
        if (textStyle.rotation > 0) {
            textView.setTextW(textStyle.rotation);
            textView.setWidth(DisplayUtils.dpToPx(textView.getContext(), textStyle.rotation) * DisplayUtils.getScreenWidth(textView.getContext()) / DisplayUtils.dpToPx(textView.getContext(), 170.0F));
        }
        // Stays at 45 when lineSpacing is 0; otherwise lineSpacing converted to px is compared
        // with its raw value.
        float FontSize = 45;
        if ((float) textStyle.lineSpacing != 0) {
            // choose a multiplier from how much the stored size grows when scaled to the display
            FontSize = DisplayUtils.dpToPx(textView.getContext(), (float) textStyle.lineSpacing);
            // A ratio below 0.9 gives ×10, below 1.2 gives ×8, below 2.0 gives ×6, and 3.2 or more
            // gives ×2.5; between 2.0 and 3.2 the px value is kept. Example: lineSpacing 10 at
            // density 3 is 30px, ratio 3.0, so the size stays 30; at density 1 it is 10px, ratio
            // 1.0, so the size becomes 80.
            if (FontSize < textStyle.lineSpacing * 0.9)
                FontSize = (float) (textStyle.lineSpacing * 10.0);
            else if (FontSize < textStyle.lineSpacing * 1.2)
                FontSize = (float) (textStyle.lineSpacing * 8.0);
            else if (FontSize < textStyle.lineSpacing * 2.0)
                FontSize = (float) (textStyle.lineSpacing * 6.0);
            else if (FontSize >= textStyle.lineSpacing * 3.2)
                FontSize = (float) (textStyle.lineSpacing * 2.5);
        }

        // A gravity of 0 leaves the view's inflated gravity unchanged.
        if (textStyle.gravity != 0) {
            textView.setGravity(textStyle.gravity);
        }

        // The size is stored on the view, which is where updateTextWatermark reads it back, and is
        // also applied as the text size in sp.
        textView.setFontSize(FontSize);
        textView.setTextSize(FontSize);

        applyTextColors(textView, textStyle);

        return wrapper;
    }

    public static WatermarkWrapper createViewWatermark(Context context, View parent, WatermarkCategory category,
                                                       int watermarkId, boolean editable, int viewX, int viewY) {
        ViewGroupWatermarkWrapper wrapper = new ViewGroupWatermarkWrapper(context);
        wrapper.bindView(parent);
        // A viewX of -1 means no initial position, and viewY is then ignored as well.
        if (viewX != -1) {
            wrapper.setInitX(viewX);
            wrapper.setInitY(viewY);
        }
        wrapper.setEditable(editable);
        wrapper.setDecorViewVisible(false);
        wrapper.setCategoryId(category);
        wrapper.setWatermarkId(watermarkId);

        return wrapper;
    }

    private static TextView createTextView(Context context, String content, int gravity, int[] padding) {
        MagicTextView2 textView = (MagicTextView2) LayoutInflater.from(context).inflate(
                R.layout.magic_layout2, null);
        textView.setStrokeColor(0);
        textView.setText(content);
        textView.setSingleLine();
        textView.setGravity(gravity);
        // Inflating with a null parent drops the layout's root params, so wrap-content params are
        // set here.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private static LinearLayout createTextLayout(Context context, TextStyle textStyle) {
        String[] str = textStyle.text.split("\n");
        int[] padding = new int[] {
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        };
        LinearLayout layout = createTextLines(context, str, textStyle.gravity, padding);

        return layout;
    }

    private static LinearLayout createTextLines(Context context, String[] lines, int gravity, int[] padding) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        int count = lines.length;
        TextView textView = null;
        // Rejoins the lines with newlines so a single multi-line text view holds them all. Empty
        // text still gives one line, because split returns one empty element.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++) {
            if (i > 0)
                sb.append("\n");
            sb.append(lines[i]);
        }

        textView = createTextView(context, sb.toString(), gravity, padding);
        textView.setSingleLine(false);
        // Max and exact line counts equal the number of lines, so the height stays at that count
        // however the text wraps.
        textView.setMaxLines(lines.length);
        textView.setLines(lines.length);
        root.addView(textView);

        ViewGroup.LayoutParams rooParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rooParams);

        return root;
    }

    private static void applyTextStyle(TextView textView, TextStyle textStyle) {
        // split drops trailing empty strings, so text ending in a newline, such as "a\n", counts
        // as one line.
        String[] str = textStyle.text.split("\n");
        // Passing 2 keeps the horizontal gravity bits but forces vertical centering.
        int gravity = resolveGravity(2, textStyle.gravity);
        textView.setText(textStyle.text);
        if (str.length == 1) {
            textView.setSingleLine(true);
        } else {
            textView.setSingleLine(false);
        }
        textView.setMinLines(str.length);
        textView.setMaxLines(str.length);
        textView.setLines(str.length);
        textView.setGravity(gravity);

    }

    public static View createWatermarkView(Context context, TextStyle textStyle) {
        return createTextLayout(context, textStyle);
    }

    /**
     * An xGravity of 1 replaces the gravity with full centering, above 1 swaps top/bottom for
     * vertical centering, and 0 or below returns yGravity unchanged. Example: TOP|LEFT with 2
     * becomes CENTER_VERTICAL|LEFT.
     */
    private static int resolveGravity(int xGravity, int yGravity) {
        if (xGravity == 1) {
            yGravity = Gravity.CENTER;
        } else if (xGravity > 1) {
            // drop top/bottom alignment and center vertically
            yGravity = yGravity & ~Gravity.TOP & ~Gravity.BOTTOM | Gravity.CENTER_VERTICAL;
        }
        return yGravity;
    }

    public static void updateTextWatermark(TextWatermarkHost wrapper, TextStyle textStyle) {
        TextView textView = wrapper.getTextViews()[0];
        textView.setSingleLine(false);
        // Reapplies the width stored at creation with the same screen scaling; a value of 0 or
        // less leaves the current width.
        int w = ((MagicTextView2) textView).getTextW();
        if (w > 0) {
            textView.setWidth(DisplayUtils.dpToPx(textView.getContext(), w) * DisplayUtils.getScreenWidth(textView.getContext())
                    / DisplayUtils.dpToPx(textView.getContext(), 170.0F));
        }
        float fontSize = ((MagicTextView2) textView).getFontSize();
        // A stored size of 0 falls back to the same 45 default used at creation.
        textView.setTextSize(fontSize == 0 ? 45 : fontSize);
        // Width and size come from the view itself, while text, line counts, gravity, colors and
        // font come from the new style.
        applyTextStyle(textView, textStyle);
        applyTextColors((MagicTextView2) textView, textStyle);
    }

    private static void applyTextColors(MagicTextView2 textView, TextStyle textStyle) {
        textView.setTextColor(textStyle.textColor);
        textView.setBackgroundColor(textStyle.background);
        // The typeface is looked up by font name and path, and the view receives it along with
        // both strings.
        textView.setFont(TextEffectUtils.getTypeface(textView.getContext(), textStyle.fontName, textStyle.fontPath),
                textStyle.fontName, textStyle.fontPath);
    }

    /**
     * The explicit layout params fix the view's size before the bitmap is set.
     */
    public static View createImageView(Context context, Bitmap bmp, int width, int height) {
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bmp);
        return imageView;
    }

    public static View createStickerView(Context context, Bitmap bmp, int width, int height) {
        // Same as createImageView, but uses RoundFeatherImageView instead of a plain ImageView.
        RoundFeatherImageView imageView = new RoundFeatherImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bmp);

        return imageView;
    }

}
