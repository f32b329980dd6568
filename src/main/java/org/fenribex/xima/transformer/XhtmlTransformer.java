/*
 * Adds no behaviour; with only a stream constructor, getStylesheet returns null.
 */
package org.fenribex.xima.transformer;

import java.io.InputStream;

public class XhtmlTransformer extends AbstractTransformer {
    
    public XhtmlTransformer(InputStream xslSource) {
        super(xslSource);
    }
}
