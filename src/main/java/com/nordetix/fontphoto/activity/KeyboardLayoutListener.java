package com.nordetix.fontphoto.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nordetix.fontphoto.fontpanel.FontContainerFragment;

/**
 * Infers the soft keyboard from each layout pass and toggles the menu panel, horizontal menu and
 * sticker layer (texts and stickers) to match.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final EditActivity activity;

  KeyboardLayoutListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {

    Rect r = new Rect();
    //r will be populated with the coordinates of your view that area still visible.
    activity.rootView.getWindowVisibleDisplayFrame(r);
	
	// Example: root 1920 and visible frame 75..1100 gives 1920 - 1025 = 895; minus a 75 status bar
	// leaves a keyboard height of 820.
	final int screenHeight =
	activity.rootView.getRootView().getHeight();

	// r.bottom is the position above soft keypad or device button.
	// if keypad is shown, the r.bottom is smaller than that before.
	int heightDifference =  screenHeight - (r.bottom - r.top);

	int resourceId = activity.getResources()
		.getIdentifier("status_bar_height", "dimen", "android");

	// getIdentifier returns 0 when the dimen is absent, and then no status bar height is
	// subtracted.
	if (resourceId > 0) {
		heightDifference -= activity.getResources().
								getDimensionPixelSize(resourceId);
	}
	System.out.println("heightDifference:" + heightDifference);


	// Differences of 100 or less are not treated as a keyboard. An established height changes only
	// when the new value matches none of the panel heights.
	if (heightDifference > 100
		&& activity.keyboardHeight <= 0) {
		// KeyboardHeight值未初始化时进行赋值
		activity.keyboardHeight = heightDifference;

	} else if (heightDifference > 100
		&& activity.keyboardHeight != heightDifference && activity.keyboardHeight > 0
		 && heightDifference != activity.fontPanelHeight
			&& heightDifference != activity.altPanelHeight
			&& heightDifference != activity.menuPanelHeight) {
		// 软键盘高度有改变时进行赋值


		activity.keyboardHeight = heightDifference;

		// The +1 keeps fontPanelHeight different from keyboardHeight, so the hide check below can
		// tell a font panel from a keyboard-sized panel.
		activity.fontPanelHeight = activity.keyboardHeight+1;

		// 设置标志位默认值--未显示
		if (!activity.keyboardInitiallyShown) {
			activity.keyboardShown = false;
		} else {
			activity.keyboardShown = true; // 比如初始时 键盘是显示的
			activity.keyboardInitiallyShown = false; // 重置初始标识
		}
	}


	// Fires once per showing, because keyboardShown is set inside. A matching height while already
	// shown does nothing.
	if (activity.keyboardHeight>0 && heightDifference == activity.keyboardHeight && !activity.keyboardShown) {
		// 软键盘显示在屏幕中,且当前状态置为未显示

		if (activity.keyboardHeight>0) {
			// 跟随系统键盘
			activity.menuPanelParams.height = activity.frameHeight + activity.keyboardHeight;
			activity.fontPanelHeight = activity.keyboardHeight+1;
			activity.menuPanel.setLayoutParams(activity.menuPanelParams);
		}

		// 键盘-显示标识置为true
		activity.keyboardShown = true;

		activity.horizontalMenu.setVisibility(View.VISIBLE);

		activity.menuPanel.setVisibility(View.VISIBLE);
		activity.stickerView.setVisibility(View.GONE);

		// The image popup is attached before onKeyboardShown runs.
		activity.addImagePopuptoParent(activity.imagePopup);
		activity.onKeyboardShown();
	}
	else if (heightDifference == 0 && activity.keyboardHeight > 0 && activity.keyboardShown) {
		// Hiding is detected only when the difference is exactly 0.
		activity.keyboardShown = false;
		// If the menu panel is sized for the font, alt or menu panel, it stays open after the
		// keyboard goes. Only a keyboard-sized panel collapses.
		if (activity.menuPanelParams.height != (activity.frameHeight + activity.fontPanelHeight)
				&& activity.menuPanelParams.height != (activity.frameHeight + activity.menuPanelHeight)
			&& activity.menuPanelParams.height != (activity.frameHeight + activity.altPanelHeight)) {// 特殊处理

				activity.keyboardInitiallyShown = false; // 重置初始标识

				activity.menuPanel.setVisibility(View.GONE);
				activity.horizontalMenu.setVisibility(View.GONE); // 横向菜单也 放下

				activity.onKeyboardHidden();
				activity.stickerView.setVisibility(View.VISIBLE);
				activity.resetFont();

				// The font fragment is reopened only when text exists and a fragment is current.
				if (activity.stickerView.getMyTextCount() > 0 && activity.currentFragment != null) {
					activity.showFragment(FontContainerFragment.class);
			}
		}
	}
	  }
}
