/*
 * Drives the browse commands of /main over HTTP through XimaServer and checks fragments of the
 * answers: html() asks for the default markup, and xml() adds mime=text/xml. Each test starts from
 * the sample dump again, so ids such as 12 for the Persons collection, 17 for worksOn and 1 for
 * Anna hold only for that sample data. HTML answers write & as &amp; and non-ASCII letters as
 * entities, while the XML answers keep them as characters. That is why one value is matched in two
 * spellings, such as Z&uuml;rich and Zürich.
 */
package org.fenribex.xima.servlet;

import static org.fenribex.xima.XimaServer.html;
import static org.fenribex.xima.XimaServer.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.fenribex.xima.XimaServer;
import org.junit.Before;
import org.junit.Test;

/**
 * The browse commands from /main, as HTML and as XML.
 */
public class BrowseTest {

    /**
     * The server is static and shared by every test class, and the edit tests change its data, so
     * each test first copies the sample dump back and reloads it.
     */
    @Before
    public void reset() throws Exception {
        XimaServer.reset();
    }

    @Test
    public void workspaceListsCollectionsAndAssociationsButNotTheViews() throws Exception {
        // An empty query sends "/main?", which answers the workspace.
        String page = html("");
        assertTrue(page, page.contains("<a href=\"?c=C&amp;i=12\">Persons</a>"));
        assertTrue(page, page.contains("<a href=\"?c=A&amp;i=17\">worksOn</a>"));
        assertTrue(page, page.contains("?mode=edit"));
        assertFalse(page, page.contains("OMSViews"));
        // The views must be left out of the XML answer as well, not only of the HTML page.
        assertFalse(xml("").contains("OMSViews"));
    }

    @Test
    public void instanceShowsTypesAttributesMethodsAndLinks() throws Exception {
        String page = html("c=I&i=1&t=Person");
        assertTrue(page, page.contains("Z&uuml;rich"));
        assertTrue(page, page.contains("?c=I&amp;i=6&amp;t=Company"));
        assertTrue(page, page.contains("?c=M&amp;i=1&amp;t=Person&amp;m=greeting"));
        assertTrue(page, page.contains("?c=LN&amp;i=1&amp;a=17"));
        // The inverse link, LI, is offered from the Project side of association 17.
        assertTrue(html("c=I&i=9&t=Project").contains("?c=LI&amp;i=9&amp;a=17"));
        assertTrue(xml("c=I&i=1&t=Person").contains("<string>Zürich</string>"));
    }

    @Test
    public void wrongIdAnswersItsWarning() throws Exception {
        // Object 99 is not in the sample, so the answer carries a warning naming both the id and
        // the type asked for.
        assertTrue(xml("c=I&i=99&t=Person").contains("<warning>Instance not found: objectID=99, type=Person</warning>"));
    }

    @Test
    public void collectionIsOrderedByLabel() throws Exception {
        String page = xml("c=C&i=12");
        // indexOf gives -1 for a missing name, so anna > 0 also proves that Anna is present; each
        // later name must then come after the one before it.
        int anna = page.indexOf("Anna"), bruno = page.indexOf("Bruno"), chloe = page.indexOf("Chloé");
        assertTrue(page, anna > 0 && anna < bruno && bruno < chloe && chloe < page.indexOf("Eva"));
        assertTrue(html("c=C&i=12").contains("?c=I&amp;i=3&amp;t=Person"));
    }

    @Test
    public void viewHasHeaderAndRows() throws Exception {
        String page = xml("c=V&i=12");
        assertTrue(page, page.contains("<header><column name=\"name\" />"));
        // Splitting on "<row>" gives one more piece than there are rows, because text follows each
        // row; 6 pieces means 5 rows.
        assertEquals(5, page.split("<row>").length - 1);
        assertTrue(html("c=V&i=12").contains("<th>city</th>"));
    }

    @Test
    public void associationListsItsPairs() throws Exception {
        String page = xml("c=A&i=17");
        assertTrue(page, page.contains("from=\"Person\" to=\"Project\""));
        assertEquals(6, page.split("<assoc>").length - 1);
        assertTrue(html("c=A&i=17").contains("?c=I&amp;i=11&amp;t=Project"));
    }

    @Test
    public void objectsListsEveryInstance() throws Exception {
        // The trailing space in "<oid " keeps closing </oid> tags out of the count, so 11 is the
        // number of oid elements.
        assertEquals(11, xml("c=O").split("<oid ").length - 1);
    }

    @Test
    public void methodsAnswerTextCollectionInstanceAndView() throws Exception {
        assertTrue(xml("c=M&i=1&t=Person&m=greeting").contains("<resultValue>Grüezi, I am Anna Müller</resultValue>"));
        // (?s) lets .* run across line breaks; the pattern needs oid 9 to come before oid 10 in
        // the returned collection.
        assertTrue(xml("c=M&i=1&t=Person&m=projects").matches("(?s).*<collection.*>9</oid>.*>10</oid>.*"));
        assertTrue(xml("c=M&i=1&t=Person&m=company").contains("<instance id=\"6\" type=\"Company\""));
        assertTrue(xml("c=M&i=6&t=Company&m=everyone").contains("<view id=\"12\""));
        assertTrue(xml("c=M&i=1&t=Person&m=ageIn(5)").contains("<resultValue>39</resultValue>"));
        // ageIn(5) takes one argument, so the empty argument list is refused with a warning and no
        // result.
        assertTrue(xml("c=M&i=1&t=Person&m=ageIn()").contains("<warning>Wrong number of arguments</warning>"));
        assertTrue(html("c=M&i=1&t=Person&m=greeting").contains("Gr&uuml;ezi"));
    }

    @Test
    public void linksFollowAssociationsBothWays() throws Exception {
        assertTrue(xml("c=LN&i=3&a=17").contains("<instance id=\"11\" type=\"Project\""));
        String inverse = xml("c=LI&i=9&a=17");
        assertTrue(inverse, inverse.contains(">1</oid>") && inverse.contains(">2</oid>"));
        // Without the a parameter the association id is null, and the warning shows it as the text
        // null.
        assertTrue(xml("c=LN&i=1").contains("<warning>Link not found: objectID=1, associationID=null</warning>"));
    }

    @Test
    public void queriesAreNotSupported() throws Exception {
        assertTrue(html("c=Q").contains("Queries not supported"));
    }
}
