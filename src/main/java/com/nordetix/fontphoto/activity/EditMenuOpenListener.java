package com.nordetix.fontphoto.activity;

class EditMenuOpenListener implements com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener {
    final EditActivity activity;

    EditMenuOpenListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call of onOpened() shows the share menu.
     */
    @Override
    public void onOpened() {
        activity.showShareMenu();
    }
}
