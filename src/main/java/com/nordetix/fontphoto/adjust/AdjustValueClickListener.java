/*
 * Sends a click on the value panel's reset view to that panel's container, through the owner's
 * package-private field.
 */
package com.nordetix.fontphoto.adjust;

import android.view.View;

class AdjustValueClickListener implements View.OnClickListener {
    final AdjustValueFragment owner;

    AdjustValueClickListener(AdjustValueFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick (View v) {
        owner.container.onResetClicked();
    }
}
