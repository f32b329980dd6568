/*
 * Serves command results through a WML transformer. processCommand answers the commands "I", "C"
 * and "V" itself by wrapping a workspace instance, collection or view in a JDOM element. It hands
 * every other command, including null, to the superclass. init sets the content type and disables
 * caching. transform writes the finished document through one shared WmlTransformer, whose section
 * table is also given to the collection and view elements.
 */
package org.fenribex.xima.servlet;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Element;
import org.sigtec.jdom.JdomDocument;
import org.sigtec.om.exception.InstanceNotFoundException;
import org.sigtec.om.util.WorkspaceTool;
import org.sigtec.util.IntegerTool;
import org.sigtec.util.MIME;
import org.fenribex.xima.jdom.OmsJdomCollection;
import org.fenribex.xima.jdom.OmsJdomInstance;
import org.fenribex.xima.jdom.OmsJdomView;
import org.fenribex.xima.jdom.OmsJdomWarning;
import org.fenribex.xima.jdom.util.OmsJdomException;
import org.fenribex.xima.transformer.WmlTransformer;
import org.fenribex.xima.util.ServletUtils;

/**
 * The {@link OmsWmlServlet} handles commands and responds in WML
 * representation.
 * 
 * 
 * @see {@link OmsCommandServlet}
 * 
 */
public class OmsWmlServlet extends OmsCommandServlet {
  
  /**
   * Created once when the class loads and shared by all requests, so the section table used to
   * build elements matches the one used for output.
   */
  private static WmlTransformer transformer = ServletUtils.getWmlTransformer("main");
  
  @Override
  public Element processCommand(String command, HttpServletRequest request, HttpServletResponse response) {
    if (command != null) {
      try {
        if (command.equals("I")) {
          String objectID = request.getParameter("i");
          String type = request.getParameter("t");
          // 1 is the fallback passed to IntegerTool.parseInt for the section parameter "s".
          int section = IntegerTool.parseInt(request.getParameter("s"), 1);
          try {
            // The instance is resolved from the workspace by id "i" and type "t". A missing
            // instance becomes a warning element rather than an error status.
            return new OmsJdomInstance(WorkspaceTool.getInstance(getWorkspace(), objectID, type), section);
          } catch (InstanceNotFoundException e) {
            return new OmsJdomWarning("Instance not found");
          }
        } else if (command.equals("C")) {
          String objectID = request.getParameter("i");
          int section = IntegerTool.parseInt(request.getParameter("s"), 1);
          // "C" and "V" read the same collection by id "i" but wrap it differently, as a
          // collection or as a view.
          return new OmsJdomCollection(getWorkspace().getCollection(objectID), section, transformer.getSectionTable());
        } else if (command.equals("V")) {
          String objectID = request.getParameter("i");
          int section = IntegerTool.parseInt(request.getParameter("s"), 1);
          return new OmsJdomView(getWorkspace().getCollection(objectID), section, transformer.getSectionTable());
        }
      } catch (OmsJdomException e) {
        // Any OmsJdomException raised while building these elements becomes a warning element, so
        // the client still receives a document.
        return new OmsJdomWarning(e);
      }
    }
    // Reached for a null command or for any command other than "I", "C" and "V".
    return super.processCommand(command, request, response);
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void init(HttpServletRequest request, HttpServletResponse response) {
    response.setContentType(MIME.toString(5));
    // Unlike the sibling servlets, this one disables caching with Cache-Control rather than an
    // Expires header.
    response.setHeader("Cache-Control", "no-cache");
  }

  /**
   * {@inheritDoc}
   */  
  @Override
  public void transform(JdomDocument document, PrintWriter out, HttpServletRequest request) {
    transformer.transform(document, out);
  }
}
