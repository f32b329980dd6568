/*
 * Turns an AWT image into a WBMP file by scaling it to the requested size, optionally keeping its
 * aspect ratio, then converting it to a BufferedImage, sharpening it and passing its pixels to
 * WBMPFilter. The two void overloads run this and then save the result under a file name or write
 * it to a stream.
 */
package org.fenribex.xima.util;

import com.unwiredtec.wmcreator.SimpleImageFile;
import com.unwiredtec.wmcreator.WBMPFilter;
import com.unwiredtec.wmcreator.WBMPfile;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.sigtec.graphix.ImageToolkit;

public class ImageProcessor {

    private static final Logger LOGGER = Logger
            .getLogger(ImageProcessor.class.getName());
    
    private static final String WBMP = "WBMP";
    
    public static void transform(Image image, String outputFile, int width,
            int height, boolean lockAspectRatio) {
        transform(image, width, height, lockAspectRatio).saveWBMPFile(WBMP, outputFile);
    }
    
    public static void transform(Image image, OutputStream out, int width,
            int height, boolean lockAspectRatio) {
        transform(image, width, height, lockAspectRatio).writeWBMPFile(WBMP, out);
    }
    
    /**
     * @return WBMP file
     */
    public static WBMPfile transform(Image image, int width, int height,
            boolean lockAspectRatio) {

        // Scaling comes first, so sharpening and filtering work on the final pixel size.
        image = ImageToolkit.scale(image, width, height, lockAspectRatio);

        BufferedImage bufferedImage = ImageToolkit.getBufferedImage(image);
        BufferedImage sharpened = ImageToolkit.sharpen(bufferedImage);

        SimpleImageFile simpleImage = new SimpleImageFile();
        simpleImage.setInnerImg(sharpened);

        WBMPFilter filter = new WBMPFilter();
        try {
            // complexImageFilter can be interrupted; that case is logged and the thread stays
            // interrupted.
            return filter.complexImageFilter(simpleImage
                    .getPointArray(), simpleImage.getLength(), simpleImage
                    .getWidth(), 105);
        } catch (InterruptedException e) {
            LOGGER.log(Level.SEVERE, Message.IMAGE_TRANSFORMATION_ERROR, e);
            // Setting the interrupt flag again lets code further up the call stack still see that
            // the thread was interrupted.
            Thread.currentThread().interrupt();
        }
        // Reached only after an interruption; otherwise the filter's file is returned from inside
        // the try.
        return null;
    }
}
