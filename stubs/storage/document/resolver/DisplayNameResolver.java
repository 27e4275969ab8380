// Stand-in for a document name helper (not served): the display name of a picked document, through androidx DocumentFile.
package storage.document.resolver;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public class DisplayNameResolver {
    private final DocumentFile document;

    private DisplayNameResolver(DocumentFile document) {
        this.document = document;
    }

    public static DisplayNameResolver from(Context context, Uri uri) {
        return new DisplayNameResolver(DocumentFile.fromSingleUri(context, uri));
    }

    public String getDisplayName() {
        return document.getName();
    }
}
