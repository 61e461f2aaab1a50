package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Small working replacement for SlidingMenu (not served): a frame whose children are the content,
 * with one menu view laid over them. showMenu() shows the menu, leaving the behind offset of the
 * content visible at its left, and tells the OnOpenedListener; showContent() hides it again and
 * tells the OnClosedListener. Only the members the code calls.
 */
public class SlidingMenu extends FrameLayout {

    /** Told when the menu has been shown. */
    public interface OnOpenedListener {
        void onOpened();
    }

    /** Told when the menu has been hidden. */
    public interface OnClosedListener {
        void onClosed();
    }

    private View menu;
    private int behindOffset;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = behindOffset;
        menu.setVisibility(GONE);
        addView(menu, params);
    }

    /** The width of the content left visible beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        if (menu != null) {
            ((LayoutParams) menu.getLayoutParams()).leftMargin = behindOffset;
            menu.requestLayout();
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public void showMenu() {
        if (menu != null && !isMenuShowing()) {
            menu.setVisibility(VISIBLE);
            menu.bringToFront();
            if (openedListener != null) {
                openedListener.onOpened();
            }
        }
    }

    public void showContent() {
        if (isMenuShowing()) {
            menu.setVisibility(GONE);
            if (closedListener != null) {
                closedListener.onClosed();
            }
        }
    }
}
