/*
 * Answers the single-command requests of the object browser. The "c" parameter, handed over by
 * doGet, picks a handler by a short code. Each handler reads or changes the workspace that
 * getWorkspace returns and gives back one JDOM Element. Most failures come back as OmsJdomWarning
 * elements rather than exceptions, so the caller nearly always gets something to transform and
 * send. A request without a command stores the browse or edit mode in the session and returns the
 * whole workspace. Subclasses decide how the element becomes output.
 */
package org.fenribex.xima.servlet;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Element;
import org.sigtec.exception.GeneralException;
import org.sigtec.om.exception.InstanceNotFoundException;
import org.sigtec.om.exception.NoSuchAttributeException;
import org.sigtec.om.util.WorkspaceTool;
import org.sigtec.util.IntegerTool;
import org.sigtec.util.KeyValueString;
import org.xdatabase.om.OMAssociation;
import org.xdatabase.om.OMAttribute;
import org.xdatabase.om.OMBinType;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMObject;
import org.xdatabase.om.OMType;
import org.xdatabase.om.exception.InvalidArgumentException;
import org.fenribex.xima.jdom.OmsJdomAssociation;
import org.fenribex.xima.jdom.OmsJdomCollection;
import org.fenribex.xima.jdom.OmsJdomEdit;
import org.fenribex.xima.jdom.OmsJdomInstance;
import org.fenribex.xima.jdom.OmsJdomInstances;
import org.fenribex.xima.jdom.OmsJdomView;
import org.fenribex.xima.jdom.OmsJdomWarning;
import org.fenribex.xima.jdom.OmsJdomWorkspace;
import org.fenribex.xima.jdom.command.OmsJdomAddToAssociation;
import org.fenribex.xima.jdom.command.OmsJdomAddToCollection;
import org.fenribex.xima.jdom.message.OmsJdomAddedNewInstanceToCollection;
import org.fenribex.xima.jdom.message.OmsJdomAddedToAssociation;
import org.fenribex.xima.jdom.message.OmsJdomAddedToCollection;
import org.fenribex.xima.jdom.message.OmsJdomInstanceUpdated;
import org.fenribex.xima.jdom.message.OmsJdomObjectDeleted;
import org.fenribex.xima.jdom.message.OmsJdomRemovedFromAssociation;
import org.fenribex.xima.jdom.message.OmsJdomRemovedFromCollection;
import org.fenribex.xima.jdom.util.OmsJdomException;
import org.fenribex.xima.util.LinkDispatcher;
import org.fenribex.xima.util.MethodDispatcher;
import org.fenribex.xima.util.Workspace;

/**
 * This servlet processes the predefined commands.
 */
public abstract class OmsCommandServlet extends OmsGetProcessingServlet {

   /**
    * Codes are matched case-sensitively with equals, so "i" is not "I". Handlers read these
    * parameters: "i" for an object, "t" for a type, "cid" for a collection or association, "d" and
    * "r" for the domain and range objects, "m" for a method, "cl" for a class, "a" for an
    * association and "s" for a start position. Only OmsJdomException is caught around the
    * dispatch; any other runtime exception leaves this method.
    */
   public Element processCommand(String command,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
      if (command != null) {
         try {
            if (command.equals("I")) {
               return getInstance(request.getParameter("i"), request.getParameter("t"));
            } else if (command.equals("C")) {
               return getCollection(request.getParameter("i"));
            } else if (command.equals("V")) {
               return getView(request.getParameter("i"));
            } else if (command.equals("A")) {
               return getAssociation(request.getParameter("i"));
            } else if (command.equals("O")) {
               return getObjects();
            } else if (command.equals("M")) {
               return invokeMethod(request.getParameter("i"),
                              request.getParameter("t"),                              
                              request.getParameter("m"));
                              
            } else if (command.equals("S")) {
               return invokeStaticMethod(request.getParameter("cl"),                              
                              request.getParameter("m"));                              
            } else if (command.equals("LN")) {
               return getLinkNormal(request.getParameter("i"), 
                                    request.getParameter("a"));

            } else if (command.equals("LI")) {
               return getLinkInverse(request.getParameter("i"), 
                                     request.getParameter("a"));

            } else if (command.equals("Q")) {
               // "Q" is a known code, but it always gets the same warning back.
               return new OmsJdomWarning("Queries not supported"); 
            } else if (command.equals("AC")) {
               return addToCollection(request.getParameter("cid"), request.getParameter("i"));
            } else if (command.equals("RC")) {
               return removeFromCollection(request.getParameter("cid"), request.getParameter("i"));
            } else if (command.equals("D")) {
               return deleteObject(request.getParameter("i"));
            } else if (command.equals("RA")) {
               return removeFromAssociation(request.getParameter("cid"), request.getParameter("d"), request.getParameter("r"));
            } else if (command.equals("AA")) {
               return addToAssociation(request.getParameter("cid"), request.getParameter("d"), request.getParameter("r"));
            } else if (command.equals("NIC")) {
               return createNewInstance(request.getParameter("cid"));                
            } else if (command.equals("EI")) {
               return editInstance(request.getParameter("i"), request.getParameter("t"), request.getParameter("s"));
            } else if (command.equals("EC")) {
               return editCollection(request.getParameter("i"));
            } else if (command.equals("UI")) {               
               return updateInstance(request.getParameter("i"), request.getParameter("t"), request);
            }
         } catch(OmsJdomException exc) {
            // Catches exceptions from LinkDispatcher, MethodDispatcher or the view builder and
            // turns them into a warning element, so the page is still rendered.
            return new OmsJdomWarning(exc);
         }
         // Reached only when the code matches none of the branches above.
         return new OmsJdomWarning("Bad command");
      } else {
         // Only the exact values "edit" and "browse" change the stored mode. Any other value, or
         // none, keeps whatever the session already holds. getSession() creates a session if there
         // is none.
         String mode = request.getParameter("mode");
         if ((mode != null) && (mode.equals("edit"))) {
            request.getSession().setAttribute("mode", "edit");
         } else if ((mode != null) && (mode.equals("browse"))) {
            request.getSession().setAttribute("mode", "browse");
         }
         return new OmsJdomWorkspace(getWorkspace());
      }
   }
   
