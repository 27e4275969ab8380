// Stand-in for an image compressor wrapper (not served): hands on to the served id.zelory Compressor.
package compress.image.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import id.zelory.compressor.Compressor;

public class ImageCompressor {
    private final Compressor compressor;

    public ImageCompressor(Context context) {
        compressor = new Compressor(context);
    }

    public ImageCompressor setTargetDir(String dir) {
        compressor.setDestinationDirectoryPath(dir);
        return this;
    }

    /** Writes the compressed image as fileName in the target directory. */
    public File compress(File file, String fileName) throws IOException {
        return compressor.compressToFile(file, fileName);
    }
}
