package com.sap.glx.core.cluster;

import com.sap.glx.core.cluster.api.monitor.NodeConsistencyStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * All ConsistencyCheck results reported from the cluster nodes.
 */
class ConsistencyReport {

  /**
   * The ConsistencyChecks results reported from the cluster nodes. Maps the
   * locus id to its NodeConsistencyStatus. The Map is ordered by the locus-Id.
   */
  private final Map<String, NodeConsistencyStatus> reportedConsistencyStatuses = Collections.synchronizedSortedMap(new TreeMap<String, NodeConsistencyStatus>());

  /**
   * Record an entry for <code>foreignLocusId</code> that the entry was
   * consistent.
   *
   * @param foreignLocusId The MonitorPort id with for which the consistency
   *          check has been performed.
   */
  void reportConsistencyFor(final String foreignLocusId) {
    reportConsistencyCheckResultFor(foreignLocusId, true);
  }

  /**
   * Record an entry for <code>foreignLocusId</code> that the entry was
   * inconsistent.
   *
   * @param foreignLocusId The MonitorPort id with for which the consistency
   *          check has been performed.
   */
  void reportInconsistencyFor(final String foreignLocusId) {
    reportConsistencyCheckResultFor(foreignLocusId, false);
  }

  /**
   * Store result of ConsistencyCheck if differs from previous
   */
  private void reportConsistencyCheckResultFor(final String foreignLocusId, final boolean consistent) {
    // A status object is stored only when a locus is new or its result flips. Repeated identical
    // reports keep the earlier object.
    if (consistencyCheckResultHasChangedFor(foreignLocusId, consistent)) {
      reportedConsistencyStatuses.put(foreignLocusId, new NodeConsistencyStatusImpl(foreignLocusId, consistent));
    }
  }

  private boolean consistencyCheckResultHasChangedFor(final String foreignLocusId, final boolean consistent) {
    final NodeConsistencyStatus oldCheckResult = reportedConsistencyStatuses.get(foreignLocusId);
    return oldCheckResult == null || oldCheckResult.isConsistent() != consistent;
  }

  /**
   * Return a copy of the report. Can append/remove with no side effects.
   */
  List<NodeConsistencyStatus> getReport() {
    // Iterating a synchronized map's values view requires holding the map's lock. The copy is
    // taken under it, so callers can change the list freely.
    synchronized (reportedConsistencyStatuses) {
      return new ArrayList<NodeConsistencyStatus>(reportedConsistencyStatuses.values());
    }
  }

  /**
   * Reset the report.
   */
  void clear() {
    // After clearing, the next report for any locus is stored as new, whatever its result.
    reportedConsistencyStatuses.clear();
  }


}
