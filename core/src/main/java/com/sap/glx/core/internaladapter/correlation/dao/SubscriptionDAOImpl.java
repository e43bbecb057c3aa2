/*
 * Stores correlation subscriptions in two tables over JDBC: one header row per subscription in
 * GLX_C_SUBSCRIPT and one fingerprint row per (subscription id, sequence number) in
 * GLX_C_SUBSCRIPT_FP. Each data method gets a connection from the injected Resource, runs its
 * statements, wraps ResourceException, SQLException and GUIDFormatException into
 * PersistencyException, and releases everything through DBUtil.finalizeDB. GUIDs are written as
 * hex strings and read back with GUID.parseHexGUID. The three match queries follow one path: a SQL
 * prefix ending in an open fingerprint IN list, extended by createMatchStatement with one
 * placeholder per distinct non-null fingerprint, then bound and run by completeAndExecuteQuery.
 * verifyResult checks that each write statement touched exactly one row.
 */
package com.sap.glx.core.internaladapter.correlation.dao;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Data access object for subscription entities for Correlation Service.
 *
 */
public class SubscriptionDAOImpl implements SubscriptionDAO {

  /**
   * Column names are used both to build the SQL below and to read result-set columns by name, so
   * renaming one changes both sides at once.
   */
  public static final String COL_SUBSCRIPTION_ID = "SUBSCRIPTION_ID";
  public static final String COL_ENDPOINT_ID = "ENDPOINT_ID";
  public static final String COL_INSTANCE_ID = "INSTANCE_ID";
  public static final String COL_STORAGEGROUP_ID = "STORAGEGROUP_ID";
  public static final String COL_SEQUENCE_NUMBER = "SEQUENCE_NUMBER";
  public static final String COL_FINGERPRINT = "FINGERPRINT";
  public static final String COL_NETWORK_ID = "NETWORK_ID";

  /**
   * Fingerprint rows are keyed by subscription id plus sequence number, which is why
   * UPDATE_FINGERPRINT needs both in its WHERE clause.
   */
  private final static String INSERT_FINGERPRINT = "INSERT INTO GLX_C_SUBSCRIPT_FP (" + COL_SUBSCRIPTION_ID + ", "
      + COL_SEQUENCE_NUMBER + ", " + COL_FINGERPRINT + ") VALUES (?,?,?)";

  private final static String UPDATE_FINGERPRINT = "UPDATE GLX_C_SUBSCRIPT_FP SET " + COL_FINGERPRINT
      + " = ? WHERE " + COL_SUBSCRIPTION_ID + " = ? AND " + COL_SEQUENCE_NUMBER + " = ?";

  /**
   * Removes every fingerprint row of one subscription in a single statement, whatever their
   * sequence numbers.
   */
  private final static String DELETE_FINGERPRINT = "DELETE FROM GLX_C_SUBSCRIPT_FP WHERE "
      + COL_SUBSCRIPTION_ID + " = ?";

  private final static String INSERT_SUBSCRIPTION = "INSERT INTO GLX_C_SUBSCRIPT (" + COL_SUBSCRIPTION_ID + ", " + COL_ENDPOINT_ID + ", "
      + COL_STORAGEGROUP_ID + ", " + COL_NETWORK_ID + ", " + COL_INSTANCE_ID + ") VALUES (?,?,?,?,?)";

  /**
   * Inner join of header and fingerprint rows, so each result row repeats the header columns, and
   * a subscription without fingerprint rows yields no rows at all.
   */
  private final static String SELECT_SUBSCRIPTION = "SELECT s." + COL_ENDPOINT_ID + ", s." + COL_INSTANCE_ID + ", s." + COL_STORAGEGROUP_ID + ", "
      + COL_NETWORK_ID + ", f." + COL_SEQUENCE_NUMBER + ", f." + COL_FINGERPRINT + " FROM GLX_C_SUBSCRIPT s, GLX_C_SUBSCRIPT_FP f WHERE s." + COL_SUBSCRIPTION_ID + " = f." + COL_SUBSCRIPTION_ID
      + " AND s." + COL_SUBSCRIPTION_ID + " = ?";

