package com.sap.glx.core.resource;

public interface Locking {
	
   /**
    * Returned by the lock calls. Call unlock to release what was acquired. Note that upgrade
    * unlocks before it relocks.
    */
   public interface LockingTicket {
		public void unlock();

        /**
         * This function fill unlock the last lock and if required lock it again with new amount of permits. In
         * the last case parallel threads that engage the lock could slip between, and determine their result from
         * the further try to lock, respecting this as soft lock.
         */
        public boolean upgrade(int permits);
	}
	
   /**
    * Every variant takes an exclusive flag (false: shared). tryLock returns null at once when the
    * lock is busy; the timeout overload returns null when it is still busy after about timeout
    * milliseconds.
    */
   public LockingTicket tryLock(String name, boolean exclusive);
   public LockingTicket acquireLock(String name, boolean exclusive);
   public LockingTicket acquireLock(String name, int timeout, boolean exclusive);
   public boolean checkLock(String name, boolean exclusive);

}
