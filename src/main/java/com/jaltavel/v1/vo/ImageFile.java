/*
 * Image page record: annotated fields persist to the image_file table, while the rest hold editing
 * state such as rotation, crop points, display paths and list-view references. Display goes
 * through getViewImagePath, which lazily defaults the current path to imagePath, and getBitmap
 * decodes that path. Rotation is stored raw by setRotateDegree, normalized by getRotateDegree and
 * applied by rotateImage only once hasRotate is set.
 */
package com.jaltavel.v1.vo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telritor.bytshlib.utility.Utility;
import com.telritor.bytshlib.xutils.db.annotation.Column;
import com.telritor.bytshlib.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "image_file")
public class ImageFile implements Serializable {

    /**
     * Primary key generated by the database on insert, so new records need no id.
     */
    @Column(isId = true, autoGen = true, name = "id")
    public int id;

    @Column(name = "imagePath")
    public String imagePath;

    @Column(name = "imageResultPath")
    public String imageResultPath;

    @Column(name = "imageTmpPath")
    public String imageTmpPath;

    @Column(name = "imageFilterPath")
    public String imageFilterPath;

    @Column(name = "filterType")
    public int filterType;

    /**
     * Not a column; only filterType is persisted.
     */
    public int filterTypeBackup;

    @Column(name = "sort")
    public int sort;

    public Object obj;

    public boolean hasRotate;

    /**
     * 存储关联的Pdf File id
     */
    @Column(name = "pdfId")
    public String pdfId;

    public int rotateDirection;

    public Integer numberDisplayName;
    public String displayName;
    public String signaturePath;

    private String szLastImagePath;
    public String szCurrentImagePath;

    public String szOriginA4Path;

    public int checkOrder;

    public String ablumImageId;
    public int isChecked;
    public String imageSharedPath;

    public int rotateDegree;

    public int rotateDegreeInc;

    public boolean hasOneRotate;

    public int lastRotateDegree = -1;

    @Column(name = "lastModified")
    public Long lastModified;

    public long createTime;

    /**
     * Transient so serializing the record skips this bitmap; Bitmap is not Serializable and would
     * make writeObject throw when non-null.
     */
    public transient Bitmap bitmapAntiTheft;

    public transient RecyclerView.ViewHolder viewHolder;
    public transient ImageView imgDelete;
    public boolean isShowCropOverlay;
    public boolean isShowDelIcon;

    public transient Object objNoSerializabled;

    public Bitmap getBitmap() {
        // Decodes whatever getViewImagePath resolves to; BitmapFactory returns null when the file
        // is missing or cannot be decoded.
        return BitmapFactory.decodeFile(this.getViewImagePath());
    }

    public int getRotateDegree() {
        int rev = rotateDegree;
        // Non-negative angles map to 0–359 (450 gives 90); negative ones add 360 after the
        // remainder (-90 gives 270, -360 gives 360).
        if (rotateDegree < 0) {
            rev = (rotateDegree % 360) + 360;
        } else {
            rev = (rotateDegree % 360);
        }
        return rev;
    }

    public String getTempImagePath() {
        String path = imagePath;
        // Prefers the temporary path when set; otherwise the original imagePath is returned.
        if (!Utility.isNullOrEmpty(imageTmpPath)) {
            path = imageTmpPath;
        }
        return path;
    }

    public String getViewImagePath() {
        // The first read with no current path copies imagePath into szCurrentImagePath, so later
        // changes to imagePath no longer affect it.
        if (Utility.isNullOrEmpty(szCurrentImagePath)) {
            szCurrentImagePath = imagePath;
        }
        return szCurrentImagePath;
    }

    public void restoreLastImagePath() {
        // If the restored value is empty, the next getViewImagePath call falls back to imagePath
        // again.
        szCurrentImagePath = szLastImagePath;
    }

    public boolean isSelected;

    public Bitmap rotateImage(Bitmap bitmap) {
        // Without hasRotate the input is returned as is; otherwise Bitmap.createBitmap builds a
        // filtered copy rotated about the center by the normalized angle.
        if (hasRotate) {
            Matrix m = new Matrix();
            m.setRotate(ImageFile.this.getRotateDegree(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    public transient float[] cropPoints;
    public transient float[] cropPointsOriginImage;
    public float[] cropRealPoints;

    public transient RectF rectF;
    public transient Rect cropRect;

    public boolean isValidateCropImageForCrop;

    public void setRotateDegree(int rotateDegree) {
        // Clears hasOneRotate and turns on hasRotate so rotateImage applies the angle; the value
        // is kept raw and only normalized when read.
        hasOneRotate = false;
        this.hasRotate = true;
        this.rotateDegree = rotateDegree;
    }


    /**
     * Fixed serial version, so Java serialization does not derive one from the class shape and
     * reject streams after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
}