  private final static String DELETE_SUBSCRIPTION = "DELETE FROM GLX_C_SUBSCRIPT WHERE " + COL_SUBSCRIPTION_ID + " = ?";

  /**
   * Marker in MATCH_STATEMENT_PREFIX_SPECIFIC_VERSIONS that is swapped for one '?' per network id.
   * It goes through String.replaceFirst, whose first argument is a regex, and this token contains
   * no regex metacharacters, so it matches literally.
   */
  private static final String PLACEHOLDER_SPECIFIC_VERSIONS_NETWORK_IDS = "-=PLACEHOLDER_SPECIFIC_VERSIONS_NETWORK_IDS=-";

  /**
   * Each match prefix ends in an open "IN(?" so createMatchStatement can append ",?" for every
   * further fingerprint and then close both parentheses; here the endpoint is parameter 1 and the
   * fingerprints start at 2.
   */
  private static final String MATCH_STATEMENT_PREFIX_ANY_VERSION = "SELECT " + COL_SUBSCRIPTION_ID + ", " + COL_STORAGEGROUP_ID + ", " + COL_INSTANCE_ID + ", " + COL_NETWORK_ID + " FROM GLX_C_SUBSCRIPT"
      + " WHERE " + COL_ENDPOINT_ID + "=?"
      + " AND " + COL_SUBSCRIPTION_ID + " IN ("
      + "SELECT DISTINCT " + COL_SUBSCRIPTION_ID + " FROM GLX_C_SUBSCRIPT_FP WHERE " + COL_FINGERPRINT + " IN(?";

  /**
   * Parameter layout: 1 is the endpoint, 2 is the network id, and the fingerprints start at 3.
   */
  private static final String MATCH_STATEMENT_PREFIX_SPECIFIC_VERSION = "SELECT " + COL_SUBSCRIPTION_ID + ", " + COL_STORAGEGROUP_ID + ", " + COL_INSTANCE_ID + ", " + COL_NETWORK_ID + " FROM GLX_C_SUBSCRIPT"
      + " WHERE " + COL_ENDPOINT_ID + "=?"
      + " AND " + COL_NETWORK_ID + "=?"
      + " AND " + COL_SUBSCRIPTION_ID + " IN ("
      + "SELECT DISTINCT " + COL_SUBSCRIPTION_ID + " FROM GLX_C_SUBSCRIPT_FP WHERE " + COL_FINGERPRINT + " IN(?";

  /**
   * Parameter layout: 1 is the endpoint, then one parameter per network id in the substituted IN
   * list, then the fingerprints.
   */
  private static final String MATCH_STATEMENT_PREFIX_SPECIFIC_VERSIONS = "SELECT " + COL_SUBSCRIPTION_ID + ", " + COL_STORAGEGROUP_ID + ", " + COL_INSTANCE_ID + ", " + COL_NETWORK_ID + " FROM GLX_C_SUBSCRIPT"
      + " WHERE " + COL_ENDPOINT_ID + "=?"
      + " AND " + COL_NETWORK_ID + " IN (" + PLACEHOLDER_SPECIFIC_VERSIONS_NETWORK_IDS + ")"
      + " AND " + COL_SUBSCRIPTION_ID + " IN ("
      + "SELECT DISTINCT " + COL_SUBSCRIPTION_ID + " FROM GLX_C_SUBSCRIPT_FP WHERE " + COL_FINGERPRINT + " IN(?";

  /**
   * Appended after the closing parentheses, so its placeholder is always the last parameter, at
   * the first fingerprint index plus the fingerprint count.
   */
  private static final String MATCH_STATEMENT_EXCLUDE_INSTANCE_SUFFIX = " AND "
      + COL_INSTANCE_ID + " <> ?";

  /**
   * Source of a fresh connection for every call; the DAO keeps no connection between calls.
   */
  private final Resource resource;

