/*
 * Declares no members of its own beyond those of EditDecorator.
 */
package com.nordetix.nocrop.fonts;

public interface ResourceProvider extends EditDecorator {
}
