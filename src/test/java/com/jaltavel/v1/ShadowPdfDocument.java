/*
 * Stands in for PdfDocument's native methods under Robolectric. startPage gives each page a Canvas
 * over its own ARGB bitmap, and nativeWriteTo turns the collected bitmaps into a PDF 1.4 file with
 * one image per page. Pages build up in `pages` for the document's whole life, and each write
 * renders all of them again, rebuilding the byte buffer and the offset list from scratch. Objects
 * are numbered in write order: 1 is the catalog, 2 the page tree, then three per page. obj records
 * each object's byte offset for the cross-reference table.
 */
package com.jaltavel.v1;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/** Robolectric's PdfDocument has empty natives: here each page draws on a bitmap, written as one image a page. */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * The PdfDocument being shadowed; its private checks and its mCurrentPage field are reached by
     * reflection.
     */
    @RealObject PdfDocument real;
    final List<Bitmap> pages = new ArrayList<>();
    final ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    /**
     * offsets[k] is the byte offset of object k+1 in pdf, in the order the xref table lists them.
     */
    final List<Integer> offsets = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // Running the real checks first keeps PdfDocument's rules: no page after close, and no
        // second page before the current one is finished.
        ReflectionHelpers.callInstanceMethod(real, "throwIfClosed");
        ReflectionHelpers.callInstanceMethod(real, "throwIfCurrentPageNotFinished");
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(bitmap);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                from(Canvas.class, new Canvas(bitmap)), from(PdfDocument.PageInfo.class, info));
        // Storing the page in mCurrentPage lets the real finishPage, and the check above on the
        // next call, see the open page.
        ReflectionHelpers.setField(real, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        pdf.reset();
        offsets.clear();
        pdf.writeBytes("%PDF-1.4\n".getBytes());
        StringBuilder kids = new StringBuilder();
        // Page i's dictionary is object 3+3i, so pages 0 and 1 are objects 3 and 6, each followed
        // by its image and its content stream.
        for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
        obj("/Type /Catalog /Pages 2 0 R", null);
        obj("/Type /Pages /Kids [" + kids + "] /Count " + pages.size(), null);
        for (Bitmap b : pages) {
            // n counts the objects written so far, so this page becomes object n+1, its image n+2
            // and its content n+3; for the first page n is 2, giving 3, 4 and 5.
            int w = b.getWidth(), h = b.getHeight(), n = offsets.size();
            int[] argb = new int[w * h];
            byte[] rgb = new byte[w * h * 3];
            b.getPixels(argb, 0, w, 0, 0, w, h);
            for (int i = 0; i < argb.length; i++) {
                int a = argb[i] >>> 24;
                // Flattens alpha onto white: each channel becomes (c·a + 255·(255−a))/255. A fully
                // transparent pixel gives 255, and half-transparent black (a=128) gives
                // 255·127/255 = 127. The shift 16−8c takes red, green, then blue.
                for (int c = 0; c < 3; c++) rgb[i * 3 + c] = (byte) (((argb[i] >> (16 - 8 * c) & 255) * a + 255 * (255 - a)) / 255);
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(rgb); }
            obj("/Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
                    + (n + 2) + " 0 R >> >> /Contents " + (n + 3) + " 0 R", null);
            obj("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode", z.toByteArray());
            // The content stream scales the unit image to w by h at the origin, so the image fills
            // the MediaBox.
            obj("", ("q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q").getBytes());
        }
        int xref = pdf.size();
        // Entry 0 is the free list head the xref format requires, so the size is offsets.size()+1;
        // each entry is a ten-digit offset, a generation number and the n marker.
        StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) tail.append(String.format("%010d 00000 n \n", off));
        tail.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.writeBytes(tail.toString().getBytes());
        pdf.writeTo(out);
    }

    /**
     * Takes its object number from the object's position in offsets. Streams get a /Length and
     * stream/endstream wrappers, and dictionaries without a stream close straight after the
     * dictionary.
     */
    private void obj(String dict, byte[] stream) {
        offsets.add(pdf.size());
        String head = offsets.size() + " 0 obj\n<< " + dict + (stream == null ? " >>\n" : " /Length " + stream.length + " >>\nstream\n");
        pdf.writeBytes(head.getBytes());
        if (stream != null) pdf.writeBytes(stream);
        pdf.writeBytes((stream == null ? "" : "\nendstream\n").concat("endobj\n").getBytes());
    }
}
