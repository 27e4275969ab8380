/*
 * Tag row in the tag table keyed by tagId, with annotated columns for name, order and guid;
 * noteCount is not a column and starts at -1, a value no real count can reach.
 */
package com.jaltavel.v1.vo;

import com.telritor.bytshlib.xutils.db.annotation.Column;
import com.telritor.bytshlib.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "tag")
public class Tag implements Serializable {

    @Column(isId = true, name = "tagId")
    public long tagId;
    @Column(name = "tagName")
    public String tagName;
    @Column(name = "orderNum")
    public int orderNum;
    @Column(name = "guid")
    public String guid;

    public int noteCount = -1;

}