  /**
   * Create a DAO object for subscriptions.
   * 
   * @param resource
   *          The resource from which the connection is acquired.
   *          Must not be <code>null</code>.
   */
  public SubscriptionDAOImpl(Resource resource) {
    this.resource = resource;
  }

  /**
   * {@inheritDoc}
   * 
   */
  public int[] insertSubscription(SubscriptionEntity subscription) throws PersistencyException {
    // Returns two counts: [0] the header rows inserted (always 1 on success) and [1] the number of
    // fingerprint batch entries. The header is inserted before the fingerprints, each as its own
    // statement on the same connection.
    if (subscription == null) {
      throw new NullPointerException("subscription must not be null");
    }
    Connection connection = null;
    PreparedStatement insertFingerprint = null;
    PreparedStatement insertSubscription = null;
    try {
      int[] result = new int[2];
      connection = resource.getDBConnection();
      insertSubscription = connection.prepareStatement(INSERT_SUBSCRIPTION);
      insertSubscription.setString(1, subscription.getId().toHexString());
      insertSubscription.setString(2, subscription.getEndpopintId().toHexString());
      insertSubscription.setString(3, subscription.getStorageGroupId().toHexString());
      insertSubscription.setString(4, subscription.getNetworkId().toHexString());
      insertSubscription.setString(5, subscription.getInstanceId().toHexString());
      int insertSubscriptionResult = insertSubscription.executeUpdate();
      // The single int goes through verifyResult's varargs, so it passes only for 1 or
      // SUCCESS_NO_INFO.
      if (verifyResult(insertSubscriptionResult) == false) {
        throw new PersistencyException(String.format("Unable to create subscription: %s. Expected to insert exactly one row into subscription table", subscription.getId()));
      }
      result[0] = insertSubscriptionResult;
      insertFingerprint = connection.prepareStatement(INSERT_FINGERPRINT);
      // All fingerprint rows carry the same subscription id, and a null fingerprint is stored as
      // SQL NULL typed VARCHAR; getSubscription maps it back to null.
      for (FingerprintEntity fingerprintEntity : subscription.getFingerprints()) {
        insertFingerprint.setString(1, subscription.getId().toHexString());
        insertFingerprint.setShort(2, fingerprintEntity.getSequenceNumber());
        if (fingerprintEntity.getFingerprint() != null) {
          insertFingerprint.setString(3, fingerprintEntity.getFingerprint().toHexString());
        } else {
          insertFingerprint.setNull(3, Types.VARCHAR);
        }
        insertFingerprint.addBatch();
      }
      int[] insertFingerprintsResult = insertFingerprint.executeBatch();
      // Both checks must pass: each count must be 1 or SUCCESS_NO_INFO, and there must be one
      // count per fingerprint. For example, three fingerprints with counts [1,1,1] pass, while
      // [1,0,1] throw. Because verifyResult rejects an empty count array, a batch that yields no
      // counts also throws.
      if (verifyResult(insertFingerprintsResult) == false || subscription.getFingerprints().length != insertFingerprintsResult.length) {
        throw new PersistencyException(String.format("Unable to insert subscription: %s. Expected to insert exactly one row per fingerprint", subscription.getId()));
      }
      // Stores the number of batch entries, not the sum of the counts, so entries reported as
      // SUCCESS_NO_INFO (-2) still count as one each.
      result[1] = insertFingerprintsResult.length;
      return result;
    } catch (ResourceException e) {
      throw new PersistencyException(String.format("Unable to persist subscription: %s", subscription.getId()), e);
    } catch (SQLException e) {
      throw new PersistencyException(String.format("Unable to persist subscription: %s", subscription.getId()), e);
    } finally {
      // The fingerprint statement is closed without the connection, and the connection is released
      // last, together with the header statement.
      DBUtil.finalizeDB(null, insertFingerprint, null);
      DBUtil.finalizeDB(connection, insertSubscription, null);
    }
  }