   //------------------------------------------------------------------------
   // Private methods
   //------------------------------------------------------------------------
   
   private Element getLinkNormal(String objectID, String associationID) 
         throws OmsJdomException {
      // Both IDs are needed. The warning lists both, even when only one is null. This method
      // differs from getLinkInverse only in the false flag it passes to LinkDispatcher.getTarget.
      if ((objectID == null) || (associationID == null)) {
         KeyValueString attributes = new KeyValueString("objectID", objectID);
         attributes.add("associationID", associationID);
         return new OmsJdomWarning("Link not found", attributes.toString());
      } 
      return LinkDispatcher.getTarget(objectID, associationID, false);          
   }   
   
   /**
    * Same checks as getLinkNormal, but it passes true to LinkDispatcher.getTarget.
    */
   private Element getLinkInverse(String objectID, String associationID) 
         throws OmsJdomException {
      if ((objectID == null) || (associationID == null)) {
         KeyValueString attributes = new KeyValueString("objectID", objectID);
         attributes.add("associationID", associationID);
         return new OmsJdomWarning("Link not found", attributes.toString());
      } 
      return LinkDispatcher.getTarget(objectID, associationID, true);          
   }      
   
   /**
    * Looks the object up by ID and passes it, with the type and method name, to MethodDispatcher,
    * which builds the result element. An OmsJdomException from there reaches processCommand and
    * becomes a warning.
    */
   private Element invokeMethod(String objectID, String type,
                                String method) throws OmsJdomException {
      return MethodDispatcher.invokeMethod(getWorkspace().getObject(objectID), 
            type, method);
   }

   /**
    * Resolves and calls the method by class name and method name through MethodDispatcher; no
    * workspace object is involved.
    */
   private Element invokeStaticMethod(String className, String method)  {
      return MethodDispatcher.invokeStaticMethod(className, method);
   }   
   
   /**
    * WorkspaceTool resolves the object ID and type to an instance. When it cannot, the warning
    * carries both values, so the request can be traced.
    */
   private Element getInstance(String objectID, String type) {
      try {
         return new OmsJdomInstance(
               WorkspaceTool.getInstance(getWorkspace(), objectID, type));
      } catch (InstanceNotFoundException exc) {
         KeyValueString attributes = new KeyValueString("objectID", objectID);
         attributes.add("type", type);
         return new OmsJdomWarning("Instance not found", attributes.toString());
      }
   }

   /**
    * The collection found for the ID is passed straight to OmsJdomCollection, which builds the
    * element.
    */
   private Element getCollection(String objectID) {
      return new OmsJdomCollection(getWorkspace().getCollection(objectID)); 
   }

   /**
    * Reads the collection with the given ID and renders it as a view. When OmsJdomView fails with
    * OmsJdomException, the caller gets a "View not found" warning with the ID, not the generic one
    * from processCommand.
    */
   private Element getView(String objectID) {
      try {
         return new OmsJdomView(getWorkspace().getCollection(objectID)); 
      } catch(OmsJdomException exc) {
         KeyValueString attributes = new KeyValueString("objectID", objectID);
         return new OmsJdomWarning("View not found", attributes.toString());
      }
   }   
   
