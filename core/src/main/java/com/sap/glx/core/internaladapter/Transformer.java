/*
 * Hosts four kinds of internal galaxy-class templates (Data, DataExtractor, DataGenerator and
 * DataMapper). Their handlers store per-object contexts and run compiled expressions and mappings
 * from the mapping library over those contexts. Adapter configuration is split by sub-structure
 * key and by class name: the text before the first underscore picks a template handler. That
 * handler compiles the configured rules into a per-name template and enables an invocation handler
 * for each class, and every configured class then routes construction, destruction and method
 * calls through one dispatcher that looks up the handler by class name. All registries change
 * inside a TransitionTicket: changes apply at once, prior values are logged, and ticket callbacks
 * commit or roll them back and release the per-key read/write locks that keep concurrent
 * transitions apart.
 */
package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.ExceptionController;
import com.sap.glx.adapter.api.GeneratorQuery;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.internaladapter.mapping.ContextNode;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.CancelTransitionException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionPrecommitCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.guid.IGUID;
import com.sap.mapping.lib.definition.implementation.Transporter;
import com.sap.mapping.lib.execution.api.assignment.Assignment;
import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.api.exception.TExecutionException;
import com.sap.mapping.lib.execution.api.path.SourcePosition;
import com.sap.mapping.lib.execution.api.rule.Expression;
import com.sap.mapping.lib.execution.api.rule.Mapping;
import com.sap.mapping.lib.execution.implementation.Compiler;
import com.sap.mapping.lib.execution.implementation.Runner;
import com.sap.mapping.lib.execution.implementation.assignment.StandardAssignment;
import com.sap.mapping.lib.execution.implementation.assignment.expander.DisjunctionExpander;
import com.sap.mapping.lib.execution.implementation.assignment.integrator.AppendIntegrator;
import com.sap.mapping.lib.execution.implementation.assignment.transformer.RelayTransformer;
import com.sap.mapping.lib.execution.implementation.data.SdoNode;
import com.sap.mapping.lib.execution.implementation.function.builtin.Converter;
import com.sap.mapping.lib.execution.implementation.path.StandardSourcePosition;
import com.sap.mapping.lib.execution.implementation.path.StandardTargetTransition;
import com.sap.mapping.lib.util.api.Identifier;
import com.sap.mapping.lib.util.api.sdo.HelperContextProvider;
import com.sap.tc.logging.Location;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lifecycle the members expect is: init stores the runtime, startup builds the accessors and
 * registers the GeneratorQuery, configure and unconfigure then work on those accessors, and
 * shutdown drops them. Calling configure or unconfigure before startup dereferences a null
 * accessor.
 */
public final class Transformer extends AbstractInternalAdapter implements AdapterPlug {
   /**
    * A single HashMap shared by all transitions and changed only through per-transition View
    * objects. Each view remembers the prior state of every key it has touched, so one transition's
    * changes can be rolled back while other transitions keep theirs. The map is not synchronized
    * here; the callers in this class lock on the associator itself around every view access.
    */
   private static final class ParallelAssociator<K,V> {
      /**
       * Prior value of a key. A Delta object, even one holding null, means the key was present
       * before the change; a null entry in the delta map instead means the key was absent and must
       * be removed on rollback.
       */
      private static final class Delta<V> {
         private final V m_value;

         public Delta(V value) {
            m_value = value;
         }

         public final V getValue() {
            return m_value;
         }
      }

      /**
       * One transition's window on the shared map. Reads and writes go straight to m_mapValue; the
       * first change of each key also stores its previous state in m_mapDelta and reports this
       * view to the Transitter, so the transition knows it has something to commit or roll back.
       */
      public final class View implements Iterable<Map.Entry<K,V>>, Transitional {
         private final Transitter m_transitter;
         /**
          * Keys changed through this view since the last commit, each mapped to its state before
          * the first change. Later changes of the same key leave the entry alone, so rollback
          * restores the state from before the transition, not some intermediate value.
          */
         private final Map<K,Delta<V>> m_mapDelta;

         /**
          * Iterates the shared map directly, so changes made through an entry's setValue or
          * through remove are logged exactly like put and remove on the view.
          */
         private final class WrappedIterator implements Iterator<Map.Entry<K,V>> {
            private final Iterator<Map.Entry<K,V>> m_iteratorEntry;
            /**
             * Entry returned by the last next(); remove() resets it to null, so a second remove
             * without an intervening next() throws IllegalStateException.
             */
            private Map.Entry<K,V> m_entryRemove;

            private final class WrappedEntry implements Map.Entry<K,V> {
               private final Map.Entry<K,V> m_entry;

               public WrappedEntry(Map.Entry<K,V> entry) {
                  m_entry = entry;
               }

               /**
                * Two wrappers are equal when their underlying map entries are equal, which keeps
                * equals consistent with the delegated hashCode below.
                */
               @Override public final boolean equals(Object object) {
                  if(object == this) {
                     return true;
                  }

                  if(!(object instanceof ParallelAssociator.View.WrappedIterator.WrappedEntry)) {
                     return false;
                  }

        		     return m_entry.equals(((WrappedEntry)object).m_entry);
               }

               public final K getKey() {
                  return m_entry.getKey();
               }

               public final V getValue() {
                  return m_entry.getValue();
               }

               @Override public final int hashCode() {
        		     return m_entry.hashCode();
        	      }

        	      /**
        	       * Writes the new value through the live map entry. Only the first change of a
        	       * key in this view is logged: the value returned by the entry's setValue is the
        	       * prior one and becomes the Delta, after the view has been reported.
        	       */
        	      public final V setValue(V value) {
                  K l_key = m_entry.getKey();

                  if(m_mapDelta.containsKey(l_key)) {
                     return m_entry.setValue(value);
                  }

                  V l_value = m_entry.setValue(value);

                  m_transitter.report(View.this);

                  // Logged after the write, using the old value that the entry handed back.
                  m_mapDelta.put(l_key,new Delta<V>(l_value));

                  return l_value;
               }
            }

            public WrappedIterator() {
               // Works on the live shared map; a HashMap iterator fails with
               // ConcurrentModificationException if the map is changed by other means during the
               // loop.
               m_iteratorEntry = m_mapValue.entrySet().iterator();
               m_entryRemove = null;
            }

            public final boolean hasNext() {
               return m_iteratorEntry.hasNext();
            }

            public final Map.Entry<K,V> next() {
               m_entryRemove = m_iteratorEntry.next();

               return new WrappedEntry(m_entryRemove);
            }

            /**
             * Removes the current entry from the shared map and, if this key has not been touched
             * before in this view, logs its prior value so a rollback can put it back.
             */
            public final void remove() {
               if(m_entryRemove == null) {
                  throw new IllegalStateException();
               }

               m_iteratorEntry.remove();

               K l_key = m_entryRemove.getKey();

               if(m_mapDelta.containsKey(l_key) == false) {
                  m_transitter.report(View.this);

                  m_mapDelta.put(l_key,new Delta<V>(m_entryRemove.getValue()));
               }

               m_entryRemove = null;
            }
         }

         public View(Transitter transitter) {
            m_transitter = transitter;
            m_mapDelta = new HashMap<K,Delta<V>>();
         }

         /**
          * The new values already sit in the shared map, so committing only forgets the recorded
          * prior states; the next change of any key is logged afresh.
          */
         public final void commit() {
            m_mapDelta.clear();
         }

         public final V get(K key) {
            return m_mapValue.get(key);
         }

         public final Iterator<Map.Entry<K,V>> iterator() {
            return new WrappedIterator();
         }

         /**
          * Records the key's prior state on its first change in this view. Example: k absent,
          * put(k,A) logs k->null and inserts A; a later put(k,B) in the same view only overwrites;
          * rollback then removes k. With k->X present, put(k,A) logs Delta(X) and returns X, and
          * rollback puts X back.
          */
         public final V put(K key, V value) {
            if(m_mapDelta.containsKey(key)) {
               return m_mapValue.put(key,value);
            }

            // Reached only on the first change of the key in this view; repeat changes took the
            // early return above.
            m_transitter.report(this);

            if(m_mapValue.containsKey(key)) {
               V l_value = m_mapValue.put(key,value);

               m_mapDelta.put(key,new Delta<V>(l_value));

               return l_value;
            }

      	   // A null entry marks the key as new to this view, so rollback removes it instead of
      	   // restoring a value.
      	   m_mapDelta.put(key,null);

      		return m_mapValue.put(key,value);
         }

         /**
          * Logs the removed value on first touch. When the key is absent and was not touched
          * before, nothing is logged and null is returned, though the view has already been
          * reported to the Transitter.
          */
         public final V remove(K key) {
            if(m_mapDelta.containsKey(key)) {
               return m_mapValue.remove(key);
            }

            m_transitter.report(this);

            if(m_mapValue.containsKey(key)) {
               V l_value = m_mapValue.remove(key);

               m_mapDelta.put(key,new Delta<V>(l_value));

               return l_value;
            }

      	   return null;
         }

         /**
          * Undoes this view's changes key by key: a Delta puts the old value back, a null entry
          * removes a key this view added.
          */
         public final void rollback() {
            for(Map.Entry<K,Delta<V>> l_entryDelta : m_mapDelta.entrySet()) {
               K l_key = l_entryDelta.getKey();
               Delta<V> l_delta = l_entryDelta.getValue();

               if(l_delta != null) {
                  m_mapValue.put(l_key,l_delta.getValue());
               }
               else {
                  m_mapValue.remove(l_key);
               }
            }
         }

         public final int size() {
            return m_mapValue.size();
         }
      }

		/**
		 * The one map behind every view; the callers in this class synchronize on the associator
		 * before each access.
		 */
		private final Map<K,V> m_mapValue;

		public ParallelAssociator() {
			m_mapValue = new HashMap<K,V>();
		}
   }

   /**
    * Same delta logging as ParallelAssociator's View, but with one map and one delta log for
    * everybody, so it relies on only one transition changing it at a time. In this class every
    * change happens after acquireWrite on the owning accessor's single Share, and that lock is
    * held until the transition completes.
    */
   private static final class SerialAssociator<K,V> implements Iterable<Map.Entry<K,V>>, Transitional {
      private static final class Delta<V> {
         private final V m_value;

         public Delta(V value) {
            m_value = value;
         }

         public final V getValue() {
            return m_value;
         }
      }

      private final class WrappedIterator implements Iterator<Map.Entry<K,V>> {
         private final Iterator<Map.Entry<K,V>> m_iteratorEntry;
         private Map.Entry<K,V> m_entryRemove;

         private final class WrappedEntry implements Map.Entry<K,V> {
            private final Map.Entry<K,V> m_entry;

            public WrappedEntry(Map.Entry<K,V> entry) {
               m_entry = entry;
            }

            @Override public final boolean equals(Object object) {
               if(object == this) {
                  return true;
               }

               if(!(object instanceof SerialAssociator.WrappedIterator.WrappedEntry)) {
                  return false;
               }

               return m_entry.equals(((WrappedEntry)object).m_entry);
            }

            public final K getKey() {
               return m_entry.getKey();
            }

            public final V getValue() {
               return m_entry.getValue();
            }

            @Override public final int hashCode() {
               return m_entry.hashCode();
            }

            public final V setValue(V value) {
               K l_key = m_entry.getKey();

               if(m_mapDelta.containsKey(l_key)) {
                  return m_entry.setValue(value);
               }

               V l_value = m_entry.setValue(value);

               // The associator itself is reported as the Transitional, so the tracker that
               // receives it calls commit or rollback on exactly this map.
               m_transitter.report(SerialAssociator.this);

               m_mapDelta.put(l_key,new Delta<V>(l_value));

               return l_value;
            }
         }

         public WrappedIterator() {
            // Iterates the live map; a HashMap iterator fails with ConcurrentModificationException
            // if the map is changed by other means during the loop.
            m_iteratorEntry = m_mapValue.entrySet().iterator();
            m_entryRemove = null;
         }

         public final boolean hasNext() {
            return m_iteratorEntry.hasNext();
         }

         public final Map.Entry<K,V> next() {
            m_entryRemove = m_iteratorEntry.next();

            return new WrappedEntry(m_entryRemove);
         }

         public final void remove() {
            if(m_entryRemove == null) {
               throw new IllegalStateException();
            }

            m_iteratorEntry.remove();

            K l_key = m_entryRemove.getKey();

            if(m_mapDelta.containsKey(l_key) == false) {
               m_transitter.report(SerialAssociator.this);

               m_mapDelta.put(l_key,new Delta<V>(m_entryRemove.getValue()));
            }

            m_entryRemove = null;
         }
      }

      private final Transitter m_transitter;
      private final Map<K,V> m_mapValue;
      /**
       * Prior state of each key changed since the last commit or rollback; a null value means the
       * key was absent before.
       */
      private final Map<K,Delta<V>> m_mapDelta;

      public SerialAssociator(Transitter transitter) {
         m_transitter = transitter;
         m_mapValue = new HashMap<K,V>();
         m_mapDelta = new HashMap<K,Delta<V>>();
      }

      public final void commit() {
         m_mapDelta.clear();
      }

      public final V get(K key) {
         return m_mapValue.get(key);
      }

      public final Iterator<Map.Entry<K,V>> iterator() {
         return new WrappedIterator();
      }

      /**
       * Example: with an empty log, put(t,M) on an absent key logs t->null; a rollback then
       * removes t, while a commit just clears the log and keeps M.
       */
      public final V put(K key, V value) {
         if(m_mapDelta.containsKey(key)) {
            return m_mapValue.put(key,value);
         }

         m_transitter.report(this);

         if(m_mapValue.containsKey(key)) {
            V l_value = m_mapValue.put(key,value);

            m_mapDelta.put(key,new Delta<V>(l_value));

            return l_value;
         }

         m_mapDelta.put(key,null);

         return m_mapValue.put(key,value);
      }

      public final V remove(K key) {
         if(m_mapDelta.containsKey(key)) {
            return m_mapValue.remove(key);
         }

         m_transitter.report(this);

         if(m_mapValue.containsKey(key)) {
            V l_value = m_mapValue.remove(key);

            m_mapDelta.put(key,new Delta<V>(l_value));

            return l_value;
         }

         return null;
      }

      /**
       * Restores every logged key and then clears the log, so the next transition starts with no
       * deltas.
       */
      public final void rollback() {
         for(Map.Entry<K,Delta<V>> l_entryDelta : m_mapDelta.entrySet()) {
            K l_key = l_entryDelta.getKey();
            Delta<V> l_delta = l_entryDelta.getValue();

            if(l_delta != null) {
               m_mapValue.put(l_key,l_delta.getValue());
            }
            else {
               m_mapValue.remove(l_key);
            }
         }

         m_mapDelta.clear();
      }

      public final int size() {
         return m_mapValue.size();
      }
   }

   /**
    * Gives each TransitionTicket its own lazily created T. The ticket is asked for its value of
    * m_template; that wrapper builds the T on its first getLocal call and hands the provider a
    * Registrator bound to the same ticket, so the new T can hook itself into that ticket's
    * callbacks.
    */
   private static final class Localizer<T> {
      /**
       * Factory for the per-ticket value, called when a ticket's wrapper needs its value for the
       * first time.
       */
      public interface LocalProvider<T> {
         T create(Registrator registrator);
      }

      /**
       * Narrow facade over one ticket that lets a per-ticket value register precommit, commit,
       * rollback and completion callbacks.
       */
      public static final class Registrator {
         private final TransitionTicket m_ticket;

         public Registrator(TransitionTicket ticket) {
            m_ticket = ticket;
         }

         public void registerCommitCallback(TransitionCommitCallback callback) {
            m_ticket.onCommit(callback);
         }

         public void registerCompletionCallback(TransitionCompletionCallback callback) {
            m_ticket.afterCompletion(callback);
         }

         public void registerPrecommitCallback(TransitionPrecommitCallback callback) {
            m_ticket.preCommit(callback);
         }

         public void registerRollbackCallback(TransitionRollbackCallback callback) {
            m_ticket.onRollback(callback);
         }
      }

      private final class WrappedLocal {
         /**
          * Created at most once per wrapper, as long as the provider returns a non-null value.
          */
         private T m_local;

         public WrappedLocal() {
        	 m_local = null;
         }

         /**
          * Creates the value on first use; a null from the provider is not cached, so the provider
          * would be asked again on the next call.
          */
         public final T getLocal(TransitionTicket ticket) {
        	 if(m_local == null) {
        		 m_local = m_provider.create(new Registrator(ticket));
        	 }

        	 return m_local;
         }
      }

      /**
       * Template whose create() makes one empty WrappedLocal for each ticket that asks for it.
       */
      private final class ImplementedTransactionLocal implements TransactionLocal<Localizer<T>.WrappedLocal> {
         public final Localizer<T>.WrappedLocal create() {
            return new WrappedLocal();
         }
      }

      private final LocalProvider<T> m_provider;
      private final TransactionLocal<Localizer<T>.WrappedLocal> m_template;

      public Localizer(LocalProvider<T> provider) {
         m_provider = provider;
         m_template = new ImplementedTransactionLocal();
      }

      /**
       * Every accessor method in this class starts with this call, so the first access of a
       * transition is what creates its local and registers that transition's callbacks.
       */
      public final T getLocal(TransitionTicket ticket) {
         return ticket.getLocal(m_template).getLocal(ticket);
      }
   }

   /**
    * Turns an exception into the TransitionException produced by the ExceptionController, ready to
    * be used in a throw statement.
    */
   private static final class ExceptionProvider {
      private final ExceptionController m_controller;
      private final String m_id;

      public ExceptionProvider(ExceptionController controller, String id) {
         m_controller = controller;
         m_id = id;
      }

