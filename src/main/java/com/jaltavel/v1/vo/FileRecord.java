/*
 * Serializable pair of a file type string and a file path.
 */
package com.jaltavel.v1.vo;

import java.io.Serializable;

public class FileRecord implements Serializable {

	public String fileType;
    public String filePath;

}
