/*
 * Adds no behaviour to AbstractTransformer; both constructors pass the stylesheet name or stream
 * straight through.
 */
package org.fenribex.xima.transformer;

import java.io.InputStream;

public class ChtmlTransformer extends AbstractTransformer {

    public ChtmlTransformer(String xslSource) {
        super(xslSource);
    }
    
    public ChtmlTransformer(InputStream xslSource) {
        super(xslSource);
    }
}
