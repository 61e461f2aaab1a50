/*
 * Declares a single no-argument callback that implementers run when invoked.
 */
package com.nordetix.fontphoto.imagespick;

public interface Callback{

	public void call();
}
