package org.fenribex.xima.servlet;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.jdom.JdomDocument;
import org.sigtec.util.MIME;
import org.fenribex.xima.transformer.XmlTransformer;

/**
 * The {@link OmsXmlServlet} handles commands and responds in XML.
 * 
 * @see {@link OmsCommandServlet}
 * 
 */
public class OmsXmlServlet extends OmsCommandServlet {
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void init(HttpServletRequest request, HttpServletResponse response) {
    response.setContentType(MIME.toString(3));
    // The same charset as the XML declaration that XmlTransformer writes.
    response.setCharacterEncoding("ISO-8859-1");
    response.setHeader("Expires", "0");
  }
  
  /**
   * {@inheritDoc}
   */  
  @Override
  public void transform(JdomDocument document, PrintWriter out, HttpServletRequest request) {
    XmlTransformer transformer = new XmlTransformer();
    transformer.transform(document, out);
  }
}
