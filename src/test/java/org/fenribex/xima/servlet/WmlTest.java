/*
 * Fetches WML pages from /main as a WAP phone and follows their Next or More links to gather every
 * page of one answer. Before each test the sample is reloaded and the Person collection and view
 * are given sections of four, so the five sample persons take more than one page. Every item must
 * then appear exactly once across the pages, so paging neither drops nor repeats one.
 */
package org.fenribex.xima.servlet;

import static org.fenribex.xima.XimaServer.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenribex.xima.XimaServer;
import org.fenribex.xima.util.SizeManager;
import org.fenribex.xima.util.SizeTable;
import org.junit.Before;
import org.junit.Test;

/**
 * WML from /main for a WAP phone: sections of collections and views, and pages cut to
 * wml.size.limit (512 bytes in the sample).
 */
public class WmlTest {

    /**
     * Group 1 is the query of a Next or More link: c, i, an optional t, and the section s.
     */
    private static final Pattern NEXT = Pattern.compile("href=\"\\?(c=\\w+&amp;i=\\d+(&amp;t=\\w+)?&amp;s=\\d+)\">(Next|More)<");

    @Before
    public void sectionsOfFour() throws Exception {
        XimaServer.reset();
        // Sets sections of four in the table that SizeManager returns for the WML stylesheet's
        // classpath URL; the keys name the Person collection and view.
        SizeTable table = SizeManager.getSectionTable(getClass().getClassLoader().getResource("xsl/wml-main.xsl").toString());
        table.setSectionSize("coll_Person", 4);
        table.setSectionSize("view_Person", 4);
    }

    private static String wml(String query) throws Exception {
        XimaServer.Answer answer = get("/main?" + query, "User-Agent", "Nokia6310i/1.0");
        // The Nokia agent must get WML; any other markup fails here.
        assertTrue(answer.type, answer.type.startsWith("text/vnd.wap.wml"));
        return answer.body();
    }

    /** The pages reached from the query by following its Next or More links. */
    private static List<String> follow(String query) throws Exception {
        List<String> pages = new ArrayList<String>();
        while (query != null) {
            String page = wml(query);
            pages.add(page);
            Matcher next = NEXT.matcher(page);
            // Only the first such link on a page is followed; &amp; is turned back into & to make
            // the next query, and a page without a link ends the loop.
            query = next.find() ? next.group(1).replace("&amp;", "&") : null;
        }
        return pages;
    }

    private static int count(List<String> pages, String text) {
        // Pattern.quote makes ? and & literal, and the limit -1 keeps trailing empty pieces, so a
        // match at the very end still counts; pieces minus one is the number of matches.
        return String.join("", pages).split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    public void collectionIsPagedIntoSections() throws Exception {
        List<String> pages = follow("c=C&i=12");
        assertTrue(pages.size() > 1);
        for (int oid = 1; oid <= 5; oid++) {
            // Each of the persons 1 to 5 is linked exactly once across all pages.
            assertEquals(1, count(pages, "?c=I&amp;i=" + oid + "&amp;t=Person\""));
        }
    }

    @Test
    public void viewIsPagedIntoSections() throws Exception {
        List<String> pages = follow("c=V&i=12");
        assertTrue(pages.size() > 1);
        for (String city : new String[] {"Z\u00fcrich", "Bern", "Gen\u00e8ve", "Lugano", "Basel"}) {
            // The "; " and ";" around each city keep one city from matching inside other text.
            assertEquals(city, 1, count(pages, "; " + city + ";"));
        }
    }

    @Test
    public void cutLastSectionStillLeadsToItsRest() throws Exception {
        // Starting at section 2 leaves Lugano off the first page; the test expects it to be
        // reached through the links that follow.
        List<String> pages = follow("c=V&i=12&s=2");
        assertTrue(pages.get(0), !pages.get(0).contains("Lugano"));
        assertEquals(1, count(pages, "; Lugano;"));
    }

    @Test
    public void instanceIsCutAndLeadsToItsFurtherAttributes() throws Exception {
        List<String> pages = follow("c=I&i=1&t=Person");
        assertTrue(pages.size() > 1);
        for (String attribute : new String[] {"name", "age", "city", "active", "employer"}) {
            // Every attribute of Anna appears once over the pages, though the instance is cut
            // across more than one.
            assertEquals(attribute, 1, count(pages, "<br/>" + attribute + ": "));
        }
    }
}
