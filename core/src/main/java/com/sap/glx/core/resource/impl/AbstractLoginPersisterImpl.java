package com.sap.glx.core.resource.impl;

import com.sap.glx.core.resource.LoginPersister;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.IGUID;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.util.Locale;

public abstract class AbstractLoginPersisterImpl implements LoginPersister {


  private static final String FIXED_CHARSET = "UTF-8"; //$NON-NLS-1$

  private static final String DEFAULT_CHARSET = Charset.defaultCharset().name();

  private static final Locale FIXED_LOCALE = Locale.ENGLISH;

  private static final Locale DEFAULT_LOCALE = Locale.getDefault();

  private static final GenericTrace TRACE = new GenericTrace(AbstractLoginPersisterImpl.class,
          "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/AbstractLoginPersisterImpl.java#1 $");


  protected final class LoginDataImpl implements LoginData {
    private final String hash;
    private final String userName;


    public LoginDataImpl(final String userName, final String hashAsString) {
      super();
      this.hash = hashAsString;
      this.userName = userName;
    }


    @Override
    public final String getHashAsString() {
      return hash;
    }


    @Override
    public final String getUserName() {
      return userName;
    }


  }

  protected final class PrincipalImpl implements Principal {
    private final String name;


    public PrincipalImpl(final String name) {
      this.name = name;
    }


    @Override
    public String getName() {
      return name;
    }


    @Override
    public boolean equals(final Object o) {
      if (o == null) {
        return false;
      }
      if (this == o) {
        return true;
      }
      if (!(o instanceof PrincipalImpl)) {
        return false;
      }
      final PrincipalImpl that = (PrincipalImpl) o;
      if (this.getName().equals(that.getName())) {
        return true;
      }

      return false;
    }


    @Override
    public int hashCode() {
      return name.hashCode();
    }


    @Override
    public String toString() {
      return "PrincipalImpl:  " + name; //$NON-NLS-1$
    }

  }

  /**
   * Hash calculator.
   */
  protected static final class MD5 {

    /**
     * Calculate the MD5 hash of a String (encoded as UTF-8) and return the hex value.
     *
     * @param plain the String to calculate the MD5 hash value for
     * @return the hex-encoded hash-value
     */
    public static String hash(String plain) {
      return hash(plain, "UTF-8"); // $NON-NLS-1$
    }


    /**
     * Calculate the MD5 hash of a String encoded with the given charset and return the hex value.
     *
     * @param plain the String to calculate the MD5 hash value for
     * @param charset the charset used to encode the String
     * @return the hex-encoded hash-value
     */
    public static String hash(String plain, String charset) {
      try {
        return hash(plain.getBytes(charset));
      } catch (UnsupportedEncodingException e) {
        throw new RuntimeException("This system does not support the Charset " + charset, e); // $NON-NLS-1$
      }
    }


    /**
     * Calculate the MD5 hash of the bytes and return the hex value.
     *
     * @param plain the bytes to be hashed
     * @return the hex-encoded hash-value
     */
    private static String hash(byte[] plain) {
      String hash = ""; //$NON-NLS-1$
      try {
        hash = hex(MessageDigest.getInstance("md5").digest(plain)); //$NON-NLS-1$
      } catch (NoSuchAlgorithmException ex) {
        throw new RuntimeException("Exception while calculating hash for principal propagation: ", ex); //$NON-NLS-1$
      }

      return hash;
    }

    /**
     * Needed for MD5 calculation. Returns a hex String for an array of bytes.
     *
     * @param data - byte-array to be transformed
     * @return resulting hex String
     */
    private static String hex(byte[] data) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < data.length; i++) {
        builder.append(Integer.toHexString(data[i] & 0xff).length() < 2 ? "0" + Integer.toHexString(data[i] & 0xff) : Integer
                .toHexString(data[i] & 0xff));
      }
      return builder.toString();
    }

  }

  /**
   * Returns the current user. Classes implementing this method must guarantee that this user is the actual current user
   * as authenticated by the implementing application.
   *
   * @return the current user, or null if there is none
   */
  protected abstract String getCurrentUser();

  @Override
  public LoginData saveLogin(IGUID guid) throws ResourceException {
    final String SIGNATURE = "saveLogin(IGUID guid)"; //$NON-NLS-1$
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, guid);
    }

    String user = getCurrentUser();

    if (user == null) {
      return TRACE.leave(SIGNATURE, null);
    }

    String hash = MD5.hash(user.toLowerCase(FIXED_LOCALE) + guid.toHexString());
    return TRACE.leave(SIGNATURE, new LoginDataImpl(user, hash));
  }

  /**
   * This is the common method to verify incoming credentials for Principal Propagation.
   * @return the lower-cased user name the hash matched with
   * @throws ResourceException if the hash does not match
   */
  protected String verifyCredentials(final String username, final IGUID ppGUID, final String ppHash) throws ResourceException {
    final String SIGNATURE = "verifyCredentials(String lowerCaseUserName, IGUID ppGUID, String ppHash)";
    try {
      if (TRACE.beLogged(Trace.Severity.PATH)) {
        TRACE.entering(SIGNATURE, new Object[]{username, ppGUID, ppHash});
      }
      final String ppGUIDHexString = ppGUID.toHexString();
      String lowerCaseUsername = username.toLowerCase(FIXED_LOCALE);
      String hashBase = lowerCaseUsername + ppGUIDHexString;
      // first using explicit charset
      if (ppHash.equals(MD5.hash(hashBase))) {
        return lowerCaseUsername;
      }
      // if changed - using default charset
      if (!DEFAULT_CHARSET.equals(FIXED_CHARSET)) {
        if (ppHash.equals(MD5.hash(hashBase, DEFAULT_CHARSET))) {
          return lowerCaseUsername;

        }
      }
      // if the default locale differs - lowercasing using the default locale
      if (!DEFAULT_LOCALE.equals(FIXED_LOCALE)) {
        lowerCaseUsername = username.toLowerCase(DEFAULT_LOCALE);
        hashBase = lowerCaseUsername + ppGUIDHexString;
        if (ppHash.equals(MD5.hash(hashBase))) {
          return lowerCaseUsername;
        }
        if (!DEFAULT_CHARSET.equals(FIXED_CHARSET)) {
          if (ppHash.equals(MD5.hash(hashBase, DEFAULT_CHARSET))) {
            return lowerCaseUsername;
          }
        }
      }

      throw new ResourceException(String.format("Verifying the credentials of user %s failed.", username)); //$NON-NLS-1$
    } finally {
      TRACE.exiting(SIGNATURE);
    }

  }

  @Override
  public LoginData regenerateLoginData(IGUID oldGUID, IGUID newGUID, String ppUser, String oldHash) throws ResourceException {
    final String SIGNATURE = "regenerateLoginData(IGUID oldGUID, IGUID newGUID, String ppUser, String oldHash)"; //$NON-NLS-1$
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.entering(SIGNATURE, new Object[]{oldGUID, newGUID, ppUser, oldHash});
    }
    try {

      String lowerCaseUserName = verifyCredentials(ppUser, oldGUID, oldHash);
      String newHash = MD5.hash(lowerCaseUserName + newGUID.toHexString());

      return TRACE.leave(SIGNATURE, new LoginDataImpl(ppUser, newHash));
    } catch (RuntimeException e) {
      throw TRACE.throwit(SIGNATURE, e);
    }
  }


}
