package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Working replacement for it.sephiroth's HListView (not served): a horizontal, scrolling row of
 * the adapter's views (all built at once, rebuilt when the data changes). A tap on an item goes
 * to the OnItemClickListener; setSelection scrolls to an item and setItemChecked marks one item
 * as activated, and once one is marked a tap moves the mark to the tapped item. Only the members
 * the code calls.
 */
public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout row;
    private ListAdapter adapter;
    private int pendingSelection = -1;
    private int checkedPosition = -1;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    /** Scrolls the item at the position to the start of the row. */
    public void setSelection(int position) {
        pendingSelection = position;
        requestLayout();
    }

    /** Marks one item as activated (checked); unchecking clears it. */
    public void setItemChecked(int position, boolean checked) {
        if (checked) {
            checkedPosition = position;
        } else if (position == checkedPosition) {
            checkedPosition = -1;
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setActivated(i == checkedPosition);
        }
    }

    private void fill() {
        row.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new ItemClick(i));
            item.setActivated(i == checkedPosition);
            row.addView(item);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingSelection >= 0 && pendingSelection < row.getChildCount()) {
            scrollTo(row.getChildAt(pendingSelection).getLeft(), 0);
            pendingSelection = -1;
        }
    }

    private class ItemClick implements View.OnClickListener {
        private final int position;

        ItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (checkedPosition >= 0) {
                setItemChecked(position, true);
            }
            performItemClick(view, position, adapter.getItemId(position));
        }
    }
}
