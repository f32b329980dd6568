/*
 * Makes the command servlet emit CHTML. init sets MIME code 21 as the content type and marks the
 * response as expired. transform renders the JDOM document through the transformer named "main".
 */
package org.fenribex.xima.servlet;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.jdom.JdomDocument;
import org.sigtec.util.MIME;
import org.fenribex.xima.transformer.ChtmlTransformer;
import org.fenribex.xima.util.ServletUtils;

public class OmsChtmlServlet extends OmsCommandServlet {

  @Override
public void init(HttpServletRequest req, HttpServletResponse res) {
    res.setContentType(MIME.toString(21));
    // HTTP treats the invalid date "0" as already expired, so clients do not reuse a cached copy.
    res.setHeader("Expires", "0");
  }
  
  @Override
public void transform(JdomDocument doc, PrintWriter out, HttpServletRequest req) {  
    ChtmlTransformer trans = ServletUtils.getChtmlTransformer("main");
    trans.transform(doc, out);
  }
  
}
