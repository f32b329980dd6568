/*
 * Resolves stylesheet include references by loading each href as a resource from this class's
 * class loader; AbstractTransformer installs it on every factory it builds.
 */
package org.fenribex.xima.transformer;

import java.io.InputStream;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

/**
 * A resolver to support includes in stylesheets that are not present as
 * complete URI's.
 * 
 */
public class ClasspathResolver implements URIResolver {

    private static final String XSLT_NOT_FOUND = "XSLT not found: ";
    private static final String XSLT_RESOLVED = "XSLT resolved: ";

    private static final Logger LOGGER = Logger
            .getLogger(ClasspathResolver.class.getName());
    
    @Override
    public Source resolve(String href, String base) throws TransformerException {
        // The href is used as-is as a resource path and base is ignored, so a relative href is
        // never combined with the including stylesheet's location.
        InputStream stream = ClasspathResolver.class.getClassLoader().getResourceAsStream(href);
        
        if (stream != null) {
            LOGGER.info(XSLT_RESOLVED + href); 
        } else {
            LOGGER.info(XSLT_NOT_FOUND + href);
        }
        
        return new StreamSource(stream);
    }
}