      /**
       * The controller is expected to raise the exception itself; it is caught and returned so the
       * caller can throw it. If the controller returns normally, null comes back, and a throw of
       * null raises NullPointerException as Java defines.
       */
      public final TransitionException createTransitionException(TransitionTicket ticket, Exception cause, String message) {
         try {
            m_controller.raiseException(m_id, message, cause, ExceptionController.Severity.CRITICAL, ticket);

            return null;
         }
         catch(TransitionException l_exception) {
            return l_exception;
         }
      }
   }

   /**
    * Reads required string properties from one configuration sub-structure; an absent property is
    * treated as an error rather than as null.
    */
   private static final class PropertyAccessor {
      private static final String VALUE_MESSAGE_PROPERTY_ABSENT = "Property '%1$s' absent";
      private static final String VALUE_MESSAGE_STRUCTURE_NULL  = "Structure null";

      private final Map<String,String> m_mapProperty;

      public PropertyAccessor(StructuredConfiguration structure) {
         if(structure == null) {
            throw new NullPointerException(VALUE_MESSAGE_STRUCTURE_NULL);
         }

         m_mapProperty = structure.getProperties();
      }

      /**
       * Throws IllegalArgumentException naming the property when it is missing or mapped to null.
       */
      public final String getPropertyValue(String name) {
         String l_value = m_mapProperty.get(name);

         if(l_value == null) {
        	   throw new IllegalArgumentException(String.format(VALUE_MESSAGE_PROPERTY_ABSENT,name));
         }

         return l_value;
      }
   }

   /**
    * Lets compiled expressions and mappings resolve scope names through the TypeRegistry, failing
    * with IllegalArgumentException instead of returning null for an unknown scope.
    */
   private static final class ScopeProvider implements HelperContextProvider {
      private static final String VALUE_MESSAGE_SCOPE_ABSENT = "Scope '%1$s' absent";

      private final TypeRegistry m_typeregistry;

      public ScopeProvider(TypeRegistry typeregistry) {
         m_typeregistry = typeregistry;
      }

      public final HelperContext getHelperContext(String name) {
         HelperContext l_scope = m_typeregistry.getHelperContext(name);

         if(l_scope == null) {
            throw new IllegalArgumentException(String.format(VALUE_MESSAGE_SCOPE_ABSENT,name));
         }

         return l_scope;
      }
   }

   /**
    * Hands out the same Share for a key while that Share is reachable, and a fresh one after it
    * has been collected. Entries hold weak references, so the map alone keeps no Share alive; the
    * per-transition sets of acquired Shares are what keep a Share reachable while it is locked.
    */
   private static final class ShareProvider {
      /**
       * Weak reference that remembers its key, so cleanup can find the map entry once the Share
       * has been collected and the reference queued.
       */
      private static final class ShareReference extends WeakReference<Share> {
         private final Object m_key;

         public ShareReference(Share share, ReferenceQueue<Share> queue, Object key) {
            super(share,queue);

            m_key = key;
         }

         public final Object getKey() {
            return m_key;
         }
      }

      /**
       * Key to a weak reference of its Share; entries whose Share was collected are dropped by
       * cleanup on the next readShare.
       */
      private final HashMap<Object,ShareReference> m_mapReference;
      /**
       * Receives the references whose Share has been collected.
       */
      private final ReferenceQueue<Share> m_queueReference;

	   public ShareProvider() {
	      m_mapReference = new HashMap<Object,ShareReference>();
	      m_queueReference = new ReferenceQueue<Share>();
	   }

	   /**
	    * Drops map entries whose Share has been collected. The removed reference is compared with
	    * the polled one because the key may already map to a newer reference: e.g. R1 for key K is
	    * queued, readShare(K) meanwhile stored R2, so remove(K) returns R2, which is put back.
	    */
	   private final void cleanup() {
	      for(ShareReference l_referencePolled = (ShareReference)m_queueReference.poll();l_referencePolled != null;l_referencePolled = (ShareReference)m_queueReference.poll()) {
	    	  Object l_key = l_referencePolled.getKey();

	    	  ShareReference l_referenceRemoved = m_mapReference.remove(l_key);

	    	  if(l_referenceRemoved != l_referencePolled) {
	    		  m_mapReference.put(l_key,l_referenceRemoved);
	    	  }
	      }
	   }

	   /**
	    * Synchronized so that two transitions asking for the same key at the same time get the
	    * same Share and therefore contend on the same lock.
	    */
	   public final Share readShare(Object key) {
	      synchronized(this) {
	         // Cleans up first so that entries of collected Shares do not pile up.
	         cleanup();

	         ShareReference l_reference = m_mapReference.get(key);

	         if(l_reference != null) {
	            // The reference can be cleared before it is queued, so a null referent here also
	            // means a new Share is needed.
	            Share l_share = l_reference.get();

	            if(l_share != null) {
	               return l_share;
	            }
	         }

	         Share l_share = new Share();

	         // Replaces a cleared reference for the key; when the old reference is later polled,
	         // cleanup recognises it as stale and keeps this one.
	         m_mapReference.put(key,new ShareReference(l_share,m_queueReference,key));

	         return l_share;
	      }
	   }
   }

   /**
    * Fair read/write lock whose owners are arbitrary key objects rather than threads; the callers
    * pass their per-transition local, so a lock belongs to a transition. Several owners may read,
    * one may write, and queued writers block new readers. An owner that already holds access
    * returns at once, and one release frees all access of an owner.
    */
   public static final class Share {
      /**
       * Per-owner wait slot: each owner waits on its own Condition of the shared lock, so trigger
       * can wake exactly the owner at the head of a queue.
       */
      private static final class Holder {
         private final Condition m_condition;
         private final Thread m_thread;

         public Holder(Condition condition) {
            m_condition = condition;
            m_thread = Thread.currentThread();
         }

         public final Condition getCondition() {
            return m_condition;
         }

         public final Thread getThread() {
            return m_thread;
         }
      }

      /**
       * Maps owners to Holders and is only used while m_lock is held. A Holder is created on the
       * owner's first request and dropped on release.
       */
      private final class HolderProvider {
         private final Map<Object,Holder> m_mapHolder;

         public HolderProvider() {
            m_mapHolder = new HashMap<Object,Holder>();
         }

         /**
          * Owners are compared with their own equals and hashCode; the locals used as owners in
          * this class do not override them, so each transition's local is a distinct owner.
          */
         public final Holder getHolder(Object key) {
            Holder l_holder = m_mapHolder.get(key);

            if(l_holder == null) {
               // The Condition must come from m_lock, since await and signal are only called while
               // m_lock is held.
               l_holder = new Holder(m_lock.newCondition());

               m_mapHolder.put(key,l_holder);
            }

            return l_holder;
         }

         public final Holder releaseHolder(Object key) {
            return m_mapHolder.remove(key);
         }
      }

      private final Lock m_lock;
      /**
       * Owners waiting to read, in arrival order; only the head may be granted.
       */
      private final LinkedList<Holder> m_listHolderReadRequested;
      /**
       * Owners waiting to write; a read holder upgrading to write is put at the front, other
       * writers at the back.
       */
      private final LinkedList<Holder> m_listHolderWriteRequested;
      /**
       * Owners currently holding read access; an owner that upgraded to write stays in this set as
       * well.
       */
      private final Set<Holder> m_setHolderReadGranted;
      /**
       * Owner holding write access, or null when no one writes.
       */
      private Holder m_holderWriteGranted;
      private final HolderProvider m_provider;

      public Share() {
         // Fairness here only orders the threads entering m_lock; the order of grants comes from
         // the two queues.
         m_lock = new ReentrantLock(true);
         m_listHolderReadRequested = new LinkedList<Holder>();
         m_listHolderWriteRequested = new LinkedList<Holder>();
         m_setHolderReadGranted = new HashSet<Holder>();
         m_holderWriteGranted = null;
         m_provider = new HolderProvider();
      }

      /**
       * Returns true only when this call granted read to an owner holding nothing. An owner
       * already reading gets false at once; one already writing is added to the read set without
       * waiting. A new reader waits until it heads the read queue and no writer holds or waits,
       * which favours writers: with A reading and B queued to write, a reader C waits until B has
       * had its turn.
       */
      public final boolean acquireRead(Object key) {
         m_lock.lock();

         try {
            boolean l_primary = false;
            Holder l_holder = m_provider.getHolder(key);

            // An owner already reading skips everything; an owner already writing skips the wait
            // and is only added to the read set.
            if(m_setHolderReadGranted.contains(l_holder) == false) {
               if(l_holder.equals(m_holderWriteGranted) == false) {
                  l_primary = true;

                  // Queued before waiting so that trigger can find and signal this owner.
                  m_listHolderReadRequested.addLast(l_holder);

                  boolean l_interrupted = false;

                  while(m_listHolderReadRequested.getFirst().equals(l_holder) == false || m_holderWriteGranted != null || m_listHolderWriteRequested.isEmpty() == false) {
                     // An interrupt does not end the wait: it is remembered, the loop checks its
                     // condition and waits again, and the interrupt status is restored afterwards.
                     try {
                        l_holder.getCondition().await();
                     }
                     catch(InterruptedException l_exception) {
                        l_interrupted = true;
                     }
                  }

                  if(l_interrupted) {
                     Thread.currentThread().interrupt();
                  }

                  // The loop only exits with this holder at the head, so removing the head removes
                  // this holder.
                  m_listHolderReadRequested.removeFirst();
               }

               m_setHolderReadGranted.add(l_holder);
            }

            return l_primary;
         }
         finally {
            // Runs after every grant, and also when the method leaves by an exception, so the next
            // queued owner re-checks; granted readers thereby wake the readers queued behind them
            // one after another.
            trigger();

            m_lock.unlock();
         }
      }

      /**
       * Returns true only for a fresh writer. A read holder upgrading to write jumps to the front
       * of the write queue and waits until no one else writes or reads; if the queue's head is
       * already another upgrading reader, each would wait for the other's read access forever, so
       * ConcurrentModificationException is thrown instead. A fresh writer queues at the back and
       * waits until it is first, with no writer and no readers.
       */
      public final boolean acquireWrite(Object key) {
         m_lock.lock();

         try {
            boolean l_primary = false;
            Holder l_holder = m_provider.getHolder(key);

            if(l_holder.equals(m_holderWriteGranted) == false) {
               // An owner with read access cannot queue behind others like a fresh writer, because
               // that path waits for the read set to be empty and its own read access would never
               // end.
               if(m_setHolderReadGranted.contains(l_holder)) {
                  if(m_listHolderWriteRequested.isEmpty() == false) {
                     Holder l_holderConcurrent = m_listHolderWriteRequested.getFirst();

                     if(m_setHolderReadGranted.contains(l_holderConcurrent)) {
                        throw new ConcurrentModificationException();
                     }
                  }

                  m_listHolderWriteRequested.addFirst(l_holder);

                  boolean l_interrupted = false;

                  // A read set of size 1 holds only this owner's own read access.
                  while(m_holderWriteGranted != null || m_setHolderReadGranted.size() > 1) {
                     try {
                        l_holder.getCondition().await();
                     }
                     catch(InterruptedException l_exception) {
                        l_interrupted = true;
                     }
                  }

                  if(l_interrupted) {
                     Thread.currentThread().interrupt();
                  }
               }
               else {
                  l_primary = true;

                  m_listHolderWriteRequested.addLast(l_holder);

                  boolean l_interrupted = false;

                  while(m_listHolderWriteRequested.getFirst().equals(l_holder) == false || m_holderWriteGranted != null || m_setHolderReadGranted.isEmpty() == false) {
                     try {
                        l_holder.getCondition().await();
                     }
                     catch(InterruptedException l_exception) {
                        l_interrupted = true;
                     }
                  }

                  if(l_interrupted) {
                     Thread.currentThread().interrupt();
                  }
               }

               // Both branches leave this holder at the head of the write queue: the upgrader was
               // put first, and the fresh writer only leaves its loop once it is first.
               m_listHolderWriteRequested.removeFirst();

               m_holderWriteGranted = l_holder;
            }

            return l_primary;
         }
         finally {
            trigger();

            m_lock.unlock();
         }
      }

      /**
       * Frees every grant of the owner and forgets its Holder; an owner without a Holder is
       * ignored. The completion callbacks call this, so access is kept until the transition ends.
       */
      public final void release(Object key) {
         m_lock.lock();

         try {
            // Removing the Holder means a later acquire by the same owner starts as a fresh
            // request.
            Holder l_holder = m_provider.releaseHolder(key);

   		   if(l_holder != null) {
   		      try {
   		         m_setHolderReadGranted.remove(l_holder);

   		         if(l_holder.equals(m_holderWriteGranted)) {
   		            m_holderWriteGranted = null;
   		         }
   		      }
   		      finally {
   		         // Freed access may let the head writer or the head reader proceed.
   		         trigger();
   		      }
   		   }
         }
         finally {
            m_lock.unlock();
         }
      }

      /**
       * Signals one waiter: the head writer if there is one, otherwise the head reader. A woken
       * owner re-checks its loop condition, so a signal that cannot yet be served costs only a
       * re-check. The returned flag is not read by the callers in this class.
       */
      private final boolean trigger() {
         if(m_listHolderWriteRequested.isEmpty() == false) {
            m_listHolderWriteRequested.getFirst().getCondition().signal();

            return true;
         }

   	   if(m_listHolderReadRequested.isEmpty() == false) {
   	      m_listHolderReadRequested.getFirst().getCondition().signal();

            return true;
         }

   	   return false;
      }
   }

   /**
    * Registry of GenerationHandlers by template name, used by the GeneratorQuery. One Share guards
    * the whole registry: queries take read access, insert and delete take write access, and access
    * is kept until the transition completes. Changes go into a SerialAssociator whose deltas the
    * shared GenerationTracker commits or rolls back.
    */
   private static final class TransformerGenerationAccessor {
      private interface GenerationLocal {
         void acquireRead();
         void acquireWrite();
      }

      /**
       * Creates the per-transition locals; every local shares the provider's single Share and
       * Transitional.
       */
      private static final class GenerationLocalProvider implements Localizer.LocalProvider<GenerationLocal> {
         /**
          * Per-transition lock owner. Its commit and rollback callbacks act on the shared tracker;
          * while this transition holds its access, no other transition can hold write access, so
          * the tracker only ever holds changes made by the transition that owns write access.
          */
         private final class ImplementedGenerationLocal implements GenerationLocal {
            private final class ImplementedTransitionCommitCallback implements TransitionCommitCallback {
               public final void inCommit(TransitionTicket ticket) {
                  m_transitional.commit();
               }
            }

            private final class ImplementedTransitionCompletionCallback implements TransitionCompletionCallback {
               /**
                * Runs whether or not the transition committed, so the access is freed in both
                * cases.
                */
               public final void inCompletion(boolean committed) {
                  m_share.release(ImplementedGenerationLocal.this);
               }
            }

            private final class ImplementedTransitionRollbackCallback implements TransitionRollbackCallback {
               public final void inRollback(TransitionTicket ticket) {
                  m_transitional.rollback();
               }
            }

            public ImplementedGenerationLocal(Localizer.Registrator registrator) {
               registrator.registerCommitCallback(new ImplementedTransitionCommitCallback());
               registrator.registerRollbackCallback(new ImplementedTransitionRollbackCallback());
               registrator.registerCompletionCallback(new ImplementedTransitionCompletionCallback());
            }

            public final void acquireRead() {
               m_share.acquireRead(this);
            }

            public final void acquireWrite() {
               m_share.acquireWrite(this);
            }
         }

         private final Share m_share;
         private final Transitional m_transitional;

         public GenerationLocalProvider(Transitional transitional) {
            // One Share for the whole registry, created together with the provider.
            m_share = new Share();
            m_transitional = transitional;
         }

         public final GenerationLocal create(Localizer.Registrator registrator) {
            return new ImplementedGenerationLocal(registrator);
         }
      }

      /**
       * Collects every SerialAssociator changed since the last commit or rollback and forwards
       * commit or rollback to each of them.
       */
      private static final class GenerationTracker implements Transitter, Transitional {
         private final Set<Transitional> m_setTransitional;

         public GenerationTracker() {
            m_setTransitional = new HashSet<Transitional>();
         }

         public final void commit() {
            // Each associator forgets its deltas; clearing the set readies the tracker for the
            // next transition.
            for(Transitional l_transitional : m_setTransitional) {
               l_transitional.commit();
            }

            m_setTransitional.clear();
         }

         public final void report(Transitional transitional) {
            m_setTransitional.add(transitional);
         }

         public final void rollback() {
            for(Transitional l_transitional : m_setTransitional) {
               l_transitional.rollback();
            }

            m_setTransitional.clear();
         }
      }

      private static final Location LOCATION = Location.getLocation(TransformerGenerationAccessor.class);
      private static final String VALUE_LOGGING_DELETING_HANDLER  = "Deleting handler '{0}'";
      private static final String VALUE_LOGGING_INSERTING_HANDLER = "Inserting handler '{0}'";
      private static final String VALUE_MESSAGE_HANDLER_ABSENT    = "Handler '%1$s' absent";
      private static final String VALUE_MESSAGE_HANDLER_PRESENT   = "Handler '%1$s' present";

      /**
       * Creates the per-transition lock owners.
       */
      private final Localizer<GenerationLocal> m_localizer;
      /**
       * Template name to generation handler; its changes report to the shared tracker.
       */
      private final SerialAssociator<String,GenerationHandler> m_generation;

      /**
       * The tracker is shared by the locals and the handler map, tying the map's deltas to the
       * transitions' callbacks.
       */
      public TransformerGenerationAccessor() {
         GenerationTracker l_tracker = new GenerationTracker();

         m_localizer = new Localizer<GenerationLocal>(new GenerationLocalProvider(l_tracker));
         m_generation = new SerialAssociator<String,GenerationHandler>(l_tracker);
      }

