/*
 * Round-trips a fake backup through ZipUtils. A database file and a 20,000-byte image are zipped,
 * passed through encryptZip so isMyZip accepts them, restored with decryptZip and unzipped, and
 * their bytes must match. A plain zip, whether before encryptZip or from elsewhere, must fail
 * isMyZip.
 */
package com.telritor.bytshlib.utilcode.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String path, byte[] data) throws Exception {
        File f = new File(tmp.getRoot(), path);
        // Creates the parent folders so nested paths such as data/databases can be written.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void backupRoundTripsAndForeignFileIsRefused() throws Exception {
        byte[] db = "SQLite format 3\0rows".getBytes("UTF-8"), img = new byte[20000];
        // i * 7 wrapped into a byte varies across the buffer, so a shifted or truncated entry
        // cannot match by chance.
        for (int i = 0; i < img.length; i++) img[i] = (byte) (i * 7);
        File dbFile = write("data/databases/note.db", db), imgFile = write("data/files/image/a.png", img);
        String zip = new File(tmp.getRoot(), "backup.zip").getPath();
        // The entries must unzip under their parent folder names, as databases/note.db and
        // image/a.png show below.
        ZipUtils.zipFiles(Arrays.asList(dbFile.getPath(), imgFile.getPath()), zip, null, p -> { });
        assertFalse(ZipUtils.isMyZip(zip));
        ZipUtils.encryptZip(zip);
        assertTrue(ZipUtils.isMyZip(zip));
        ZipUtils.decryptZip(zip);
        File out = tmp.newFolder("out");
        ZipUtils.unzipFile(zip, out.getPath(), p -> { });
        assertArrayEquals(db, Files.readAllBytes(new File(out, "databases/note.db").toPath()));
        assertArrayEquals(img, Files.readAllBytes(new File(out, "image/a.png").toPath()));
        // Starts with the zip local-header signature but was never through encryptZip, so it must
        // be refused.
        assertFalse(ZipUtils.isMyZip(write("other.zip", "PK\3\4 not a backup".getBytes("UTF-8")).getPath()));
    }
}
