/*
 * Abstract base for the library's support fragments; it only forwards onCreate to Fragment.
 */
package com.nordetix.layoutlib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
