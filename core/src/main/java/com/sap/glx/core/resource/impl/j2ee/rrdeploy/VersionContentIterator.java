package com.sap.glx.core.resource.impl.j2ee.rrdeploy;

import com.sap.glx.repository.exceptions.InvocationException;
import com.sap.glx.repository.handler.api.IContentVersion;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

/**
 * Provides an iterator over a set of objects each representing a set of version resources In the
 * context of the engine, a resource is an abstraction over data types which can be physically
 * represented. In our current case, a resource is represented as a byte input stream. A resource is
 * represented by one or more resource versions.
 * 
 * An iteratable implementation which provides a set of streams representing the byte content of
 * versions.
 */
public class VersionContentIterator implements Iterator<Reader> {

  /**
   * Thread safe, information and debug tracing facility.
   */
  private static final Location LOCATION = Location.getLocation(VersionContentIterator.class);

  /**
   * Creates an iterator over the content of the given versions.
   * 
   * @param contentVersions the content versions to iterate over.
   * @throws InvocationException If <code>contentVersions</code> is <code>null</code>.
   */
  public VersionContentIterator(List<IContentVersion> contentVersions) throws InvocationException {
    // Entry tracing records the list before the null check, so a rejected call still shows up in
    // the trace.
    final String SIGNATURE = "VersionContentIterator(List<IContentVersion> contentVersions)";

    LOCATION.entering(SIGNATURE, new Object[] {contentVersions});

    if (contentVersions == null) {
      InvocationException e = new InvocationException("contentVersions is null");
      LOCATION.throwing(SIGNATURE, e);
      throw e;
    }

    // The caller's list is iterated directly, not copied, so changing it during iteration affects
    // this iterator.
    m_iter = contentVersions.iterator();

    LOCATION.exiting(SIGNATURE);
  }

  /*
   * Inherited API from Iterator.
   */
  public boolean hasNext() {
    // Only checks for more versions and opens no stream.
    return m_iter.hasNext();
  }

  /**
   * Opens the next version as a UTF-8 reader. At most one stream is held open at a time, so the
   * reader from the previous call stops being usable once this is called again.
   */
  public Reader next() {
    final String SIGNATURE = "next()";

    LOCATION.entering(SIGNATURE);

    try {
      // The previous stream is closed before the next version is fetched. If no version is left,
      // it is still closed and the NoSuchElementException from the list iterator propagates.
      if (m_is != null) {
        m_is.close(); // close any object streams held by this
        // class, otherwise we'll have a
        // memory leak
      }

      IContentVersion contentVersion = m_iter.next();
      m_is = contentVersion.getContentInputStream();

      InputStreamReader isr = new InputStreamReader(m_is, ENCODING);

      LOCATION.exiting(SIGNATURE, isr);

      return isr;
    }
    catch (IOException e) {
      // Iterator.next cannot declare IOException, so a failure to close or open a stream is
      // wrapped as unchecked.
      IllegalStateException ise = new IllegalStateException(e);

      LOCATION.throwing(SIGNATURE, ise);

      throw ise;
    }
  }

  public void remove() {
    // Removes the version last returned from the underlying list, if that list supports removal.
    m_iter.remove();
  }

  /**
   * The stream from the last next() call is never closed by iteration itself, so callers must call
   * this when done. Close failures are logged and swallowed.
   */
  public void closeLastOpenedStream() {
    final String SIGNATURE = "closeLastOpenedStream()";

    LOCATION.entering(SIGNATURE);

    if (m_is != null) {
      try {
        m_is.close();
      }
      catch (IOException e) {
        LOCATION.catching(SIGNATURE, e);
        LOCATION.errorT(SIGNATURE, e.getMessage());
      }
    }

    LOCATION.exiting(SIGNATURE);
  }

  private static final String ENCODING = "UTF-8";

  private Iterator<IContentVersion> m_iter;

  private InputStream m_is = null;
}
