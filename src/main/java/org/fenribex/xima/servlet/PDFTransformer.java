/*
 * Renders the first page of a PDF as a raster image, in the format named by the "format" request
 * parameter. doGet maps that parameter to a MIME code and calls one handler. The working handlers
 * read optional maxWidth and maxHeight limits that default to -1, and resolve "src" through
 * ImageTransformer.getSourceURL against the servlet context. They report a malformed URL as 400
 * and other read failures as 404. The WBMP handler first looks for a ready-made image next to the
 * source and renders the PDF only when that lookup fails.
 */
package org.fenribex.xima.servlet;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.exception.NotImplementedException;
import org.sigtec.graphix.ImageToolkit;
import org.sigtec.graphix.PDFTool;
import org.sigtec.io.StreamTool;
import org.sigtec.util.MIME;
import org.sigtec.util.StringTool;
import org.fenribex.xima.util.ImageProcessor;

/**
 * The {@link PDFTransformer} displays PDF files as JPEG, GIF or WBMP images.
 * Only sources that start with a prefix of the context parameter
 * "media.sources" are read.
 */
public class PDFTransformer extends HttpServlet {
  
  private static final Logger LOGGER = Logger.getLogger(PDFTransformer.class.getName());


  /**
   * {@inheritDoc}
   */
  @Override
  public void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    String format = request.getParameter("format");
    int mime = MIME.toMime(format);
      
    // Each supported MIME code goes to its own handler. An unknown or missing format is only
    // logged, and nothing is written to the response.
    switch (mime) {
    case 16:        
      handleJPEGRequest(request, response);
      break;
    case 17:
      handleGIFRequest(request, response);
      break;
    case 20:
      handleWBMPRequest(request, response);
      break;      
    default:
      LOGGER.info("MIME type not supported: " + format);
    }      
  }  

  /**
   * Converts PDF to WBMP and checkes if there is a alternative image to deliver.
   * 
   * @param request
   *            the HTTP request
   * @param response
   *            the HTTP response
   */
  private void handleWBMPRequest(HttpServletRequest request, HttpServletResponse response)
      throws IOException {
    // -1 stays the limit when a parameter is missing or not a number, because Integer.parseInt
    // throws NumberFormatException for both null and non-numeric text.
    int maxWidth = -1;
    int maxHeight = -1;
    
    String source = request.getParameter("src");
    
    try {
      maxWidth = Integer.parseInt(request.getParameter("maxWidth"));
    } catch(NumberFormatException e) {
      LOGGER.log(Level.SEVERE, "Parameter 'maxWwidth' not defined", e);
    }
    
    try {
      maxHeight = Integer.parseInt(request.getParameter("maxHeight"));
    } catch(NumberFormatException e) {
      LOGGER.log(Level.SEVERE, "Parameter 'maxHeight' not defined", e);
    }    
    
    // Replaces the extension with the WBMP one. For src "manual.pdf" the lookup name is "manual."
    // followed by that extension.
    String wbmpSource = StringTool.getHead(source, '.') + "." + MIME.getExtension(20);
    
    try {
      // A prepared image under that name is tried first. If openStream throws IOException, for
      // example because the file does not exist, control moves to the rendering path below.
      URL wbmpImage = ImageTransformer.getSourceURL(getServletContext(), wbmpSource);
      response.setContentType(MIME.toString(20));
      
      // The prepared image is copied byte for byte without scaling, so maxWidth and maxHeight
      // apply only to rendered PDFs.
      StreamTool.copyStream(new BufferedInputStream(wbmpImage.openStream()), new BufferedOutputStream(response.getOutputStream()));
    } catch (MalformedURLException e) {
      LOGGER.log(Level.SEVERE, "", e);
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    } catch (IOException e) {
      // Fallback path: render page 1 of the PDF itself. Only failures from here are reported to
      // the client; the first IOException only chose this path.
      LOGGER.info("Transforming PDF file '" + source + "'");
      
      response.setContentType(MIME.toString(20));
        
      try {
        BufferedImage result = PDFTool.getPageAsImage(
            ImageTransformer.getSourceURL(getServletContext(), source), 1);
        // ImageProcessor both scales to maxWidth and maxHeight and encodes the result straight
        // into the response stream.
        ImageProcessor.transform(result, response.getOutputStream(), maxWidth, maxHeight, true);          
      } catch (MalformedURLException e_) {
        LOGGER.log(Level.SEVERE, "", e_);
        response.sendError(HttpServletResponse.SC_BAD_REQUEST);
      } catch (IOException e_) {
        LOGGER.log(Level.SEVERE, "", e_);
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
      }
    }
  }
  
  /**
   * Converts the source parameter in the servlet request to a JPEG image.
   * 
   * @param request
   *            the HTTP request
   * @param response
   *            the HTTP response
   */
  private void handleJPEGRequest(HttpServletRequest request, HttpServletResponse response)
      throws IOException {
    int maxWidth = -1;
    int maxHeight = -1;
    
    String source = request.getParameter("src");
    
    try {
      maxWidth = Integer.parseInt(request.getParameter("maxWidth"));
    } catch(NumberFormatException e) {
      LOGGER.log(Level.SEVERE, "Parameter 'maxWwidth' not defined", e);
    }
    
    try {
      maxHeight = Integer.parseInt(request.getParameter("maxHeight"));
    } catch(NumberFormatException e) {
      LOGGER.log(Level.SEVERE, "Parameter 'maxHeight' not defined", e);
    }        
    
    try {
      LOGGER.info("Transforming PDF file '" + source + "'");
      
      response.setContentType(MIME.toString(16));
        
      // Page 1 is rendered, scaled within maxWidth and maxHeight, and then turned back into a
      // BufferedImage, because scale returns a plain java.awt.Image and writeJPEG is given a
      // BufferedImage.
      BufferedImage image = PDFTool.getPageAsImage(
          ImageTransformer.getSourceURL(getServletContext(), source), 1);       
      Image result = ImageToolkit.scale(image, maxWidth, maxHeight, true);
      BufferedImage bufferedImage = ImageToolkit.getBufferedImage(result);      
      ImageToolkit.writeJPEG(bufferedImage, response.getOutputStream(), 72);      
    } catch (MalformedURLException e_) {
      LOGGER.log(Level.SEVERE, "", e_);
      response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    } catch (IOException e_) {
      LOGGER.log(Level.SEVERE, "", e_);
      // Any read or render failure, including a missing file, ends as 404.
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
    }    
  }

  /**
   * Converts the source parameter in the servlet request to a GIF image.
   * 
   * @param request
   *            the HTTP request
   * @param response
   *            the HTTP response
   */
  private void handleGIFRequest(HttpServletRequest request, HttpServletResponse response) {
    throw new NotImplementedException();
  }  
}
