/*
 * Part of the OM database stand-in: the Java class that the sample application's dump binds to its
 * types. OMInstance.execMethod calls these with the instance and then the arguments.
 */
package org.xdatabase.om;

public class SampleMethods {

    /** Text, no arguments. */
    public static String greeting(OMInstance person) {
        return "Grüezi, I am " + person.getOMLabel();
    }

    /** A collection: the projects the person works on. */
    public static OMCollection projects(OMInstance person) {
        return person.getWorkspace().getAssociation("worksOn").dr(person.getBaseObject()).range();
    }

    /** An instance: the person's employer. */
    public static Object company(OMInstance person) {
        return person.getAttributeValue("employer");
    }

    /** A base-type argument: the person's age in some years. */
    public static Integer ageIn(OMInstance person, Integer years) {
        return (Integer) person.getAttributeValue("age") + years;
    }

    /** A collection that is a view: every person. */
    public static OMCollection everyone(OMInstance company) {
        return company.getWorkspace().getCollection("Persons");
    }
}
