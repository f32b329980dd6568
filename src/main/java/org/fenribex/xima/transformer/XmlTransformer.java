/*
 * Serializes the document's JDOM tree as XML text into the writer without applying any stylesheet,
 * so it keeps no state and needs none of AbstractTransformer's locking around a shared buffer.
 */
package org.fenribex.xima.transformer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.sigtec.jdom.JdomDocument;
import org.fenribex.xima.util.Message;

/**
 * The {@code XmlTransformer} class is used to transform the XML document into plain XML.
 */
public class XmlTransformer implements Transformer {
    
    private static final Logger LOGGER = Logger.getLogger(XmlTransformer.class.getName());

    @Override
    public void transform(JdomDocument document, PrintWriter out) {
        // Raw format leaves text whitespace as it stands; the encoding only names ISO-8859-1 in
        // the XML declaration, because a Writer receives characters, not bytes.
        Format format = Format.getRawFormat();
        format.setEncoding("ISO-8859-1");
        XMLOutputter outputter = new XMLOutputter(format);
        try {
            outputter.output(document.getDocument(), out);
        } catch (IOException e) {
            // A write failure is logged here rather than thrown, so the caller sees no exception.
            LOGGER.log(Level.SEVERE, Message.TRANSFORMATION_FAILURE, e); 
        }
    }
}
