package com.sap.glx.core.kernel.mmtx;

import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Utility class to make a synchronization technology with a read-Write lock
 *
 */
public abstract class SynchronizedObjectUtil {
	
    private static final GenericTrace TRACE = new GenericTrace(SynchronizedObjectUtil.class,
            "$Id: //BPEM-CORE/com.sap.glx.core.svc/srv/com.sap.glx.core.kernel.mmtx.SynchronizedObjectUtil.java#1 $");

	/**
	 * Class to control read-write locks with a timeout for write locks.
	 */
	public abstract static class ModifiableSyncObject<SO> {
    
		// interval after which an attempt to acquire the write lock is repeated
		public static final long TIMEOUT_FOR_WRITELOCK = 100; // msec. 
		
		/**
		 * The copy constructor shares this lock rather than creating one, so a frozen view and the
		 * instance it was made from exclude each other.
		 */
		private final ReentrantReadWriteLock readWriteLock; 
		private final Lock readLock;
		private final Lock writeLock;
		private final SO syncObject;
		
		public ModifiableSyncObject(SO syncObject) {
			this.readWriteLock = new ReentrantReadWriteLock();
			this.readLock = readWriteLock.readLock();
			this.writeLock = readWriteLock.writeLock();
			this.syncObject = syncObject;
		}
		
		/**
		 * The new instance shares the lock, both lock views and the guarded object with the
		 * source, so neither holds a copy of the data.
		 */
		public ModifiableSyncObject(ModifiableSyncObject<SO> syncObject) {
		    this.readWriteLock = syncObject.readWriteLock;
		    this.readLock = syncObject.readLock;
		    this.writeLock = syncObject.writeLock;
		    this.syncObject = syncObject.syncObject;
		}
		
		/**
		 * @return true if the object does not accept any more changes, ie the lock method has already been called once;
		 * false otherwise.
		 */
		public boolean isLocked() {
		    // Only the unmodifiable subclasses override this to return true.
		    return false;
		}
		
		/**
		 * @return The SyncObject protected by this mutex. NB: Acquire a lock
		 * before calling this method. Don't forget to release the lock!
		 */
		public SO getObject() {
			return this.syncObject;
		}
		
		/**
		 * Get shared read lock.
		 * Shared read locks should only be locked if the responsibility for freeing them is accepted.
		 * Every shared read lock has to be freed by the corresponding (exactly one) call of the releaseReadLock method.
		 * If more than blocking one shared read lock need to be taken then take them carefully (danger of deadlocks).
		 */
		public void requestReadLock() {
			// This wait is not interruptible. A thread holding this read lock must not call
			// requestWriteLock, because a ReentrantReadWriteLock cannot upgrade a read lock and
			// the retry loop would then never end.
			this.readLock.lock();			
		}
		
		/**
		 * see requestReadLock
		 */
		public void releaseReadLock() {
			// Must be called by a thread that holds the read lock, or ReentrantReadWriteLock
			// throws IllegalMonitorStateException.
			this.readLock.unlock();
		}
		
		/**
		 * Get exclusive write lock.
		 * Exclusive write locks should only be locked if the responsibility for freeing them is accepted.
		 * Every exclusive write lock has to be freed by the corresponding (exactly one) call of the releaseWriteLock method.
		 * If more than blocking one exclusive write lock need to be taken then take them carefully (danger of deadlocks).
         * @throws TransitionException in case of a InterruptedException - a TransitionException has to be raised in order
	     *							   to rollback the involved transaction
		 */
		public void requestWriteLock() throws TransitionException {
		    // There is no overall deadline: the loop retries every TIMEOUT_FOR_WRITELOCK ms, and
		    // only an interrupt ends the wait without the lock.
		    try {
	    	   	// retry with a timeout instead of WriteLock.lock so that waiting stays interruptible
               while ( !this.writeLock.tryLock(TIMEOUT_FOR_WRITELOCK, TimeUnit.MILLISECONDS)) {
               }   			
		    } catch (InterruptedException ie) {
			   throw new TransitionException(ie);
		   	}
		}
		
		/**
		 * see requestWriteLock
		 */
		public void releaseWriteLock() {
			// Must be called by the thread that holds the write lock, once for each successful
			// requestWriteLock.
			this.writeLock.unlock();
		}
		
	}
	
	/**
	 * A class to write-disable the features of ModifiableSyncObject
	 */
	public abstract static class UnmodifiableSyncObject<SO> extends ModifiableSyncObject<SO> {

	    public UnmodifiableSyncObject(ModifiableSyncObject<SO> syncObject) {
	        super(syncObject);
	    }
	    
	    @Override
	    public void requestWriteLock() throws TransitionException {
	        // On this view every write-lock request fails, but read locking still works through
	        // the shared lock.
	        throw new TransitionException("Error");
	    }
	    
	    @Override
	    public boolean isLocked() {
	        return true;
	    }
	}

	/**
	 * Each operation takes and releases the lock itself, so callers need no locking for single
	 * calls.
	 */
	public static class ModifiableSyncMap<K,V> extends ModifiableSyncObject<Map<K, V>> {

		   public ModifiableSyncMap() {
		        super(new HashMap<K,V>());
		   }
		   
		   public ModifiableSyncMap(ModifiableSyncMap<K,V> syncMap) {
		       super(syncMap);
		   }
		   		   