   private Element getAssociation(String objectID) {
      return new OmsJdomAssociation(getWorkspace().getAssociation(objectID)); 
   }

   /**
    * Asks the workspace schema for its instance name and lists every instance WorkspaceTool finds
    * under that name.
    */
   private Element getObjects() {
      Collection<? extends OMInstance> objects = WorkspaceTool.getObjects(getWorkspace(), 
            WorkspaceTool.getSchema(getWorkspace()).getInstanceName());
      return new OmsJdomInstances(objects); 
   }

   /**
    * Works in two steps. With only "cid", the caller gets the OmsJdomAddToCollection element for
    * that collection. With "i" as well, the add is done. Example: cid=c1 returns the element for
    * c1. cid=c1&i=o7, where o7 lacks c1's member type, returns "Collection and object do not
    * match" and leaves c1 unchanged.
    */
   private Element addToCollection(String collectionID, String objectID) {
      if (collectionID != null) {
         OMCollection collection = getWorkspace().getCollection(collectionID);
         if (objectID == null) {
            if (collection != null) {
               return new OmsJdomAddToCollection(collection);                
            } else {
               KeyValueString attributes = new KeyValueString("collectionID", collectionID);
               return new OmsJdomWarning("Collection not found", attributes.toString());
            }
         } else {
            OMObject object = getWorkspace().getObject(objectID);
            if ((collection != null) && (object != null)) {
               OMType membertype = collection.getMemberType();
               // A collection whose member type is a base type rejects every object here. So does
               // any object not dressed with the member type. This check runs before add is
               // called.
               if ((membertype.isBaseType()) || (!object.isDressedWith(membertype))) {
                  KeyValueString attributes = new KeyValueString("membertype", membertype);
                  return new OmsJdomWarning("Collection and object do not match",
                        attributes.toString());
               }               
               // When add reports false, the collection is left to its own rules, and the caller
               // gets a warning naming both IDs.
               if (collection.add(object) == false) {                  
                  KeyValueString attributes = new KeyValueString("collectionID", collectionID);
                  attributes.add("objectID", objectID);
                  return new OmsJdomWarning("Add to collection failed", attributes.toString());
               }
               return new OmsJdomAddedToCollection(collection, object);
            } else {
               KeyValueString attributes = new KeyValueString("collectionID", collectionID);
               attributes.add("objectID", objectID);
               return new OmsJdomWarning("Objects not found", attributes.toString());
            }
         }
      } else {
         return new OmsJdomWarning("Illegal parameters");                    
      }
   }
   
   /**
    * Unlike add, this needs both IDs up front. It applies the same member-type check before
    * removing, so an object of the wrong type is reported as a mismatch, not as a failed remove.
    */
   private Element removeFromCollection(String collectionID, String objectID) {
      if ((collectionID != null) && (objectID != null)) {
         OMCollection collection = getWorkspace().getCollection(collectionID);
         OMObject object = getWorkspace().getObject(objectID);
         if ((collection != null) && (object != null)) {
            OMType membertype = collection.getMemberType();
            if ((membertype.isBaseType()) || (!object.isDressedWith(membertype))) {
              KeyValueString attributes = new KeyValueString("membertype", membertype);
              return new OmsJdomWarning("Collection and object do not match",
                                        attributes.toString());
            }
            if (collection.remove(object) == false) {              
               KeyValueString attributes = new KeyValueString("collectionID", collectionID);
               attributes.add("objectID", objectID);
               return new OmsJdomWarning("Remove from collection failed", attributes.toString());
            }
            return new OmsJdomRemovedFromCollection(collection, object);
         } else {
            KeyValueString attributes = new KeyValueString("collectionID", collectionID);
            attributes.add("objectID", objectID);
            return new OmsJdomWarning("Objects not found", attributes.toString());
         }
      } else {
         return new OmsJdomWarning("Illegal parameters");                    
      }
   }   
   
   /**
    * The object reference is taken before Workspace.removeObject runs. OmsJdomObjectDeleted is
    * built from that reference after the removal succeeds.
    */
   private Element deleteObject(String objectID) {
      if (objectID != null) {
         OMObject object = getWorkspace().getObject(objectID);
         if(Workspace.removeObject(getWorkspace(), object) == false) {
            KeyValueString attributes = new KeyValueString("objectID", objectID);            
            return new OmsJdomWarning("Delete of object failed", attributes.toString());
         }
         return new OmsJdomObjectDeleted(object);
      } else {
         return new OmsJdomWarning("Illegal parameters");                    
      }
   }   
   
