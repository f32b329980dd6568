/*
 * Stand-in for the sigtec image toolkit: reading, scaling, sharpening and JPEG writing with the
 * JDK's ImageIO and Java2D.
 */
package org.sigtec.graphix;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class ImageToolkit {

    public static Image getImage(URL url) throws IOException {
        BufferedImage image = ImageIO.read(url);
        if (image == null) {
            throw new IOException("Unknown image format: " + url);
        }
        return image;
    }

    /**
     * Fits the image into maxWidth x maxHeight; -1 leaves that side free. With a locked aspect
     * ratio both sides shrink by the same factor.
     */
    public static Image scale(Image image, int maxWidth, int maxHeight, boolean lockAspectRatio) {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        double fx = maxWidth > 0 ? Math.min(1.0, (double) maxWidth / width) : 1.0;
        double fy = maxHeight > 0 ? Math.min(1.0, (double) maxHeight / height) : 1.0;
        if (lockAspectRatio) {
            fx = Math.min(fx, fy);
            fy = fx;
        }
        int newWidth = Math.max(1, (int) Math.round(width * fx));
        int newHeight = Math.max(1, (int) Math.round(height * fy));
        if (newWidth == width && newHeight == height) {
            return image;
        }
        return image.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);
    }

    public static BufferedImage getBufferedImage(Image image) {
        BufferedImage result = new BufferedImage(image.getWidth(null), image.getHeight(null),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(image, 0, 0, java.awt.Color.WHITE, null);
        g.dispose();
        return result;
    }

    /** Writes the image as JPEG with a quality from 0 to 100. */
    public static void writeJPEG(BufferedImage image, OutputStream out, int quality) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality / 100f);
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(image, null, null), param);
        } finally {
            writer.dispose();
        }
    }

    /** Sharpens with a 3x3 kernel. */
    public static BufferedImage sharpen(BufferedImage image) {
        float[] kernel = {0f, -1f, 0f, -1f, 5f, -1f, 0f, -1f, 0f};
        return new ConvolveOp(new Kernel(3, 3, kernel), ConvolveOp.EDGE_NO_OP, null).filter(image, null);
    }
}
