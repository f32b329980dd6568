/*
 * Stand-in for the wmcreator WBMP file: a black and white image written as WBMP type 0 by the
 * JDK's ImageIO "wbmp" writer.
 */
package com.unwiredtec.wmcreator;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class WBMPfile {

    private final BufferedImage image;

    public WBMPfile(boolean[] white, int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, white[y * width + x] ? 0xffffff : 0);
            }
        }
    }

    public void writeWBMPFile(String format, OutputStream out) {
        try {
            ImageIO.write(image, format, out);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveWBMPFile(String format, String fileName) {
        try (OutputStream out = new FileOutputStream(fileName)) {
            writeWBMPFile(format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
