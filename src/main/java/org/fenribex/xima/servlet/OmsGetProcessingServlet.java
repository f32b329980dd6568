/*
 * Runs every GET in a fixed order. First an init hook, then processCommand with the "c" parameter.
 * The resulting element becomes the content of a JdomDocument with root "oms", and transform
 * writes it to the response writer. Subclasses supply processCommand and transform and may
 * override init.
 */
package org.fenribex.xima.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Element;
import org.sigtec.jdom.JdomDocument;

/**
 * The base class for all servlets, which process a get command.
 */
public abstract class OmsGetProcessingServlet extends OmsServlet {
  

   
   /**
    * init runs before the writer is fetched, so headers and content type it sets are in place
    * before output begins. A null result writes nothing.
    */
   public void doGet(HttpServletRequest request, HttpServletResponse response) 
            throws IOException, ServletException {
      PrintWriter out = null;              
      init(request, response);
      Element result = processCommand(request.getParameter("c"), request, response);
      if (result != null) {
         out = response.getWriter();
         JdomDocument dom = new JdomDocument("oms");
         dom.setContent(result);
         transform(dom, out, request);
      }
   }

   /**
    * Empty by default; subclasses override it to prepare the response.
    */
   public void init(HttpServletRequest requst, HttpServletResponse response) {
   }
   
   /**
    * Writes the document to out; each subclass picks the output format.
    */
   public abstract void transform(JdomDocument dom, PrintWriter out,
                                  HttpServletRequest request);
   
   /**
    * Turns the command code, which may be null, into the element to render.
    */
   public abstract Element processCommand(String command,
                                          HttpServletRequest request,
                                          HttpServletResponse response);
}
