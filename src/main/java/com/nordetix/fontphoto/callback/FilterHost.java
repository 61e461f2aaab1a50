/*
 * Receives a chosen filter together with its selected flag and its list position.
 */
package com.nordetix.fontphoto.callback;

import com.nordetix.filter.Filter;

public abstract interface FilterHost
{
  public abstract void applyFilter(Filter filter, boolean selected, int position);
}
