/*
 * Result callback for requests; an error value is passed alongside a successful response as well.
 */
package com.nordetix.nocrop.fonts;

import com.nordetix.nocrop.callback.LoadError;

public interface RequestCallback<T> {

    void onSuccess(T response, LoadError error);

    void onError(LoadError error);
}
