package org.fenribex.xima.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads resources, such as stylesheets, from a list of paths: each path is tried in the order it
 * was added, first on the classpath, then as a file.
 */
public class ResourceLoader
{
  private List<String> paths = new ArrayList<String>();

  /**
   * Adds a path to try after those added before.
   */
  public void addPath(String path)
  {
    paths.add(path);
  }

  /**
   * Returns the first path + name found on the classpath, else as a file, else null.
   */
  public InputStream getResourceAsStream(String name)
  {
    for (String path : paths)
    {
      InputStream stream = ResourceLoader.class.getClassLoader().getResourceAsStream(path + name);
      if (stream != null)
      {
        return stream;
      }
    }
    for (String path : paths)
    {
      try
      {
        return new FileInputStream(new File(path + name));
      }
      catch (FileNotFoundException e)
      {
        // try the next path
      }
    }
    return null;
  }
}
