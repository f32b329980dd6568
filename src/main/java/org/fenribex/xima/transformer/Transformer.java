package org.fenribex.xima.transformer;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;

import org.sigtec.jdom.JdomDocument;
import org.xml.sax.SAXException;

/**
 * The {@code Transformer} interface defines the method needed to transform the JDOM
 * representation of a result into a specific markup language defined in the stylesheet.
 */
public interface Transformer {

    /**
     * Interface fields are implicitly public, static and final, so implementations see this as
     * Transformer.MAIN.
     */
    static final String MAIN = "main";

    /**
     * Transforms a XML document into the specific LMLs.
     * 
     * @param doc   the XML document
     * @param out   the PrintWriter into which the result of the transformation is written
     * @throws IOException
     * @throws MalformedURLException
     * @throws SAXException
     */
    public void transform(JdomDocument doc, PrintWriter out) throws IOException,
            MalformedURLException, SAXException;
    

}
