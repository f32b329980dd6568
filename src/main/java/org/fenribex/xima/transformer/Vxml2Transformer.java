/*
 * Adds no behaviour to AbstractTransformer; each constructor hands its stylesheet name or stream
 * straight on.
 */
package org.fenribex.xima.transformer;

import java.io.InputStream;

public class Vxml2Transformer extends AbstractTransformer {

    public Vxml2Transformer(String xslSource) {
        super(xslSource);
    }
    
    public Vxml2Transformer(InputStream xslSource) {
        super(xslSource);
    }
}