      /**
       * Only read access is taken here; each generator template takes its own write access when it
       * changes its activation state.
       */
      public final void adjustReactor(TransitionTicket ticket, String nameAdapter, String nameClass, boolean activated) {
         m_localizer.getLocal(ticket).acquireRead();

         for(Map.Entry<String,GenerationHandler> l_entryHandler : m_generation) {
            l_entryHandler.getValue().adjust(ticket,nameAdapter,nameClass,activated);
         }
      }

      /**
       * Sums the counts of all registered generator templates.
       */
      public final int getNumberOfGalaxyClassesForGeneration(TransitionTicket ticket, String service, String operation, String adapterName) {
         m_localizer.getLocal(ticket).acquireRead();

         int counter = 0;

         for(Map.Entry<String, GenerationHandler> entry : m_generation) {
             GenerationHandler generationHandler = entry.getValue();
             counter += generationHandler.getNumberOfGalaxyClassesForGeneration(ticket, service, operation, adapterName);
         }

         return counter;
      }

      /**
       * Returns the total number of objects created by all registered generator templates for this
       * call; a template without matching rules contributes 0.
       */
      public int generate(TransitionTicket ticket, String service, String operation, String adapterName, String galaxyClassName, GalaxyObject parent,
            GalaxyObject data) throws TransitionException {
         m_localizer.getLocal(ticket).acquireRead();

         int generatedInstances = 0;

         for(Map.Entry<String, GenerationHandler> entry : m_generation) {
             GenerationHandler generationHandler = entry.getValue();
             generatedInstances += generationHandler.generate(ticket, service, operation, adapterName, galaxyClassName, parent, data);
         }

         return generatedInstances;
      }

      /**
       * The removal is logged as a delta, so a rollback of the transition puts the handler back;
       * an absent name throws IllegalStateException.
       */
      public final void deleteHandler(TransitionTicket ticket, String name) {
   	   m_localizer.getLocal(ticket).acquireWrite();

         LOCATION.infoT(VALUE_LOGGING_DELETING_HANDLER,new Object[] {name});

   	   if(m_generation.remove(name) == null) {
   		   throw new IllegalStateException(String.format(VALUE_MESSAGE_HANDLER_ABSENT,name));
   	   }
      }

      public final void insertHandler(TransitionTicket ticket, String name, GenerationHandler handler) {
   	   m_localizer.getLocal(ticket).acquireWrite();

         LOCATION.infoT(VALUE_LOGGING_INSERTING_HANDLER,new Object[] {name});

   	   // put has already replaced an existing handler when the exception is thrown; the logged
   	   // prior value lets a rollback restore it.
   	   if(m_generation.put(name,handler) != null) {
   		   throw new IllegalStateException(String.format(VALUE_MESSAGE_HANDLER_PRESENT,name));
      	}
      }
   }

   /**
    * Registry of InvocationHandlers by galaxy-class name. Unlike the generation registry, locking
    * is per name: each name gets its own Share from the ShareProvider, and each transition changes
    * the shared map through its own View, so transitions touching different class names do not
    * block each other.
    */
   private static final class TransformerInvocationAccessor {
      private interface InvocationLocal {
         void acquireRead(String key);
         void acquireWrite(String key);

         InvocationHandler getHandler(String name);
         InvocationHandler putHandler(String name, InvocationHandler handler);
         InvocationHandler removeHandler(String name);
      }

      private static final class InvocationLocalProvider implements Localizer.LocalProvider<InvocationLocal> {
         private final class ImplementedInvocationLocal implements InvocationLocal {
            private final class ImplementedTransitionCommitCallback implements TransitionCommitCallback {
               public final void inCommit(TransitionTicket ticket) {
                  m_transitional.commit();
               }
            }

            private final class ImplementedTransitionCompletionCallback implements TransitionCompletionCallback {
               public final void inCompletion(boolean committed) {
                  // Releases with this local as owner, the same owner that was used when
                  // acquiring.
                  for(Share l_share : m_setShare) {
                     l_share.release(ImplementedInvocationLocal.this);
                  }

                  m_setShare.clear();
               }
            }

            private final class ImplementedTransitionRollbackCallback implements TransitionRollbackCallback {
               public final void inRollback(TransitionTicket ticket) {
                  m_transitional.rollback();
               }
            }

            /**
             * Marks the transition dirty on the first logged change, so commit and rollback touch
             * the view, under the map's monitor, only when this transition changed something.
             */
            private final class Tracker implements Transitter, Transitional {
               private boolean m_dirty;

               public Tracker() {
                  m_dirty = false;
               }

               public final void commit() {
                  if(m_dirty) {
                     synchronized(m_invocation) {
                        m_view.commit();
                     }

                     m_dirty = false;
                  }
               }

               public final void report(Transitional transitional) {
                  m_dirty = true;
               }

               public final void rollback() {
                  if(m_dirty) {
                     // Rollback writes into the shared map, so it takes the same monitor as every
                     // other access to that map.
                     synchronized(m_invocation) {
                        m_view.rollback();
                     }

                     m_dirty = false;
                  }
               }
            }

            /**
             * Shares locked by this transition. Keeping them here also keeps them strongly
             * reachable until completion, so the ShareProvider's weak entries cannot lose a Share
             * while it is locked.
             */
            private final Set<Share> m_setShare;
            /**
             * This transition's view of the shared handler map.
             */
            private final ParallelAssociator<String,InvocationHandler>.View m_view;
            private final Transitional m_transitional;

            public ImplementedInvocationLocal(Localizer.Registrator registrator) {
               Tracker l_tracker = new Tracker();

               m_setShare = new HashSet<Share>();
               // Inner-class creation: the View is bound to the provider's shared associator and
               // logs to this local's tracker.
               m_view = m_invocation.new View(l_tracker);
               m_transitional = l_tracker;

               registrator.registerCommitCallback(new ImplementedTransitionCommitCallback());
               registrator.registerRollbackCallback(new ImplementedTransitionRollbackCallback());
               registrator.registerCompletionCallback(new ImplementedTransitionCompletionCallback());
            }

            public final void acquireRead(String key) {
               getShare(key).acquireRead(this);
            }

            public final void acquireWrite(String key) {
               getShare(key).acquireWrite(this);
            }

            public final InvocationHandler getHandler(String name) {
               // Every access to the shared map happens under the associator's monitor, because
               // the HashMap is not synchronized and other transitions use it through their own
               // views.
               synchronized(m_invocation) {
                  return m_view.get(name);
               }
            }

            /**
             * Records each Share before it is locked, so the completion callback releases every
             * Share this transition touched.
             */
            private final Share getShare(String key) {
               Share l_share = m_sharer.readShare(key);

               m_setShare.add(l_share);

               return l_share;
            }

            public final InvocationHandler putHandler(String name, InvocationHandler handler) {
               synchronized(m_invocation) {
                  return m_view.put(name,handler);
               }
            }

            public final InvocationHandler removeHandler(String name) {
               synchronized(m_invocation) {
                  return m_view.remove(name);
               }
            }
         }

         /**
          * Per-name locks shared by all transitions.
          */
         private final ShareProvider m_sharer;
         /**
          * Class name to handler, shared by all transitions.
          */
         private final ParallelAssociator<String,InvocationHandler> m_invocation ;

         public InvocationLocalProvider() {
            m_sharer = new ShareProvider();
            m_invocation = new ParallelAssociator<String,InvocationHandler>();
         }

         public final InvocationLocal create(Localizer.Registrator registrator) {
            return new ImplementedInvocationLocal(registrator);
         }
      }

      private static final Location LOCATION = Location.getLocation(TransformerInvocationAccessor.class);
      private static final String VALUE_LOGGING_DELETING_HANDLER  = "Deleting handler '{0}'";
      private static final String VALUE_LOGGING_INSERTING_HANDLER = "Inserting handler '{0}'";
      private static final String VALUE_MESSAGE_HANDLER_ABSENT    = "Handler '%1$s' absent";
      private static final String VALUE_MESSAGE_HANDLER_PRESENT   = "Handler '%1$s' present";

      private final Localizer<InvocationLocal> m_localizer;

      public TransformerInvocationAccessor() {
         m_localizer = new Localizer<InvocationLocal>(new InvocationLocalProvider());
      }

      /**
       * Takes write access on the name first, so readers of that name in other transitions wait
       * until this transition completes; the logged removal lets a rollback restore the handler.
       */
      public final void deleteHandler(TransitionTicket ticket, String name) {
   	   InvocationLocal l_local = m_localizer.getLocal(ticket);

   	   l_local.acquireWrite(name);

         LOCATION.infoT(VALUE_LOGGING_DELETING_HANDLER,new Object[] {name});

   	   if(l_local.removeHandler(name) == null) {
   		   throw new IllegalStateException(String.format(VALUE_MESSAGE_HANDLER_ABSENT,name));
   	   }
      }

      /**
       * A duplicate name throws after put has replaced the handler; the logged prior value lets a
       * rollback restore the previous one.
       */
      public final void insertHandler(TransitionTicket ticket, String name, InvocationHandler handler) {
         InvocationLocal l_local = m_localizer.getLocal(ticket);

         l_local.acquireWrite(name);

         LOCATION.infoT(VALUE_LOGGING_INSERTING_HANDLER,new Object[] {name});

         if(l_local.putHandler(name,handler) != null) {
   		   throw new IllegalStateException(String.format(VALUE_MESSAGE_HANDLER_PRESENT,name));
      	}
      }

      /**
       * Read access on the class name is held until the transition completes, so another
       * transition cannot remove or replace the handler while this one uses it.
       */
      public final InvocationHandler selectHandler(TransitionTicket ticket, String name) {
   	   InvocationLocal l_local = m_localizer.getLocal(ticket);

   	   l_local.acquireRead(name);

   	   InvocationHandler l_handler = l_local.getHandler(name);

   	   if(l_handler == null) {
   		   throw new IllegalStateException(String.format(VALUE_MESSAGE_HANDLER_ABSENT,name));
   	   }

   	   return l_handler;
      }
   }

   /**
    * Maps configuration keys and class names to the four template handlers, which own the per-name
    * templates. Data, extractor and mapper templates publish only an invocation handler; generator
    * templates also publish a generation handler.
    */
   private static final class TransformerTemplateAccessor {
      /**
       * Template for classes whose objects each carry a ContextNode.Context keyed by their OID;
       * the other templates reach that context through the GET_CONTEXT method.
       */
      private static final class DataTemplate {
         /**
          * Stores one context per object OID in a shared ParallelAssociator with per-OID locks,
          * using the same per-transition View pattern as the invocation registry.
          */
         private static final class DataInvocationAccessor {
            private interface DataLocal {
               void acquireRead(IGUID key);
               void acquireWrite(IGUID key);

               void decreaseInvolvement();
               void increaseInvolvement();

               ContextNode.Context getContext(IGUID key);
               ContextNode.Context putContext(IGUID key, ContextNode.Context context);
               ContextNode.Context removeContext(IGUID key);
            }

            private static final class DataLocalProvider implements Localizer.LocalProvider<DataLocal> {
               private static final String VALUE_MESSAGE_DATA_REMAINING = "Data remaining";

               /**
                * Besides the locks and the view, counts the contexts inserted minus the contexts
                * deleted in this transition; the precommit callback refuses to commit unless that
                * count is back to zero.
                */
               private final class ImplementedDataLocal implements DataLocal {
                  private final class DataTransitionCommitCallback implements TransitionCommitCallback {
                     public final void inCommit(TransitionTicket ticket) {
                        m_transitional.commit();
                     }
                  }

                  private final class DataTransitionCompletionCallback implements TransitionCompletionCallback {
                     public final void inCompletion(boolean committed) {
                        for(Share l_share : m_setShare) {
                           l_share.release(ImplementedDataLocal.this);
                        }

                        m_setShare.clear();
                     }
                  }

                  /**
                   * Example: a transition that constructs two Data objects and destroys one ends
                   * with a count of 1 and throws here with "Data remaining"; destroying an object
                   * created in an earlier transition gives -1 and throws as well.
                   */
                  private final class DataTransitionPrecommitCallback implements TransitionPrecommitCallback {
                     public final void inPrecommit(TransitionTicket ticket) throws AdapterException {
                        if(m_involvement != 0) {
                           throw new IllegalStateException(VALUE_MESSAGE_DATA_REMAINING);
                        }
                     }
                  }

                  private final class DataTransitionRollbackCallback implements TransitionRollbackCallback {
                     public final void inRollback(TransitionTicket ticket) {
                        m_transitional.rollback();
                     }
                  }

                  private final class Tracker implements Transitter, Transitional {
                     private boolean m_dirty;

                     public Tracker() {
                        m_dirty = false;
                     }

                     public final void commit() {
                        if(m_dirty) {
                           synchronized(m_invocation) {
                              m_view.commit();
                           }

                           m_dirty = false;
                        }
                     }

                     public final void report(Transitional transitional) {
                        m_dirty = true;
                     }

                     public final void rollback() {
                        if(m_dirty) {
                           synchronized(m_invocation) {
                              m_view.rollback();
                           }

                           m_dirty = false;
                        }
                     }
                  }

                  private final Set<Share> m_setShare;
                  private final ParallelAssociator<IGUID,ContextNode.Context>.View m_view;
                  private final Transitional m_transitional;
                  /**
                   * Contexts inserted minus contexts deleted in this transition; read by the
                   * precommit callback.
                   */
                  private int m_involvement;

                  public ImplementedDataLocal(Localizer.Registrator registrator) {
                     Tracker l_tracker = new Tracker();

                     m_setShare = new HashSet<Share>();
                     m_view = m_invocation.new View(l_tracker);
                     m_transitional = l_tracker;
                     m_involvement = 0;

                     registrator.registerPrecommitCallback(new DataTransitionPrecommitCallback());
                     registrator.registerCommitCallback(new DataTransitionCommitCallback());
                     registrator.registerRollbackCallback(new DataTransitionRollbackCallback());
                     registrator.registerCompletionCallback(new DataTransitionCompletionCallback());
                  }

                  public final void acquireRead(IGUID key) {
                     getShare(key).acquireRead(this);
                  }

                  public final void acquireWrite(IGUID key) {
                     getShare(key).acquireWrite(this);
                  }

                  public final void decreaseInvolvement() {
                     m_involvement--;
                  }

                  public final ContextNode.Context getContext(IGUID key) {
                     synchronized(m_invocation) {
                        return m_view.get(key);
                     }
                  }

                  private final Share getShare(IGUID key) {
                     Share l_share = m_sharer.readShare(key);

                     m_setShare.add(l_share);

                     return l_share;
                  }

                  public final void increaseInvolvement() {
                     m_involvement++;
                  }

                  public final ContextNode.Context putContext(IGUID key, ContextNode.Context context) {
                     synchronized(m_invocation) {
                        return m_view.put(key,context);
                     }
                  }

                  public final ContextNode.Context removeContext(IGUID key) {
                     synchronized(m_invocation) {
                        return m_view.remove(key);
                     }
                  }
               }

               /**
                * Per-OID locks shared by all transitions.
                */
               private final ShareProvider m_sharer;
               /**
                * OID to context, shared by all transitions.
                */
               private final ParallelAssociator<IGUID,ContextNode.Context> m_invocation;

               public DataLocalProvider() {
                  m_sharer = new ShareProvider();
                  m_invocation = new ParallelAssociator<IGUID,ContextNode.Context>();
               }

               public final DataLocal create(Localizer.Registrator registrator) {
                  return new ImplementedDataLocal(registrator);
               }
            }

            private static final String VALUE_MESSAGE_CONTEXT_ABSENT  = "Context '%1$s' absent";
            private static final String VALUE_MESSAGE_CONTEXT_PRESENT = "Context '%1$s' present";

            private final Localizer<DataLocal> m_localizer;

            public DataInvocationAccessor() {
               m_localizer = new Localizer<DataLocal>(new DataLocalProvider());
            }

            /**
             * The count drops only after a successful removal; an absent OID throws before the
             * count changes.
             */
            public final void deleteContext(TransitionTicket ticket, IGUID key) {
               DataLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireWrite(key);

         	   if(l_local.removeContext(key) == null) {
         		   throw new IllegalStateException(String.format(VALUE_MESSAGE_CONTEXT_ABSENT,key.toHexString()));
         	   }

               l_local.decreaseInvolvement();
            }

            /**
             * An OID that already has a context throws; the put has by then replaced the context,
             * and a rollback restores it. The count grows only after a successful insert.
             */
            public final void insertContext(TransitionTicket ticket, IGUID key, ContextNode.Context context) {
               DataLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireWrite(key);

               if(l_local.putContext(key,context) != null) {
         		   throw new IllegalStateException(String.format(VALUE_MESSAGE_CONTEXT_PRESENT,key.toHexString()));
               }

               l_local.increaseInvolvement();
            }

            /**
             * Read access per OID is held until completion, so another transition cannot replace
             * or remove this object's context meanwhile.
             */
            public final ContextNode.Context selectContext(TransitionTicket ticket, IGUID key) {
               DataLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireRead(key);

               ContextNode.Context l_context = l_local.getContext(key);

               if(l_context == null) {
                  throw new IllegalStateException(String.format(VALUE_MESSAGE_CONTEXT_ABSENT,key.toHexString()));
               }

               return l_context;
            }
         }

         /**
          * Data templates accept no configuration: any sub-structure routed to a Data template is
          * rejected.
          */
         private final class DataConfigurationHandler implements ConfigurationHandler {
            public final void configure(TransitionTicket ticket, StructuredConfiguration structure) {
               throw new IllegalArgumentException(String.format(VALUE_MESSAGE_STRUCTURE_INVALID,structure));
            }

            public final void unconfigure(TransitionTicket ticket, StructuredConfiguration structure) {
               throw new IllegalArgumentException(String.format(VALUE_MESSAGE_STRUCTURE_INVALID,structure));
            }
         }