	       public V get(K key) {
	          requestReadLock();
	          try {
	              return this.getObject().get(key);
	          } finally {
	              releaseReadLock();
	          }
	       }

	       public V put(K key, V value) throws TransitionException {
	           requestWriteLock();
	           try {
	               return this.getObject().put(key, value);
	           } finally {
	               releaseWriteLock();
	           }
	       }
	       
	       public void putAll(ModifiableSyncMap<K, V> modifiableSyncMap) throws TransitionException {
	           // This unlocked size check only skips locking for an empty source. It is repeated
	           // under the read lock because entries may be added in between.
	           if (modifiableSyncMap.getObject().size() == 0) {
	               return;
	           }
	           modifiableSyncMap.requestReadLock();
	           try {
	               if (modifiableSyncMap.getObject().size() == 0) {
	                   return;
	               }
	               // The source read lock is taken before this map's write lock. The source must
	               // not be this map or share its lock, since a thread holding the read lock
	               // cannot get the write lock.
	               requestWriteLock();
	               try {
	                   getObject().putAll(modifiableSyncMap.getObject());
	               } finally {
	                   releaseWriteLock();
	               }
	           } finally {
	               modifiableSyncMap.releaseReadLock();
	           }
	       }
	       
       public V remove(K key) throws TransitionException {
           requestWriteLock();
           try {
               return this.getObject().remove(key);
           } finally {
               releaseWriteLock();
           }
      }
      
   	/** 
   	 * @return A copy of the distinct values in the map. 
   	 */ 
      public Collection<V> values() {
          requestReadLock();
          try {
              // The HashSet drops duplicate values, so the result can be smaller than the map. It
              // is a copy and does not track later changes.
              return new HashSet<>(this.getObject().values());
          } finally {
              releaseReadLock();
          }
      }
      
    /**
     * Taking the write lock makes this wait until current readers and writers finish. The returned
     * view shares the map, so later changes made through this instance are still visible in it.
     */
    public UnmodifiableSyncMap<K, V> lock() throws TransitionException {
        requestWriteLock();
        try {
            return new UnmodifiableSyncMap<>(this);
        } finally {
            releaseWriteLock();
        }
    }       
		   
	}
	
	public static class UnmodifiableSyncMap<K,V> extends ModifiableSyncMap<K, V> {

        public UnmodifiableSyncMap(ModifiableSyncMap<K,V> syncMap) {
            super(syncMap);
        }

        @Override
        public boolean isLocked() {
            return true;
        }

        @Override
        public V put(K key, V value) throws TransitionException {
            throw new TransitionException("Attempted to modify map in a transaction in which changes are no longer " +
                    "permitted (because it has already been committed)");
        }
        
        @Override
        public void putAll(ModifiableSyncMap<K, V> modifiableSyncMap) throws TransitionException {
            throw new TransitionException("Attempted to modify map in a transaction in which changes are no longer " +
                    "permitted (because it has already been committed)");
        }
        
        @Override
        public V remove(K key) throws TransitionException {
                   throw new TransitionException("Attempted to modify map in a transaction in which changes are no longer " +
                           "permitted (because it has already been committed)");
        }
        
        /**
         * Locking an already frozen map returns the same instance and takes no lock.
         */
        @Override
        public UnmodifiableSyncMap<K, V> lock() throws TransitionException {
            return this;
        }       
       
	}
		
	public static class ModifiableSyncLinkedList<E> extends ModifiableSyncObject<List<E>> {

	    public ModifiableSyncLinkedList() {
	        super(new LinkedList<E>()); 
	    }
	   
	    public ModifiableSyncLinkedList(ModifiableSyncLinkedList<E> modifiableSyncLinkedList) {
	        super(modifiableSyncLinkedList);
	    }
	    
	    public void add(E element) throws TransitionException {
	        requestWriteLock();
	        try {
	            this.getObject().add(element);
	        } finally {
	            releaseWriteLock();
	        }
	    }

	    /**
	     * Returns a snapshot (a copy) of the elements of this list.
	     */
	    public List<E> getElements() {
	        requestReadLock();
	        try {
	            // Copying under the read lock lets callers iterate the result without holding any
	            // lock.
	            return new ArrayList<E>(getObject());
	        } finally {
	            releaseReadLock();
	        }
	    }
	    
	    /**
	     * This waits for current readers and writers. The view shares the list, so later add calls
	     * on this instance are visible in it.
	     */
	    public UnmodifiableSyncLinkedList<E> lock() throws TransitionException {
	        requestWriteLock();
	        try {
	            return new UnmodifiableSyncLinkedList<E>(this);
	        } finally {
	            releaseWriteLock();
	        }
	    }   
	    
	}
	
	public static class UnmodifiableSyncLinkedList<E> extends ModifiableSyncLinkedList<E> {

        public UnmodifiableSyncLinkedList(ModifiableSyncLinkedList<E> syncLinkedList) {
            super(syncLinkedList);
        }

        @Override
        public boolean isLocked() {
            return true;
        }

        @Override
        public void add(E element) throws TransitionException {
            throw new TransitionException("Attempted to modify list in a transaction in which changes are no longer " +
                    "permitted (because it has already been committed)");
        }

        @Override
        public UnmodifiableSyncLinkedList<E> lock() throws TransitionException {
            return this;
        }
	}
		
 }
