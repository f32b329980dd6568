package org.fenribex.xima.transformer;

import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.sigtec.jdom.JdomDocument;
import org.fenribex.xima.jdom.util.Reduceable;
import org.fenribex.xima.util.Message;
import org.fenribex.xima.util.SizeManager;
import org.fenribex.xima.util.SizeTable;

/**
 * The {@code WmlTransformer} class is used to transform the XML document according to the active
 * stylesheet into the target markup language.
 */
public class WmlTransformer extends AbstractTransformer {

    private static final Logger LOGGER = Logger.getLogger(WmlTransformer.class.getName());

    private static final String INITIAL_SIZE = "Initial WML size = ";

    private static final String REDUCED_SIZE = "Reduced size = ";

    private static final String BYTES = " Bytes";

    private static final String SECTION_REDUCED = "Section size reduced to ";

    private static final String ELEMENTS = " elements";

    /**
     * Growth threshold as a fraction of maxSize. With maxSize 1400, output under 1260 bytes lets
     * the section grow by one element.
     */
    private static double INCREASE = 0.9;

    /**
     * Byte limit for one transformed page, compared with output.size().
     */
    private int maxSize;

    /**
     * The constructor taking a valid stylesheet and a maximum size.
     * 
     * @param xslSource
     *            The stylesheet.
     * @param maxSize
     *            The maximum size.
     */
    public WmlTransformer(String xslSource, int maxSize) {
        super(xslSource);
        this.maxSize = maxSize;
    }
    
    /**
     * The constructor taking a valid stylesheet inputstream and a maximum size.
     * 
     * @param xslSource
     *            The stylesheet.
     * @param maxSize
     *            The maximum size.
     */
    public WmlTransformer(InputStream xslSource, int maxSize) {
        super(xslSource);
        this.maxSize = maxSize;
    }

    @Override
    /**
     * Overridden method for the WML transfromer. Calls run one at a time, because the servlet
     * shares one transformer, with its output buffer, among all requests.
     * 
     * @see AbstractTransformer#transform(JdomDocument, PrintWriter)
     */
    public synchronized void transform(JdomDocument document, PrintWriter out) {
        DOMSource xml = new DOMSource(document.getDomDocument());
        StreamResult result = new StreamResult(output);
        try {
            transformer.transform(xml, result);
        } catch (TransformerException e) {
            LOGGER.log(Level.SEVERE, Message.TRANSFORMATION_FAILURE, e);
            output.reset();
            throw new IllegalStateException(Message.TRANSFORMATION_FAILURE, e);
        }
        // Size of the encoded output in bytes, before any reduction.
        LOGGER.info(INITIAL_SIZE + output.size() + BYTES);
        boolean reduced = false;
        if (document.getContent() instanceof Reduceable) {
            // reduction stuff
            Reduceable reduceable = (Reduceable) document.getContent();
            // The section grows only when the page is well under the limit and more sections
            // follow. The new size is stored in the shared table for later requests and does not
            // change this output.
            if (reduceable.usesSections() && output.size() < maxSize * INCREASE
                    && !reduceable.isLastSection()) {
                getSectionTable().setSectionSize(reduceable.getSectionKey(),
                        reduceable.getSectionSize() + 1);
            }
            // Each pass reduces the content and renders again. The loop stops at maxSize or when
            // nothing more can be reduced, so the output may still exceed maxSize.
            while (output.size() > maxSize && reduceable.isReduceable()) {
                reduced = true;
                LOGGER.info(Message.REDUCING);
                // Must be cleared first, because result writes into this same buffer and would
                // otherwise append the new page to the old one.
                output.reset();
                reduceable.reduce();
                // A new DOMSource picks up the reduced content.
                xml = new DOMSource(document.getDomDocument());
                try {
                    transformer.transform(xml, result);
                } catch (TransformerException e) {
                    LOGGER.log(Level.SEVERE, Message.TRANSFORMATION_FAILURE, e);
                    output.reset();
                    throw new IllegalStateException(Message.TRANSFORMATION_FAILURE, e);
                }
                LOGGER.info(REDUCED_SIZE + output.size() + BYTES);
            }
            // Stores the reduced section size so later requests start from it.
            if (reduced && reduceable.usesSections()) {
                int reducedSize = reduceable.getSectionSize();
                // A stored section size is never below 1.
                if (reducedSize < 1) {
                    reducedSize = 1;
                }
                getSectionTable().setSectionSize(reduceable.getSectionKey(), reducedSize);
                LOGGER.info(SECTION_REDUCED + reducedSize + ELEMENTS); 
            }
        }
        out.write(output.toString(StandardCharsets.ISO_8859_1));
        out.flush();
        output.reset();
    }

    /**
     * Helper method to access the section table stored in the {@code SizeManager}.
     * 
     * @return The size table used for the paged result view.
     */
    public SizeTable getSectionTable() {
        // Keyed by stylesheet name, so the transformer must be built by name, as
        // ServletUtils.getWmlTransformer does.
        return SizeManager.getSectionTable(xslSource);
    }
}
