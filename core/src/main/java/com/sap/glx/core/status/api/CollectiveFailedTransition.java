/*
 * Carries one failed transition of a group (its status, ready flag, message tree and index) and
 * can act on it on the cluster node it came from. Both retry and refresh reach that node through
 * the owning GalaxyCollectiveStatus: its remote monitor port yields the StorageManagerMonitor, and
 * the transition is addressed by groupId plus index. This works only after the status object has
 * been given its monitor. The class is Serializable, so instances can be stored or sent between
 * nodes together with their status.
 */
package com.sap.glx.core.status.api;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CollectiveFailedTransition implements Serializable {

    private static final GenericTrace TRACE = new GenericTrace(CollectiveFailedTransition.class,
        "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/status/api/CollectiveFailedTransition.java#2 $");

    private String groupId;
    private String status;
    private boolean ready;
    private List<CollectiveMessage> messages;
    private int index;
    /**
     * Kept final and not touched by refresh, so the object stays bound to the status, and through
     * it to the node, it was created with.
     */
    private final GalaxyCollectiveStatus gcs;

    public CollectiveFailedTransition(String groupId, String status, boolean ready,
        List<CollectiveMessage> messages, int index, GalaxyCollectiveStatus gcs) {
        final String SIGNATURE = "CollectiveFailedTransition(String groupId, String status, boolean ready, " +
                "List<CollectiveMessage> messages, int index, GalaxyCollectiveStatus gcs)";
        TRACE.entering(SIGNATURE, new Object[]{groupId, status, ready, messages, index, gcs});
        this.groupId = groupId;
        this.status = status;
        this.ready = ready;
        this.messages = messages;
        this.gcs = gcs;
        this.index = index;
        TRACE.exiting(SIGNATURE);
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Only asks the remote storage manager to retry the transition with this groupId and index;
     * the local fields keep their old values until refresh is called.
     */
    public void retry() throws StorageException, ClusteringException {
        final String SIGNATURE = "retry()";
        TRACE.entering(SIGNATURE);
        StorageManagerMonitor smM = gcs.getRemoteMonitorPort().getMonitor(StorageManagerMonitor.class);
        smM.retryFailedTransition(groupId, index);
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Overwrites every field except gcs with the copy the storage manager returns for the same
     * groupId and index, so the returned copy must be non-null.
     */
    public void refresh() throws Exception {
        final String SIGNATURE = "refresh()";
        TRACE.entering(SIGNATURE);
        StorageManagerMonitor smM = gcs.getRemoteMonitorPort().getMonitor(StorageManagerMonitor.class);
        CollectiveFailedTransition update = smM.getFailedTransition(groupId, index);
        groupId = update.groupId;
        status = update.status;
        ready = update.ready;
        messages = update.messages;
        index = update.index;
        TRACE.exiting(SIGNATURE);
    }
    
    public String getStatus() {
        return status;
    }

    public boolean isReady() {
        return ready;
    }

    public List<CollectiveMessage> getMessages() {
        return messages;
    }

    /**
     * Node of a message tree: each message has its detail text and a child list that starts empty
     * and only grows.
     */
    public static class CollectiveMessage implements Serializable {

        private final String message;
        private final List<CollectiveMessage> messageList;

        public CollectiveMessage(String message) {
            this.message = message;
            this.messageList = new ArrayList<CollectiveMessage>();
        }

        public String getDetail() {
            return message;
        }

        /**
         * Returns the live list, so changes made by the caller change this message's children.
         */
        public List<CollectiveMessage> getMessageList() {
            return messageList;
        }

        /**
         * Despite its name this appends one child, exactly like addMessage; earlier children stay.
         */
        public void setMessageList(CollectiveMessage messageList) {
            this.messageList.add(messageList);
        }

        public void addMessage(CollectiveMessage msgToList) {
            this.messageList.add(msgToList);
        }
    }

    public int getIndex() {
        return index;
    }
}
