package org.fenribex.xima.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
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
   * Returns the URL of the first path + name found on the classpath, else as a file, else null.
   */
  public URL getResource(String name)
  {
    for (String path : paths)
    {
      URL url = ResourceLoader.class.getClassLoader().getResource(path + name);
      if (url != null)
      {
        return url;
      }
    }
    for (String path : paths)
    {
      File file = new File(path + name);
      try
      {
        if (file.isFile())
        {
          return file.toURI().toURL();
        }
      }
      catch (MalformedURLException e)
      {
        // try the next path
      }
    }
    return null;
  }

  /**
   * Returns the first path + name found on the classpath, else as a file, else null.
   */
  public InputStream getResourceAsStream(String name)
  {
    URL url = getResource(name);
    try
    {
      return url == null ? null : url.openStream();
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
