/*
 * Named group of image files sharing a path, with a checked flag for selection.
 */
package com.jaltavel.v1.vo;

import java.util.List;

public class ImageGroup {

    public String groupPath;
    public String groupName;
    public List<ImageFile> images;

    public boolean checked;
}
