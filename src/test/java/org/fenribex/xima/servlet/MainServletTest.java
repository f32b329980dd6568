/*
 * Checks how /main picks its markup from the User-Agent header or a mime parameter, including
 * under many parallel requests. It also checks the database commands saveDump, loadDump,
 * checkpoint and export. Each test reloads the sample first, because these tests change the data
 * and write dump files into WEB-INF/classes of the shared server.
 */
package org.fenribex.xima.servlet;

import static org.fenribex.xima.XimaServer.get;
import static org.fenribex.xima.XimaServer.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.fenribex.xima.XimaServer;
import org.junit.Before;
import org.junit.Test;

/**
 * The main servlet: the markup chosen, and the saving, loading, checkpointing and exporting of the
 * database.
 */
public class MainServletTest {

    /**
     * Fragment of Anna's XML after her city is set to Luzern; its presence shows whether an update
     * survived.
     */
    private static final String ANNA_IN_LUZERN = "<attribute name=\"city\"><string>Luzern</string>";

    @Before
    public void reset() throws Exception {
        XimaServer.reset();
    }

    private static String typeFor(String userAgent) throws Exception {
        // Drops the charset and any other parameters, so that only the media type is compared.
        return get("/main", "User-Agent", userAgent).type.replaceAll(";.*", "");
    }

    @Test
    public void markupFollowsTheUserAgent() throws Exception {
        assertEquals("text/html", typeFor("Mozilla/5.0 (X11; Linux x86_64) Firefox/128.0"));
        assertEquals("text/vnd.wap.wml", typeFor("Nokia6310i/1.0 (04.71) Profile/MIDP-1.0"));
        assertEquals("text/x-chtml", typeFor("DoCoMo/2.0 P903i"));
    }

    /**
     * Sends 400 requests from 8 threads, alternating two agents by i % 2. Each answer must equal
     * the one that the same agent got alone, so one request's markup never shows up in the answer
     * to another.
     */
    @Test
    public void concurrentRequestsKeepTheirOwnMarkup() throws Exception {
        String[] agents = {"Nokia6310i/1.0", "Mozilla/5.0"};
        String[] alone = {get("/main", "User-Agent", agents[0]).body(), get("/main", "User-Agent", agents[1]).body()};
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<String>> answers = new ArrayList<Future<String>>();
        for (int i = 0; i < 400; i++) {
            String agent = agents[i % 2];
            answers.add(pool.submit(() -> get("/main", "User-Agent", agent).body()));
        }
        for (int i = 0; i < answers.size(); i++) {
            assertEquals(alone[i % 2], answers.get(i).get());
        }
        pool.shutdown();
    }

    @Test
    public void mimeParameterPicksTheMarkup() throws Exception {
        assertEquals("text/xml", get("/main?mime=text/xml", "User-Agent", "Nokia6310i/1.0").type.replaceAll(";.*", ""));
        // An unsupported type is answered with a plain message that quotes the type.
        assertEquals("MIME type not supported: 'foo/bar'", get("/main?mime=foo/bar").body().trim());
    }

    @Test
    public void userAgentAnswersTheHeaders() throws Exception {
        assertEquals("User Agent = Nokia6310i/1.0, ACCEPT = text/vnd.wap.wml",
                get("/main?userAgent=1", "User-Agent", "Nokia6310i/1.0", "Accept", "text/vnd.wap.wml").body().trim());
    }

    @Test
    public void loadDumpForgetsWhatChangedAfterSaveDump() throws Exception {
        assertTrue(get("/main?saveDump=before").body().startsWith("Dump file saved"));
        // The name given is saved with a .dump suffix beside the other dumps in WEB-INF/classes.
        assertTrue(Files.exists(XimaServer.root.resolve("before.dump")));
        xml("c=UI&i=1&t=Person&city=Luzern");
        assertTrue(xml("c=I&i=1&t=Person").contains(ANNA_IN_LUZERN));
        assertTrue(get("/main?loadDump=before").body().startsWith("Dump file loaded"));
        // Loading the dump saved before the update brings the sample city back.
        assertFalse(xml("c=I&i=1&t=Person").contains(ANNA_IN_LUZERN));
    }

    @Test
    public void dumpNameOutsideTheDumpPathIsRefused() throws Exception {
        // Names that climb out of the dump folder with .. are refused for saving and for loading
        // alike.
        assertEquals("Illegal dump file name", get("/main?saveDump=../x").body().trim());
        assertEquals("Illegal dump file name", get("/main?loadDump=../../x").body().trim());
        // root/../x.dump lies in WEB-INF; no file may have been written there.
        assertFalse(Files.exists(XimaServer.root.resolve("../x.dump")));
    }

    @Test
    public void checkpointKeepsAChangeForTheNextStart() throws Exception {
        xml("c=UI&i=1&t=Person&city=Luzern");
        assertEquals("Checkpoint created", get("/main?checkpoint=1").body().trim());
        // The test expects the sample dump, reloaded after the checkpoint, to still hold Luzern;
        // XimaServer.reset copies the original dump back before the next test.
        XimaServer.Answer load = get("/main?loadDump=sample");
        assertTrue(load.body(), load.body().startsWith("Dump file loaded"));
        assertTrue(xml("c=I&i=1&t=Person").contains(ANNA_IN_LUZERN));
    }

    @Test
    public void exportAnswersTheWorkspaceInTheDumpFormat() throws Exception {
        XimaServer.Answer export = get("/main?export=1");
        assertTrue(export.type, export.type.startsWith("text/plain"));
        // The export must equal the sample dump byte for byte once decoded as UTF-8; body()
        // decodes with the charset named in the content type, or ISO-8859-1 if none is named.
        assertEquals(new String(Files.readAllBytes(Paths.get(XimaServer.SAMPLE_DUMP)), StandardCharsets.UTF_8),
                export.body());
    }
}
