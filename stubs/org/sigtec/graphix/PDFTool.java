/*
 * Stand-in for the sigtec PDF helper; hands the rendering on to PDFBox.
 */
package org.sigtec.graphix;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PDFTool {

    /** Renders a page, counted from 1. */
    public static BufferedImage getPageAsImage(URL url, int page) throws IOException {
        try (InputStream in = url.openStream(); PDDocument document = PDDocument.load(in)) {
            return new PDFRenderer(document).renderImage(page - 1);
        }
    }
}
