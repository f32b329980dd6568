/*
 * Remembers a section size per key. An unknown key is filled with an initial size read from the
 * wml.initial.section_size property.
 */
package org.fenribex.xima.util;

import java.util.Hashtable;

import org.sigtec.om.util.Database;

public class SizeTable {

  private static final String WML_INITIAL_SIZE = "wml.initial.section_size";
  private static final int DEFAULT_INITIAL_SIZE = 20;
  private static final int MAX_INITIAL_SIZE = 100;
  private static final int MIN_INITIAL_SIZE = 2;

  private Hashtable<Object, Integer> sectionTab = new Hashtable<Object, Integer>();

  private int getInitialSize()
  {
    String sizeStr = Database.getProperty(WML_INITIAL_SIZE);
    if (sizeStr == null)
    {
      return DEFAULT_INITIAL_SIZE;
    }
    // Non-numeric text makes parseInt throw NumberFormatException. Values outside 2..100 become
    // 20: 150 gives 20, and 50 stays 50.
    int initialSize = Integer.parseInt(sizeStr);
    if (initialSize < MIN_INITIAL_SIZE || initialSize > MAX_INITIAL_SIZE)
    {
      initialSize = DEFAULT_INITIAL_SIZE;
    }
    return initialSize;
  }

  /**
   * Returns the size of the section. If the section is not already in the
   * table, the initial size is used.
   */

  public synchronized int getSectionSize(Object key)
  {
    Integer size = sectionTab.get(key);
    if (size == null)
    {
      // The initial size is stored, so later calls for this key return it even if the property
      // changes.
      int initialSize = getInitialSize();
      setSectionSize(key, initialSize);
      return initialSize;
    }
    return size.intValue();
  }



  public synchronized void setSectionSize(Object key, int newSize)
  {
    sectionTab.put(key, newSize);
  }

}