         /**
          * Each handler creates its own accessor, so every enable of a Data class starts with an
          * empty context store of its own.
          */
         private final class DataInvocationHandler implements InvocationHandler {
            private final TypeRegistry m_typeregistry;
            private final DataInvocationAccessor m_accessor;

            public DataInvocationHandler() {
               m_typeregistry = m_queryport.getQuery(TypeRegistry.class);
               m_accessor = new DataInvocationAccessor();
            }

            /**
             * Parameter positions by method: GET_ITEM reads the item name at index 1; SET_ITEM
             * reads the item name at 1, the content at 2 and, for SDO content, the scope name at
             * 3. Index 0 is not read by this handler.
             */
            public final Object invoke( GalaxyObject subject
                                      , int method
                                      , List<Object> listParam
                                      , TransitionTicket ticket) throws TransitionException, AdapterException {
               switch(method) {
                  // $METHOD GET_CONTEXT
                  case Data.METHOD_GET_CONTEXT:
                     return m_accessor.selectContext(ticket,subject.getOID());
                  // $METHOD GET_ITEM
                  case Data.METHOD_GET_ITEM:
                     // Item names use a null namespace, the same form SET_ITEM stores them with.
                     return m_accessor.selectContext(ticket,subject.getOID()).getItem(new Identifier(null,(String)listParam.get(1))).getData();
                  // $METHOD SET_ITEM
                  case Data.METHOD_SET_ITEM:
                     ContextNode.Context l_context = m_accessor.selectContext(ticket,subject.getOID());

                     Identifier l_identifier = new Identifier(null,(String)listParam.get(1));
                     Object l_content = listParam.get(2);

                     // The content's runtime type decides how it is stored: SDO objects with the
                     // helper context of the named scope, galaxy objects as galaxy items, anything
                     // else as a primitive value.
                     if(l_content instanceof DataObject) {
                        HelperContext l_helpercontext = m_typeregistry.getHelperContext((String)listParam.get(3));

                        l_context.putSdoItem(l_identifier,l_helpercontext,(DataObject)l_content);
                     }
                     else if(l_content instanceof GalaxyObject) {
                        l_context.putGalaxyItem(l_identifier,(GalaxyObject)l_content);
                     }
                     else {
                        l_context.putPrimitiveItem(l_identifier,l_content);
                     }

                     return null;
                  default:
                	   throw new IllegalArgumentException(String.format(VALUE_MESSAGE_METHOD_INVALID,method));
               }
            }

            /**
             * Every Data object gets an empty context when it is constructed and loses it when
             * destroyed; both steps count toward the precommit balance.
             */
            public final void onConstruction( GalaxyObject subject
                                            , TransitionTicket ticket) throws TransitionException, AdapterException {
               m_accessor.insertContext(ticket,subject.getOID(),new ContextNode.Context());
            }

            public final void onDestruction( GalaxyObject subject
                                           , TransitionTicket ticket) throws TransitionException, AdapterException {
               m_accessor.deleteContext(ticket,subject.getOID());
            }

            public final void valueChanged( GalaxyObject subject
                                          , int attributeId
                                          , Object oldValue
                                          , Object newValue
                                          , TransitionTicket ticket) throws TransitionException, AdapterException {
               // Any attribute change of a Data object is rejected.
               throw new IllegalArgumentException(String.format(VALUE_MESSAGE_ATTRIBUTE_INVALID,new Integer(attributeId)));
            }
         }

         private static final String VALUE_MESSAGE_ATTRIBUTE_INVALID  = "Attribute %1$d invalid";
         private static final String VALUE_MESSAGE_METHOD_INVALID     = "Method %1$d invalid";
         private static final String VALUE_MESSAGE_STRUCTURE_INVALID  = "Structure '%1$s' invalid";

         private final QueryPort m_queryport;
         private final ConfigurationHandler m_configurator;

         /**
          * The query port is kept so that each new invocation handler can look up the
          * TypeRegistry.
          */
         public DataTemplate(QueryPort queryport) {
            m_queryport = queryport;
            m_configurator = new DataConfigurationHandler();
         }

         public final InvocationHandler createInvocationHandler() {
            return new DataInvocationHandler();
         }

         public final ConfigurationHandler getConfigurationHandler() {
            return m_configurator;
         }
      }

      /**
       * Template that evaluates named, compiled expressions against a Data object's context and
       * returns the result as a raw value, a converted primitive or a list of new SDO objects.
       */
      private static final class ExtractorTemplate {
         /**
          * Compiled expressions by configuration key, with per-key locks and per-transition views
          * as in the invocation registry.
          */
         private static final class ExtractorConfigurationAccessor {
            private interface ExtractorLocal {
               void acquireRead(String key);
               void acquireWrite(String key);

               Expression getExpression(String key);
               Expression putExpression(String key, Expression expression);
               Expression removeExpression(String key);
            }

            private static final class ExtractorLocalProvider implements Localizer.LocalProvider<ExtractorLocal> {
               private final class ImplementedExtractorLocal implements ExtractorLocal {
                  private final class ExtractorTransitionCommitCallback implements TransitionCommitCallback {
                     public final void inCommit(TransitionTicket ticket) {
                        m_transitional.commit();
                     }
                  }

                  private final class ExtractorTransitionCompletionCallback implements TransitionCompletionCallback {
                     public final void inCompletion(boolean committed) {
                        for(Share l_share : m_setShare) {
                           l_share.release(ImplementedExtractorLocal.this);
                        }

                        m_setShare.clear();
                     }
                  }

                  private final class ExtractorTransitionRollbackCallback implements TransitionRollbackCallback {
                     public final void inRollback(TransitionTicket ticket) {
                        m_transitional.rollback();
                     }
                  }

                  private final class Tracker implements Transitter, Transitional {
                     private boolean m_dirty;

                     public Tracker() {
                        m_dirty = false;
                     }

                     public final void commit() {
                        if(m_dirty) {
                           synchronized(m_configuration) {
                              m_view.commit();
                           }

                           m_dirty = false;
                        }
                     }

                     public final void report(Transitional transitional) {
                        m_dirty = true;
                     }

                     public final void rollback() {
                        if(m_dirty) {
                           synchronized(m_configuration) {
                              m_view.rollback();
                           }

                           m_dirty = false;
                        }
                     }
                  }

                  private final Set<Share> m_setShare;
                  private final ParallelAssociator<String,Expression>.View m_view;
                  private final Tracker m_transitional;

                  public ImplementedExtractorLocal(Localizer.Registrator registrator) {
                     Tracker l_tracker = new Tracker();

                     m_setShare = new HashSet<Share>();
                     m_view = m_configuration.new View(l_tracker);
                     m_transitional = l_tracker;

                     registrator.registerCommitCallback(new ExtractorTransitionCommitCallback());
                     registrator.registerRollbackCallback(new ExtractorTransitionRollbackCallback());
                     registrator.registerCompletionCallback(new ExtractorTransitionCompletionCallback());
                  }

                  public final void acquireRead(String key) {
                     getShare(key).acquireRead(this);
                  }

                  public final void acquireWrite(String key) {
                     getShare(key).acquireWrite(this);
                  }

                  public final Expression getExpression(String key) {
                     synchronized(m_configuration) {
                        return m_view.get(key);
                     }
                  }

                  private final Share getShare(String key) {
                     Share l_share = m_sharer.readShare(key);

                     m_setShare.add(l_share);

                     return l_share;
                  }

                  public final Expression putExpression(String key, Expression expression) {
                     synchronized(m_configuration) {
                        return m_view.put(key,expression);
                     }
                  }

                  public final Expression removeExpression(String key) {
                     synchronized(m_configuration) {
                        return m_view.remove(key);
                     }
                  }
               }

               private final ShareProvider m_sharer;
               private final ParallelAssociator<String,Expression> m_configuration;

               public ExtractorLocalProvider() {
                  m_sharer = new ShareProvider();
                  m_configuration = new ParallelAssociator<String,Expression>();
               }

               public final ExtractorLocal create(Localizer.Registrator registrator) {
                  return new ImplementedExtractorLocal(registrator);
               }
            }

            private static final String VALUE_MESSAGE_EXPRESSION_ABSENT  = "Expression '%1$s' absent";
            private static final String VALUE_MESSAGE_EXPRESSION_PRESENT = "Expression '%1$s' present";

            private final Localizer<ExtractorLocal> m_localizer;

            public ExtractorConfigurationAccessor() {
               m_localizer = new Localizer<ExtractorLocal>(new ExtractorLocalProvider());
            }

            public final void deleteExpression(TransitionTicket ticket, String key) {
               ExtractorLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireWrite(key);

         	   if(l_local.removeExpression(key) == null) {
         		   throw new IllegalStateException(String.format(VALUE_MESSAGE_EXPRESSION_ABSENT,key));
               }
            }

            public final void insertExpression(TransitionTicket ticket, String key, Expression expression) {
               ExtractorLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireWrite(key);

         	   if(l_local.putExpression(key,expression) != null) {
         		   throw new IllegalStateException(String.format(VALUE_MESSAGE_EXPRESSION_PRESENT,key));
         	   }
            }

            public final Expression selectExpression(TransitionTicket ticket, String key) {
               ExtractorLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireRead(key);

               Expression l_expression = l_local.getExpression(key);

               if(l_expression == null) {
         		   throw new IllegalStateException(String.format(VALUE_MESSAGE_EXPRESSION_ABSENT,key));
         	   }

               return l_expression;
            }
         }

         /**
          * TargetContainer that backs mapping-library targets with a plain list of DataObjects.
          * Insert and replace create a new DataObject through the feeder and write the node
          * content into it; adjust writes into the object already at the index.
          */
         private static final class SdoContainer implements TargetContainer {
            private static final String VALUE_MESSAGE_INDEX_INVALID = "Index %1$d invalid";

            private final HelperContext m_helpercontext;
            private final SdoContainerFeeder m_feeder;
            private final List<DataObject> m_list;

            private final class SdoNodeEnumeration implements Enumeration<SdoNode> {
               private final Iterator<DataObject> m_iterator;

               public SdoNodeEnumeration() {
                  m_iterator = m_list.iterator();
               }

               public final boolean hasMoreElements() {
                  return m_iterator.hasNext();
               }

               public final SdoNode nextElement() {
                  return new SdoNode(m_helpercontext,m_iterator.next());
               }
            }

            public SdoContainer( HelperContext helpercontext
                               , SdoContainerFeeder feeder
                               , List<DataObject> list) {
               m_helpercontext = helpercontext;
               m_feeder = feeder;
               m_list = list;
            }

            public final TargetNode adjustTargetNode(int index, Node.Content content) {
               // Keeps the existing DataObject at the index and only overwrites its content.
               SdoNode l_target = new SdoNode(m_helpercontext,readDataObject(index));

               l_target.writeContent(content);

               return l_target;
            }

            /**
             * An ArrayIndexOutOfBoundsException from the list is rethrown as
             * IllegalArgumentException naming the index, and the new DataObject is discarded.
             */
            private final DataObject insertDataObject(int index) {
         	   DataObject l_dataobject = m_feeder.createDataObject();

         	   try {
         	      m_list.add(index,l_dataobject);
         	   }
         	   catch(ArrayIndexOutOfBoundsException l_exception) {
         		   throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID,index),l_exception);
         	   }

               return l_dataobject;
            }

            public final TargetNode insertTargetNode(int index, Node.Content content) {
               SdoNode l_target = new SdoNode(m_helpercontext,insertDataObject(index));

               l_target.writeContent(content);

               return l_target;
            }

