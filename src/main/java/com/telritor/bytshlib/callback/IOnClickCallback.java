/*
 * Generic one-method callback that takes a single value of type T.
 */
package com.telritor.bytshlib.callback;

public interface IOnClickCallback<T> {
    void onClick(T t);
}
