package com.jaltavel.v1.vo;

import java.io.Serializable;

/**
 * An asset file with a display name and a separate title image path.
 */
public class AssetItem implements Serializable {
    public String path;
    public String name;

    public String titlePath;

    public String getAssetFullPath(){
        return "file:///android_asset/"+this.path;
    }
}
