package com.jaltavel.v1.vo;

import com.telritor.bytshlib.utility.Utility;

import java.io.Serializable;

/**
 * A set of media files shown together: local_file_path holds the paths separated by commas.
 */
public class MediaHistory implements Serializable {

    public static final String MEDIA_TYPE_IMAGE = "image";

    public String media_type;
    public String local_file_path;

    public String getLocalUrlByIndex(int index) {
        return Utility.getSafeString(local_file_path).split("[,]")[index];
    }
}
