/*
 * Runs once the requested permission is granted. It opens the import screen in image-picking mode,
 * with an empty string and null as its extra arguments.
 */
package com.jaltavel.v1.activity;

import com.telritor.bytshlib.callback.IOnRequestPermissionCallback;

class ImagePickPermissionHandler implements IOnRequestPermissionCallback {
    final NoteDetailActivity activity;

    ImagePickPermissionHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onPermissionSuccess() {
        ImportActivity.startPickWithImages(this.activity.mCtx, "", null);
    }
}
