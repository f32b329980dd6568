/*
 * Hands out one SizeTable per stylesheet key. The table is created on the first request and the
 * same instance is returned afterwards; synchronization makes concurrent first requests share one
 * table.
 */
package org.fenribex.xima.util;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The size manager provides a section size table for each stylesheet.
 */

public class SizeManager {

  private static final Logger LOGGER = Logger.getLogger(SizeManager.class.getName());
  private static Hashtable<String, SizeTable> tables = new Hashtable<String, SizeTable>();

  public static synchronized SizeTable getSectionTable(String stylesheet) 
  {
    // Hashtable rejects null keys, so after this log the get below throws NullPointerException.
    if (stylesheet == null)
    {
      LOGGER.log(Level.SEVERE, "Invalid stylesheet"); 
    }
    SizeTable table = tables.get(stylesheet);
    if (table == null)
    {
      table = new SizeTable();
      tables.put(stylesheet, table);
    }
    return table;
  }

}
