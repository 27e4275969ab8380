package com.jaltavel.v1.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;

import com.jaltavel.v1.vo.ImageFile;
import com.jaltavel.v1.vo.PdfFile;
import com.jaltavel.v1.vo.PdfSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Builds a PDF with one page per image. Pages follow the file's PdfSettings (page size, direction,
 * margin in points, page numbers when number is 1), or take each image's own size.
 */
public class PdfUtils {

    public interface PdfExportCallback {
        /** The written file's path, or null when writing failed. */
        void onExported(String path);
    }

    private final PdfFile pdfFile;
    private final ArrayList<ImageFile> images;
    private final boolean fitImageSize;

    private PdfUtils(PdfFile pdfFile, ArrayList<ImageFile> images, boolean fitImageSize) {
        this.pdfFile = pdfFile;
        this.images = images;
        this.fitImageSize = fitImageSize;
    }

    public static PdfUtils createPdf(Context context, PdfFile pdfFile, ArrayList<ImageFile> images, boolean fitImageSize) {
        return new PdfUtils(pdfFile, images, fitImageSize);
    }

    /**
     * Writes dirPath/fileName.pdf ("" for the temp folder). async runs it on a worker thread and
     * calls back on the main thread; deleteImages removes the source images once written.
     */
    public void export(String dirPath, boolean async, boolean deleteImages, PdfExportCallback callback) {
        if (!async) {
            callback.onExported(write(dirPath, deleteImages));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String path = write(dirPath, deleteImages);
            main.post(() -> callback.onExported(path));
        }).start();
    }

    private String write(String dirPath, boolean deleteImages) {
        PdfSettings settings = pdfFile.readPdfConfig();
        File out = new File(dirPath.isEmpty() ? AppDirs.getTempDir() : dirPath, pdfFile.fileName + ".pdf");
        PdfDocument document = new PdfDocument();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setTextSize(10);
        paint.setTextAlign(Paint.Align.CENTER);
        try {
            for (int i = 0; i < images.size(); i++) {
                Bitmap bitmap = images.get(i).rotateImage(images.get(i).getBitmap());
                int[] size = fitImageSize ? new int[]{bitmap.getWidth(), bitmap.getHeight()} : pageSize(settings);
                int margin = fitImageSize ? 0 : settings.margin;
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(size[0], size[1], i + 1).create());
                Canvas canvas = page.getCanvas();
                // Fitted inside the margins, keeping the aspect ratio, centred.
                float scale = Math.min((size[0] - 2f * margin) / bitmap.getWidth(), (size[1] - 2f * margin) / bitmap.getHeight());
                float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
                canvas.drawBitmap(bitmap, null, new RectF((size[0] - w) / 2, (size[1] - h) / 2, (size[0] + w) / 2, (size[1] + h) / 2), paint);
                if (!fitImageSize && settings.number == 1) {
                    canvas.drawText(String.valueOf(i + 1), size[0] / 2f, size[1] - Math.max(margin, 12) / 2f, paint);
                }
                document.finishPage(page);
                bitmap.recycle();
            }
            try (FileOutputStream os = new FileOutputStream(out)) {
                document.writeTo(os);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            document.close();
        }
        if (deleteImages) {
            for (ImageFile image : images) {
                new File(image.imagePath).delete();
            }
        }
        pdfFile.filePath = out.getAbsolutePath();
        pdfFile.pageNum = images.size();
        return pdfFile.filePath;
    }

    /** Page width and height in points; direction 1 turns the page to landscape. */
    private static int[] pageSize(PdfSettings settings) {
        int[] size;
        switch (String.valueOf(settings.pageSize)) {
            case "A3": size = new int[]{842, 1191}; break;
            case "A5": size = new int[]{420, 595}; break;
            case "Letter": size = new int[]{612, 792}; break;
            default: size = new int[]{595, 842};
        }
        return settings.direction == 1 ? new int[]{size[1], size[0]} : size;
    }
}
