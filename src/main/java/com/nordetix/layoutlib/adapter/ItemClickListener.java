/*
 * Receives a tapped item with its index in the data list, header excluded.
 */
package com.nordetix.layoutlib.adapter;

public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
