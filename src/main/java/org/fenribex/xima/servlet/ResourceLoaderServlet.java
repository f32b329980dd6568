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

public class ResourceLoaderServlet extends HttpServlet implements Servlet {
  
  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
    doPost(request, response);
  }

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {
    String resourceName = getResourceName(request);
    InputStream inputStream = loadResource(resourceName);
    
    if (inputStream != null) {
      response.setContentType(MIME.toString(MIME.getMime(resourceName)));
      load(inputStream, response.getOutputStream());
    } else {
      response.setStatus(HttpServletResponse.SC_NOT_FOUND);
    }
  }
  
  private String getResourceName(HttpServletRequest request) {
    String resourceName = request.getRequestURI().substring(
        request.getContextPath().length() + request.getServletPath().length());
    
    while (resourceName.startsWith("/")) {
      resourceName = resourceName.substring(1);
    }
    return resourceName;
  }
  
  private InputStream loadResource(String resourceName) {
    return ResourceLoaderServlet.class.getClassLoader().getResourceAsStream(resourceName);
  }
  
  private void load(InputStream inputStream, OutputStream outputStream) {
    try {
      IOUtils.copy(inputStream, outputStream);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
