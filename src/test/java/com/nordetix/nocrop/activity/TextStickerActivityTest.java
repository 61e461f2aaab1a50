/*
 * Opens the text sticker entry with and without extras and checks what it shows and what it
 * returns. It needs neither the server nor mounted storage, so it runs under the default
 * application.
 */
package com.nordetix.nocrop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.nordetix.fontphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The text sticker entry: the sticker's text, alignment and id come in, the user edits text and
 * alignment, Done hands them back; back cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class TextStickerActivityTest {

    private static TextStickerActivity open(Intent intent) {
        return Robolectric.buildActivity(TextStickerActivity.class, intent).setup().get();
    }

    @Test
    public void doneReturnsTheEditedTextAlignmentAndId() {
        // The gravity extra uses the activity's own codes rather than Gravity constants: 4 arrives
        // as right alignment, and centre goes back as 1.
        TextStickerActivity entry = open(new Intent(RuntimeEnvironment.getApplication(), TextStickerActivity.class)
                .putExtra("text", "Hello").putExtra("gravity", 4).putExtra("id", 7));
        EditText text = (EditText) entry.findViewById(R.id.content_text);
        RadioGroup alignment = (RadioGroup) entry.findViewById(R.id.gravity_group);
        assertEquals("Hello", text.getText().toString());
        // The mask keeps only the horizontal bits, so vertical gravity does not affect the
        // comparison.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(R.id.radio_gravity_right, alignment.getCheckedRadioButtonId());

        text.setText("Hello world");
        entry.findViewById(R.id.radio_gravity_center).performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Menu item 0 is Done, which sets the result and finishes the activity.
        shadowOf(entry).clickMenuItem(0);

        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        Intent result = shadowOf(entry).getResultIntent();
        assertEquals("Hello world", result.getStringExtra("text"));
        assertEquals(1, result.getIntExtra("gravity", 0));
        assertEquals(7, result.getIntExtra("id", 0));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void withoutExtrasTheTextIsLeftAlignedAndBackCancels() {
        // Without extras, the alignment group starts at left and the result stays RESULT_CANCELED
        // when back is pressed.
        TextStickerActivity entry = open(new Intent(RuntimeEnvironment.getApplication(), TextStickerActivity.class));
        assertEquals(R.id.radio_gravity_left, ((RadioGroup) entry.findViewById(R.id.gravity_group)).getCheckedRadioButtonId());
        entry.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(entry).getResultCode());
        assertTrue(entry.isFinishing());
    }
}
