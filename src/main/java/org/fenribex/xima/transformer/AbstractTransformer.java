package org.fenribex.xima.transformer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.sigtec.jdom.JdomDocument;
import org.fenribex.xima.util.Message;

/**
 * The {@code AbstractTransformer} serves as an abstract class for all stylesheet transformers. It
 * collects similar methods of all transformers.
 */
public class AbstractTransformer implements Transformer {

    private static final Logger LOGGER = Logger.getLogger(AbstractTransformer.class.getName());

    private static final String ENCODING = "encoding";

    protected String xslSource;

    protected javax.xml.transform.Transformer transformer;

    protected StreamSource stylesheet;

    protected ByteArrayOutputStream output;

    /**
     * @param xslSource
     *            The inputstream of the xsl source.
     */
    public AbstractTransformer(InputStream xslSource) {
        // A stylesheet that fails to compile is only logged, so transformer stays null after
        // construction and output stays an empty buffer.
        setStylesheet(xslSource);
        output = new ByteArrayOutputStream();
    }
    
    /**
     * The name is kept in xslSource, so getStylesheet and WmlTransformer.getSectionTable can key
     * on it.
     */
    public AbstractTransformer(String xslSource) {
        setStylesheet(xslSource);
        output = new ByteArrayOutputStream();        
    }

    /**
     * Sets the stylesheet for the transformer
     * 
     * @param xslSource name of the xsl stylesheet to use
     */
    public void setStylesheet(String xslSource) {
        // Only this overload records the name; the InputStream overload leaves xslSource
        // unchanged.
        this.xslSource = xslSource;
        stylesheet = new StreamSource(xslSource);
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            // Lets xsl:include and xsl:import with bare names load from the classpath.
            factory.setURIResolver(new ClasspathResolver());
            transformer = factory
                    .newTransformer(stylesheet);
            
            // Overrides any encoding the stylesheet's own xsl:output declares.
            transformer.setOutputProperty(ENCODING, "ISO-8859-1");
        } catch (TransformerConfigurationException e) {
            // A failed compile keeps the previous transformer, if any.
            LOGGER.log(Level.SEVERE, "", e);
        }
    }
    
    /**
     * Sets the stylesheet for the transformer
     * 
     * @param xslSource InputStream of the xsl stylesheet to use
     */
    public void setStylesheet(InputStream xslSource) {
        // xslSource is not set here, so getStylesheet returns null for stream-built transformers.
        stylesheet = new StreamSource(xslSource);
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            factory.setURIResolver(new ClasspathResolver());
            transformer = factory
                    .newTransformer(stylesheet);
            
            transformer.setOutputProperty(ENCODING, "ISO-8859-1");
        } catch (TransformerConfigurationException e) {
            LOGGER.log(Level.SEVERE, "", e);
        }
    }

    /**
     * Returns the name of the stylesheet, if it was set by name.
     */
    public String getStylesheet() {
        // Null when the stylesheet came from an InputStream.
        return xslSource;
    }

    /**
     * @see Transformer#transform(org.sigtec.jdom.JdomDocument, java.io.PrintWriter)
     */
    @Override
    public void transform(JdomDocument document, PrintWriter out) {
        DOMSource xml = new DOMSource(document.getDomDocument());
        StreamResult result = new StreamResult(output);
        // Locks on the runtime class, so all instances of one subclass share this lock while
        // different subclasses may run at once.
        synchronized (getClass()) {
            try {
                transformer.transform(xml, result);
            } catch (TransformerException e) {
                // On failure, the partial output is dropped and the caller is told.
                LOGGER.log(Level.SEVERE, Message.TRANSFORMATION_FAILURE, e);
                output.reset();
                throw new IllegalStateException(Message.TRANSFORMATION_FAILURE, e);
            }
            LOGGER.info(Message.TRANSFORMATION_FINISHED);
            out.write(output.toString(StandardCharsets.ISO_8859_1));
            out.flush();
            // Cleared so the next call does not repeat this output.
            output.reset();
        }
    }

}