  /**
   * {@inheritDoc}
   * 
   */
  public SubscriptionEntity getSubscription(IGUID subscriptionId) throws PersistencyException {
    // Builds the entity from the joined rows. Header ids come from the first row only, and each
    // row adds one FingerprintEntity, in the order the database returns them, since the query has
    // no ORDER BY.
    ResultSet resultSet = null;
    Connection connection = null;
    PreparedStatement statement = null;
    try {
      connection = resource.getDBConnection();
      statement = connection.prepareStatement(SELECT_SUBSCRIPTION);
      statement.setString(1, subscriptionId.toHexString());
      resultSet = statement.executeQuery();
      IGUID endpointId = null;
      IGUID storageGroupId = null;
      IGUID networkId = null;
      IGUID instanceId = null;
      List<FingerprintEntity> fingerprints = new ArrayList<FingerprintEntity>();
      while (resultSet.next()) {
        // The header columns repeat on every joined row, so each is parsed once and the null
        // checks skip it afterwards.
        if (endpointId == null) {
          endpointId = GUID.parseHexGUID(resultSet.getString(COL_ENDPOINT_ID));
        }
        if (instanceId == null) {
          instanceId = GUID.parseHexGUID(resultSet.getString(COL_INSTANCE_ID));
        }
        if (storageGroupId == null) {
          storageGroupId = GUID.parseHexGUID(resultSet.getString(COL_STORAGEGROUP_ID));
        }
        if (networkId == null) {
          networkId = GUID.parseHexGUID(resultSet.getString(COL_NETWORK_ID));
        }
        short sequenceNumber = resultSet.getShort(COL_SEQUENCE_NUMBER);
        String fingerprintString = resultSet.getString(COL_FINGERPRINT);
        // A NULL fingerprint column becomes a null fingerprint, matching the way
        // insertSubscription and updateSubscription store null.
        IGUID fingerprint = (fingerprintString != null) ? GUID.parseHexGUID(fingerprintString) : null;
        fingerprints.add(new FingerprintEntity(sequenceNumber, fingerprint));
      }
      // No rows means either an unknown id or a header without fingerprint rows, because of the
      // inner join; both cases return null rather than throwing.
      if (fingerprints.isEmpty()) {
        return null;
      }
      // creates the entity object
      return new SubscriptionEntity(subscriptionId, endpointId, instanceId, storageGroupId, networkId, fingerprints.toArray(new FingerprintEntity[fingerprints.size()]));
    } catch (ResourceException e) {
      throw new PersistencyException(String.format("Unable to read subscription: %s", subscriptionId), e);
    } catch (SQLException e) {
      throw new PersistencyException(String.format("Unable to read subscription: %s", subscriptionId), e);
    } catch (GUIDFormatException e) {
      throw new PersistencyException(String.format("Unable to read subscription: %s", subscriptionId), e);
    } finally {
      DBUtil.finalizeDB(connection, statement, resultSet);
    }
  }

