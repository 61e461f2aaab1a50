package com.nordetix.fontphoto.activity;

class EditMenuCloseListener implements com.jeremyfeinstein.slidingmenu.lib.i {
    final EditActivity activity;

    EditMenuCloseListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call of a() shows the main menu.
     */
    @Override
    public void a() {
        activity.showMainMenu();
    }
}
