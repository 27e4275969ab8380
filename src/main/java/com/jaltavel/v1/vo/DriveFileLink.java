/*
 * Row of the drive_file_rel table linking a Drive file id, the primary key, to a local file path.
 */
package com.jaltavel.v1.vo;

import com.telritor.bytshlib.xutils.db.annotation.Column;
import com.telritor.bytshlib.xutils.db.annotation.Table;

@Table(name = "drive_file_rel")
public class DriveFileLink {

    @Column(isId = true, name = "googleFileId")
    public String googleFileId;

    @Column(name = "filePath")
    public String filePath;
}
