package com.nordetix.rcfont.widget.watermark;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nordetix.rcfont.widget.TouchParentLayout;

/**
 * The editor's watermarks, in its TouchParentLayout: adds and removes them, wires their touches to
 * that layout, numbers them and keeps the selection. One for the process; the editor sets its
 * layout and listener when it opens and releases them when it closes.
 */
public class WatermarkParent {
	private static final WatermarkParent instance = new WatermarkParent();
	private TouchParentLayout touchLayout;
	private WatermarkListener listener;
	private WatermarkWrapper lastSelect;
	private int lastId = 0;

	/**
	 * Told when the watermarks change, so the screen can update its menu.
	 */
	public interface WatermarkListener {
		void refreshOptionsMenu();
	}

	private WatermarkParent() {
	}

	public static WatermarkParent getInstance() {
		return instance;
	}

	public void setListener(WatermarkListener listener) {
		this.listener = listener;
	}

	public void setTouchLayout(TouchParentLayout touchLayout) {
		this.touchLayout = touchLayout;
	}

	/**
	 * A new id, unique among the watermarks of every category.
	 */
	public int allocateWatermarkId(WatermarkCategory category) {
		return ++lastId;
	}

	/**
	 * At its initial position, moved there as a drag would move it, or centred when it has none.
	 * The layout takes its touches; the rotate icon's touches and the delete icon's clicks too.
	 */
	public void addWatermark(WatermarkWrapper watermark) {
		View view = watermark.getWrapperView();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (watermark.getInitX() == -1) {
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else {
			view.setTranslationX(watermark.getInitX());
			view.setTranslationY(watermark.getInitY());
		}
		touchLayout.addView(view, params);
		view.setOnTouchListener(touchLayout);
		if (watermark.getRotateView() != null) {
			watermark.getRotateView().setOnTouchListener(touchLayout);
		}
		if (watermark.getDeleteView() != null) {
			watermark.getDeleteView().setOnClickListener(touchLayout);
		}
		notifyChanged();
	}

	public void removeWatermark(WatermarkWrapper watermark) {
		if (lastSelect == watermark) {
			lastSelect = null;
		}
		if (touchLayout != null) {
			touchLayout.removeView(watermark.getWrapperView());
		}
		notifyChanged();
	}

	public void clearWatermarks() {
		lastSelect = null;
		if (touchLayout != null) {
			touchLayout.removeAllViews();
		}
	}

	private void notifyChanged() {
		if (listener != null) {
			listener.refreshOptionsMenu();
		}
	}

	public WatermarkWrapper getCurrentSelect() {
		return touchLayout == null ? null : touchLayout.getCurrentSelect();
	}

	/**
	 * Deselects, remembering the watermark for reselect.
	 */
	public void clearSelection() {
		if (touchLayout != null) {
			WatermarkWrapper cleared = touchLayout.clearCurrentSelect();
			if (cleared != null) {
				lastSelect = cleared;
			}
		}
	}

	public void reselect() {
		if (touchLayout != null) {
			touchLayout.setCurrentSelect(lastSelect);
		}
	}

	public void release() {
		touchLayout = null;
		listener = null;
		lastSelect = null;
	}
}
