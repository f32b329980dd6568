/*
 * Shared base of the command servlets. POST goes to doGet, so subclasses handle only GET, and
 * getWorkspace gives every handler the workspace held by Database.
 */
package org.fenribex.xima.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.om.util.Database;
import org.xdatabase.om.OMWorkspace;

/**
 * The base class for all servlets.
 */
public abstract class OmsServlet extends HttpServlet {
   
   public void doPost(HttpServletRequest request, HttpServletResponse response) 
            throws IOException, ServletException {
      doGet(request, response);
   }  
   
   /**
    * Asks Database on each call and keeps no workspace in a field, so every call gets whatever
    * workspace Database holds at that moment.
    */
   protected OMWorkspace getWorkspace() {
      return Database.getWorkspace();
   }
}
