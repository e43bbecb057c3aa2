/*
 * Serves as a JNDI context backed by a Hashtable supplied by the caller, storing each binding
 * under a flat key that composeName builds from the context's prefix and the name. Subcontexts
 * share that same Hashtable and differ only in prefix, so a binding made through a subcontext is
 * visible from the root under the joined path.
 */
package com.sap.glx.core.resource.impl.local;

import java.util.Hashtable;
import java.util.NoSuchElementException;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/*
 * This class represents a partial implementation of the <code>Context</code> interface. It is used in the
 * local mode as the JNDI context and keeps its bindings in a hashtable. Only the <code>String</code> based
 * methods are functional; the <code>Name</code> based methods are not implemented.
 */
public class LocalJNDIContext implements Context {

	private static final String NOT_IMPLEMENTED = "Method not implemented for local mode.";
	/**
	 * Shared with every subcontext created from this one; it is the same table the caller passed
	 * in.
	 */
	private Hashtable<String, Object> context = null;
	/**
	 * The root prefix is empty, so root keys start with "/".
	 */
	private String prefix = "";
		
	private LocalJNDIContext(Hashtable<String, Object> ctx, String p) {
		this(ctx);
		prefix = p;
	}
	
	public LocalJNDIContext(Hashtable<String, Object> ctx) {
		context = ctx;
	}
	
	@Override 
	public Object lookup(String name) throws NamingException {
		// Example: the root's lookup("a") reads key "/a"; subcontext "a" has prefix "/a", so its
		// lookup("b") reads "/a/b", the same key as the root's lookup("a/b"). An unbound name
		// returns null.
		return context.get(composeName(name, prefix));		
	}
	
	@Override 
	public void bind(String name, Object obj) throws NamingException {
		// Overwrites an existing binding just as rebind does; Hashtable rejects null values, so a
		// null obj throws NullPointerException.
		context.put(composeName(name, prefix), obj);
	}

	@Override
	public void unbind(String name) throws NamingException {
		context.remove(composeName(name, prefix));		
	}

	@Override
	public void rebind(String name, Object obj) throws NamingException {
		context.put(composeName(name, prefix), obj);		
	}

	@Override
	public void rename(String oldName, String newName) throws NamingException {
		// Removes the binding and stores it under the new key; for an unbound old name, remove
		// returns null and the Hashtable put throws NullPointerException.
		Object obj = context.remove(composeName(oldName, prefix));
		context.put(composeName(newName, prefix), obj);		
	}
	
	@Override
	public Context createSubcontext(String name) throws NamingException {
		if (name == null || name.length() < 1) {
			throw new NamingException("Invalid name");
		}
		// The new context shares the table and takes the composed full name as its prefix; binding
		// it under name here makes lookup(name) return it.
		Context c = new LocalJNDIContext(context, composeName(name, prefix));
		bind(name, c);
		return c;
	}

	@Override
	public void destroySubcontext(String name) throws NamingException {
		// Removes only the binding of the subcontext object itself; entries stored under its
		// prefix remain.
		unbind(name);		
	}

	@Override
	public String composeName(String name, String pf)
			throws NamingException {
		// Plain join with "/" and no normalization: composeName("b", "/a") gives "/a/b".
		return pf + "/" + name;
	}

	/*
	 * Not implemented methods
	 */
	@Override
	public Object addToEnvironment(String propName, Object propVal)
			throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public void bind(Name name, Object obj) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	/**
	 * Nothing is held that needs releasing.
	 */
	@Override
	public void close() throws NamingException {
	}

	@Override
	public Name composeName(Name name, Name prefix) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public Context createSubcontext(Name name) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public void destroySubcontext(Name name) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public Hashtable<?, ?> getEnvironment() throws NamingException {
		// Returns the bindings table itself, so changes the caller makes to it alter the bindings.
		return context;
	}

	@Override
	public String getNameInNamespace() throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public NameParser getNameParser(Name name) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public NameParser getNameParser(String name) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public NamingEnumeration<NameClassPair> list(Name name)
			throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);		
	}

	@Override
	public NamingEnumeration<NameClassPair> list(String name)
			throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public NamingEnumeration<Binding> listBindings(Name name)
			throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public NamingEnumeration<Binding> listBindings(String name)
			throws NamingException {
		// always an empty enumeration
		return new NamingEnumeration<Binding>() {
			
			@Override
			public void close() throws NamingException {	
			}
			
			@Override
			public boolean hasMore() throws NamingException {
				// Delegates, so hasMore also always reports false.
				return hasMoreElements();
			}

			@Override
			public Binding next() throws NamingException {
				return nextElement();
			}

			@Override
			public boolean hasMoreElements() {
				return false;
			}

			@Override
			public Binding nextElement() {
				throw new NoSuchElementException();
			}
		};	
	}

	@Override
	public Object lookup(Name name) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public Object lookupLink(Name name) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public Object lookupLink(String name) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public void rebind(Name name, Object obj) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public Object removeFromEnvironment(String propName) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

	@Override
	public void rename(Name oldName, Name newName) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);

	}

	@Override
	public void unbind(Name name) throws NamingException {
		throw new NamingException(NOT_IMPLEMENTED);
	}

}
