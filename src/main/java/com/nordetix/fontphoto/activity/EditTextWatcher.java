/*
 * Keeps activity.lastEditedText equal to the whole text after every edit. The before- and
 * on-change callbacks are empty, so only the finished text is recorded.
 */
package com.nordetix.fontphoto.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {
    final EditActivity activity;

    EditTextWatcher(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable text) {
        activity.lastEditedText = text.toString();
    }
}
