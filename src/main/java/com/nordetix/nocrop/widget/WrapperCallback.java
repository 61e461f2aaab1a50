/*
 * Declares callbacks for reset, rotate and scale actions, with each action given as an integer
 * progress value.
 */
package com.nordetix.nocrop.widget;

public interface WrapperCallback {


    void onReset();

    void onRotate(int progress);

    void onScale(int progress);
}
