/*
 * One-method callback with no arguments, invoked through onPermissionSuccess.
 */
package com.telritor.bytshlib.callback;

public interface IOnRequestPermissionCallback {
    void onPermissionSuccess();
}
