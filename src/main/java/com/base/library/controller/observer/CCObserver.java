/*
 * Callback for observers that receive a string key plus any number of values, of any type.
 */
package com.base.library.controller.observer;

public interface CCObserver {

    void update(String key, Object... values);
}
