/*
 * Checks ServletUtils on Basic Authorization headers and on dates in day.month.year form.
 */
package org.fenribex.xima.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class ServletUtilsTest {

    /**
     * Builds a request as a dynamic proxy: any method called with "Authorization" as its first
     * argument returns the Basic header, and any other call returns null.
     */
    private static HttpServletRequest basic(String userAndPassword) {
        String header = "Basic " + Base64.getEncoder().encodeToString(userAndPassword.getBytes());
        return (HttpServletRequest) Proxy.newProxyInstance(ServletUtilsTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> "Authorization".equals(args[0]) ? header : null);
    }

    @Test
    public void basicHeaderGivesUserAndPassword() {
        HttpServletRequest request = basic("anna:se:cret");
        // The user is the text before the first colon, and the password is everything after it,
        // later colons included.
        assertEquals("anna", ServletUtils.getRemoteUser(request));
        assertEquals("se:cret", ServletUtils.getUserPassword(request));
    }

    @Test
    public void basicHeaderWithoutColonGivesNull() {
        HttpServletRequest request = basic("anna");
        // Without a colon neither user nor password is given.
        assertNull(ServletUtils.getRemoteUser(request));
        assertNull(ServletUtils.getUserPassword(request));
    }

    @Test
    public void swissDateBecomesShortIsoDate() {
        // 17.12.2026 becomes 2026-12-17, and text that is not such a date gives an empty string.
        assertEquals("2026-12-17", ServletUtils.swissToShortIsoDate("17.12.2026"));
        assertEquals("", ServletUtils.swissToShortIsoDate("no date"));
    }
}