  /**
   * {@inheritDoc}
   * 
   * This function doesn't check whether the passed list of fingerprints matches the existing ones. The caller is responsible for loading the subscription first and then preparing for the update instead
   * of blindly overwriting the existing list of fingerprints with another list of fingerprint.
   */
  public int updateSubscription(IGUID subscriptionId, FingerprintEntity[] fingerprints) throws PersistencyException {
    // Overwrites the fingerprint value of existing (subscription id, sequence number) rows; it
    // never inserts or deletes rows. An empty array is rejected with NullPointerException, the
    // same as null. Returns the number of batch entries.
    if (subscriptionId == null) {
      throw new NullPointerException("subscriptionId must not be null");
    }
    if (fingerprints == null || fingerprints.length == 0) {
      throw new NullPointerException("fingerprints must neither be null nor empty");
    }
    ResultSet resultSet = null;
    Connection connection = null;
    PreparedStatement statement = null;

    try {
      connection = resource.getDBConnection();
      statement = connection.prepareStatement(UPDATE_FINGERPRINT);
      for (FingerprintEntity fingerprint : fingerprints) {
        if (fingerprint.getFingerprint() != null) {
          statement.setString(1, fingerprint.getFingerprint().toHexString());
        } else {
          statement.setNull(1, Types.VARCHAR);
        }
        statement.setString(2, subscriptionId.toHexString());
        statement.setShort(3, fingerprint.getSequenceNumber());
        statement.addBatch();
      }
      int[] updateFingerprintsResult = statement.executeBatch();
      // A sequence number with no stored row updates 0 rows and fails here. For example, with rows
      // 0 and 1 stored, updating 0 and 2 gives counts [1,0] and throws PersistencyException.
      if (verifyResult(updateFingerprintsResult) == false) {
        throw new PersistencyException(String.format("Unable to update subscription: %s. Expected to update exactly one row per fingerprint", subscriptionId));
      }
      return updateFingerprintsResult.length;
    } catch (ResourceException e) {
      throw new PersistencyException(String.format("Unable to update subscription: %s", subscriptionId), e);
    } catch (SQLException e) {
      throw new PersistencyException(String.format("Unable to update subscription: %s", subscriptionId), e);
    } finally {
      DBUtil.finalizeDB(connection, statement, resultSet);
    }
  }

  /**
   * Verifies the passed result of an update to check whether exactly one row was touched
   * by the update.
   * 
   * @param result
   *          The array of results, one for each statement that was invoked
   * 
   * @return <code>true</code> if one row was touched, <code>false</code> if this was not the case.
   */
  private boolean verifyResult(int... result) throws SQLException, PersistencyException {
    // Each count must be 1 or PreparedStatement.SUCCESS_NO_INFO (-2), which a driver reports when
    // it ran a statement without a row count. Any other value fails, including 0, 2 or
    // EXECUTE_FAILED (-3), and so does a null or empty array. For example, [1,-2,1] returns true
    // and [1,2] returns false.
    if (result == null || result.length == 0) {
      return false;
    }
    for (int i = 0; i < result.length; i++) {
      switch (result[i]) {
      case PreparedStatement.SUCCESS_NO_INFO:
        break;
      case 1:
        break;
      default:
        return false;
      }

    }
    return true;
  }

  /**
   * {@inheritDoc}
   * 
   */
  public int[] deleteSubscription(IGUID subscriptionId) throws PersistencyException {
    // Deletes the header row, then the fingerprint rows, and returns [header rows deleted,
    // fingerprint rows deleted]. The counts are not verified, so an unknown id returns [0,0]
    // without an error.
    if (subscriptionId == null) {
      throw new NullPointerException("subscriptionId must not be null");
    }
    Connection connection = null;
    PreparedStatement deleteSubscriptionStatement = null;
    PreparedStatement deleteFingerprintsStatement = null;
    try {
      int[] result = new int[2];
      connection = resource.getDBConnection();
      deleteSubscriptionStatement = connection.prepareStatement(DELETE_SUBSCRIPTION);
      deleteSubscriptionStatement.setString(1, subscriptionId.toHexString());
      result[0] = deleteSubscriptionStatement.executeUpdate();
      deleteFingerprintsStatement = connection.prepareStatement(DELETE_FINGERPRINT);
      deleteFingerprintsStatement.setString(1, subscriptionId.toHexString());
      result[1] = deleteFingerprintsStatement.executeUpdate();
      return result;
    } catch (ResourceException e) {
      throw new PersistencyException(String.format("Unable to delete subscription: %s", subscriptionId), e);
    } catch (SQLException e) {
      throw new PersistencyException(String.format("Unable to delete subscription: %s", subscriptionId), e);
    } finally {
      DBUtil.finalizeDB(null, deleteFingerprintsStatement, null);
      DBUtil.finalizeDB(connection, deleteSubscriptionStatement, null);
    }
  }

