/*
 * Entry in the pdf_file table whose type is one of mydevice, folder or file; per-entry export
 * settings live as a JSON string in pdfConfig, and readPdfConfig turns them into a PdfSettings
 * object.
 */
package com.jaltavel.v1.vo;

import com.telritor.bytshlib.utility.JsonToEntity;
import com.telritor.bytshlib.utility.Utility;
import com.telritor.bytshlib.xutils.db.annotation.Column;
import com.telritor.bytshlib.xutils.db.annotation.Table;

import java.io.Serializable;

import org.json.JSONObject;

@Table(name = "pdf_file")
public class PdfFile implements Serializable {

    /**
     * Allowed values of the type column.
     */
    public static final String FILE_TYPE_MYDEVICE = "mydevice";
    public static final String FILE_TYPE_FOLDER = "folder";
    public static final String FILE_TYPE_FILE = "file";

    @Column(isId = true, name = "id")
    public String id;

    @Column(name = "filePath")
    public String filePath;

    @Column(name = "fileName")
    public String fileName;

    @Column(name = "fileCount")
    public long fileCount;

    @Column(name = "fileNamePinyin")
    public String fileNamePinyin;

    @Column(name = "pid")
    public String pid;

    @Column(name = "fileRelPath")
    public String fileRelPath;

    @Column(name = "length")
    public Long length;

    @Column(name = "lastModified")
    public Long lastModified;

    @Column(name = "createTime")
    public long createTime;

    @Column(name = "password")
    public String password;

    /**
     * mydevice，folder，file
     */
    @Column(name = "type")
    public String type;

    @Column(name = "pageNum")
    public int pageNum;

    /**
     * pdf缩略图
     */
    @Column(name = "thumbPath")
    public String thumbPath;

    @Column(name = "pdfConfig")
    public String pdfConfig;

    /**
     * Not a column, so it is never written to or read from the table.
     */
    public int checked;

    private static final long serialVersionUID = 1L;

    public PdfSettings readPdfConfig() {
        PdfSettings result = null;
        // Parsing happens only for a non-empty string; malformed JSON is printed and swallowed,
        // leaving result null.
        if (!Utility.isNullOrEmpty(pdfConfig)) {
            try {
                JSONObject json = new JSONObject(pdfConfig);
                result = JsonToEntity.jsonToEntity(json, PdfSettings.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Falls back to the shared settings file, which itself defaults to A4 when unreadable, so
        // this method never returns null.
        if (result == null) {
            result = PdfSettings.readPdfSettingConfig();
        }
        return result;
    }
}
