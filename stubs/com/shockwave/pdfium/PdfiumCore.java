/*
 * A plain stand-in for pdfium, the PDF viewer's native renderer, whose Android-only libraries can't load on
 * the JVM. It hands on to Apache PDFBox to read the document and its pages and to draw the part of a page
 * that the viewer asks for.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {
    // The viewer reads and renders on two threads: one call at a time, as in pdfium.
    private static final Object lock = new Object();

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] data = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        synchronized (lock) {
            return new PdfDocument(Loader.loadPDF(data, password), fd);
        }
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (lock) {
            return doc.document.getNumberOfPages();
        }
    }

    public Size getPageSize(PdfDocument doc, int index) {
        synchronized (lock) {
            PDRectangle box = doc.document.getPage(index).getCropBox();
            return new Size(Math.round(box.getWidth()), Math.round(box.getHeight()));
        }
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** Draws the page scaled to drawSizeX by drawSizeY, with its corner at startX, startY of the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setBackground(Color.WHITE);
        graphics.clearRect(0, 0, width, height);
        graphics.translate(startX, startY);
        synchronized (lock) {
            // The viewer may still ask for a page of a document that it has closed, or dropped (null).
            if (doc == null || doc.document.getDocument().isClosed()) {
                return;
            }
            PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
            try {
                new PDFRenderer(doc.document).renderPageToGraphics(pageIndex, graphics, drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        graphics.dispose();
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            try {
                doc.document.close();
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
            }
        }
    }
}