  /**
   * {@inheritDoc}
   * 
   */
  public List<MatchingSubscriptionInfo> getMatchingSubscriptions(IGUID endpointId, IGUID networkId, IGUID[] fingerprints, IGUID excludedInstanceId) throws PersistencyException {
    // Returns an empty list without touching the database when fingerprints is null or holds only
    // nulls. networkId has no null check: a null value fails at toHexString with a
    // NullPointerException, which the catch clauses do not wrap.
    if (endpointId == null) {
      throw new NullPointerException("The endpointId must not be null");
    }
    if (fingerprints == null) {
      return Collections.emptyList();
    }

    // Null and duplicate fingerprints are dropped, so the IN list has exactly numberOfFingerprints
    // placeholders.
    Set<IGUID> revisedFingerprints = reviseFingerprints(fingerprints);
    int numberOfFingerprints = revisedFingerprints.size();
    if (numberOfFingerprints == 0) {
      return Collections.emptyList();
    }

    PreparedStatement statement = null;
    Connection connection = null;
    try {
      boolean excludeInstance = (excludedInstanceId != null);
      connection = resource.getDBConnection();
      statement = createMatchStatement(MATCH_STATEMENT_PREFIX_SPECIFIC_VERSION, connection, numberOfFingerprints, excludeInstance);
      statement.setString(1, endpointId.toHexString());
      statement.setString(2, networkId.toHexString());
      // Fingerprints occupy indices 3 to 3+n-1 and the excluded instance sits at 3+n. For example,
      // with two fingerprints they go at 3 and 4 and the excluded instance at 5.
      int statementIdx = 3;
      if (excludedInstanceId != null) {
        // Bound before the fingerprints; JDBC only cares about the index, not the order of set
        // calls.
        statement.setString(statementIdx + numberOfFingerprints, excludedInstanceId.toHexString());
      }
      return completeAndExecuteQuery(revisedFingerprints, statement, statementIdx);
    } catch (ResourceException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } catch (SQLException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } catch (GUIDFormatException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } finally {
      DBUtil.finalizeDB(connection, statement, null);
    }
  }

  /**
   * {@inheritDoc}
   * 
   */
  public List<MatchingSubscriptionInfo> getMatchingSubscriptionsOfAnyVersion(IGUID endpointId, IGUID[] fingerprints, IGUID excludedInstanceId) throws PersistencyException {
    // Same flow as getMatchingSubscriptions but without a network filter, so the fingerprints
    // start at index 2. For example, with three fingerprints they go at 2 to 4 and the excluded
    // instance at 5.
    if (endpointId == null) {
      throw new NullPointerException("The endpointId must not be null");
    }
    if (fingerprints == null) {
      return Collections.emptyList();
    }

    Set<IGUID> revisedFingerprints = reviseFingerprints(fingerprints);
    int numberOfFingerprints = revisedFingerprints.size();
    if (numberOfFingerprints == 0) {
      return Collections.emptyList();
    }

    PreparedStatement statement = null;
    Connection connection = null;
    try {
      boolean excludeInstance = (excludedInstanceId != null);
      connection = resource.getDBConnection();
      statement = createMatchStatement(MATCH_STATEMENT_PREFIX_ANY_VERSION, connection, numberOfFingerprints, excludeInstance);
      statement.setString(1, endpointId.toHexString());
      int statementIdx = 2;
      if (excludedInstanceId != null) {
        statement.setString(statementIdx + numberOfFingerprints, excludedInstanceId.toHexString());
      }
      return completeAndExecuteQuery(revisedFingerprints, statement, statementIdx);
    } catch (ResourceException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } catch (SQLException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } catch (GUIDFormatException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } finally {
      DBUtil.finalizeDB(connection, statement, null);
    }
  }

