package com.nordetix.fontphoto.activity;

class EditMenuCloseListener implements com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener {
    final EditActivity activity;

    EditMenuCloseListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call of onClosed() shows the main menu.
     */
    @Override
    public void onClosed() {
        activity.showMainMenu();
    }
}
