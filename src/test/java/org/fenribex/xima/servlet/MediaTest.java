/*
 * Writes test media into the web application's folder once, then fetches them through /image and
 * /pdf as JPEG or WBMP, speaks text through /tts, and reads resources through /resources. Each
 * source URL points at the server's own site; the same file given as a file: URI must answer 404.
 * Sizes are checked on the decoded images or on the bytes of the WBMP header, and scaling keeps
 * the 2:1 shape of the picture.
 */
package org.fenribex.xima.servlet;

import static org.fenribex.xima.XimaServer.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.fenribex.xima.XimaServer;
import org.fenribex.xima.util.ImageProcessor;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Images and PDF pages as JPEG or WBMP, text spoken as WAV, and classpath resources. The images
 * and PDF files lie in the site of the service, its allowed media source.
 */
public class MediaTest {

    /**
     * The web application folder that the server serves at its root.
     */
    private static Path folder;

    private static BufferedImage picture;

    @BeforeClass
    public static void files() throws Exception {
        XimaServer.base();
        // root is webapp/WEB-INF/classes, so two parents up is the webapp folder, whose files are
        // served at base/name.
        folder = XimaServer.root.getParent().getParent();
        // The 400 by 200 picture has a 2:1 ratio, from which the expected scaled sizes below
        // follow.
        picture = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 200);
        g.setColor(Color.BLUE);
        g.fillOval(50, 20, 300, 160);
        g.dispose();
        ImageIO.write(picture, "png", folder.resolve("picture.png").toFile());
        // ready.png sits beside ready.wbmp; the test expects that WBMP file to be served as it is
        // instead of a converted picture.
        ImageIO.write(picture, "png", folder.resolve("ready.png").toFile());
        ImageIO.write(new BufferedImage(16, 8, BufferedImage.TYPE_BYTE_BINARY), "wbmp", folder.resolve("ready.wbmp").toFile());
        try (PDDocument document = new PDDocument()) {
            // A6 is a portrait page, taller than wide, so a square box limits its height first.
            PDPage page = new PDPage(PDRectangle.A6);
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.addRect(20, 20, 200, 100);
                content.fill();
            }
            document.save(folder.resolve("page.pdf").toFile());
        }
    }

    private static String src(String name) throws Exception {
        return XimaServer.base() + "/" + name;
    }

    private static BufferedImage image(XimaServer.Answer answer) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(answer.bytes));
    }

    @Test
    public void imageAsJpegFitsTheBox() throws Exception {
        // 400 by 200 in a 100 by 100 box scales by 0.25, giving 100 by 50.
        XimaServer.Answer answer = get("/image?format=jpeg&maxWidth=100&maxHeight=100&src=" + src("picture.png"));
        assertEquals("image/jpeg", answer.type);
        BufferedImage jpeg = image(answer);
        assertEquals(100, jpeg.getWidth());
        assertEquals(50, jpeg.getHeight());
        // With only a height of 30, the scale is 30/200 = 0.15, so the width is 400 × 0.15 = 60.
        assertEquals(60, image(get("/image?format=jpeg&maxHeight=30&src=" + src("picture.png"))).getWidth());
        // The same picture as a file: URI is not on the allowed media source, so it answers 404.
        assertEquals(404, get("/image?format=jpeg&src=" + folder.resolve("picture.png").toUri()).status);
    }

    @Test
    public void imageAsWbmpIsConvertedOrReadyMade() throws Exception {
        XimaServer.Answer converted = get("/image?format=wbmp&maxWidth=100&maxHeight=100&src=" + src("picture.png"));
        assertEquals("image/vnd.wap.wbmp", converted.type);
        // The WBMP header is type 0, a fixed header of 0, then width and height; 100 and 50 are
        // below 128, so each fits in a single byte.
        assertArrayEquals(new byte[] {0, 0, 100, 50}, Arrays.copyOf(converted.bytes, 4));
        // Each row is padded to whole bytes: 100 pixels need 13 bytes, so 50 rows take 650 bytes
        // after the 4 header bytes.
        assertEquals(4 + 13 * 50, converted.bytes.length);
        XimaServer.Answer ready = get("/image?format=wbmp&maxWidth=100&maxHeight=100&src=" + src("ready.png"));
        assertArrayEquals(Files.readAllBytes(folder.resolve("ready.wbmp")), ready.bytes);
    }

    @Test
    public void unknownImageFormatAnswersNothing() throws Exception {
        XimaServer.Answer answer = get("/image?format=tiff&src=" + src("picture.png"));
        // An unknown format still answers 200, but with an empty body.
        assertEquals(200, answer.status);
        assertEquals(0, answer.bytes.length);
    }

    @Test
    public void pdfPageAsJpegAndWbmp() throws Exception {
        BufferedImage jpeg = image(get("/pdf?format=jpeg&maxWidth=120&maxHeight=120&src=" + src("page.pdf")));
        assertEquals(120, jpeg.getHeight());
        // The portrait page in a 120 box becomes 120 high and less than 120 wide.
        assertTrue(jpeg.getWidth() < 120);
        XimaServer.Answer wbmp = get("/pdf?format=wbmp&maxWidth=120&maxHeight=120&src=" + src("page.pdf"));
        // The width is below 120, so it fits in the single signed byte that the cast makes.
        assertArrayEquals(new byte[] {0, 0, (byte) jpeg.getWidth(), 120}, Arrays.copyOf(wbmp.bytes, 4));
        assertEquals(404, get("/pdf?format=jpeg&src=" + folder.resolve("page.pdf").toUri()).status);
        assertEquals(404, get("/pdf?format=wbmp&src=" + folder.resolve("page.pdf").toUri()).status);
    }

    @Test
    public void textIsSpokenAsWav() throws Exception {
        XimaServer.Answer answer = get("/tts?text=Hello%20Anna");
        assertEquals("audio/x-wav", answer.type);
        // A WAV file starts with RIFF, a 4-byte length, then WAVE at offset 8.
        assertEquals("RIFF", new String(answer.bytes, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(answer.bytes, 8, 4, StandardCharsets.US_ASCII));
        // The length bound only shows that some audio was produced, not that it is a given
        // duration.
        assertTrue(answer.bytes.length > 4000);
    }

    @Test
    public void resourceIsServedWithItsTypeOrNotFound() throws Exception {
        XimaServer.Answer found = get("/resources/xsl/html-browse.xsl");
        assertEquals("text/xsl", found.type);
        assertTrue(found.body().contains("<xsl:stylesheet"));
        assertEquals(404, get("/resources/xsl/missing.css").status);
        // The properties file lies on the classpath too, yet it is answered with 404 like a
        // missing file.
        assertEquals(404, get("/resources/sample.properties").status);
        // Counts this process's open file descriptors through /proc/self/fd, which needs Linux;
        // after 50 requests fewer than 25 may have been added, so the served streams do not stay
        // open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            get("/resources/xsl/html-browse.xsl");
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 25);
    }

    @Test
    public void imageProcessorWritesAWbmpFile() throws Exception {
        File file = folder.resolve("written.wbmp").toFile();
        // With 40 and -1 the test expects 40 by 20, the picture's 2:1 ratio kept.
        ImageProcessor.transform(picture, file.getPath(), 40, -1, true);
        BufferedImage wbmp = ImageIO.read(file);
        assertEquals(40, wbmp.getWidth());
        assertEquals(20, wbmp.getHeight());
    }
}
