package com.nordetix.fontphoto.activity;

class EditMenuOpenListener implements com.jeremyfeinstein.slidingmenu.lib.k {
    final EditActivity activity;

    EditMenuOpenListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call of a() shows the share menu.
     */
    @Override
    public void a() {
        activity.showShareMenu();
    }
}
