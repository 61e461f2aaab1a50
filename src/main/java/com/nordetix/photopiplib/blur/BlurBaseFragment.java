/*
 * Abstract Fragment base for the blur controls. It adds only the public no-argument constructor
 * that fragment re-creation requires.
 */
package com.nordetix.photopiplib.blur;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BlurBaseFragment extends Fragment {
    public BlurBaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
