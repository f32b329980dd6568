/*
 * Adds no behaviour to AbstractTransformer; both constructors forward the stylesheet, given by
 * name or stream.
 */
package org.fenribex.xima.transformer;

import java.io.InputStream;

public class VxmlTransformer extends AbstractTransformer {

    public VxmlTransformer(String xslSource)  {
        super(xslSource);
    }
    
    public VxmlTransformer(InputStream xslSource) {
        super(xslSource);
    }
}
