/*
 * Makes the command servlet render HTML. init prepares the response headers, and transform passes
 * the document to an XhtmlTransformer; all command handling is inherited.
 */
package org.fenribex.xima.servlet;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.jdom.JdomDocument;
import org.sigtec.util.MIME;
import org.fenribex.xima.transformer.XhtmlTransformer;
import org.fenribex.xima.util.ServletUtils;

/**
 * This servlet transforms an oms following predefined commands
 * to html.
 */
public class OmsHtmlServlet extends OmsCommandServlet {

   /**
    * Sets the content type from MIME.toString(1). An Expires value of 0 counts as already expired
    * in HTTP, so clients should fetch pages again rather than cache them.
    */
   public void init(HttpServletRequest request, HttpServletResponse response) {
      response.setContentType(MIME.toString(1));
      response.setHeader("Expires", "0");
   }
   
   public void transform(JdomDocument dom, PrintWriter out,
                              HttpServletRequest request) {
      // ServletUtils gives the transformer for this request, and it writes the whole document to
      // the response writer.
      XhtmlTransformer transformer = ServletUtils.getXhtmlTransformer(request);
      transformer.transform(dom, out);      
   }
}
