/*
 * Lets a child panel ask its parent fragment to show the panel of a given class.
 */
package com.nordetix.fontphoto.fontpanel;

import android.support.v4.app.Fragment;

public interface FragmentSwitcher {
	void showFragment(Class<? extends Fragment> fragmentClass);
}
