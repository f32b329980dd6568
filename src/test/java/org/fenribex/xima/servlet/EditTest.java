/*
 * Runs the editing commands of /main against the sample data, which is reloaded before each test.
 * Edit mode belongs to a session: the first GET with mode=edit answers a Set-Cookie header, and
 * edit() sends its name=value part back, while the xml() calls carry no cookie. Tests check the
 * form or confirmation each command answers, then read the data back through xml() to see the
 * change. The last four tests check the warnings for missing, mismatched or unparsable parameters.
 */
package org.fenribex.xima.servlet;

import static org.fenribex.xima.XimaServer.get;
import static org.fenribex.xima.XimaServer.xml;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.fenribex.xima.XimaServer;
import org.junit.Before;
import org.junit.Test;

/**
 * The editing commands from /main, in the HTML edit mode and as XML, and their refusals.
 */
public class EditTest {

    /**
     * The session cookie that edit() sends; it is set anew before each test.
     */
    private String cookie;

    @Before
    public void editMode() throws Exception {
        XimaServer.reset();
        // Only the name=value pair before the first semicolon is kept, dropping attributes such as
        // Path, since a Cookie request header carries just the pair.
        cookie = get("/main?mode=edit").cookie.replaceAll(";.*", "");
    }

    private String edit(String query) throws Exception {
        // Sends the session cookie as a header name and value pair, so the answer is in the edit
        // mode of that session.
        return get("/main?" + query, "Cookie", cookie).body();
    }

    @Test
    public void editModeShowsControlsAndSwitchesBack() throws Exception {
        String page = edit("c=C&i=12");
        assertTrue(page, page.contains("?c=RC&amp;cid=12&amp;i=1") && page.contains("?c=NIC&amp;cid=12"));
        assertTrue(page, page.contains("?mode=browse"));
        assertTrue(edit("c=A&i=17").contains("?c=RA&amp;cid=17&amp;d=1&amp;r=9"));
        // Switching back to browse in the same session takes away the remove links from the
        // collection page.
        edit("mode=browse");
        assertFalse(edit("c=C&i=12").contains("c=RC"));
    }

    @Test
    public void addToCollectionOffersAFormThenAdds() throws Exception {
        assertTrue(edit("c=AC&cid=14").contains("<input type=\"hidden\" name=\"cid\" value=\"14\">"));
        // Object 3 is removed first, so that the add that follows has a visible effect.
        edit("c=RC&cid=12&i=3");
        assertFalse(xml("c=C&i=12").contains(">3</oid>"));
        assertTrue(edit("c=AC&cid=12&i=3").contains("addedToCollection"));
        assertTrue(xml("c=C&i=12").contains(">3</oid>"));
    }

    @Test
    public void removeFromCollection() throws Exception {
        assertTrue(xml("c=RC&cid=12&i=3").contains("<removedFromCollection>"));
        assertFalse(xml("c=C&i=12").contains(">3</oid>"));
    }

    @Test
    public void deleteLeavesEveryCollectionAndTheWorkspace() throws Exception {
        // After the delete, object 1 must be gone from collection 12, from association 17 and from
        // the list of all objects, and must no longer be found as an instance.
        assertTrue(edit("c=D&i=1").contains("Deleted object 1"));
        assertFalse(xml("c=C&i=12").contains(">1</oid>"));
        assertFalse(xml("c=A&i=17").contains(">1</oid>"));
        assertFalse(xml("c=O").contains(">1</oid>"));
        assertTrue(xml("c=I&i=1&t=Person").contains("Instance not found"));
    }

    @Test
    public void addToAssociationOffersAFormThenAdds() throws Exception {
        assertTrue(edit("c=AA&cid=17").contains("name=\"d\""));
        assertTrue(edit("c=AA&cid=17&d=3&r=9").contains("addedToAssociation"));
        assertTrue(xml("c=LI&i=9&a=17").contains(">3</oid>"));
    }

    @Test
    public void removeFromAssociation() throws Exception {
        assertTrue(xml("c=RA&cid=17&d=1&r=10").contains("<removedFromAssociation>"));
        assertTrue(xml("c=LN&i=1&a=17").contains("<instance id=\"9\""));
    }

    @Test
    public void newInstanceJoinsTheCollection() throws Exception {
        String added = xml("c=NIC&cid=14");
        // Takes the digits of the new oid from the answer; if the pattern does not match,
        // replaceAll returns the whole answer, and the following contains checks fail.
        String oid = added.replaceAll("(?s).*type=\"Project\">(\\d+)</oid>.*", "$1");
        assertTrue(xml("c=C&i=14").contains(">" + oid + "</oid>"));
        assertTrue(xml("c=I&i=" + oid + "&t=Project").contains("<instance id=\"" + oid + "\" type=\"Project\""));
    }

    @Test
    public void editInstanceAndCollection() throws Exception {
        String form = edit("c=EI&i=1&t=Person&s=1");
        // The section s=1 holds the city field with its value escaped, and the form submits to the
        // UI command.
        assertTrue(form, form.contains("name=\"city\" value=\"Z&uuml;rich\"") && form.contains("value=\"UI\""));
        // Section 3 of the form no longer holds the age field.
        assertFalse(edit("c=EI&i=1&t=Person&s=3").contains("name=\"age\""));
        assertTrue(xml("c=EC&i=13").contains("<edit><collection id=\"13\""));
    }

    @Test
    public void updateInstanceSetsBaseAndComplexValues() throws Exception {
        // Age and city are base values given as text; employer=8 names another object by its oid,
        // which the instance then shows with its label and type.
        assertTrue(edit("c=UI&i=1&t=Person&age=35&city=Luzern&employer=8").contains("Updated"));
        String page = xml("c=I&i=1&t=Person");
        assertTrue(page, page.contains("<integer>35</integer>") && page.contains("<string>Luzern</string>"));
        assertTrue(page, page.contains("<oid label=\"Seeblick GmbH\" type=\"Company\">8</oid>"));
    }

    @Test
    public void missingParametersAreRefused() throws Exception {
        // Each command is sent with no other parameter, and each must answer the same warning.
        for (String command : new String[] {"AC", "RC", "D", "AA", "RA", "NIC"}) {
            assertTrue(command, xml("c=" + command).contains("<warning>Illegal parameters</warning>"));
        }
        assertTrue(xml("c=UI&i=1").contains("<warning>Illegal arguments</warning>"));
    }

    @Test
    public void objectOfAnotherTypeIsRefused() throws Exception {
        assertTrue(edit("c=AC&cid=12&i=6").contains("Collection and object do not match: membertype=Person"));
        assertTrue(xml("c=RC&cid=12&i=6").contains("Collection and object do not match"));
    }

    @Test
    public void pairThatDoesNotFitIsRefused() throws Exception {
        assertTrue(xml("c=AA&cid=17&d=9&r=3").contains("Association and objects do not match: domainType=Person"));
        assertTrue(xml("c=RA&cid=17&d=9&r=1").contains("Association and objects do not match: associationID=17"));
    }

    @Test
    public void valueThatDoesNotParseIsRefused() throws Exception {
        assertTrue(xml("c=UI&i=1&t=Person&age=abc").contains("<warning>Invalid argument: age=abc</warning>"));
        // 99 is not an oid in the sample, so a reference to it fails like a value that does not
        // parse.
        assertTrue(xml("c=UI&i=1&t=Person&employer=99").contains("<warning>Invalid argument: employer=99</warning>"));
        // 34 is Anna's age in the sample; the refused updates left it unchanged.
        assertTrue(xml("c=I&i=1&t=Person").contains("<integer>34</integer>"));
    }
}
