/*
 * Stand-in for the wmcreator image holder: the grey levels of an image, row by row.
 */
package com.unwiredtec.wmcreator;

import java.awt.image.BufferedImage;

public class SimpleImageFile {

    private int[] points = new int[0];

    private int width;

    public void setInnerImg(BufferedImage image) {
        width = image.getWidth();
        points = new int[width * image.getHeight()];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                points[y * width + x] = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587
                        + (rgb & 0xff) * 114) / 1000;
            }
        }
    }

    public int[] getPointArray() {
        return points;
    }

    public int getLength() {
        return points.length;
    }

    public int getWidth() {
        return width;
    }
}
