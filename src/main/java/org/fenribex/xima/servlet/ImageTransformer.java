package org.fenribex.xima.servlet;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.sigtec.exception.NotImplementedException;
import org.sigtec.graphix.ImageToolkit;
import org.sigtec.io.StreamTool;
import org.sigtec.util.MIME;
import org.sigtec.util.StringTool;
import org.fenribex.xima.util.ImageProcessor;

/**
 * Delivers the image given by the request parameter "src", scaled to fit
 * "maxWidth" x "maxHeight", in the requested "format". For WBMP an already
 * transformed copy next to the source image is tried first. Only sources that
 * start with a prefix of the context parameter "media.sources" are read.
 */
public class ImageTransformer extends HttpServlet {
	
	private static final Logger LOGGER = Logger.getLogger(ImageTransformer.class
			.getName());
	
	/**
	 * Context parameter: the comma-separated URL prefixes that a source may
	 * start with.
	 */
	static final String SOURCES = "media.sources";

	/**
	 * Returns the normalised URL of a source that starts with one of the
	 * prefixes in {@link #SOURCES}.
	 * 
	 * @throws FileNotFoundException
	 *             if the source starts with none of them
	 */
	static URL getSourceURL(ServletContext context, String source)
			throws IOException {
		String sources = context.getInitParameter(SOURCES);
		if (source != null && sources != null) {
			try {
				URI uri = new URI(source).normalize();
				// a ".." left after normalising, or an encoded one, leaves the folder
				boolean inside = !("/" + uri.getPath() + "/").contains("/../");
				for (String prefix : sources.split(",")) {
					if (inside && !prefix.trim().isEmpty()
							&& uri.toString().startsWith(prefix.trim())) {
						return uri.toURL();
					}
				}
			} catch (URISyntaxException e) {
				throw new MalformedURLException(e.getMessage());
			}
		}
		throw new FileNotFoundException("Source not allowed: " + source);
	}

        @Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		int maxWidth = -1;
		int maxHeight = -1;

		String format; // format of the image

		String source;

		format = request.getParameter("format");
		source = request.getParameter("src");

		try {
			maxWidth = Integer.parseInt(request.getParameter("maxWidth"));
		} catch (NumberFormatException e) {
			LOGGER.log(Level.SEVERE, "Parameter 'maxWwidth' not defined", e);
		}
		try {
			maxHeight = Integer.parseInt(request
					.getParameter("maxHeight"));
		} catch (NumberFormatException e) {
			LOGGER.log(Level.SEVERE, "Parameter 'maxHeight' not defined", e);
		}

		switch (MIME.toMime(format)) {
		case 16:
			handleJPEGRequest(source, maxWidth, maxHeight, response);
			break;
		case 17:
			handleGIFRequest(source, maxWidth, maxHeight, response);
			break;
		case 20:
			handleWBMPRequest(source, maxWidth, maxHeight, response);
			break;
		default:
			LOGGER.info("MIME type not supported: " + format);
			break;
		}
	}

	private void handleWBMPRequest(String source, int maxWidth, int maxHeight,
			HttpServletResponse response) throws IOException {

		String wbmpSource = StringTool.getHead(source, '.') + "."
				+ MIME.getExtension(20);

		try {
			URL wbmpImage = getSourceURL(getServletContext(), wbmpSource);
			response.setContentType(MIME.toString(20));

			StreamTool.copyStream(new BufferedInputStream(wbmpImage
					.openStream()), new BufferedOutputStream(response
					.getOutputStream()));
		} catch (MalformedURLException e) {
			LOGGER.log(Level.SEVERE, "", e);
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
		} catch (IOException e) {
			// no transformed copy available, transform the source image
			LOGGER.info("Transforming image '" + source + "'");
			response.setContentType(MIME.toString(20));
			try {
				ImageProcessor.transform(ImageToolkit.getImage(getSourceURL(
						getServletContext(), source)), response.getOutputStream(),
						maxWidth, maxHeight, true);
			} catch (MalformedURLException e0) {
				LOGGER.log(Level.SEVERE, "", e0);
				response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			} catch (IOException e1) {
				LOGGER.log(Level.SEVERE, "", e1);
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
		}
	}

	/**
	 * 
	 * @param source
	 *            image file
	 * @param maxWidth
	 *            maximum width
	 * @param maxHeight
	 *            maximum height
	 * @param response
	 *            servlet response
	 */
	private void handleJPEGRequest(String source, int maxWidth, int maxHeight,
			HttpServletResponse response) throws IOException {
		try {
			LOGGER.info("Transforming image '" + source + "'");

			response.setContentType(MIME.toString(16));

			// scale the image to fit in maxWidth x maxHeight
			Image image = ImageToolkit.getImage(getSourceURL(
					getServletContext(), source));
			image = ImageToolkit.scale(image, maxWidth, maxHeight, true);
			BufferedImage bufferedImage = ImageToolkit
					.getBufferedImage(image);
			ImageToolkit.writeJPEG(bufferedImage, response
					.getOutputStream(), 72);

		} catch (MalformedURLException e0) {
			LOGGER.log(Level.SEVERE, "", e0);
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
		} catch (IOException e1) {
			LOGGER.log(Level.SEVERE, "", e1);
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	private void handleGIFRequest(String source, int maxWidth, int maxHeight,
			HttpServletResponse response) {
		throw new NotImplementedException();
	}

}
