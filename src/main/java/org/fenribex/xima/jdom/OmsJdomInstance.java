/*
 * Renders one OMInstance as an "instance" element whose children come in a fixed order: types,
 * then attributes from position start on, then parameterless methods, then links. Reduceable trims
 * the attribute section from its end by counting and removing only attribute children. Types,
 * methods and links are never removed.
 */
package org.fenribex.xima.jdom;

import java.util.Iterator;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.sigtec.jdom.util.JdomTool;
import org.sigtec.om.util.Link;
import org.sigtec.om.util.WorkspaceTool;
import org.xdatabase.om.OMAttribute;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMMethod;
import org.xdatabase.om.OMObject;
import org.xdatabase.om.OMType;
import org.xdatabase.om.OMWorkspace;
import org.fenribex.xima.jdom.util.Reduceable;

/**
 *
 * The OmsJdomInstance object handles an instance of an OM based component and
 * all its properties. It is also possible, to split the attributes into sections
 *
 */
@SuppressWarnings("serial")
public class OmsJdomInstance extends Element implements Reduceable {

    private static final int DEFAULT_START = 1;

    private static final int MINIMAL_SIZE = 1;

    /**
     * Reported as the section size, since instances do not take their size from a size table.
     */
    private static final int DEFAULT_SIZE = -1;

    /**
     * A fixed key that does not depend on the type, unlike the collection and view keys.
     */
    private static final String KEY_PREFIX = "xxx";

    private OMObject object;

    private OMType type;

    private OMInstance instance;

    private int start;

    private OMWorkspace ws;

    public OmsJdomInstance(OMInstance instance) {
        this(instance, DEFAULT_START);
    }

    public OmsJdomInstance(OMInstance instance, int start) {

        // set tagname
        super("instance");

        // init variables
        this.instance = instance;
        this.start = start;

        // The four populate helpers read object, ws and type, so these must be set before populate
        // runs.
        object = instance.getBaseObject();
        ws = object.getWorkspace();
        type = instance.getInstanceType();

        setAttribute(new JdomAttribute("id", object.getOID()));
        setAttribute(new JdomAttribute("type", type.getInstanceName()));
        setAttribute(new JdomAttribute("pos", Integer.toString(start)));
        // Every attribute from start to the end is written, so the section starts as the last one;
        // only reduce turns this to "false".
        setAttribute(new JdomAttribute("last", "true"));

        populate();
    }

    /*
     * helper functions
     */
    private void addTypes() {
        for (Iterator types = object.getTypes(); types.hasNext();) {
            addContent(new OmsJdomType((OMType) types.next()));
        }
    }

    private void addAttributes() {

        // only attributes from position start onwards are added
        int pos = DEFAULT_START;
        // Attributes before start are skipped but still counted; for example, start 3 over
        // attributes a, b, c, d adds c and d.
        for (Iterator attributes = type.getWorkspace().getAttributes(type); attributes.hasNext();) {
            OMAttribute currentAttribute = (OMAttribute) attributes.next();
            if (pos >= start) {
                addContent(new OmsJdomAttribute(instance, currentAttribute));
            }
            pos++;
        }

    }

    private void addMethods() {

        for (Iterator methods = type.getWorkspace().getMethods(type); methods.hasNext();) {
            OMMethod currentMethod = (OMMethod) methods.next();

            // only methods without parameters are added
            if (!currentMethod.getParameterTypes().hasNext()) {
                addContent(new OmsJdomMethod(currentMethod));
            }
        }
    }

    private void addLinks() {

        // Looks up links under the schema's instance name in the object's workspace, for this
        // object and its instance type.
        for (Iterator links = WorkspaceTool.getLinks(ws, WorkspaceTool.getSchema(ws).getInstanceName(), object,
                type); links.hasNext();) {
            Link currentLink = (Link) links.next();
            addContent(new OmsJdomLink(currentLink));
        }
    }

    private void populate() {
        addTypes();
        addAttributes();
        addMethods();
        addLinks();
    }

    /*
     * JDOM reduction interface
     */
    public boolean isReduceable() {
        // Counts only attribute children, so types, methods and links never make an instance
        // reducible.
        return countAttributes() > MINIMAL_SIZE;
    }

    public boolean reduce() {

        if (isReduceable()) {
            // The last attribute comes before any method and link children, so those children
            // remain after the attribute is removed.
            getContent().remove(getLastAttribute());

            // Adapt Tag
            removeAttribute("last");
            setAttribute(new JdomAttribute("last", "false"));

            return true;

        }

        return false;
    }

    private int countAttributes() {

        int num = 0;

        // Walks back from the last child through previous siblings. The cast holds for the
        // children populate adds, since all of them are elements.
        for (Object current = JdomTool.getLastChild(this); current != null; current = JdomTool
                .getPreviousSibling((Element) current)) {
            if (current instanceof OmsJdomAttribute) {
                num++;
            }
        }

        return num;

    }

    private Element getLastAttribute() {

        Object current = JdomTool.getLastChild(this);

        // Skips trailing link and method children. It yields null when there is no attribute, a
        // case reduce avoids by checking isReduceable first.
        while (current != null && !(current instanceof OmsJdomAttribute)) {
            current = JdomTool.getPreviousSibling((Element) current);
        }

        return (Element) current;

    }

    /*
     * JDOM reduction interface
     */
    public boolean usesSections() {
        return false;
    }

    public Object getSectionKey() {
        return KEY_PREFIX;
    }

    public int getSectionSize() {
        return DEFAULT_SIZE;
    }

    public boolean isLastSection() {
        return true;
    }

}
