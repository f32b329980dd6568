/*
 * Gives the command servlet a VoiceXML-style output. init sets a fixed MIME content type and an
 * Expires header, and transform writes the JDOM document through the Vxml2Transformer that
 * ServletUtils supplies under the name "main".
 */
package org.fenribex.xima.servlet;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.jdom.JdomDocument;
import org.sigtec.util.MIME;
import org.fenribex.xima.transformer.Vxml2Transformer;
import org.fenribex.xima.util.ServletUtils;

/**
 * The {@link OmsVxml2Servlet} handles commands and responds in VoiceXML.
 * 
 * @see {@link OmsCommandServlet}
 * 
 */
public class OmsVxml2Servlet extends OmsCommandServlet {
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void init(HttpServletRequest request, HttpServletResponse response) {
    response.setContentType(MIME.toString(23));
    // An Expires value of 0 is not a valid date, and HTTP caches treat that as already expired, so
    // clients don't reuse a stored reply.
    response.setHeader("Expires", "0");
  }

  /**
   * {@inheritDoc}
   */  
  @Override
  public void transform(JdomDocument document, PrintWriter out, HttpServletRequest request) {
    // The transformer is looked up on each call rather than held in a field.
    Vxml2Transformer transformer = ServletUtils.getVxml2Transformer("main");
    transformer.transform(document, out);
  }
}
