/*
 * Wraps a ReadWriteLock so that changes between unheld and held are reported to listeners: the
 * read lock reports shared and released to one listener, the write lock reports locked and
 * released to another. Each wrapper counts holds across acquire and unlock calls and fires only
 * when its count leaves or returns to zero.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.LockListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ReadWriteLockDispatcher implements ReadWriteLock {
	
	ReadWriteLock rwl;
	LockWrapper read;
	LockWrapper write;
	
	LockListener shared;
	LockListener exclusive;
	
	public void setLockListeners(LockListener shared, LockListener exclusive) {
		this.shared = shared;
		this.exclusive = exclusive;
		
		// force accurate information
		read.force();
		// Events raised while a listener was null were dropped, so force replays each lock's
		// current state to the new listeners.
		write.force();
	}
	
	public ReadWriteLockDispatcher() {
		this(new ReentrantReadWriteLock());	// default
	}
	
	public ReadWriteLockDispatcher(ReadWriteLock rwl) {
		
		this.rwl = rwl;
		
		read = new LockWrapper(rwl.readLock()) {
			@Override
			protected void locked() {
				if ( ReadWriteLockDispatcher.this.shared!=null ) ReadWriteLockDispatcher.this.shared.shared();
			}
			@Override
			protected void unlocked() {
				if ( ReadWriteLockDispatcher.this.shared!=null ) ReadWriteLockDispatcher.this.shared.released();
			}
		};
		
		write = new LockWrapper(rwl.writeLock()) {
			@Override
			protected void locked() {
				if ( ReadWriteLockDispatcher.this.exclusive!=null ) ReadWriteLockDispatcher.this.exclusive.locked();
			}
			@Override
			protected void unlocked() {
				if ( ReadWriteLockDispatcher.this.exclusive!=null ) ReadWriteLockDispatcher.this.exclusive.released();
			}
		};
	}
	
	private abstract class LockWrapper implements Lock {
		
		Lock wrap;
		/**
		 * Number of current holds, including reentrant ones and those of different threads;
		 * guarded by the wrapper's own monitor, not by the wrapped lock.
		 */
		int cnt;
		
		LockWrapper(Lock wrapped) {
			this.wrap = wrapped;
			this.cnt = 0;
		}
		
		final synchronized void force() {
			if(this.cnt == 0) {
				unlocked();
			} else {
				locked();
			}
		}
		
		protected abstract void locked();
		
		protected abstract void unlocked();
		
		public void lock() {
			wrap.lock();
			synchronized(this) {
				// Only the first of overlapping holds fires locked: two readers give one shared
				// call, and only the second unlock brings released.
				if(this.cnt++ == 0) {
					this.locked();
				}
			}
		}
		
		public void lockInterruptibly() throws InterruptedException {
			wrap.lockInterruptibly();
			synchronized(this) {
				if(this.cnt++ == 0) {
					this.locked();
				}
			}
		}
		
		public boolean tryLock() {
			// A failed try leaves the count untouched, so no event is fired.
			if( wrap.tryLock() ) {
				synchronized(this) {
					if(this.cnt++ == 0) {
						this.locked();
					}
				}
				return true;
			} else {
				return false;
			}
		}
		
		public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
			if( wrap.tryLock(time, unit) ) {
				synchronized(this) {
					if(this.cnt++ == 0) {
						this.locked();
					}
				}
				return true;
			} else {
				return false;
			}
		}
		
		
		public void unlock() {
			// The wrapped lock is released first; the count and any event follow under the
			// wrapper's monitor.
			wrap.unlock();
			synchronized(this) {
				if( --this.cnt == 0) {
					this.unlocked();
				}
			}
		}
		
		public Condition newCondition() {
			return wrap.newCondition();
		}
		
	}
	
	public Lock readLock() {
		return this.read;
	}
	
	public Lock writeLock() {
		return this.write;
	}
	
}
