/*
 * Callback that receives the full HttpResult wrapper for each emitted item.
 */
package com.base.library.rx;

import com.base.library.model.HttpResult;

public interface SubscriberOnNextListener<T> {
    void onNext(HttpResult<T> result);
}
