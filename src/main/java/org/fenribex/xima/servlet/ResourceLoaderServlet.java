/*
 * Serves classpath resources for both GET and POST. The request path after the servlet mapping
 * becomes a resource name. That name is served only if it starts with one of the comma-separated
 * prefixes in the "folders" init parameter and contains no ".." segment. The content type comes
 * from MIME.getMime on the name. A rejected or missing resource gets status 404 with no body.
 */
package org.fenribex.xima.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.sigtec.util.MIME;

/**
 * Serves the classpath resources in the folders named by the init parameter "folders".
 */
public class ResourceLoaderServlet extends HttpServlet implements Servlet {
  
  private static final String FOLDERS = "folders";
  
  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
    doPost(request, response);
  }

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
    String resourceName = getResourceName(request);
    InputStream inputStream = isInFolders(resourceName) ? loadResource(resourceName) : null;
    
    if (inputStream != null) {
      response.setContentType(MIME.toString(MIME.getMime(resourceName)));
      load(inputStream, response.getOutputStream());
    } else {
      response.setStatus(HttpServletResponse.SC_NOT_FOUND);
    }
  }
  
  private String getResourceName(HttpServletRequest request) {
    // Removes the context and servlet paths from the URI. For context "/app", servlet "/res" and
    // URI "/app/res/css/a.css", this gives "/css/a.css", and then "css/a.css" after the loop.
    String resourceName = request.getRequestURI().substring(
        request.getContextPath().length() + request.getServletPath().length());
    
    while (resourceName.startsWith("/")) {
      resourceName = resourceName.substring(1);
    }
    return resourceName;
  }
  
  private boolean isInFolders(String resourceName) {
    String folders = getInitParameter(FOLDERS);
    // Wrapping the name in slashes lets one test find ".." as the whole name, at the start, in the
    // middle or at the end: "../x" becomes "/../x/". Without the init parameter, nothing is
    // served.
    if (folders == null || ("/" + resourceName + "/").contains("/../")) {
      return false;
    }
    for (String folder : folders.split(",")) {
      // A plain prefix test with trimmed entries. Folder "img" also accepts "imgextra/x.png", and
      // empty entries such as those from ",," are skipped.
      if (!folder.trim().isEmpty() && resourceName.startsWith(folder.trim())) {
        return true;
      }
    }
    return false;
  }
  
  private InputStream loadResource(String resourceName) {
    // Uses this class's own class loader. A missing resource gives null, which doPost turns into
    // 404.
    return ResourceLoaderServlet.class.getClassLoader().getResourceAsStream(resourceName);
  }
  
  private void load(InputStream inputStream, OutputStream outputStream) {
    // try-with-resources on the existing variable closes the input stream after copying; the
    // output stream is left to the container.
    try (inputStream) {
      IOUtils.copy(inputStream, outputStream);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
