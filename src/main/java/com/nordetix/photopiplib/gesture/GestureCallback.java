/*
 * Empty marker interface; MovableBlock implements it and passes itself to GestureDetector2.
 */
package com.nordetix.photopiplib.gesture;

public interface GestureCallback {

}