  /**
   * {@inheritDoc}
   * 
   */
  public List<MatchingSubscriptionInfo> getMatchingSubscriptionsOfSpecificVersions(IGUID endpointId, IGUID[] networkIds, IGUID[] fingerprints, IGUID excludedInstanceId) throws PersistencyException {
    // Network ids must be non-empty because each becomes a placeholder in "NETWORK_ID IN (...)",
    // and zero ids would leave an empty IN list.
    if (endpointId == null) {
      throw new NullPointerException("The endpointId must not be null");
    }
    if (networkIds == null) {
      throw new NullPointerException("The networkIds must not be null");
    }
    if (networkIds.length == 0) {
      throw new IllegalArgumentException("The networkIds must not be empty");
    }
    if (fingerprints == null) {
      return Collections.emptyList();
    }

    Set<IGUID> revisedFingerprints = reviseFingerprints(fingerprints);
    int numberOfFingerprints = revisedFingerprints.size();
    if (numberOfFingerprints == 0) {
      return Collections.emptyList();
    }

    PreparedStatement statement = null;
    Connection connection = null;
    try {
      boolean excludeInstance = (excludedInstanceId != null);
      connection = resource.getDBConnection();
      // One '?' per network id is substituted for the marker before the fingerprint placeholders
      // are appended.
      String questionmarksForNetworkIds = getQuestionMarksStringForNetworkIds(networkIds);
      String sqlQueryPrefix = MATCH_STATEMENT_PREFIX_SPECIFIC_VERSIONS.replaceFirst(PLACEHOLDER_SPECIFIC_VERSIONS_NETWORK_IDS, questionmarksForNetworkIds);
      statement = createMatchStatement(sqlQueryPrefix, connection, numberOfFingerprints, excludeInstance);
      statement.setString(1, endpointId.toHexString());
      int statementIdx = 2;
      // set the IDs of the network versions
      for (IGUID networkId : networkIds) {
        statement.setString(statementIdx, networkId.toHexString());
        statementIdx++;
      }
      if (excludedInstanceId != null) {
        statement.setString(statementIdx + numberOfFingerprints, excludedInstanceId.toHexString());
      }
      return completeAndExecuteQuery(revisedFingerprints, statement, statementIdx);
    } catch (ResourceException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } catch (SQLException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } catch (GUIDFormatException e) {
      throw new PersistencyException(String.format("Unable to read matching subscription ids for endpoint %s", endpointId.toHexString()), e);
    } finally {
      DBUtil.finalizeDB(connection, statement, null);
    }
  }

  /**
   * Returns a list of question marks matching the given list of network
   * identifiers, separated by comma.
   * 
   * @param networkIds
   *          The list of network identifiers.
   * @return the list of question marks.
   */
  private String getQuestionMarksStringForNetworkIds(IGUID[] networkIds) {
    // n ids give "?," repeated n times, then the trailing comma is trimmed: 3 gives "?,?,?" and 1
    // gives "?". For 0 the builder is empty, lastCharacterIndex is -1 and nothing is trimmed.
    StringBuilder questionMarks = new StringBuilder();
    for (int i = 0; i < networkIds.length; i++) {
      questionMarks.append("?,");
    }
    int lastCharacterIndex = questionMarks.length() - 1;
    if (lastCharacterIndex > 0) {
      // reduce size by one in order to remove the last comma
      questionMarks.setLength(lastCharacterIndex);
    }
    return questionMarks.toString();
  }

  /**
   * Copies only non null elements from the given array into a set. All elements
   * of the resulting set are distinct, i.e. the output of this function does not
   * contain any duplicates.
   * 
   * @param fingerprints
   *          The array of fingerprints revise.
   * @return a revised set of non null fingerprints.
   */
  private Set<IGUID> reviseFingerprints(IGUID[] fingerprints) {
    // Duplicates are removed according to IGUID's equals and hashCode. The HashSet iteration order
    // is unspecified, which is harmless because the fingerprints only fill an IN list.
    Set<IGUID> revisedFingerprints = new HashSet<IGUID>();
    for (IGUID fingerprint : fingerprints) {
      if (fingerprint != null) {
        revisedFingerprints.add(fingerprint);
      }
    }
    return revisedFingerprints;
  }

