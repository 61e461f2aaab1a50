/*
 * Callback that supplies a support-library Fragment for an integer id.
 */
package com.nordetix.nocrop.callback;

import android.support.v4.app.Fragment;

public interface FragmentProvider {

    /**
     * 根据id创建相应Fragment
     */
    Fragment createFragment(int id);
}