   /**
    * All three IDs must be given and must all resolve. The domain must be dressed with the
    * association's source type and the range with its target type before remove is tried.
    */
   private Element removeFromAssociation(String associationID, 
                                         String domainID, String rangeID) {
      if ((associationID != null) && (domainID != null) && (rangeID != null)) {
         OMAssociation association = getWorkspace().getAssociation(associationID);
         OMObject domain = getWorkspace().getObject(domainID);         
         OMObject range = getWorkspace().getObject(rangeID);         
         if ((association != null) && (domain != null) && (range != null)) {
            // The association's member type must be an OMBinType; the cast throws
            // ClassCastException for any other type.
            OMType domainType = ((OMBinType)association.getMemberType()).getSource();
            OMType rangeType = ((OMBinType)association.getMemberType()).getTarget();
            if ((!domain.isDressedWith(domainType)) || (!range.isDressedWith(rangeType))) {
               KeyValueString attributes = new KeyValueString("associationID", associationID);
               attributes.add("domainID", domainID);
               attributes.add("rangeID", rangeID);
               return new OmsJdomWarning("Association and objects do not match", attributes.toString());
            }
            if (association.remove(domain, range) == false) {            
               KeyValueString attributes = new KeyValueString("associationID", associationID);
               attributes.add("domainID", domainID);
               attributes.add("rangeID", rangeID);
               return new OmsJdomWarning("Remove from association failed", attributes.toString());
            }
            return new OmsJdomRemovedFromAssociation(association, domain, range);
         } else {            
            KeyValueString attributes = new KeyValueString("associationID", associationID);
            attributes.add("domainID", domainID);
            attributes.add("rangeID", rangeID); 
            return new OmsJdomWarning("Objects not found", attributes.toString());            
         }
      } else {
         return new OmsJdomWarning("Illegal parameters");                    
      }
   }
   
   /**
    * There are three cases. If "cid" is given and "d" or "r" is missing, the caller gets the
    * OmsJdomAddToAssociation element. If all three are given, the pair is added. Without "cid",
    * the caller gets "Illegal parameters". Example: cid=a1&d=o1 returns the element for a1, while
    * cid=a1&d=o1&r=o2 adds the pair (o1, o2).
    */
   private Element addToAssociation(String associationID, String domainID, String rangeID) {   
      if ((associationID != null) && ((domainID == null) || (rangeID == null))) {       
         OMAssociation association = getWorkspace().getAssociation(associationID);
         if (association != null) { 
            return new OmsJdomAddToAssociation(association);              
         } else {
            KeyValueString attributes = new KeyValueString("associationID", associationID);
            return new OmsJdomWarning("Association not found", attributes.toString());
         }
      } else if ((associationID != null) && (domainID != null) && (rangeID != null)) {
         OMAssociation association = getWorkspace().getAssociation(associationID);
         OMObject domain = getWorkspace().getObject(domainID);         
         OMObject range = getWorkspace().getObject(rangeID);         
         if ((association != null) && (domain != null) && (range != null)) {
            OMType domainType = ((OMBinType)association.getMemberType()).getSource();
            OMType rangeType = ((OMBinType)association.getMemberType()).getTarget();
            if ((!domain.isDressedWith(domainType)) || (!range.isDressedWith(rangeType))) {
               // This mismatch warning reports the expected source and target types, while
               // removeFromAssociation reports the three IDs.
               KeyValueString attributes = new KeyValueString("domainType", domainType);
               attributes.add("rangeType", rangeType);
               return new OmsJdomWarning("Association and objects do not match", attributes.toString());
            }

            if (association.add(domain, range) == false) {            
               KeyValueString attributes = new KeyValueString("associationID", associationID);
               attributes.add("domainID", domainID);
               attributes.add("rangeID", rangeID);
               return new OmsJdomWarning("Associate failed", attributes.toString());
            }
            return new OmsJdomAddedToAssociation(association, domain, range);
         } else {            
            KeyValueString attributes = new KeyValueString("associationID", associationID);
            attributes.add("domainID", domainID);
            attributes.add("rangeID", rangeID); 
            return new OmsJdomWarning("Objects not found", attributes.toString());            
         }
      } else {
         return new OmsJdomWarning("Illegal parameters");                    
      }
   }
   
