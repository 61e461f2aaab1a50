/*
 * Shows the available fonts in a two-column grid and reports the picked typeface to the attached
 * activity. The font list comes from TypefaceCache when it is already loaded; otherwise a
 * FontListLoader fetches it in the background and calls refreshList when done. Because refreshList
 * needs both the list and the grid, whichever arrives last (onCreate's loading or onCreateView)
 * fills the grid. buildItems refills the shared fonts list that FontAdapter reads by position. The
 * add button opens FontActivity, and a successful result clears the cached list and reloads it.
 */
package com.nordetix.nocrop.fontpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nordetix.events.TextReporter;
import com.nordetix.fontphoto.config.FontFileNames;
import com.nordetix.fontphoto.edit.ContainerFragment;
import com.nordetix.nocrop.R;
import com.nordetix.nocrop.activity.FontActivity;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.bean.FontList;
import com.nordetix.nocrop.host.FontSelectionHost;
import com.nordetix.nocrop.model.FontSelection;
import com.nordetix.nocrop.model.StickerHolder;
import com.nordetix.nocrop.fonts.TypefaceCache;

import java.util.ArrayList;

public class FontListFragment extends ContainerFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private GridView gridView;
    private FontAdapter adapter;
    private View addButton;
    private View newBadge;
    private ViewGroup container;

    /**
     * Set only when the activity implements FontSelectionHost; while it is null, getFontSelection
     * returns null and no row is highlighted.
     */
    private FontSelectionHost host;
    FontList fontList;

    /**
     * Rows shown by the adapter, refilled by buildItems; index 0 is the default-font entry.
     */
    ArrayList<FontBean> fonts = new ArrayList<FontBean>();

    /**
     * Set in onCreate, before any adapter exists; FontAdapter inflates its rows with it.
     */
    Context context=null;
    private FontChangeListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FontSelectionHost) {
            host = (FontSelectionHost) activity;
        }
        if (activity instanceof FontChangeListener) {
            listener = (FontChangeListener) activity;
        }
    }

    public void clearSelection() {
        gridView.setItemChecked(-1, true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        initFontNames();
        loadFontList();
    }

    private void initFontNames() {
        int length=FontFileNames.fileNames.length;
        for(int i=length-1;i>=0;i--){
            FontBean fontBean =new FontBean();
            fontBean.setDisplayName(FontFileNames.fileNames[i]);
            fontBean.setFilePath("typefaces/en_font/"+FontFileNames.fileNames[i]+".ttf");
            fontBean.setDownload(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_font_list, container, false);
        this.container = (ViewGroup) view.findViewById(R.id.layout_fontContainer);
        newBadge = this.container.findViewById(R.id.img_add_new);
        addButton = this.container.findViewById(R.id.btn_add_font);

        gridView = (GridView) view.findViewById(R.id.grid_font_list);
        gridView.setNumColumns(2);
        // The progress bar stays visible while the grid has no adapter or an empty one, that is,
        // until the font list has loaded.
        gridView.setEmptyView(view.findViewById(R.id.progress_bar));
        gridView.setVerticalSpacing(2);
        gridView.setHorizontalSpacing(2);
        // Fills the grid now if the list was already loaded in onCreate; otherwise
        // FontListLoader's completion calls refreshList later.
        refreshList();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the grid null, refreshList does nothing, so a loader finishing after the view is
        // gone does not touch the destroyed views.
        gridView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (adapter != null) {
        }
        fontList = null;
    }

    private void loadFontList() {
        // A cache hit fills the grid synchronously. A miss defers to FontListLoader, which assigns
        // fontList and calls refreshList on the main thread.
        FontList fontList = TypefaceCache.getInstance().getFontList();
        if (fontList == null) {
            FontListLoader task = new FontListLoader(this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.fontList = fontList;
            refreshList();
        }
    }

    /**
     * Does nothing until both the font list and the grid exist. The first call builds the rows and
     * the adapter. Later calls rebuild the rows and notify the adapter so the grid redraws.
     */
    final void refreshList() {
        if (fontList != null && gridView != null) {
            if (adapter == null) {
                buildItems(fontList);
                adapter = new FontAdapter(FontListFragment.this);
            }
            addButton.setOnClickListener(this);
            // The adapter is non-null at this point, so the test reduces to whether the grid has
            // no adapter yet. A fresh grid gets the adapter attached; one that already has it gets
            // rebuilt rows and a change notification.
            if (gridView.getAdapter() == null && gridView.getAdapter() != adapter) {
                gridView.setAdapter(adapter);
            } else {
                buildItems(fontList);
                adapter.notifyDataSetChanged();
            }
            gridView.setOnItemClickListener(this);
            // The badge follows the loaded list's isShowNew flag.
            if (fontList.isShowNew()) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Clears and refills the list in place, so an adapter already reading it needs only
     * notifyDataSetChanged. The default entry gets a name and display name but no file path.
     */
    private void buildItems(FontList fontList) {
        fonts.clear();

        FontBean bean = new FontBean();
        bean.setName(getString(R.string.default_font));
        bean.setDisplayName(getString(R.string.default_font));
        fonts.add(bean);

        fonts.addAll(fontList.getList());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int id, long position) {
        // The int parameter is the clicked position. It is reported one-based: for example, the
        // third row (position 2) reports 3.
        TextReporter.fontItem(getActivity(), id + 1);
        FontBean item =fonts.get(id);
        String fontPath = item.getFilePath();
        String fontName = item.getName();

        // Position 0 maps to the system default. Other rows use the adapter's cached typeface,
        // which is null if its loader has not finished.
        Typeface typeface = id==0?Typeface.DEFAULT:adapter.getTypeface(fontPath);

        if (listener != null) {
            listener.onFontChanged(typeface);
        }
    }

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == R.id.btn_add_font) {
            TextReporter.fontDownload(getActivity());
            newBadge.setVisibility(View.GONE);
            // Request code 7898 is matched again in onActivityResult.
            startActivityForResult(new Intent(getActivity(), FontActivity.class), 7898);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (7898 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Clearing the cache first makes loadFontList take the FontListLoader path and
                // read the list again.
                TypefaceCache.getInstance().clearFontList();
                loadFontList();
            }
            // Runs for any result code, including a cancelled activity.
            clearSelection();
        }
    }

    /**
     * Returns the host's current selection only when it is a FontSelection. A missing host or any
     * other holder type gives null, which FontAdapter treats as no selection.
     */
    final FontSelection getFontSelection() {
        if (host != null) {
            StickerHolder holder = host.getSelection();
            if (holder instanceof FontSelection) {
                return (FontSelection) holder;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