  /**
   * Completes the SQL statement by appending the fingerprints as well as the
   * optional exclusion of an instance and executes the prepared statement.
   * 
   * @param revisedFingerprints
   *          The revised set of fingerprints.
   * @param statement
   *          The prepared statement that needs to be executed.
   * @param statementIdx
   *          The index pointing to the position for the first fingerprint in
   *          the query.
   * @return a list of matching {@link MatchingSubscriptionInfo} entities
   * @throws SQLException
   *           if error occurs during querying the database.
   * @throws GUIDFormatException
   *           if the GUIDs extracted from the database are incorrect.
   */
  private ArrayList<MatchingSubscriptionInfo> completeAndExecuteQuery(Set<IGUID> revisedFingerprints, PreparedStatement statement, int statementIdx) throws SQLException, GUIDFormatException {
    // Binds fingerprints at consecutive indices starting at statementIdx; the for-update clause
    // increments the index, so the last one lands at statementIdx+n-1, just before the exclusion
    // parameter the callers bound. Closes only its result set; the caller closes the statement and
    // connection. Because the outer query selects from the header table with an IN subquery, each
    // subscription appears at most once even if several of its fingerprints match.
    ResultSet resultSet = null;
    try {
      ArrayList<MatchingSubscriptionInfo> matchingSubscriptions = new ArrayList<MatchingSubscriptionInfo>();
      for (Iterator<IGUID> revisedFingerprintsIterator = revisedFingerprints.iterator(); revisedFingerprintsIterator.hasNext(); statementIdx++) {
        IGUID currentFingerprint = revisedFingerprintsIterator.next();
        statement.setString(statementIdx, currentFingerprint.toHexString());
      }

      resultSet = statement.executeQuery();
      while (resultSet.next()) {
        IGUID subscriptionId = GUID.parseHexGUID(resultSet.getString(COL_SUBSCRIPTION_ID));
        IGUID storageGroupId = GUID.parseHexGUID(resultSet.getString(COL_STORAGEGROUP_ID));
        IGUID instanceId = GUID.parseHexGUID(resultSet.getString(COL_INSTANCE_ID));
        IGUID versionId = GUID.parseHexGUID(resultSet.getString(COL_NETWORK_ID));
        // The reference pairs storage group with subscription id, and the NETWORK_ID column is
        // handed over as the version id.
        GalaxyObjectReference subscriptionReference = new GalaxyObjectReference(storageGroupId, subscriptionId);
        MatchingSubscriptionInfo matchingSubscription = new MatchingSubscriptionInfo(subscriptionReference, instanceId, versionId);
        matchingSubscriptions.add(matchingSubscription);
      }
      return matchingSubscriptions;
    } finally {
      DBUtil.finalizeDB(null, null, resultSet);
    }
  }

  /**
   * Creates a prepared statement on the specified connection.
   * 
   * @param connection
   *          The connection on which the statement will be created.
   * @param numberOfFingerprints
   *          The number of fingerprints to be used in the prepared statement.
   * @param excludeInstance
   *          <code>true</code> if the prepared statement must also contain the
   *          exclusion of the instance.
   * @return the prepared statement containing the correct SQL statement.
   * @throws SQLException
   *           if the statement could not be created on the given connection.
   */
  private PreparedStatement createMatchStatement(String sqlPrefix, Connection connection, int numberOfFingerprints, boolean excludeInstance) throws SQLException {
    // The prefix already holds the first '?', so n-1 more are appended, and "))" closes both the
    // fingerprint IN list and the subquery. For example, n=3 gives "...IN(?,?,?))", optionally
    // followed by " AND INSTANCE_ID <> ?". Callers return early when n is 0, so n is at least 1
    // here.
    StringBuilder statementBuilder = new StringBuilder(sqlPrefix);
    for (int i = 1; i < numberOfFingerprints; i++) {
      statementBuilder.append(",?");
    }

    statementBuilder.append("))");
    if (excludeInstance) {
      statementBuilder.append(MATCH_STATEMENT_EXCLUDE_INSTANCE_SUFFIX);
    }
    return connection.prepareStatement(statementBuilder.toString());
  }

}