   /**
    * Creates a new object and an instance of the collection's member type, named by getObjectName.
    * It dresses the object with the instance, then adds the object to the collection. The caller
    * gets the new instance with the collection.
    */
   private Element createNewInstance(String collectionID) {
      if (collectionID != null) {
         OMCollection collection = getWorkspace().getCollection(collectionID);
         // The member type is read only when the collection exists. The && below then stops
         // isBaseType from being called on null. An unknown ID and a base member type both give
         // "Wrong collection".
         OMType membertype = (collection != null) ? collection.getMemberType() : null;
         if ((collection != null) && (!membertype.isBaseType())) {
            OMObject newObject = getWorkspace().createObject(null);
            OMInstance newInstance = getWorkspace().createInstance(membertype.getObjectName());
            newObject.dress(newInstance);
            if (collection.add(newObject) == false) {                  
                  // The warning carries the OID the workspace gave the new object, since the
                  // request has no object ID.
                  KeyValueString attributes = new KeyValueString("collectionID", collectionID);
                  attributes.add("objectID", newObject.getOID());
                  return new OmsJdomWarning("Add to collection failed", attributes.toString());
            }
            return new OmsJdomAddedNewInstanceToCollection(collection, newInstance);
         } else {
            KeyValueString attributes = new KeyValueString("collectionID", collectionID);
            return new OmsJdomWarning("Wrong collection", attributes.toString());            
         }
      } else {
         return new OmsJdomWarning("Illegal parameters");                   
      }      
   }
   
   /**
    * Both branches wrap the instance element in OmsJdomEdit. With "s", IntegerTool.parseInt(start,
    * 1) gives the start position for the instance element; without it, the one-argument
    * constructor is used.
    */
   private Element editInstance(String objectID, String type, String start) {
      if (start != null) {
         int startPos = IntegerTool.parseInt(start, 1);
         try {
            return new OmsJdomEdit(new OmsJdomInstance(
                  WorkspaceTool.getInstance(getWorkspace(), objectID, type), startPos));
         } catch (InstanceNotFoundException exc) {
            KeyValueString attributes = new KeyValueString("objectID", objectID);
            attributes.add("type", type);
            return new OmsJdomWarning("Instance not found", attributes.toString());
         }
      } else {
         try {
            return new OmsJdomEdit(new OmsJdomInstance(
                  WorkspaceTool.getInstance(getWorkspace(), objectID, type)));
         } catch (InstanceNotFoundException exc) {
            KeyValueString attributes = new KeyValueString("objectID", objectID);
            attributes.add("type", type);
            return new OmsJdomWarning("Instance not found", attributes.toString());
         }
      }
   }
   
   /**
    * The edit element wraps the collection element, just as getCollection builds it.
    */
   private Element editCollection(String collectionID) {
      return new OmsJdomEdit(new OmsJdomCollection(getWorkspace().getCollection(collectionID))); 
   }   

   /**
    * Needs both "i" and "t". It goes over every attribute of the instance's type and looks for a
    * request parameter with the attribute's name. An attribute with no such parameter stays
    * unchanged. Example: a type with attributes name and age, sent name=Bob&age=x, first changes
    * name. It then stops at age with an "Invalid argument" warning that lists age=x. The loop does
    * not undo the change to name.
    */
   private Element updateInstance(String objectID, String type, HttpServletRequest request) {  
      OMInstance instance = null;
      if ((objectID != null) && (type != null)) {
         try {
            instance = WorkspaceTool.getInstance(getWorkspace(), objectID, type);
            OMType omType = instance.getInstanceType();
            // Holding the instance's monitor for the whole loop keeps other code that also locks
            // on this instance from interleaving with these attribute changes.
            synchronized(instance) {            
               for (Iterator attributes = getWorkspace().getAttributes(omType); attributes.hasNext();) {
                  OMAttribute attribute = (OMAttribute)attributes.next();
                  String valueString = request.getParameter(attribute.getName());
                  if (valueString != null) {
                     try {
                        WorkspaceTool.changeAttributeValue(getWorkspace(), instance, attribute, valueString);
                     } catch (InvalidArgumentException exc) {
                        KeyValueString attrs = new KeyValueString(attribute.getName(), valueString);
                        return new OmsJdomWarning("Invalid argument", attrs.toString());
                     }
                  }
               }
            }
         } catch (InstanceNotFoundException exc) {
            return new OmsJdomWarning("Instance not found");
         } catch (NoSuchAttributeException exc) {
            return new OmsJdomWarning("Attribute not found");
         } catch (GeneralException exc) {
            return new OmsJdomWarning(exc.getMessage());
         }
         // Reached only when every supplied value was accepted; the element shows the instance
         // after all changes.
         return new OmsJdomInstanceUpdated(instance);
      } else {
         return new OmsJdomWarning("Illegal arguments");
      }
   }   
}
