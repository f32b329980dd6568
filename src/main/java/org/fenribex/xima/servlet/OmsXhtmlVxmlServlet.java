/*
 * Lets the command servlet answer in a combined XHTML and VoiceXML form. init sets the matching
 * MIME content type and an expired Expires header. transform passes the JDOM document and writer
 * to the XhtmlVxmlTransformer that ServletUtils provides as "main".
 */
package org.fenribex.xima.servlet;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.jdom.JdomDocument;
import org.sigtec.util.MIME;
import org.fenribex.xima.transformer.XhtmlVxmlTransformer;
import org.fenribex.xima.util.ServletUtils;

/**
 * The {@link OmsXhtmlVxmlServlet} handles commands and responds in XHTML+Vxml.
 * 
 * @see {@link OmsCommandServlet}
 * 
 */
public class OmsXhtmlVxmlServlet extends OmsCommandServlet {
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void init(HttpServletRequest request, HttpServletResponse response) {
      response.setContentType(MIME.toString(24));
      // Expires 0 makes caches treat the reply as stale at once.
      response.setHeader("Expires", "0");
  }

  /**
   * {@inheritDoc}
   */  
  @Override
  public void transform(JdomDocument document, PrintWriter out, HttpServletRequest request) {
    // A new lookup happens on every transform, so nothing is shared between requests here.
    XhtmlVxmlTransformer transformer = ServletUtils.getXhtmlVxmlTransformer("main");
    transformer.transform(document, out);
  }
}