            private final DataObject readDataObject(int index) {
         	   try {
         		   return m_list.get(index);
         	   }
         	   catch(ArrayIndexOutOfBoundsException l_exception) {
         		   throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID,index),l_exception);
         	   }
      	   }

      	   private final SdoNode readSdoNode(int index) {
      		   return new SdoNode(m_helpercontext,readDataObject(index));
      	   }

      	   private final Enumeration<SdoNode> readSdoNodeEnumeration() {
               return new SdoNodeEnumeration();
            }

            public final TargetNode readTargetNode(int index) {
               return readSdoNode(index);
            }

            public final Enumeration<? extends TargetNode> readTargetNodeEnumeration() {
               return readSdoNodeEnumeration();
            }

      	   private final void removeDataObject(int index) {
         	   try {
                  m_list.remove(index);
      		   }
               catch(ArrayIndexOutOfBoundsException l_exception) {
               	throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID,index),l_exception);
               }
      	   }

      	   public final void removeTargetNode(int index) {
      		   removeDataObject(index);
      	   }

      	   /**
      	    * Puts a fresh DataObject at the index rather than reusing the old one.
      	    */
      	   private final DataObject replaceDataObject(int index) {
         	   DataObject l_dataobject = m_feeder.createDataObject();

      		   try {
      		      m_list.set(index,l_dataobject);
      		   }
      	      catch(ArrayIndexOutOfBoundsException l_exception) {
      		      throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID,index),l_exception);
      	      }

      		   return l_dataobject;
      	   }

      	   public final TargetNode replaceTargetNode(int index, Node.Content content) {
            SdoNode l_target = new SdoNode(m_helpercontext,replaceDataObject(index));

            l_target.writeContent(content);

            return l_target;
         }

      	   public final int size() {
      		   return m_list.size();
      	   }
         }

         /**
          * Creates DataObjects of one SDO type, given by namespace and name, in one helper
          * context.
          */
         private static final class SdoContainerFeeder {
            private final TypeRegistry m_typeregistry;
            private final HelperContext m_helpercontext;
            private final String  m_namespace;
            private final String  m_name;

            public SdoContainerFeeder( TypeRegistry typeregistry
                                     , HelperContext helpercontext
                                     , String  namespace
                                     , String  name) {
         	   m_typeregistry = typeregistry;
         	   m_helpercontext = helpercontext;
         	   m_namespace = namespace;
         	   m_name = name;
            }

            /**
             * Each call creates a new, separate DataObject.
             */
            public final DataObject createDataObject() {
         	   return m_typeregistry.createSDO(m_helpercontext,m_namespace,m_name);
            }
         }

         /**
          * Converts an extracted value to the galaxy type named by a GalaxyType constant name;
          * e.g. "INTEGER" selects Converter.createInteger. Only the six listed types are accepted.
          */
         private static final class Importer {
            private static final String VALUE_MESSAGE_TYPE_INVALID = "Type '%1$s' invalid";

            private enum Handler {
               BOOLEAN {
                  @Override
                  public final Object convertValue(Object value) {
                     return Converter.INSTANCE.createBoolean(value);
                  }
               },
               DOUBLE {
                  @Override
                  public final Object convertValue(Object value) {
                     return Converter.INSTANCE.createDouble(value);
                  }
               },
               FLOAT {
                  @Override
                  public final Object convertValue(Object value) {
                     return Converter.INSTANCE.createFloat(value);
                  }
               },
               INTEGER {
                  @Override
                  public final Object convertValue(Object value) {
                     return Converter.INSTANCE.createInteger(value);
                  }
               },
               LONG {
                  @Override
                  public final Object convertValue(Object value) {
                     return Converter.INSTANCE.createLong(value);
                  }
               },
               STRING {
                  @Override
                  public final Object convertValue(Object value) {
                     return Converter.INSTANCE.createString(value);
                  }
               };

               public abstract Object convertValue(Object value);
            }

            private final Map<String,Handler> m_mapHandler;

            public Importer() {
               m_mapHandler = createHandlerMap();
            }

            private final Map<String,Handler> createHandlerMap() {
               Map<String,Handler> l_mapHandler = new HashMap<String,Handler>();

               l_mapHandler.put(GalaxyType.BOOLEAN.name(),Handler.BOOLEAN);
               l_mapHandler.put(GalaxyType.DOUBLE.name(),Handler.DOUBLE);
               l_mapHandler.put(GalaxyType.FLOAT.name(),Handler.FLOAT);
               l_mapHandler.put(GalaxyType.INTEGER.name(),Handler.INTEGER);
               l_mapHandler.put(GalaxyType.LONG.name(),Handler.LONG);
               l_mapHandler.put(GalaxyType.STRING.name(),Handler.STRING);

               return l_mapHandler;
            }

            /**
             * Unknown type names, null included, throw IllegalArgumentException before any
             * conversion.
             */
            public final Object convertValue(String type, Object value) {
               Handler l_handler = m_mapHandler.get(type);

               if(l_handler == null) {
                  throw new IllegalArgumentException(String.format(VALUE_MESSAGE_TYPE_INVALID,type));
               }

               return l_handler.convertValue(value);
            }
         }

         /**
          * Each sub-structure key becomes an expression key: its EXPRESSION property is unpacked
          * by the Transporter, compiled with scope lookup through the TypeRegistry and stored.
          * unconfigure removes by key only and reads no properties.
          */
         private final class ExtractorConfigurationHandler implements ConfigurationHandler {
            private final Transporter m_transporter;
            private final HelperContextProvider m_scoper;

            public ExtractorConfigurationHandler() {
               m_transporter = new Transporter();
               m_scoper = new ScopeProvider(m_typeregistry);
            }

            public final void configure(TransitionTicket ticket, StructuredConfiguration structure) {
               for(String l_key : structure.getSubStructureKeys()) {
                  PropertyAccessor l_accessor = new PropertyAccessor(structure.getSubStructure(l_key));

                  String l_valueExpression  = l_accessor.getPropertyValue(NAME_PROPERTY_EXPRESSION);

                  // A new Compiler is made for each expression, sharing this handler's scope
                  // provider.
                  Expression l_expression = new Compiler(m_scoper).compileExpression(m_transporter.unpackExpression(l_valueExpression));

                  // A key already configured throws IllegalStateException; keys inserted earlier
                  // in the same call stay in place within the transition.
                  m_accessor.insertExpression(ticket,l_key,l_expression);
               }
            }

            public final void unconfigure(TransitionTicket ticket, StructuredConfiguration structure) {
               for(String l_key : structure.getSubStructureKeys()) {
                  m_accessor.deleteExpression(ticket,l_key);
               }
            }
         }

         /**
          * Runs expressions for the EXTRACT methods; failures other than CancelTransitionException
          * are reported through the ExceptionController under the id DataExtractor.
          */
         private final class ExtractorInvocationHandler implements InvocationHandler {
            private final ExceptionProvider m_complainer;

            public ExtractorInvocationHandler() {
               m_complainer = new ExceptionProvider(m_exceptioncontroller,"DataExtractor");
            }

            /**
             * The results of the configured expression are assigned into an SdoContainer over a
             * new empty list, whose insert and replace steps create DataObjects of type uri/local
             * in the given scope; the filled list is returned.
             */
            private final List<DataObject> extractDataObjectList( TransitionTicket ticket
                                                                , String key
                                                                , GalaxyObject data
                                                                , String scope
                                                                , String uri
                                                                , String local) throws TransitionException, TExecutionException {
               HelperContext l_helpercontext = m_typeregistry.getHelperContext(scope);

               List<DataObject> l_listTarget = new ArrayList<DataObject>();

               ASSIGNMENT_DATAOBJECTLIST.assign( new StandardTargetTransition(new SdoContainer(l_helpercontext,new SdoContainerFeeder(m_typeregistry,l_helpercontext,uri,local),l_listTarget))
                                               , extractSourceList(ticket,key,data));

               return l_listTarget;
            }

            /**
             * Expects at most one result: none gives null, one gives its content value (null when
             * the node has no content), and more throw IllegalArgumentException naming the key.
             */
            private final Object extractObject(TransitionTicket ticket, String key, GalaxyObject data) throws TransitionException, TExecutionException {
               List<? extends SourcePosition> l_listSource = extractSourceList(ticket,key,data);

               switch(l_listSource.size()) {
                  case 0:
                     return null;
                  case 1:
                     // The single result's node content is read.
                     Node.Content l_content = l_listSource.get(0).getNode().readContent();

                     return l_content != null ? l_content.getValue() : null;
                  default:
                     throw new IllegalArgumentException(String.format(VALUE_MESSAGE_EXPRESSION_INCOMPATIBLE,key));
               }
            }

            /**
             * The expression is looked up under read access to its key, and the context is fetched
             * from the data object itself.
             */
            private final List<? extends SourcePosition> extractSourceList(TransitionTicket ticket, String key, GalaxyObject data) throws TransitionException, TExecutionException {
               Expression l_expression = m_accessor.selectExpression(ticket,key);
               ContextNode.Context l_context = getContext(ticket,data);

               return Runner.INSTANCE.transform(l_expression,new StandardSourcePosition(new ContextNode(l_context,ticket,Collections.<GalaxyObject>emptySet())));
            }

            private final ContextNode.Context getContext(TransitionTicket ticket, GalaxyObject subject) throws TransitionException {
               // The cast assumes that method 0 of the subject returns a ContextNode.Context, as
               // the Data template's GET_CONTEXT does; for a Data object this also takes that
               // template's read access on its OID.
               return (ContextNode.Context)subject.invokeMethod(Data.METHOD_GET_CONTEXT,Collections.<Object>emptyList(),ticket);
            }

            /**
             * Parameters: the expression key at 0 and the Data object at 1 for all three methods;
             * EXTRACT_AS adds the type name at 2, and EXTRACT_AS_DATAOBJECTLIST adds scope,
             * namespace URI and type name at 2 to 4.
             */
            public final Object invoke( GalaxyObject subject
                                      , int method
                                      , List<Object> listParam
                                      , TransitionTicket ticket) throws TransitionException, AdapterException {
               switch(method) {
                  // $METHOD EXTRACT
                  case Extractor.METHOD_EXTRACT:
                     try {
                        return extractObject(ticket,(String)listParam.get(0),(GalaxyObject)listParam.get(1));
                     }
                     catch(CancelTransitionException l_exception) {
                        // Cancellation passes unchanged; every other exception, including
                        // IllegalStateException for an unknown key or ClassCastException from a
                        // parameter, becomes a critical transition exception.
                        throw l_exception;
                     }
                     catch(Exception l_exception) {
                        throw m_complainer.createTransitionException(ticket,l_exception,VALUE_MESSAGE_EXTRACTION_FAILED);
                     }
                  // $METHOD EXTRACT AS
                  case Extractor.METHOD_EXTRACT_AS:
                     try {
                        return IMPORTER.convertValue((String)listParam.get(2),extractObject(ticket,(String)listParam.get(0),(GalaxyObject)listParam.get(1)));
                     }
                     catch(CancelTransitionException l_exception) {
                        throw l_exception;
                     }
                     catch(Exception l_exception) {
                        throw m_complainer.createTransitionException(ticket,l_exception,VALUE_MESSAGE_EXTRACTION_FAILED);
                     }
                  // $METHOD EXTRACT AS DATAOBJECTLIST
                  case Extractor.METHOD_EXTRACT_AS_DATAOBJECTLIST:
                     try {
                        return extractDataObjectList(ticket,(String)listParam.get(0),(GalaxyObject)listParam.get(1),(String)listParam.get(2),(String)listParam.get(3),(String)listParam.get(4));
                     }
                     catch(CancelTransitionException l_exception) {
                        throw l_exception;
                     }
                     catch(Exception l_exception) {
                        throw m_complainer.createTransitionException(ticket,l_exception,VALUE_MESSAGE_EXTRACTION_FAILED);
                     }
                  default:
                	   throw new IllegalArgumentException(String.format(VALUE_MESSAGE_METHOD_INVALID,method));
               }
            }

            public final void onConstruction( GalaxyObject subject
            		                          , TransitionTicket ticket) throws TransitionException, AdapterException {
            }

            public final void onDestruction( GalaxyObject subject
			                                  , TransitionTicket ticket) throws TransitionException, AdapterException {
            }

            public final void valueChanged( GalaxyObject subject
                                          , int attributeId
                                          , Object oldValue
                                          , Object newValue
                                          , TransitionTicket ticket) throws TransitionException, AdapterException {
               // Extractor classes accept no attribute changes.
               throw new IllegalArgumentException(String.format(VALUE_MESSAGE_ATTRIBUTE_INVALID,new Integer(attributeId)));
            }
         }

         /**
          * Built once and shared by every extractor handler through the static field below.
          */
         private static final Assignment createDataObjectListAssignment() {
            StandardAssignment l_assignment = new StandardAssignment();

            l_assignment.setTransformer(new RelayTransformer());
            l_assignment.setIntegrator(new AppendIntegrator());
            l_assignment.setExpander(new DisjunctionExpander());

            return l_assignment;
         }

         private static final Assignment ASSIGNMENT_DATAOBJECTLIST               = createDataObjectListAssignment();
         private static final Importer IMPORTER                                  = new Importer();
         private static final String NAME_PROPERTY_EXPRESSION                    = "EXPRESSION";
         private static final String VALUE_MESSAGE_ATTRIBUTE_INVALID             = "Attribute %1$d invalid";
         private static final String VALUE_MESSAGE_EXPRESSION_INCOMPATIBLE       = "Expression '%1$s' incompatible";
         private static final String VALUE_MESSAGE_EXTRACTION_FAILED             = "Extraction failed";
         private static final String VALUE_MESSAGE_METHOD_INVALID                = "Method %1$d invalid";

         private final TypeRegistry m_typeregistry;
         private final ExceptionController m_exceptioncontroller;
         private final ExtractorConfigurationAccessor m_accessor;
         private final ConfigurationHandler m_configurator;

         /**
          * The TypeRegistry and ExceptionController are looked up once here and shared by all
          * handlers of this template.
          */
         public ExtractorTemplate(QueryPort queryport) {
            m_typeregistry = queryport.getQuery(TypeRegistry.class);
            m_exceptioncontroller = queryport.getQuery(ExceptionController.class);
            m_accessor = new ExtractorConfigurationAccessor();
            m_configurator = new ExtractorConfigurationHandler();
         }

         public final InvocationHandler createInvocationHandler() {
            return new ExtractorInvocationHandler();
         }

         public final ConfigurationHandler getConfigurationHandler() {
            return m_configurator;
         }
      }

      /**
       * Template that creates galaxy objects from configured rules. A rule names a trigger
       * (service and operation), a reactor (adapter and class name), an attribute and an
       * expression; a call for a trigger creates one object of each activated reactor class whose
       * rules cover all its attributes.
       */
      private static final class GeneratorTemplate {
         /**
          * Keeps rules in two linked indexes that share their innermost attribute maps.
          * m_configuration maps each reactor to an Activator holding its triggers and activation
          * flag; m_generation maps each trigger to the activated reactors and the same attribute
          * maps, and holds no inactive reactor and no empty map. One Share guards all of it, and
          * every change is logged in SerialAssociators reporting to one tracker.
          */
         private static final class GeneratorConfigurationAccessor {
            private interface GeneratorLocal {
               void acquireRead();
               void acquireWrite();
            }

            /**
             * As with the generation registry, all transitions use a single Share and the shared
             * tracker.
             */
            private static final class GeneratorLocalProvider implements Localizer.LocalProvider<GeneratorLocal> {
               private final class ImplementedGeneratorLocal implements GeneratorLocal {
                  private final class GeneratorTransitionCommitCallback implements TransitionCommitCallback {
                     public final void inCommit(TransitionTicket ticket) {
                        m_transitional.commit();
                     }
                  }

                  private final class GeneratorTransitionCompletionCallback implements TransitionCompletionCallback {
                     public final void inCompletion(boolean committed) {
                        m_share.release(ImplementedGeneratorLocal.this);
                     }
                  }

                  private final class GeneratorTransitionRollbackCallback implements TransitionRollbackCallback {
                     public final void inRollback(TransitionTicket ticket) {
                        m_transitional.rollback();
                     }
                  }

                  public ImplementedGeneratorLocal(Localizer.Registrator registrator) {
                     registrator.registerCommitCallback(new GeneratorTransitionCommitCallback());
                     registrator.registerRollbackCallback(new GeneratorTransitionRollbackCallback());
                     registrator.registerCompletionCallback(new GeneratorTransitionCompletionCallback());
                  }

                  public final void acquireRead() {
                     m_share.acquireRead(this);
                  }

                  public final void acquireWrite() {
                     m_share.acquireWrite(this);
                  }
               }

               private final Share m_share;
               private final Transitional m_transitional;

               public GeneratorLocalProvider(Transitional transitional) {
                  m_share = new Share();
                  m_transitional = transitional;
               }

               public final GeneratorLocal create(Localizer.Registrator registrator) {
                  return new ImplementedGeneratorLocal(registrator);
               }
            }

            /**
             * Same role as GenerationTracker, here for the rule indexes.
             */
            private static final class GeneratorTracker implements Transitter, Transitional {
               private final Set<Transitional> m_setTransitional;

               public GeneratorTracker() {
                  m_setTransitional = new HashSet<Transitional>();
               }

               public final void commit() {
                  for(Transitional l_transitional : m_setTransitional) {
                     l_transitional.commit();
                  }

                  m_setTransitional.clear();
               }

               public final void report(Transitional transitional) {
                  m_setTransitional.add(transitional);
               }

               public final void rollback() {
                  for(Transitional l_transitional : m_setTransitional) {
                     l_transitional.rollback();
                  }

                  m_setTransitional.clear();
               }
            }

            /**
             * Same conversions as the extractor's Importer, keyed by GalaxyType itself rather than
             * by its name.
             */
            private static final class Importer {
               private static final String VALUE_MESSAGE_TYPE_INVALID = "Type '%1$s' invalid";

               private enum Handler {
                  BOOLEAN {
                     @Override
                     public final Object convertValue(Object value) {
                        return Converter.INSTANCE.createBoolean(value);
                     }
                  },
                  DOUBLE {
                     @Override
                     public final Object convertValue(Object value) {
                        return Converter.INSTANCE.createDouble(value);
                     }
                  },
                  FLOAT {
                     @Override
                     public final Object convertValue(Object value) {
                        return Converter.INSTANCE.createFloat(value);
                     }
                  },
                  INTEGER {
                     @Override
                     public final Object convertValue(Object value) {
                        return Converter.INSTANCE.createInteger(value);
                     }
                  },
                  LONG {
                     @Override
                     public final Object convertValue(Object value) {
                        return Converter.INSTANCE.createLong(value);
                     }
                  },
                  STRING {
                     @Override
                     public final Object convertValue(Object value) {
                        return Converter.INSTANCE.createString(value);
                     }
                  };

                  public abstract Object convertValue(Object value);
               }

               private final Map<GalaxyType,Handler> m_mapHandler;

               public Importer() {
                  m_mapHandler = createHandlerMap();
               }

               private final Map<GalaxyType,Handler> createHandlerMap() {
                  Map<GalaxyType,Handler> l_mapHandler = new HashMap<GalaxyType,Handler>();

                  l_mapHandler.put(GalaxyType.BOOLEAN,Handler.BOOLEAN);
                  l_mapHandler.put(GalaxyType.DOUBLE,Handler.DOUBLE);
                  l_mapHandler.put(GalaxyType.FLOAT,Handler.FLOAT);
                  l_mapHandler.put(GalaxyType.INTEGER,Handler.INTEGER);
                  l_mapHandler.put(GalaxyType.LONG,Handler.LONG);
                  l_mapHandler.put(GalaxyType.STRING,Handler.STRING);

                  return l_mapHandler;
               }

               public final Object convertValue(GalaxyType type, Object value) {
                  Handler l_handler = m_mapHandler.get(type);

                  if(l_handler == null) {
                     throw new IllegalArgumentException(String.format(VALUE_MESSAGE_TYPE_INVALID,type));
                  }

                  return l_handler.convertValue(value);
               }
            }

            /**
             * Immutable pair of a reactor's triggers and its activation flag. State changes
             * replace the Activator in m_configuration, so the old one is logged for rollback; a
             * null activity with true records that a reactor was activated before it had rules.
             */
            private static final class Activator {
               private final SerialAssociator<Trigger,SerialAssociator<String,Expression>> m_activity;
               private final boolean m_activated;

               public Activator(SerialAssociator<Trigger,SerialAssociator<String,Expression>> activity, boolean activated) {
                  m_activity = activity;
                  m_activated = activated;
               }

               public final boolean getActivated() {
                  return m_activated;
               }

               public final SerialAssociator<Trigger,SerialAssociator<String,Expression>> getActivity() {
                  return m_activity;
               }
            }

            /**
             * Value key for an (adapter, class) pair; equality and hash use both names, and
             * toString gives the form used in messages, e.g. <"a","C">.
             */
            private static final class Reactor {
               private final String m_nameAdapter;
               private final String m_nameClass;

               public Reactor(String nameAdapter, String nameClass) {
                  m_nameAdapter = nameAdapter;
                  m_nameClass = nameClass;
               }

               @Override public final boolean equals(Object object) {
                  if(object == this) {
                     return true;
                  }

                  if(!(object instanceof Reactor)) {
                     return false;
                  }

                  Reactor l_reactor = (Reactor)object;

                  return m_nameAdapter.equals(l_reactor.m_nameAdapter) && m_nameClass.equals(l_reactor.m_nameClass);
               }

               public final String getAdapterName() {
                  return m_nameAdapter;
               }

               public final String getClassName() {
                  return m_nameClass;
               }

               @Override public final int hashCode() {
                  // XOR of both name hashes; a null name throws NullPointerException here and in
                  // equals.
                  return m_nameAdapter.hashCode() ^ m_nameClass.hashCode();
               }

               @Override public final String toString() {
                  return "<\"" + m_nameAdapter + "\",\"" + m_nameClass + "\">";
               }
            }

            /**
             * Value key for a (service, operation) pair, built the same way as Reactor.
             */
            private static final class Trigger {
               private final String m_nameService;
               private final String m_nameOperation;

               public Trigger(String nameService, String nameOperation) {
                  m_nameService = nameService;
                  m_nameOperation = nameOperation;
               }

               @Override public final boolean equals(Object object) {
                  if(object == this) {
                     return true;
                  }

                  if(!(object instanceof Trigger)) {
                     return false;
                  }

                  Trigger l_trigger = (Trigger)object;

                  return m_nameService.equals(l_trigger.m_nameService) && m_nameOperation.equals(l_trigger.m_nameOperation);
               }

               public final String getOperationName() {
                  return m_nameOperation;
               }

               public final String getServiceName() {
                  return m_nameService;
               }

               @Override public final int hashCode() {
                  return m_nameService.hashCode() ^ m_nameOperation.hashCode();
               }

               @Override public final String toString() {
                  return "<\"" + m_nameService + "\",\"" + m_nameOperation + "\">";
               }
            }

            private static final Importer IMPORTER                                  = new Importer();
            private static final Location LOCATION                                  = Location.getLocation(GeneratorConfigurationAccessor.class);
            private static final String VALUE_LOGGING_ACTIVATING_INSTRUCTION        = "Activating trigger '{0}', reactor '{1}'";
            private static final String VALUE_LOGGING_ADJUSTING_ACTIVATOR           = "Adjusting activator for reactor '{0}' to {1}";
            private static final String VALUE_LOGGING_DEACTIVATING_INSTRUCTION      = "Deactivating trigger '{0}', reactor '{1}'";
            private static final String VALUE_MESSAGE_RULE_INCOMPATIBLE             = "Rule for trigger '%1$s', reactor '%2$s', attribute '%3$s' incompatible";
            private static final String VALUE_MESSAGE_RULE_ABSENT                   = "Rule for trigger '%1$s', reactor '%2$s', attribute '%3$s' absent";
            private static final String VALUE_MESSAGE_RULE_PRESENT                  = "Rule for trigger '%1$s', reactor '%2$s', attribute '%3$s' present";

            private final GalaxyClassRegistry m_classregistry;
            private final Localizer<GeneratorLocal> m_localizer;
            private final Transitter m_transitter;
            /**
             * Reactor to its Activator, which holds the reactor's triggers, their rules and the
             * activation flag.
             */
            private final SerialAssociator<Reactor,Activator> m_configuration;
            /**
             * Trigger to the activated reactors and their attribute-to-expression rules; the inner
             * maps are the same objects as in the activities.
             */
            private final SerialAssociator<Trigger,SerialAssociator<Reactor,SerialAssociator<String,Expression>>> m_generation;

            public GeneratorConfigurationAccessor(GalaxyClassRegistry classregistry) {
               GeneratorTracker l_tracker = new GeneratorTracker();

               m_localizer = new Localizer<GeneratorLocal>(new GeneratorLocalProvider(l_tracker));
               m_transitter = l_tracker;
               m_configuration = new SerialAssociator<Reactor,Activator>(l_tracker);
               m_generation = new SerialAssociator<Trigger,SerialAssociator<Reactor,SerialAssociator<String,Expression>>>(l_tracker);
               m_classregistry = classregistry;
            }

            /**
             * Removes one rule and prunes empty levels so the indexes keep their invariants.
             * Example: activated reactor R with its only rule for trigger T: the attribute map
             * empties, R leaves m_generation[T] and T leaves m_generation if no reactor is left, T
             * leaves R's activity, and R's entry becomes Activator(null,true) so the activation
             * survives. A missing level anywhere throws IllegalStateException.
             */
            public final void deleteRule( TransitionTicket ticket
                                        , String nameService
                                        , String nameOperation
                                        , String nameAdapter
                                        , String nameClass
                                        , String nameAttribute) {
               m_localizer.getLocal(ticket).acquireWrite();

               Trigger l_trigger = new Trigger(nameService,nameOperation);
               Reactor l_reactor = new Reactor(nameAdapter,nameClass);

               Activator l_activator = m_configuration.get(l_reactor);

               if(l_activator != null) {
                  SerialAssociator<Trigger,SerialAssociator<String,Expression>> l_activity = l_activator.getActivity();

                  if(l_activity != null) {
                     SerialAssociator<String,Expression> l_instruction = l_activity.get(l_trigger);

                     if(l_instruction != null) {
                        Expression l_expression = l_instruction.remove(nameAttribute);

                        if(l_expression != null) {
                           if(l_instruction.size() == 0) {
                              boolean l_activated = l_activator.getActivated();

                              if(l_activated) {
                                 SerialAssociator<Reactor,SerialAssociator<String,Expression>> l_effect = m_generation.get(l_trigger);

                                 // By the invariant, an activated reactor's trigger has an entry
                                 // here.
                                 l_effect.remove(l_reactor);

                                 if(l_effect.size() == 0) {
                                    m_generation.remove(l_trigger);
                                 }
                              }

                              l_activity.remove(l_trigger);

                              if(l_activity.size() == 0) {
                                 if(l_activated) {
                                    m_configuration.put(l_reactor,new Activator(null,true));
                                 }
                                 else {
                                    m_configuration.remove(l_reactor);
                                 }
                              }
                           }

                           return;
                        }
                     }
                  }
               }

               throw new IllegalStateException(String.format(VALUE_MESSAGE_RULE_ABSENT,l_trigger,l_reactor,nameAttribute));
            }

            /**
             * Used by the GENERATE method: returns how many objects were created for all activated
             * reactors of the trigger, skipping reactor classes the class registry does not
             * return.
             */
            public final int generate( TransitionTicket ticket
                                     , String service
                                     , String operation
                                     , GalaxyObject parent
                                     , ContextNode.Context context) throws TransitionException {
               // Read access keeps rule changes of other transitions out while objects are
               // generated.
               m_localizer.getLocal(ticket).acquireRead();

               Trigger trigger = new Trigger(service, operation);

               // Only activated reactors appear here, so inactive classes are never generated.
               SerialAssociator<Reactor,SerialAssociator<String,Expression>> effects = m_generation.get(trigger);

               if(effects == null) {
                  return 0;
               }

               int generatedInstanceCount = 0;

               // Iterates the live SerialAssociator; writers need write access, which waits until
               // this transition's read access is released.
               for(Map.Entry<Reactor,SerialAssociator<String,Expression>> effect: effects) {
                  Reactor reactor = effect.getKey();
                  GalaxyClass galaxyClass = m_classregistry.getGalaxyClass(reactor.getAdapterName(),reactor.getClassName(),ticket);

                  if(galaxyClass == null) {
                     continue;
                  }

                  SerialAssociator<String,Expression> instructionsForGalaxyClassGeneration = effect.getValue();

                  generatedInstanceCount += generate(ticket,trigger,reactor,galaxyClass,instructionsForGalaxyClassGeneration,parent,context);
               }

               return generatedInstanceCount;
            }

            /**
             * Used through the GeneratorQuery: creates at most one object of the named class,
             * fetching the context from the data object; a missing trigger, class or rule set
             * gives 0.
             */
            public final int generate( TransitionTicket ticket
                                     , String service
                                     , String operation
                                     , String adapterName
                                     , String galaxyClassName
                                     , GalaxyObject parent
                                     , GalaxyObject data) throws TransitionException {
               m_localizer.getLocal(ticket).acquireRead();

               // The data object's GET_CONTEXT call supplies the context that the rules read.
               ContextNode.Context context = (ContextNode.Context)data.invokeMethod(Data.METHOD_GET_CONTEXT, Collections.emptyList(), ticket);

               Trigger trigger = new Trigger(service, operation);

               SerialAssociator<Reactor,SerialAssociator<String,Expression>> effects = m_generation.get(trigger);

               if(effects == null) {
                  return 0;
               }

               GalaxyClass galaxyClass = m_classregistry.getGalaxyClass(adapterName, galaxyClassName, ticket);

               if(galaxyClass == null) {
                  return 0;
               }

               Reactor reactor = new Reactor(adapterName,galaxyClassName);
               SerialAssociator<String,Expression> instructionsForGalaxyClassGeneration = effects.get(reactor);

               if(instructionsForGalaxyClassGeneration == null) {
                  return 0;
               }

               return generate(ticket, trigger, reactor, galaxyClass, instructionsForGalaxyClassGeneration, parent, context);
            }

            /**
             * Attribute 0 always receives the parent; every other attribute needs exactly one
             * rule. Example: a class with attributes 0 to 3 needs three rules; with two it is
             * skipped with 0, and with three whose names do not match it throws for the first
             * unmatched attribute.
             */
            private final int generate( TransitionTicket ticket
                  , Trigger trigger
                  , Reactor reactor
                  , GalaxyClass galaxyClass
                  , SerialAssociator<String,Expression> instructionsForGalaxyClassGeneration
                  , GalaxyObject parent
                  , ContextNode.Context context) throws TransitionException {

               // The count includes attribute 0, the parent slot.
               int attributeCount = galaxyClass.getAttributeCount();

               if(instructionsForGalaxyClassGeneration.size() != (attributeCount - 1)) {
                  return 0;
               }

               // Any Exception thrown in this block, including the IllegalArgumentException for a
               // missing or ambiguous rule, reaches the caller; a failed rule evaluation comes as
               // TransitionException. Only a LinkageError is logged and ends with a return of 0.
               try {
                  Object[] galaxyObjectAttributes = new Object[attributeCount];

                  galaxyObjectAttributes[0] = parent;
                  // One source node over the context serves all attributes of the new object.
                  SourceNode sourceNode = new ContextNode(context, ticket, Collections.<GalaxyObject> emptySet());

                  for(int attributeIndex = 1; attributeIndex < attributeCount; attributeIndex++) {
                     String attributeName = galaxyClass.getAttributeName(attributeIndex);
                     Expression instruction = instructionsForGalaxyClassGeneration.get(attributeName);

                     if(instruction == null) {
                        throw new IllegalArgumentException(
                              String.format(VALUE_MESSAGE_RULE_ABSENT, trigger, reactor,
                                    attributeName));
                     }

                     List<? extends SourceNode> transformationResults = Runner.INSTANCE.transform(instruction, sourceNode);

                     switch(transformationResults.size()) {
                     case 0:
                        galaxyObjectAttributes[attributeIndex] = null;
                        break;

                     case 1:
                        Node.Content nodeContent  = transformationResults.get(0).readContent();
                        // The first component of the attribute's type selects the conversion; a
                        // type outside the six supported ones throws IllegalArgumentException.
                        galaxyObjectAttributes[attributeIndex] = nodeContent != null ? IMPORTER.convertValue(galaxyClass.getAttributeType(attributeIndex).getFirst(),nodeContent.getValue()) : null;
                        break;

                     default:
                        throw new IllegalArgumentException(
                              String.format(VALUE_MESSAGE_RULE_INCOMPATIBLE, trigger, reactor, attributeName));
                     }
                  }

                  // A successful call creates exactly one object, hence the 1.
                  galaxyClass.create(galaxyObjectAttributes, ticket);
                  return 1;
               }
               catch(TExecutionException l_exception) {
                  throw new TransitionException(l_exception);
               }
               catch(LinkageError l_error) {
                  LOCATION.catching(l_error);
               }

               return 0;
            }

            /**
             * Creates missing levels on the way down: an inactive Activator for a new reactor, a
             * fresh activity map when the reactor only had the activation marker, and an attribute
             * map for a new trigger, which is linked into m_generation at once if the reactor is
             * active. Every new SerialAssociator reports to the shared tracker, so its contents
             * follow the transition's commit or rollback.
             */
            public final void insertRule( TransitionTicket ticket
            		                    , String nameService
             		                    , String nameOperation
            		                    , String nameAdapter
            		                    , String nameClass
            		                    , String nameAttribute
            		                    , Expression expression) {
               m_localizer.getLocal(ticket).acquireWrite();

               Trigger l_trigger = new Trigger(nameService,nameOperation);
               Reactor l_reactor = new Reactor(nameAdapter,nameClass);

               SerialAssociator<Trigger,SerialAssociator<String,Expression>> l_activity;

               Activator l_activator = m_configuration.get(l_reactor);

               if(l_activator == null) {
            	   // A new reactor starts inactive; its rules take effect only after
            	   // setActivatorState with true.
            	   l_activator = new Activator(new SerialAssociator<Trigger,SerialAssociator<String,Expression>>(m_transitter),false);

      	          m_configuration.put(l_reactor,l_activator);
               }
               else {
                  l_activity = l_activator.getActivity();

            	     if(l_activity == null) {
                     // Keeps the activation flag while giving the reactor a map for its triggers.
                     l_activator = new Activator(new SerialAssociator<Trigger,SerialAssociator<String,Expression>>(m_transitter),l_activator.getActivated());

            	        m_configuration.put(l_reactor,l_activator);
            	     }
               }

               l_activity = l_activator.getActivity();

         	   SerialAssociator<String,Expression> l_instruction = l_activity.get(l_trigger);

         	   if(l_instruction == null) {
         		   l_instruction = new SerialAssociator<String,Expression>(m_transitter);

         		   l_activity.put(l_trigger,l_instruction);

                  if(l_activator.getActivated()) {
                     SerialAssociator<Reactor,SerialAssociator<String,Expression>> l_effect = m_generation.get(l_trigger);

                     if(l_effect == null) {
                        l_effect = new SerialAssociator<Reactor,SerialAssociator<String,Expression>>(m_transitter);

                        m_generation.put(l_trigger,l_effect);
                     }

                     l_effect.put(l_reactor,l_instruction);
                  }
         	   }

         	   // A duplicate rule throws after put has replaced the expression; the logged prior
         	   // value lets a rollback restore it.
         	   if(l_instruction.put(nameAttribute,expression) != null) {
         		   throw new IllegalStateException(String.format(VALUE_MESSAGE_RULE_PRESENT,l_trigger,l_reactor,nameAttribute));
         	   }
            }

   	      /**
   	       * Switching the flag links or unlinks every attribute map of the reactor in
   	       * m_generation. Setting the current value again changes nothing, deactivating a reactor
   	       * without an entry does nothing, and activating one records Activator(null,true) so
   	       * rules inserted later are linked at once.
   	       */
   	      public final void setActivatorState(TransitionTicket ticket, String nameAdapter, String nameClass, boolean activated) {
               m_localizer.getLocal(ticket).acquireWrite();

               Reactor l_reactor = new Reactor(nameAdapter,nameClass);

               LOCATION.infoT(VALUE_LOGGING_ADJUSTING_ACTIVATOR,new Object[] {l_reactor,Boolean.valueOf(activated)});

               Activator l_activator = m_configuration.get(l_reactor);

               if(l_activator != null) {
                  if(l_activator.getActivated() != activated) {
                  	SerialAssociator<Trigger,SerialAssociator<String,Expression>> l_activity = l_activator.getActivity();

                 	   // Replacing the Activator logs the old one, so a rollback restores the
                 	   // previous flag.
                 	   m_configuration.put(l_reactor,new Activator(l_activity,activated));

                 	   if(l_activity != null) {
                 	      if(activated) {
                 	         for(Map.Entry<Trigger,SerialAssociator<String,Expression>> l_entryActivity : l_activity) {
                 		         Trigger l_trigger = l_entryActivity.getKey();

                 		         LOCATION.infoT(VALUE_LOGGING_ACTIVATING_INSTRUCTION,new Object[] {l_trigger,l_reactor});

                 		         SerialAssociator<Reactor,SerialAssociator<String,Expression>> l_effect = m_generation.get(l_trigger);

                 		         if(l_effect == null) {
              	                  l_effect = new SerialAssociator<Reactor,SerialAssociator<String,Expression>>(m_transitter);

              	                  m_generation.put(l_trigger,l_effect);
                 		         }

                 		         l_effect.put(l_reactor,l_entryActivity.getValue());
                 	         }
                 	      }
                        else {
                           for(Map.Entry<Trigger,SerialAssociator<String,Expression>> l_entryActivity : l_activity) {
         		               Trigger l_trigger = l_entryActivity.getKey();

         		               LOCATION.infoT(VALUE_LOGGING_DEACTIVATING_INSTRUCTION,new Object[] {l_trigger,l_reactor});

         		               SerialAssociator<Reactor,SerialAssociator<String,Expression>> l_effect = m_generation.get(l_trigger);

         		               // By the invariant the trigger is present, since the reactor was
         		               // activated until now.
         		               l_effect.remove(l_reactor);

         	                  if(l_effect.size() == 0) {
         	     	               m_generation.remove(l_trigger);
         	     	            }
                 	         }
                        }
                 	   }
                  }
               }
               else {
                  if(activated) {
                     // An activation marker without activity; insertRule later gives it a map and
                     // links new rules.
                     m_configuration.put(l_reactor,new Activator(null,activated));
                  }
               }
            }

            // Counts the reactors of the given adapter that are triggered by the service operation.
            public final int getNumberOfGalaxyClassesForGeneration(TransitionTicket ticket, String service, String operation, String adapterName) {
               m_localizer.getLocal(ticket).acquireRead();

               Trigger trigger = new Trigger(service, operation);

               SerialAssociator<Reactor,SerialAssociator<String,Expression>> generatorRules = m_generation.get(trigger);

               if(generatorRules == null) {
                  return 0;
               }

               int numberOfGalaxyClassesForGeneration = 0;

               // Unlike generate, this neither consults the class registry nor checks whether the
               // rules cover every attribute.
               for(Map.Entry<Reactor,SerialAssociator<String,Expression>> generatorRule : generatorRules) {
                  if(generatorRule.getKey().getAdapterName().equals(adapterName)) {
                     numberOfGalaxyClassesForGeneration++;
                  }
               }

               return numberOfGalaxyClassesForGeneration;
            }
         }

         /**
          * Each sub-structure describes one rule through six required properties, and its key is
          * not used. unconfigure needs the same properties except EXPRESSION and deletes the rule
          * they name.
          */
         private final class GeneratorConfigurationHandler implements ConfigurationHandler {
            private final Transporter m_transporter;
            private final HelperContextProvider m_scoper;

            public GeneratorConfigurationHandler() {
               m_transporter = new Transporter();
               m_scoper = new ScopeProvider(m_typeregistry);
            }

            /**
             * A bad sub-structure stops the loop with an exception; rules from earlier
             * sub-structures stay inserted in the transition and go away only if it rolls back.
             */
            public final void configure(TransitionTicket ticket, StructuredConfiguration structure) {
               for(String l_key : structure.getSubStructureKeys()) {
                  PropertyAccessor l_accessor = new PropertyAccessor(structure.getSubStructure(l_key));

                  String l_valueService = l_accessor.getPropertyValue(NAME_PROPERTY_SERVICE);
                  String l_valueOperation = l_accessor.getPropertyValue(NAME_PROPERTY_OPERATION);
                  String l_valueAdapter = l_accessor.getPropertyValue(NAME_PROPERTY_ADAPTER);
                  String l_valueClass = l_accessor.getPropertyValue(NAME_PROPERTY_CLASS);
                  String l_valueAttribute = l_accessor.getPropertyValue(NAME_PROPERTY_ATTRIBUTE);
                  String l_valueExpression = l_accessor.getPropertyValue(NAME_PROPERTY_EXPRESSION);

                  Expression l_expression = new Compiler(m_scoper).compileExpression(m_transporter.unpackExpression(l_valueExpression));

                  m_configuration.insertRule(ticket,l_valueService ,l_valueOperation,l_valueAdapter,l_valueClass,l_valueAttribute,l_expression);
               }
            }

            public final void unconfigure(TransitionTicket ticket, StructuredConfiguration structure) {
               for(String l_key : structure.getSubStructureKeys()) {
                  PropertyAccessor l_accessor = new PropertyAccessor(structure.getSubStructure(l_key));

                  String l_valueService = l_accessor.getPropertyValue(NAME_PROPERTY_SERVICE);
                  String l_valueOperation = l_accessor.getPropertyValue(NAME_PROPERTY_OPERATION);
                  String l_valueAdapter = l_accessor.getPropertyValue(NAME_PROPERTY_ADAPTER);
                  String l_valueClass = l_accessor.getPropertyValue(NAME_PROPERTY_CLASS);
                  String l_valueAttribute = l_accessor.getPropertyValue(NAME_PROPERTY_ATTRIBUTE);

                  m_configuration.deleteRule(ticket,l_valueService,l_valueOperation,l_valueAdapter,l_valueClass,l_valueAttribute);
               }
            }
         }

         /**
          * Connects the generation registry to this template's rules.
          */
         private final class ImplementedGenerationHandler implements GenerationHandler {
            public final void adjust(TransitionTicket ticket, String nameAdapter, String nameClass, boolean activated) {
               m_configuration.setActivatorState(ticket,nameAdapter,nameClass,activated);
            }

            public final int getNumberOfGalaxyClassesForGeneration(TransitionTicket ticket, String service, String operation, String adapterName) {
               return m_configuration.getNumberOfGalaxyClassesForGeneration(ticket, service, operation, adapterName);
            }

            public final int generate(TransitionTicket ticket, String service, String operation, String adapterName, String galaxyClassName, GalaxyObject parent, GalaxyObject data) throws TransitionException {
               return m_configuration.generate(ticket, service, operation, adapterName, galaxyClassName, parent, data);
            }
         }

         /**
          * Failures other than cancellation are reported through the ExceptionController under the
          * id DataGenerator.
          */
         private final class GeneratorInvocationHandler implements InvocationHandler {
            private final ExceptionProvider m_complainer;

            public GeneratorInvocationHandler() {
               m_complainer = new ExceptionProvider(m_exceptioncontroller,"DataGenerator");
            }

            /**
             * Parameters are the service, the operation, the object passed as the parent attribute
             * and the Data object whose context the rules read. Creating no object at all is
             * treated as an error, which invoke turns into a transition exception.
             */
            private final void generate(TransitionTicket ticket, String nameService, String nameOperation, GalaxyObject subjectHeader, GalaxyObject subjectContext) throws TransitionException {
               ContextNode.Context l_context = getContext(ticket,subjectContext);

            if(m_configuration.generate(ticket,nameService,nameOperation, subjectHeader, l_context) < 1) {
               throw new IllegalArgumentException(String.format(VALUE_MESSAGE_GENERATOR_SKIPPED,nameService,nameOperation));
            }
            }

            private final ContextNode.Context getContext(TransitionTicket ticket, GalaxyObject subject) throws TransitionException {
               return (ContextNode.Context)subject.invokeMethod(Data.METHOD_GET_CONTEXT,Collections.<Object>emptyList(),ticket);
            }

            public final Object invoke( GalaxyObject subject
                                      , int method
                                      , List<Object> listParam
                                      , TransitionTicket ticket) throws TransitionException, AdapterException {
               switch(method) {
                  // $METHOD GENERATE
                  case Generator.METHOD_GENERATE:
                     try {
                        generate(ticket,(String)listParam.get(0),(String)listParam.get(1),(GalaxyObject)listParam.get(2),(GalaxyObject)listParam.get(3));

                        return null;
                     }
                     catch(CancelTransitionException l_exception) {
                        throw l_exception;
                     }
                     catch(Exception l_exception) {
                        throw m_complainer.createTransitionException(ticket,l_exception,VALUE_MESSAGE_GENERATION_FAILED);
                     }
                  default:
                	  throw new IllegalArgumentException(String.format(VALUE_MESSAGE_METHOD_INVALID,method));
               }
            }

            public final void onConstruction( GalaxyObject subject
                                            , TransitionTicket ticket) throws TransitionException, AdapterException {
            }

            public final void onDestruction( GalaxyObject subject
                                           , TransitionTicket ticket) throws TransitionException, AdapterException {
            }

            public final void valueChanged( GalaxyObject subject
                                          , int attributeId
                                          , Object oldValue
                                          , Object newValue
                                          , TransitionTicket ticket) throws TransitionException, AdapterException {
               throw new IllegalArgumentException(String.format(VALUE_MESSAGE_ATTRIBUTE_INVALID,new Integer(attributeId)));
            }
         }

         private static final String NAME_PROPERTY_ADAPTER             = "ADAPTER";
         private static final String NAME_PROPERTY_ATTRIBUTE           = "ATTRIBUTE";
         private static final String NAME_PROPERTY_CLASS               = "CLASS";
         private static final String NAME_PROPERTY_EXPRESSION          = "EXPRESSION";
         private static final String NAME_PROPERTY_OPERATION           = "OPERATION";
         private static final String NAME_PROPERTY_SERVICE             = "SERVICE";
         private static final String VALUE_MESSAGE_ATTRIBUTE_INVALID   = "Attribute %1$d invalid";
         private static final String VALUE_MESSAGE_GENERATOR_SKIPPED   = "Generator skipped on service '%1$s' operation '%2$s'";
         private static final String VALUE_MESSAGE_GENERATION_FAILED   = "Generation failed";
         private static final String VALUE_MESSAGE_METHOD_INVALID      = "Method %1$d invalid";

         private final TypeRegistry m_typeregistry;
         private final ExceptionController m_exceptioncontroller;
         private final GeneratorConfigurationAccessor m_configuration;
         private final ConfigurationHandler m_configurator;

         public GeneratorTemplate(QueryPort queryport, GalaxyClassRegistry classregistry) {
            m_typeregistry = queryport.getQuery(TypeRegistry.class);
            m_exceptioncontroller = queryport.getQuery(ExceptionController.class);
            // Rules live in the template, so its configuration handler, invocation handlers and
            // generation handlers all share them.
            m_configuration = new GeneratorConfigurationAccessor(classregistry);
            m_configurator = new GeneratorConfigurationHandler();
         }

         public final GenerationHandler createGenerationHandler() {
            return new ImplementedGenerationHandler();
         }

         public final InvocationHandler createInvocationHandler() {
            return new GeneratorInvocationHandler();
         }

         public final ConfigurationHandler getConfigurationHandler() {
            return m_configurator;
         }
      }

      /**
       * Template that runs a configured Mapping from one Data object's context into another's.
       */
      private static final class MapperTemplate {
         /**
          * Compiled mappings by configuration key, with per-key locks and per-transition views as
          * in the invocation registry.
          */
         private static final class MapperConfigurationAccessor {
            private interface MapperLocal {
               void acquireRead(String key);
               void acquireWrite(String key);

               Mapping getMapping(String key);
               Mapping putMapping(String key, Mapping mapping);
               Mapping removeMapping(String key);
            }

            private static final class MapperLocalProvider implements Localizer.LocalProvider<MapperLocal> {
               private final class ImplementedMapperLocal implements MapperLocal {
                  private final class MapperTransitionCommitCallback implements TransitionCommitCallback {
                     public final void inCommit(TransitionTicket ticket) {
                        m_transitional.commit();
                     }
                  }

                  private final class MapperTransitionCompletionCallback implements TransitionCompletionCallback {
                     public final void inCompletion(boolean committed) {
                        for(Share l_share : m_setShare) {
                           l_share.release(ImplementedMapperLocal.this);
                        }

                        m_setShare.clear();
                     }
                  }

                  private final class MapperTransitionRollbackCallback implements TransitionRollbackCallback {
                     public final void inRollback(TransitionTicket ticket) {
                        m_transitional.rollback();
                     }
                  }

                  private final class Tracker implements Transitter, Transitional {
                     private boolean m_dirty;

                     public Tracker() {
                        m_dirty = false;
                     }

                     public final void commit() {
                        if(m_dirty) {
                           synchronized(m_configuration) {
                              m_view.commit();
                           }

                           m_dirty = false;
                        }
                     }

                     public final void report(Transitional transitional) {
                        m_dirty = true;
                     }

                     public final void rollback() {
                        if(m_dirty) {
                           synchronized(m_configuration) {
                              m_view.rollback();
                           }

                           m_dirty = false;
                        }
                     }
                  }

                  private final Set<Share> m_setShare;
                  private final ParallelAssociator<String,Mapping>.View m_view;
                  private final Transitional m_transitional;

                  public ImplementedMapperLocal(Localizer.Registrator registrator) {
                     Tracker l_tracker = new Tracker();

                     m_setShare = new HashSet<Share>();
                     m_view = m_configuration.new View(l_tracker);
                     m_transitional = l_tracker;

                     registrator.registerCommitCallback(new MapperTransitionCommitCallback());
                     registrator.registerRollbackCallback(new MapperTransitionRollbackCallback());
                     registrator.registerCompletionCallback(new MapperTransitionCompletionCallback());
                  }

                  public final void acquireRead(String key) {
                     getShare(key).acquireRead(this);
                  }

                  public final void acquireWrite(String key) {
                     getShare(key).acquireWrite(this);
                  }

                  private final Share getShare(String key) {
                     Share l_share = m_sharer.readShare(key);

                     m_setShare.add(l_share);

                     return l_share;
                  }

                  public final Mapping getMapping(String key) {
                     synchronized(m_configuration) {
                        return m_view.get(key);
                     }
                  }

                  public final Mapping putMapping(String key, Mapping mapping) {
                     synchronized(m_configuration) {
                        return m_view.put(key,mapping);
                     }
                  }

                  public final Mapping removeMapping(String key) {
                     synchronized(m_configuration) {
                        return m_view.remove(key);
                     }
                  }
               }

               private final ShareProvider m_sharer;
               private final ParallelAssociator<String,Mapping> m_configuration;

               public MapperLocalProvider() {
                  m_sharer = new ShareProvider();
                  m_configuration = new ParallelAssociator<String,Mapping>();
               }

               public final MapperLocal create(Localizer.Registrator registrator) {
                  return new ImplementedMapperLocal(registrator);
               }
            }

            private static final String VALUE_MESSAGE_MAPPING_ABSENT  = "Mapping '%1$s' absent";
            private static final String VALUE_MESSAGE_MAPPING_PRESENT = "Mapping '%1$s' present";

            private final Localizer<MapperLocal> m_localizer;

            public MapperConfigurationAccessor() {
               m_localizer = new Localizer<MapperLocal>(new MapperLocalProvider());
            }

            public final void deleteMapping(TransitionTicket ticket, String key) {
               MapperLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireWrite(key);

               if(l_local.removeMapping(key) == null) {
                  throw new IllegalStateException(String.format(VALUE_MESSAGE_MAPPING_ABSENT,key));
               }
            }

            public final void insertMapping(TransitionTicket ticket, String key, Mapping mapping) {
               MapperLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireWrite(key);

               if(l_local.putMapping(key,mapping) != null) {
                  throw new IllegalStateException(String.format(VALUE_MESSAGE_MAPPING_PRESENT,key));
               }
            }

            public final Mapping selectMapping(TransitionTicket ticket, String key) {
               MapperLocal l_local = m_localizer.getLocal(ticket);

               l_local.acquireRead(key);

               Mapping l_mapping = l_local.getMapping(key);

               if(l_mapping == null) {
                  throw new IllegalStateException(String.format(VALUE_MESSAGE_MAPPING_ABSENT,key));
               }

               return l_mapping;
            }
         }

         /**
          * Each sub-structure key becomes a mapping key: its MAPPING property is unpacked,
          * compiled and stored, and unconfigure removes by key.
          */
         private final class MapperConfigurationHandler implements ConfigurationHandler {
            private final Transporter m_transporter;
            private final HelperContextProvider m_scoper;

            public MapperConfigurationHandler() {
               m_transporter = new Transporter();
               m_scoper = new ScopeProvider(m_typeregistry);
            }

            public final void configure(TransitionTicket ticket, StructuredConfiguration structure) {
               for(String l_key : structure.getSubStructureKeys()) {
                  PropertyAccessor l_accessor = new PropertyAccessor(structure.getSubStructure(l_key));

                  String l_valueMapping  = l_accessor.getPropertyValue(NAME_PROPERTY_MAPPING);

                  Mapping l_mapping = new Compiler(m_scoper).compileMapping(m_transporter.unpackMapping(l_valueMapping));

                  m_configuration.insertMapping(ticket,l_key,l_mapping);
               }
            }

            public final void unconfigure(TransitionTicket ticket, StructuredConfiguration structure) {
               for(String l_key : structure.getSubStructureKeys()) {
                  m_configuration.deleteMapping(ticket,l_key);
               }
            }
         }

         private final class MapperInvocationHandler implements InvocationHandler {
            private final ExceptionProvider m_complainer;

            public MapperInvocationHandler() {
               m_complainer = new ExceptionProvider(m_exceptioncontroller,"DataMapper");
            }

            private final ContextNode.Context getContext(TransitionTicket ticket, GalaxyObject subject) throws TransitionException {
               return (ContextNode.Context)subject.invokeMethod(Data.METHOD_GET_CONTEXT,Collections.<Object>emptyList(),ticket);
            }

            /**
             * Parameters for MAP: the mapping key at 0, the input Data object at 1 and the output
             * Data object at 2.
             */
            public final Object invoke( GalaxyObject subject
                                      , int method
                                      , List<Object> listParam
                                      , TransitionTicket ticket) throws TransitionException, AdapterException {
               switch(method) {
                  // $METHOD MAP
                  case Mapper.METHOD_MAP:
                     try {
                        map(ticket,(String)listParam.get(0),(GalaxyObject)listParam.get(1),(GalaxyObject)listParam.get(2));

                        return null;
                     }
                     catch(CancelTransitionException l_exception) {
                        throw l_exception;
                     }
                     catch(Exception l_exception) {
                        throw m_complainer.createTransitionException(ticket,l_exception,VALUE_MESSAGE_MAPPING_FAILED);
                     }
                  default:
                	  throw new IllegalArgumentException(String.format(VALUE_MESSAGE_METHOD_INVALID,method));
               }
            }

            /**
             * The output node is given a writable set and the input node an empty one; each galaxy
             * object found in that set after the transform is deleted within this transition.
             */
            private final void map(TransitionTicket ticket, String key, GalaxyObject subjectInput, GalaxyObject subjectOutput) throws TransitionException, TExecutionException {
               Mapping l_mapping = m_configuration.selectMapping(ticket,key);
               ContextNode.Context l_contextInput = getContext(ticket,subjectInput);
               ContextNode.Context l_contextOutput = getContext(ticket,subjectOutput);
               Set<GalaxyObject> l_setGarbage = new HashSet<GalaxyObject>();

               Runner.INSTANCE.transform(l_mapping,new ContextNode(l_contextOutput,ticket,l_setGarbage),new ContextNode(l_contextInput,ticket,Collections.<GalaxyObject>emptySet()));

               // Deletion happens only after the whole mapping has run.
               for(GalaxyObject l_galaxyobject : l_setGarbage) {
               	l_galaxyobject.delete(ticket);
               }
            }

            public final void onConstruction( GalaxyObject subject
                                            , TransitionTicket ticket) throws TransitionException, AdapterException {
            }

            public final void onDestruction( GalaxyObject subject
                                           , TransitionTicket ticket) throws TransitionException, AdapterException {
            }

            public final void valueChanged( GalaxyObject subject
                                          , int attributeId
                                          , Object oldValue
                                          , Object newValue
                                          , TransitionTicket ticket) throws TransitionException, AdapterException {
               throw new IllegalArgumentException(String.format(VALUE_MESSAGE_ATTRIBUTE_INVALID,new Integer(attributeId)));
            }
         }

         private static final String NAME_PROPERTY_MAPPING           = "MAPPING";
         private static final String VALUE_MESSAGE_ATTRIBUTE_INVALID = "Attribute %1$d invalid";
         private static final String VALUE_MESSAGE_MAPPING_FAILED    = "Mapping failed";
         private static final String VALUE_MESSAGE_METHOD_INVALID    = "Method %1$d invalid";

         private final TypeRegistry m_typeregistry;
         private final ExceptionController m_exceptioncontroller;
         private final MapperConfigurationAccessor m_configuration;
         private final ConfigurationHandler m_configurator;

         public MapperTemplate(QueryPort queryport) {
            m_typeregistry = queryport.getQuery(TypeRegistry.class);
            m_exceptioncontroller = queryport.getQuery(ExceptionController.class);
            m_configuration = new MapperConfigurationAccessor();
            m_configurator = new MapperConfigurationHandler();
         }

         public final InvocationHandler createInvocationHandler() {
            return new MapperInvocationHandler();
         }

         public final ConfigurationHandler getConfigurationHandler() {
            return m_configurator;
         }
      }

      /**
       * Handlers here own the per-name templates: a template is created on first use of a name and
       * kept for the accessor's life. Because configure uses the sub-structure key and enable uses
       * the class name, a class shares rules with a configuration only when both names are equal.
       */
      private final class DataTemplateHandler implements TemplateHandler {
         private final Map<String,DataTemplate> m_mapTemplate;

         public DataTemplateHandler() {
            m_mapTemplate = new HashMap<String,DataTemplate>();
         }

         /**
          * For Data templates this always throws, since they accept no configuration.
          */
         public final void configure(TransitionTicket ticket, String name, StructuredConfiguration structure) {
            readTemplate(name).getConfigurationHandler().configure(ticket,structure);
         }

         public final void disable(TransitionTicket ticket, String name) {
            m_invocation.deleteHandler(ticket,name);
         }

         /**
          * Every enable makes a new handler and with it a new, empty context store.
          */
         public final void enable(TransitionTicket ticket, String name) {
            m_invocation.insertHandler(ticket,name,readTemplate(name).createInvocationHandler());
         }

         /**
          * Synchronized on the map so concurrent first uses of a name get the same template;
          * templates are never removed, so unconfigure and disable empty or unpublish them but
          * keep the object.
          */
         private final DataTemplate readTemplate(String name) {
            synchronized(m_mapTemplate) {
               DataTemplate l_template = m_mapTemplate.get(name);

               if(l_template == null) {
                  l_template = new DataTemplate(m_queryport);

                  m_mapTemplate.put(name,l_template);
               }

               return l_template;
            }
         }

         public final void unconfigure(TransitionTicket ticket, String name, StructuredConfiguration structure) {
            readTemplate(name).getConfigurationHandler().unconfigure(ticket,structure);
         }
      }

      private final class ExtractorTemplateHandler implements TemplateHandler {
         private final Map<String,ExtractorTemplate> m_mapTemplate;

         public ExtractorTemplateHandler() {
            m_mapTemplate = new HashMap<String,ExtractorTemplate>();
         }

         public final void configure(TransitionTicket ticket, String name, StructuredConfiguration structure) {
            readTemplate(name).getConfigurationHandler().configure(ticket,structure);
         }

         public final void disable(TransitionTicket ticket, String name) {
            m_invocation.deleteHandler(ticket,name);
         }

         public final void enable(TransitionTicket ticket, String name) {
            m_invocation.insertHandler(ticket,name,readTemplate(name).createInvocationHandler());
         }

         private final ExtractorTemplate readTemplate(String name) {
            synchronized(m_mapTemplate) {
               ExtractorTemplate l_template = m_mapTemplate.get(name);

               if(l_template == null) {
                  l_template = new ExtractorTemplate(m_queryport);

                  m_mapTemplate.put(name,l_template);
               }

               return l_template;
            }
         }

         public final void unconfigure(TransitionTicket ticket, String name, StructuredConfiguration structure) {
            readTemplate(name).getConfigurationHandler().unconfigure(ticket,structure);
         }
      }

      private final class GeneratorTemplateHandler implements TemplateHandler {
         private final Map<String,GeneratorTemplate> m_mapTemplate;

         public GeneratorTemplateHandler() {
            m_mapTemplate = new HashMap<String,GeneratorTemplate>();
         }

         public final void configure(TransitionTicket ticket, String name, StructuredConfiguration structure) {
            readTemplate(name).getConfigurationHandler().configure(ticket,structure);
         }

         /**
          * The generation handler is removed before the invocation handler, the reverse of enable.
          */
         public final void disable(TransitionTicket ticket, String name) {
            m_generation.deleteHandler(ticket,name);
            m_invocation.deleteHandler(ticket,name);
         }

         /**
          * Both handlers come from the same template, so the GENERATE method and the
          * GeneratorQuery use the same rules.
          */
         public final void enable(TransitionTicket ticket, String name) {
            GeneratorTemplate l_template = readTemplate(name);

            m_invocation.insertHandler(ticket,name,l_template.createInvocationHandler());
            m_generation.insertHandler(ticket,name,l_template.createGenerationHandler());
         }

         private final GeneratorTemplate readTemplate(String name) {
            synchronized(m_mapTemplate) {
               GeneratorTemplate l_template = m_mapTemplate.get(name);

               if(l_template == null) {
                  l_template = new GeneratorTemplate(m_queryport,m_classregistry);

                  m_mapTemplate.put(name,l_template);
               }

               return l_template;
            }
         }

         public final void unconfigure(TransitionTicket ticket, String name, StructuredConfiguration structure) {
            readTemplate(name).getConfigurationHandler().unconfigure(ticket,structure);
         }
      }

      private final class MapperTemplateHandler implements TemplateHandler {
         private final Map<String,MapperTemplate> m_mapTemplate;

         public MapperTemplateHandler() {
            m_mapTemplate = new HashMap<String,MapperTemplate>();
         }

         public final void configure(TransitionTicket ticket, String name, StructuredConfiguration structure) {
            readTemplate(name).getConfigurationHandler().configure(ticket,structure);
         }

         public final void disable(TransitionTicket ticket, String name) {
            m_invocation.deleteHandler(ticket,name);
         }

         public final void enable(TransitionTicket ticket, String name) {
            m_invocation.insertHandler(ticket,name,readTemplate(name).createInvocationHandler());
         }

         private final MapperTemplate readTemplate(String name) {
            synchronized(m_mapTemplate) {
               MapperTemplate l_template = m_mapTemplate.get(name);

               if(l_template == null) {
                  l_template = new MapperTemplate(m_queryport);

                  m_mapTemplate.put(name,l_template);
               }

               return l_template;
            }
         }

         public final void unconfigure(TransitionTicket ticket, String name, StructuredConfiguration structure) {
            readTemplate(name).getConfigurationHandler().unconfigure(ticket,structure);
         }
      }

      /**
       * Separates the template name from the rest of a class name or configuration key.
       */
      private static final char CHAR_DELIMETER                  = '_';
      private static final String VALUE_MESSAGE_TEMPLATE_ABSENT = "Template '%1$s' for class '%2$s' absent";

      private final QueryPort m_queryport;
      private final GalaxyClassRegistry m_classregistry;
      private final TransformerInvocationAccessor m_invocation;
      private final TransformerGenerationAccessor m_generation;
      /**
       * Template name to handler; fixed after construction.
       */
      private final Map<String,TemplateHandler> m_mapHandler;

      public TransformerTemplateAccessor(RuntimeManager runtime, TransformerInvocationAccessor invocation, TransformerGenerationAccessor generation) {
         // Taken from the runtime once; templates created later use these.
         m_queryport = runtime.getQueryPort();
         m_classregistry = runtime.getGalaxyClassRegistry();
         m_invocation = invocation;
         m_generation = generation;
         m_mapHandler = createHandlerMap();
      }

      private final Map<String,TemplateHandler> createHandlerMap() {
         HashMap<String,TemplateHandler> l_mapHandler = new HashMap<String,TemplateHandler>();

         l_mapHandler.put(Data.NAME_TEMPLATE,new DataTemplateHandler());
         l_mapHandler.put(Extractor.NAME_TEMPLATE,new ExtractorTemplateHandler());
         l_mapHandler.put(Generator.NAME_TEMPLATE,new GeneratorTemplateHandler());
         l_mapHandler.put(Mapper.NAME_TEMPLATE,new MapperTemplateHandler());

         return l_mapHandler;
      }

      /**
       * Picks a handler by the text before the first underscore. Examples: "DataMapper_Order"
       * gives the mapper handler, "Data" gives the Data handler, and "DataX_1" and "_Data" throw
       * IllegalArgumentException.
       */
      public TemplateHandler getHandler(String name) {
         int l_indexPrefix = name.indexOf(CHAR_DELIMETER);

         String l_prefix = l_indexPrefix < 0 ? name : name.substring(0,l_indexPrefix);

         TemplateHandler l_handler = m_mapHandler.get(l_prefix);

         if (l_handler == null) {
            throw new IllegalArgumentException(String.format(VALUE_MESSAGE_TEMPLATE_ABSENT,l_prefix,name));
         }

         return l_handler;
      }
   }

   /**
    * The GeneratorQuery published at startup; it forwards to the generation registry, in which
    * every registered generator template takes part.
    */
   private static final class TransformerGeneratorQuery implements GeneratorQuery {
      private final TransformerGenerationAccessor m_accessor;

      public TransformerGeneratorQuery(TransformerGenerationAccessor accessor) {
         m_accessor = accessor;
      }

      public final void setActivationState(TransitionTicket ticket, String nameAdapter, String nameClass, boolean state) {
         m_accessor.adjustReactor(ticket,nameAdapter,nameClass,state);
      }

      public final int getNumberOfGalaxyClassesForGeneration(TransitionTicket ticket, String service, String operation, String adapterName) {
         return m_accessor.getNumberOfGalaxyClassesForGeneration(ticket, service, operation, adapterName);
      }

      public final int generate(TransitionTicket ticket, String service, String operation, String adapterName, String galaxyClassName, GalaxyObject parent,
            GalaxyObject data) throws TransitionException {
         return m_accessor.generate(ticket, service, operation, adapterName, galaxyClassName, parent, data);
      }
   }

   /**
    * The one InvocationHandler set on every configured class. Each call takes read access on the
    * class name and forwards to the handler enabled for that name; a class without one throws
    * IllegalStateException.
    */
   private static final class TransformerInvocationHandler implements InvocationHandler {
      private final TransformerInvocationAccessor m_accessor;

      public TransformerInvocationHandler(TransformerInvocationAccessor accessor) {
         m_accessor = accessor;
      }

      public final Object invoke( GalaxyObject subject
                                , int method
                                , List<Object> listParam
                                , TransitionTicket ticket) throws TransitionException, AdapterException {
         // Looked up on every call under read access to the class name, which is kept until the
         // transition completes.
         return m_accessor.selectHandler(ticket,subject.getAssociatedClass().getName()).invoke(subject,method,listParam,ticket);
      }

      public final void onConstruction( GalaxyObject subject
                                      , TransitionTicket ticket) throws TransitionException, AdapterException {
         m_accessor.selectHandler(ticket,subject.getAssociatedClass().getName()).onConstruction(subject,ticket);
      }

      public final void onDestruction( GalaxyObject subject
                                     , TransitionTicket ticket) throws TransitionException, AdapterException {
         m_accessor.selectHandler(ticket,subject.getAssociatedClass().getName()).onDestruction(subject,ticket);
      }

      public final void valueChanged( GalaxyObject subject
                                    , int attributeId
                                    , Object oldValue
                                    , Object newValue
                                    , TransitionTicket ticket) throws TransitionException, AdapterException {
         m_accessor.selectHandler(ticket,subject.getAssociatedClass().getName()).valueChanged(subject,attributeId,oldValue,newValue,ticket);
      }
   }

   /**
    * Called by a logging structure when it logs a change, so its owner knows what to commit or
    * roll back.
    */
   private interface Transitter {
      void report(Transitional transitional);
   }

   /**
    * A structure with logged changes: commit keeps them and forgets the log, rollback restores the
    * logged prior state.
    */
   private interface Transitional {
      void commit();
      void rollback();
   }

   /**
    * Per-template operations: configure and unconfigure take a configuration sub-structure, enable
    * and disable publish or withdraw the handlers for a class name.
    */
   private interface TemplateHandler {
      void configure(TransitionTicket ticket, String name, StructuredConfiguration structure);
      void disable(TransitionTicket ticket, String name);
      void enable(TransitionTicket ticket, String name);
      void unconfigure(TransitionTicket ticket, String name, StructuredConfiguration structure);
   }

   /**
    * Generator operations reached through the GeneratorQuery.
    */
   private interface GenerationHandler {
      void adjust(TransitionTicket ticket, String nameAdapter, String nameClass, boolean activated);

      int getNumberOfGalaxyClassesForGeneration(TransitionTicket ticket, String service, String operation, String adapterName);

      int generate(TransitionTicket ticket, String service, String operation, String adapterName, String galaxyClassName, GalaxyObject parent, GalaxyObject data) throws TransitionException;
   }

   /**
    * Compiles and stores, or removes, the rules of one configuration sub-structure.
    */
   private interface ConfigurationHandler {
      void configure(TransitionTicket ticket, StructuredConfiguration structure);
      void unconfigure(TransitionTicket ticket, StructuredConfiguration structure);
   }

   /**
    * The internal adapter package prefix followed by the simple class name. createAdapterName
    * calls createSubsystemName directly rather than reading NAME_ADAPTER_SUBSYSTEM, which is
    * declared later and would still be null at this point of static initialization.
    */
   public static final String NAME_ADAPTER                            = createAdapterName();
   private static final String NAME_ADAPTER_SUBSYSTEM                 = createSubsystemName();
   private static final String VALUE_MESSAGE_TRANSFORMER_ACTIVE      = "Transformer active";
   private static final String VALUE_MESSAGE_TRANSFORMER_INACTIVE    = "Transformer inactive";

   private static final String createAdapterName() {
      return "com.sap.glx.adapter.internal." + createSubsystemName();
   }

   private static final String createSubsystemName() {
      return Transformer.class.getSimpleName();
   }

   /**
    * Set by init; startup reads it for the query port and class registry.
    */
   private RuntimeManager m_runtime;
   /**
    * Null before startup and after shutdown; startup and shutdown use it to detect a wrong state.
    */
   private TransformerTemplateAccessor m_accessor;
   private TransformerInvocationHandler m_invoker;
   private TransformerGeneratorQuery m_inquirer;

   public Transformer() {
      m_runtime = null;
      m_accessor = null;
      m_invoker = null;
      m_inquirer = null;
   }

   /**
    * Configures all sub-structures first, so the rules are in place before any class gets its
    * handler, then enables each class and routes its calls through the dispatcher. The mode is not
    * used.
    */
   public final void configure(AdapterConfiguration config, TransitionTicket ticket, ConfigurationMode mode) throws AdapterException {
      StructuredConfiguration l_structure = config.getConfiguration();

      if(l_structure != null) {
         for(String l_key : l_structure.getSubStructureKeys()) {
            // The key picks the handler by prefix and is also the template name, so the rules land
            // in the template for exactly this key.
            m_accessor.getHandler(l_key).configure(ticket,l_key,l_structure.getSubStructure(l_key));
         }
      }

      for(GalaxyClass l_galaxyclass : config.getGalaxyClasses()) {
         String l_name = l_galaxyclass.getName();

         // The class name picks the template handler, so it must start with a template name as
         // getHandler expects.
         m_accessor.getHandler(l_name).enable(ticket,l_name);

         // Every class gets the same dispatcher, which finds the per-class handler by name on each
         // call.
         l_galaxyclass.setInvocationHandler(m_invoker);
      }
   }

   public final void enterMode(RuntimeMode mode) {
   }

   public final void enterRuntimeMode(RuntimeMode mode) {
   }

   public final String getAdapterName() {
      return NAME_ADAPTER;
   }

   /**
    * Returns one filter whose match is the DataGenerator template name.
    */
   public final ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
      // $TEMPLATE DataGenerator
      return new ConfigurationPinningRules.Filter[] {new ConfigurationPinningRules.Filter(new ConfigurationPinningRules.EqualsMatch(Generator.NAME_TEMPLATE))};
   }

   public final String getSubsystemName() {
      return NAME_ADAPTER_SUBSYSTEM;
   }

   public final void init(RuntimeManager runtime) {
      m_runtime = runtime;
   }

   /**
    * Needs init to have run, since the runtime supplies the query port and the class registry. The
    * invocation and generation accessors are shared between the template accessor, which fills
    * them, and the dispatcher and query, which read them.
    */
   public final void startup() throws GlxException {
      if(m_accessor != null) {
         throw new IllegalStateException(VALUE_MESSAGE_TRANSFORMER_ACTIVE);
      }

      // Initialize accessors
      TransformerInvocationAccessor l_invocation = new TransformerInvocationAccessor();
      TransformerGenerationAccessor l_generation = new TransformerGenerationAccessor();

      m_accessor = new TransformerTemplateAccessor(m_runtime,l_invocation,l_generation);
      m_invoker = new TransformerInvocationHandler(l_invocation);
      m_inquirer = new TransformerGeneratorQuery(l_generation);

      // Register query
      m_runtime.getQueryPort().registerQuery(GeneratorQuery.class,m_inquirer);
   }

   /**
    * All compiled rules and handlers are dropped with the accessors, so a later startup begins
    * with empty registries.
    */
   public final void shutdown() {
      if(m_accessor == null) {
         throw new IllegalStateException(VALUE_MESSAGE_TRANSFORMER_INACTIVE);
      }

      m_accessor = null;
      m_invoker = null;
      m_inquirer = null;
   }

   /**
    * Mirrors configure in reverse: classes lose their handlers before the rules they use are
    * removed.
    */
   public final void unconfigure(AdapterConfiguration config, TransitionTicket ticket, ConfigurationMode mode) throws AdapterException {
      for(GalaxyClass l_galaxyclass : config.getGalaxyClasses()) {
         String l_name = l_galaxyclass.getName();

         m_accessor.getHandler(l_name).disable(ticket,l_name);
      }

      StructuredConfiguration l_structure = config.getConfiguration();

      if(l_structure != null) {
         for(String l_key : l_structure.getSubStructureKeys()) {
            m_accessor.getHandler(l_key).unconfigure(ticket,l_key,l_structure.getSubStructure(l_key));
         }
      }
   }

   /**
    * Names and method ids of the templates; a template name is the prefix a class name or
    * configuration key must carry.
    */
   public interface Mapper {
      String NAME_TEMPLATE = "DataMapper";

      // $METHOD MAP
      int METHOD_MAP = 0;
   }

   public interface Generator {
      String NAME_TEMPLATE = "DataGenerator";

      // $METHOD GENERATE
      int METHOD_GENERATE = 0;
   }

   public interface Extractor {
      String NAME_TEMPLATE = "DataExtractor";

      // $METHOD EXTRACT
      int METHOD_EXTRACT = 0;

      // $METHOD EXTRACT AS
      int METHOD_EXTRACT_AS = 1;

      // $METHOD EXTRACT AS DATAOBJECTLIST
      int METHOD_EXTRACT_AS_DATAOBJECTLIST = 2;
   }

   /**
    * Method ids accepted by the Data template's handler; the other templates call GET_CONTEXT on
    * Data objects to reach their contexts.
    */
   public interface Data {
      String NAME_TEMPLATE = "Data";

      // $METHOD GET_CONTEXT
      int METHOD_GET_CONTEXT = 0;

      // $METHOD GET_ITEM
      int METHOD_GET_ITEM = 1;

      // $METHOD SET_ITEM
      int METHOD_SET_ITEM = 2;
   }
}
