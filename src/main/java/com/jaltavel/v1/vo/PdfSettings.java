/*
 * Export settings for PDFs, kept as one Java-serialized object in a pdfset.config file in the app
 * cache directory. savePdfSettingConfig overwrites that file and readPdfSettingConfig loads it;
 * both print and swallow I/O errors.
 */
package com.jaltavel.v1.vo;

import com.jaltavel.v1.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PdfSettings implements Serializable {

    public int margin;
    public int direction;
    public int quality;
    public int password;
    public int number;

    public String pageSize;

    static final String PDF_SET_CONFIG = "pdfset.config";

    /**
     * Replaces any earlier file; a failed write only prints the stack trace, so callers cannot
     * tell whether it was saved.
     */
    public static void savePdfSettingConfig(PdfSettings config) {
        String filePath = MyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator
                + PDF_SET_CONFIG;
        ObjectOutputStream oout = null;
        try {
            oout = new ObjectOutputStream(new FileOutputStream(filePath));
            oout.writeObject(config);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The stream is null when opening the file failed, so only a created stream is closed.
            if(oout != null){
                try {
                    oout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static PdfSettings readPdfSettingConfig() {
        String filePath = MyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator
                + PDF_SET_CONFIG;
        PdfSettings config = null;
        try (FileInputStream fis = new FileInputStream(filePath); ObjectInputStream is = new ObjectInputStream(fis)) {
            config = (PdfSettings) is.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing file, a cleared cache or an unreadable object all end here: a fresh instance
        // with pageSize A4 and every int field 0.
        if (config == null) {
            config = new PdfSettings();
            config.pageSize = "A4";
        }
        return config;
    }
}
