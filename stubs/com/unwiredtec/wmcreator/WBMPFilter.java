/*
 * Stand-in for the wmcreator filter: black and white by a threshold, with Floyd-Steinberg error
 * diffusion.
 */
package com.unwiredtec.wmcreator;

public class WBMPFilter {

    public WBMPfile complexImageFilter(int[] points, int length, int width, int threshold)
            throws InterruptedException {
        int height = length / width;
        int[] grey = points.clone();
        boolean[] white = new boolean[length];
        for (int y = 0; y < height; y++) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                white[i] = grey[i] >= threshold;
                int error = grey[i] - (white[i] ? 255 : 0);
                spread(grey, width, height, x + 1, y, error * 7 / 16);
                spread(grey, width, height, x - 1, y + 1, error * 3 / 16);
                spread(grey, width, height, x, y + 1, error * 5 / 16);
                spread(grey, width, height, x + 1, y + 1, error / 16);
            }
        }
        return new WBMPfile(white, width, height);
    }

    private static void spread(int[] grey, int width, int height, int x, int y, int error) {
        if (x >= 0 && x < width && y < height) {
            grey[y * width + x] += error;
        }
    }
}
