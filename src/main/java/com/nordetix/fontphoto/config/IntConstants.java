/*
 * Default primary and secondary text sizes, each held in a one-element array.
 */
package com.nordetix.fontphoto.config;

public interface IntConstants {

	/**主字体大小*/
	final static int primarySizes[] = {40};
	/**协字大小*/
	final static int secondarySizes[] = {35};

}
