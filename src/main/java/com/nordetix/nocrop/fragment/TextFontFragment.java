/*
 * Lists the fonts returned by FontManager2.getInstance().getFonts(true) and draws the preview text
 * in each font's typeface through the inner adapter, which reads the shared fonts field directly.
 * Each row takes its text from getUserText on every bind, so a change to the input only appears
 * after an adapter notify. Removing a font and updateFont both edit that same list and then notify
 * the adapter. On attach the fragment registers itself with FontActivity under index 0.
 */
package com.nordetix.nocrop.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.nocrop.R;
import com.nordetix.nocrop.activity.FontActivity;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.fonts.FontManager2;
import com.nordetix.nocrop.fonts.TypefaceCache;

import java.util.ArrayList;

/**
 * FontActivity's Text tab: the downloaded fonts, each showing the user's text in its typeface.
 * Tapping the text opens an input panel to change it; removing a font switches it off and hands it
 * back to the Font tab.
 */
public class TextFontFragment extends Fragment implements View.OnClickListener {

    /**
     * Replaced in onCreateView; the adapter's count, ids and rows all read this field.
     */
    private ArrayList<FontBean> fonts = new ArrayList<FontBean>();
    /**
     * Null until onCreateView runs, which is why updateFont checks it.
     */
    private FontsAdapter adapter;
    private View inputPanel;
    private EditText inputText;
    private TextView previewText;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a FontActivity, since the registration that follows casts it.
        super.onAttach(activity);
        ((FontActivity) activity).putFragment(0, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_font, container, false);
        previewText = (TextView) view.findViewById(R.id.preview_text);
        inputPanel = view.findViewById(R.id.input_panel);
        inputText = (EditText) view.findViewById(R.id.input_text);
        previewText.setOnClickListener(this);
        view.findViewById(R.id.btn_input_done).setOnClickListener(this);
        // Loaded before the adapter is built, so the first getCount already sees the fonts.
        fonts = FontManager2.getInstance().getFonts(true);
        adapter = new FontsAdapter();
        ((ListView) view.findViewById(R.id.font_list)).setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview_text) {
            // Only shows the panel; typed text reaches the preview and the rows when
            // hideInputPanel runs.
            inputPanel.setVisibility(View.VISIBLE);
            inputText.requestFocus();
        } else if (v.getId() == R.id.btn_input_done) {
            hideInputPanel();
        } else {
            // A row's remove button; its tag is the font.
            FontBean bean = (FontBean) v.getTag();
            // The font is disabled in the manager, dropped from this list and the list redrawn,
            // then passed to FontActivity.updateFontDetail.
            FontManager2.getInstance().disableFont(bean);
            fonts.remove(bean);
            adapter.notifyDataSetChanged();
            ((FontActivity) getActivity()).updateFontDetail(bean);
        }
    }

    public boolean isInputPanelShowing() {
        // False before onCreateView, while no panel view exists yet.
        return inputPanel != null && inputPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the panel; the fonts then show the text typed there.
     */
    public void hideInputPanel() {
        // The keyboard is closed through the input field's window token.
        inputPanel.setVisibility(View.GONE);
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        // The preview and every row use the same text, with the hint when the input is empty.
        previewText.setText(getUserText());
        adapter.notifyDataSetChanged();
    }

    /**
     * A font downloaded in the Font tab: shown first.
     */
    public void updateFont(FontBean bean) {
        // A font already listed keeps its place and is not moved to the top.
        if (!fonts.contains(bean)) {
            fonts.add(0, bean);
        }
        // Before onCreateView the font still goes into the list, but onCreateView then replaces
        // the list with getFonts(true).
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private String getUserText() {
        String text = inputText.getText().toString();
        // An empty field gives the text_hint string; "Hello" stays "Hello".
        return TextUtils.isEmpty(text) ? getString(R.string.text_hint) : text;
    }

    private class FontsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fonts.size();
        }

        @Override
        public Object getItem(int position) {
            return fonts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return fonts.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set again and nothing from an earlier font
            // remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_text_font, parent, false);
            }
            FontBean bean = fonts.get(position);
            TextView text = (TextView) convertView.findViewById(R.id.font_text);
            text.setText(getUserText());
            // Typefaces are cached by file path; on a miss the file is loaded and only a non-null
            // result is cached, so a failed load is tried again on the next bind.
            Typeface typeface = TypefaceCache.getInstance().getTypefaceMap().get(bean.getFilePath());
            if (typeface == null) {
                typeface = TypefaceCache.loadTypeface(bean.getFilePath());
                if (typeface != null) {
                    TypefaceCache.getInstance().getTypefaceMap().put(bean.getFilePath(), typeface);
                }
            }
            text.setTypeface(typeface);
            ((TextView) convertView.findViewById(R.id.font_name)).setText(bean.getDisplayName());
            View remove = convertView.findViewById(R.id.btn_remove);
            // onClick reads the bean back from this tag and treats any view other than the two ids
            // it checks as a remove button.
            remove.setTag(bean);
            remove.setOnClickListener(TextFontFragment.this);
            return convertView;
        }
    }
}
