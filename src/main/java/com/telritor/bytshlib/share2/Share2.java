/*
 * Builds and fires an ACTION_SEND chooser. Builder collects the activity, title, MIME type, text
 * and stream Uri; build wraps them in a Share2; and shareBySystem turns them into the intent and
 * starts the chooser.
 */
package com.telritor.bytshlib.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares a text, a file or a Uri through the system chooser. */
public class Share2 {
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(builder.contentType);
        if (builder.textContent != null) {
            intent.putExtra(Intent.EXTRA_TEXT, builder.textContent);
        }
        if (builder.shareFileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, builder.shareFileUri);
            // The read grant lets the chosen app open a content Uri it would otherwise have no
            // permission to read.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        builder.activity.startActivity(Intent.createChooser(intent, builder.title));
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String contentType = "*/*";
        private String textContent;
        private Uri shareFileUri;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setShareFileUri(Uri uri) {
            this.shareFileUri = uri;
            return this;
        }

        /** Shares the file through the app's FileProvider ("<package>.fileprovider"). */
        public Builder setShareFile(File file) {
            // getUriForFile needs a provider with this authority declared in the manifest, and the
            // file must lie inside one of its configured paths; otherwise it throws
            // IllegalArgumentException.
            return setShareFileUri(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
