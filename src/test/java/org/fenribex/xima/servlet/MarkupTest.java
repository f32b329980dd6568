/*
 * Requests every browse command in four further markups and checks the status and content type of
 * each answer. The three XML-based markups must also parse as well-formed XML, and a few fragments
 * of the joined pages prove that labels, links and method results appear in each markup's own
 * elements.
 */
package org.fenribex.xima.servlet;

import static org.fenribex.xima.XimaServer.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.fenribex.xima.XimaServer;
import org.junit.Before;
import org.junit.Test;

/**
 * The CHTML, VoiceXML, VoiceXML 2 and XHTML+Voice answers to the browse commands.
 */
public class MarkupTest {

    /**
     * One query for each browse command: workspace, instance, collection, view, association, all
     * objects, method, links both ways and query.
     */
    private static final String[] JOBS = {"", "c=I&i=1&t=Person", "c=C&i=12", "c=V&i=12", "c=A&i=17", "c=O",
        "c=M&i=1&t=Person&m=greeting", "c=LN&i=1&a=17", "c=LI&i=9&a=17", "c=Q"};

    @Before
    public void reset() throws Exception {
        XimaServer.reset();
    }

    /** Answers every job in the markup with its content type; the pages joined. */
    private static String answerAll(String query, String type, boolean xml, String... headers) throws Exception {
        StringBuilder all = new StringBuilder();
        for (String job : JOBS) {
            // The prefix ends with & when it is not empty, so the job's parameters follow it
            // directly.
            XimaServer.Answer answer = get("/main?" + query + job, headers);
            assertEquals(job, 200, answer.status);
            assertTrue(answer.type, answer.type.startsWith(type));
            if (xml) {
                // parse throws on markup that is not well-formed, and that fails the test; the
                // parsed document itself is not used.
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(answer.bytes));
            }
            all.append(answer.body());
        }
        return all.toString();
    }

    @Test
    public void chtmlForAnIModePhone() throws Exception {
        String pages = answerAll("", "text/x-chtml", false, "User-Agent", "DoCoMo/2.0 P903i");
        assertTrue(pages.contains("<a href=\"?c=I&amp;i=3&amp;t=Person\">Chlo&eacute; Favre</a>"));
        assertTrue(pages.contains("Queries not supported"));
    }

    @Test
    public void voiceXml() throws Exception {
        String pages = answerAll("mime=text/x-vxml&", "text/x-vxml", true);
        assertTrue(pages.contains("<vxml version=\"1.0\">"));
        assertTrue(pages.contains("<choice next=\"?c=LN&amp;i=1&amp;a=17\">worksOn</choice>"));
        assertTrue(pages.contains("<prompt>Gr\u00fcezi, I am Anna M\u00fcller</prompt>"));
    }

    @Test
    public void voiceXml2() throws Exception {
        // %2B is the encoded +, which would otherwise be decoded as a space in the query.
        String pages = answerAll("mime=application/voicexml%2Bxml&", "application/voicexml+xml", true);
        assertTrue(pages.contains("<vxml version=\"2.0\" xmlns=\"http://www.w3.org/2001/vxml\">"));
        assertTrue(pages.contains("<choice next=\"?c=A&amp;i=17\">worksOn</choice>"));
    }

    @Test
    public void xhtmlVoice() throws Exception {
        String pages = answerAll("mime=application/xhtml%2Bvoice%2Bxml&", "application/xhtml+voice+xml", true);
        assertTrue(pages.contains("<vxml:prompt>Warning: Queries not supported</vxml:prompt>"));
        assertTrue(pages.contains("<a href=\"?c=I&amp;i=6&amp;t=Company\">Fenribex AG</a>"));
    }
}
