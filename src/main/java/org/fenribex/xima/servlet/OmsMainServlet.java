/*
 * Front servlet of the application. init works out the application name and root. The first
 * request hands them to Database. Each request then runs the first action its parameters ask for:
 * export the dump, save or load a dump file, make a checkpoint, or echo headers. Otherwise it
 * forwards the request to the servlet configured for the client's MIME type. POST is handled
 * exactly like GET.
 */
package org.fenribex.xima.servlet;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.http.UserAgent;
import org.sigtec.om.util.Database;
import org.sigtec.util.MIME;

/**
 * This servlet forwards a request to a specialised servlet depending on
 * the user agent of the client browser. 
 */
public class OmsMainServlet extends HttpServlet {
   
   /**
    * Used only to find the properties file, whose directory becomes the application root.
    */
   private final static String PROPERTY_EXTENSION = ".properties";
   
   private final static Logger LOGGER = 
      Logger.getLogger(OmsMainServlet.class.getName());

   private final static String DUMP_LOADED = "Dump file loaded";
   private final static String DUMP_SAVED = "Dump file saved";
   
   private final static String DUMP_EXTENSION = ".dump";
   
   /**
    * Set after the first initDatabase call, so Database is configured only once from the values
    * init computed.
    */
   private boolean initialised = false;
   private String applicationName;
   private String applicationRoot;
   
   public void doGet(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
   
      // Database is set up on the first request, not in init, which only reads the configuration.
      if(!initialised) {
         initDatabase();
         initialised = true;
      }
      
      // Parameters are checked in this order, and only the first one present takes effect; a
      // request carrying both export and saveDump only exports.
      if (request.getParameter("export") != null) {
         // export
         response.setContentType(MIME.toString(2));
         response.setCharacterEncoding("UTF-8");
         Database.exportDump(response.getWriter());
      } else if (request.getParameter("saveDump") != null) {
         // save database to local file system
         String dumpPath = getDumpPath();
         String dumpFile = request.getParameter("saveDump");
         // Refuses names that resolve outside the dump directory, such as ones with "..", before
         // any file is written.
         if (!isInDumpPath(dumpPath, dumpFile)) {
            sendResponse(response, "Illegal dump file name");
            return;
         }
         // The file path is the dump path, then the given name, then ".dump", joined with nothing
         // in between.
         Database.saveDump(dumpPath + dumpFile + DUMP_EXTENSION);
         sendResponse(response, DUMP_SAVED + " (" + dumpPath + dumpFile + DUMP_EXTENSION + ")");
      } else if (request.getParameter("loadDump") != null) {
         // load database from local file system
         String dumpPath = getDumpPath();
         String dumpFile = request.getParameter("loadDump");
         // Same check as for saving, so loading reads only files inside the dump directory.
         if (!isInDumpPath(dumpPath, dumpFile)) {
            sendResponse(response, "Illegal dump file name");
            return;
         }
         Database.loadDump(dumpPath + dumpFile + DUMP_EXTENSION);
         sendResponse(response, DUMP_LOADED + " (" + dumpPath + dumpFile + DUMP_EXTENSION + ")");
      } else if (request.getParameter("checkpoint") != null) {
         // create new database checkpoint
         Database.createCheckpoint();
         sendResponse(response, "Checkpoint created");
      } else if (request.getParameter("userAgent") != null) {
         // send user agent and accept header 
         sendResponse(response, "User Agent = " + 
               request.getHeader("User-Agent") + ", ACCEPT = " + 
               request.getHeader("Accept"));
      } else { 
         // main servlet
         
         Database.getWorkspace(); // loads the workspace, result unused
         Database.updateAccessCounter();
         
         LOGGER.info("User Agent = " + request.getHeader("User-Agent"));
         String mime = getMime(request);
         LOGGER.info("Mime Type = " + mime);
         // The forward target comes from the property "servlet.MainServlet." plus the MIME string;
         // for example, mime=X looks up "servlet.MainServlet.X".
         String forwardTo = Database.getProperty("servlet.MainServlet." + mime);
         RequestDispatcher handler = request.getRequestDispatcher(forwardTo);      
         // getRequestDispatcher may return null when no dispatcher exists for the path; that case
         // gets a plain message instead of a forward.
         if (handler != null) {  
           handler.forward(request, response);  
         } else {
           sendResponse(response, 
                        "MIME type not supported: '" + mime + "'");
         }   
      }
   }
   
   public void doPost(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
      doGet(request, response);
   }
   
   /**
    * Example: with application.name "shop", the real path of /WEB-INF/classes/shop.properties
    * gives the root ".../WEB-INF/classes/", ending with a separator. super.init(config) stores the
    * config so getServletConfig keeps working.
    */
   public void init(ServletConfig config) throws ServletException {
      applicationName = config.getInitParameter("application.name");
      File file = new File(config.getServletContext().getRealPath(
         "/WEB-INF/classes/" + applicationName + PROPERTY_EXTENSION));
      applicationRoot = file.getParent() + File.separator;
      super.init(config);
   }
   
   /**
    * An explicit "mime" parameter overrides the type derived from the User-Agent header, so one
    * client can ask for another servlet.
    */
   private String getMime(HttpServletRequest request) {
      String mime = request.getParameter("mime");      
      return (mime != null) ? mime :         
         MIME.toString(UserAgent.getMimeType(request.getHeader("User-Agent")));
   }

   /**
    * Sends one line of text with the content type MIME.toString(2).
    */
   private void sendResponse(HttpServletResponse response, String message) throws IOException{
      PrintWriter out = response.getWriter();
      response.setContentType(MIME.toString(2));
      out.println(message);
   }
   
   /**
    * Both paths are made canonical, which resolves "." and ".." and, where the file system has
    * them, symbolic links. The target must then begin with the dump directory plus a separator.
    * Example: dumpPath "/app/" gives base "/app" and prefix "/app/". The name "a" gives
    * "/app/a.dump", which passes, and "../x" gives "/x.dump", which fails.
    */
   private boolean isInDumpPath(String dumpPath, String dumpFile) throws IOException {
      File base = new File(dumpPath + DUMP_EXTENSION).getCanonicalFile().getParentFile();
      File target = new File(dumpPath + dumpFile + DUMP_EXTENSION).getCanonicalFile();
      // getParentFile returns null for a path with no parent, such as a root; such a path is
      // refused.
      if (base == null) {
         return false;
      }
      String prefix = base.getPath().endsWith(File.separator) ? 
            base.getPath() : base.getPath() + File.separator;
      return target.getPath().startsWith(prefix);
   }

   /**
    * Hands the name and root from init to Database, then calls Database.getProperties. Later
    * property lookups, such as those in getDumpPath, run only after this has been done.
    */
   private void initDatabase() {
      Database.setApplicationName(applicationName);
      Database.setApplicationRoot(applicationRoot);
      Database.getProperties();
   }

   /**
    * Returns the path where dump files shall be loaded and saved.
    */
   public String getDumpPath() {
      // Without "database.dumpPath", dumps sit in the application root. Otherwise the property is
      // appended after an extra "/". File names are appended with no separator, so a property such
      // as "dumps" with no trailing separator gives ".../dumpsx.dump" for the name "x", beside the
      // directory rather than in it.
      String dumpPath = null; 
      if(Database.getProperty("database.dumpPath") == null) {
         dumpPath = applicationRoot;
      } else {
         dumpPath = applicationRoot + "/" + Database.getProperty("database.dumpPath");
      }
      return dumpPath;
   }
}
