/*
 * Adds no behaviour to AbstractTransformer; each constructor passes the stylesheet name or stream
 * straight up.
 */
package org.fenribex.xima.transformer;

import java.io.InputStream;

public class XhtmlVxmlTransformer extends AbstractTransformer {

    public XhtmlVxmlTransformer(String xslSource)  {
        super(xslSource);
    }
    
    public XhtmlVxmlTransformer(InputStream xslSource) {
        super(xslSource);
    }
}
