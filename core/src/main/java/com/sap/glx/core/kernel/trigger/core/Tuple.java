package com.sap.glx.core.kernel.trigger.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**  
 * This class is an internal class meant to organize the connected objects (images and dock objects)
 * of the actual update. It is utilized by the Update class to organize the different objects
 * according to their respective cardinality.
 * 
 * GENERICS: this class can be used with different generic types: Images, DockObjects, Guids and Strings.
 * Having declared in class Update an attribute of type Tuple<Image>, all the methods that will expect
 * as parameter an argument of type Tuple<Image> will raise a compilation exception when called with an
 * argument of a differrent genric type (DockObject, Strings .....). This is exactly what we are searching
 * In other words: static method checking.
 *
 */
public final class Tuple<E> implements Comparable<Tuple<E>> ,TupleView<E> 
{
	/**
	 * The array of objects. For code efficency it will always be set
	 * to its maximum inner length, null elements being allowed.
	 * Hence if the original cardinality of the netclass of the update
	 * is 3, and if one of the three objects is null then this object would
	 * be represented by the value null.
	 */
	private Object[] o;
	
	
	 /**
     * 
     * Creates a tuple from a list of tuples.
     * 
     * @param ts The list of tuples.
     */
    public Tuple(List<Tuple<? extends E>> ts)
    {
        // First pass only sizes the result, so the array is allocated once. Null entries in the
        // list are skipped. For example, tuples of length 2, null and 3 give a size of 5.
        int sz=0;
        for(Tuple<? extends E> t: ts)
        {
            if(t!=null)
            {
                sz+=t.length();
            }
        }
        o=new Object[sz];
        // sz is reused as the write offset for the second pass, so list order decides element
        // order.
        sz=0;
        for(Tuple<?> t: ts)
        {
            if(t!=null)
            {
                // Copies element references by position, so null slots inside each tuple are kept.
                System.arraycopy(t.o, 0, o, sz, t.length());
                sz+=t.length();
            }
        }
    }
    /**
     * Utility constructor that produces a tuple consisting of two tuples.
     * 
     * @param a First tuple
     * @param b Second tuple
     */
    public Tuple(Tuple<? extends E> a, Tuple<? extends E> b)
    {
        // Both tuples must be non-null. Elements of a come first, then those of b: lengths 2 and 1
        // give 3 slots, with b starting at index 2.
        o=new Object[a.length()+b.length()];
        System.arraycopy(a.o, 0, o, 0, a.length());
        System.arraycopy(b.o, 0, o, a.length(), b.length());
    }

    /**
     * Initialize an empty tuple
     * @param sz The size of the tuple
     */
    public Tuple(int sz)
    {
        o=new Object[sz];
    }

    /**
     * Initialize a tuple with a vector of objects.
     * 
     * @param os The objects of the tuple.
     */
    public Tuple(Object[] os)
    {
        // The array is kept, not copied. Later writes to os show in the tuple, and set() writes
        // show in os.
        this.o=os;
    }

    /**
     * Initializes a tuple with a collection of objects.
     * 
     * @param ts  The collection.
     */
    public Tuple(Collection<? extends E> ts)
    {
    	// The tuple length is the collection size at the time of the call.
    	this(ts.toArray());
    }
    
    /**
	 * Find the position of the first element identical to the one passed as a parameter.
	 * It returns the position of the first apparition of the element in the array. To find the
	 * others one must probably buid a different structure than a tuple. 
	 * 
	 * @param element The element to be searched for.
	 * @return (int) The position of the first apparition of the element, otherwise -1.
	 */
	public int find(E element) {
		// An element stored after a null slot is never found and yields -1. Matching calls equals
		// on the stored element, not on the argument.
		for (int i=0; i< o.length; i++) {
			//The search stops at the first null element.
			if(o[i] == null) break;
			if (o[i].equals(element)) return i;
		}
		return -1;
	}
	
	/**
	 * Check whether the tuple contains at least one non null element.
	 * 
	 * @return true If the tuple contains at least one non null element. 
	 */
	public boolean containsNonNull() {
		// An empty tuple, or one holding only nulls, returns false.
		for (int i = 0; i< o.length; i++) 
			if(o[i] != null) return true;

		return false;	
	}
	
	/**
     * Obtain the ith object in the tuple.
     * 
     * @param i The position of the object
     * @return The object at position i (can be null)
     */
    public E get(int i)
    {
        // Unchecked cast: a tuple built from a raw Object[] can hold any type, and a mismatch only
        // surfaces where the caller uses the result.
        return (E)o[i];
    }
    
    /**
     * Writes into the backing array, so the change is seen through getObjects() and by anyone
     * sharing that array.
     */
    public void set(int i, E ob)
    {
        o[i]=ob;
    }
    
    /**
     * Returns the length of the tuple.
     * 
     * @return The number of elements of the tuple.
     */
    public int length()
    {
        return o.length;
    }
    
    /**
     * 
     * Returns a reference (!) to the array of objects in the tuple.
     * 
     * @return The array of objects.
     */
    public Object[] getObjects()
    {
        return o;
    }
    
    /**
     * 
     * Returns a clone (!) of the array of objects in the tuple.
     * 
     * @return The array of objects.
     */
    public Object[] getElements()
    {
        // Shallow copy: the array is new, but the elements are the same references.
        return (Object[])o.clone();
    }
    
    /**
     * 
     * Returns a string representation of the tuple, for debugging purpose.
     * 
     * @return A string representation.
     */
    public String toString()
    {
        StringBuilder sb=new StringBuilder();
        sb.append("(");
        boolean first=true;
        for(Object ob: o)
        {
            if(first)
            {
                first=false;
            }
            else
            {
                sb.append(", ");
            }
            // Null elements print as "null", for example "(a, null, b)".
            sb.append(ob);
        }
        sb.append(")");
        return sb.toString();
    }
    public boolean equals(Object ob)
    {
        if(!(ob instanceof Tuple<?>))
        {
            return false;
        }
        else
        {
            Tuple<?> t=(Tuple<?>)ob;
            if(t.length()!=length())
            {
                return false;
            }
            for(int i=0;i< o.length;i++)
            {
                // A null element in this tuple matches only a null at the same position. Identical
                // references match without calling equals.
                if(o[i]!=t.o[i] && (o[i]==null || !o[i].equals(t.o[i])))
                {
                    return false;
                }
            }
        }
        return true;
    }
    public int hashCode()
    {
        // XOR of the element hashes with nulls skipped, so order does not matter: (a, b) and (b,
        // a) hash alike.
        int hc=0;
        for(int i=0;i<length();i++)
        {
            if(o[i]!=null)
            {
                hc^=o[i].hashCode();
            }
        }
        return hc;
    }
    public int compareTo(Tuple<E> t)
    {
        int cmp=0;
        // The shorter tuple sorts first. Only when lengths are equal are elements compared left to
        // right, and the first non-zero result wins. Compared elements of this tuple must be
        // non-null Comparables.
        cmp=length()-t.length();
        for(int i=0;cmp==0 && i<length();i++)
        {
            cmp=((Comparable) o[i]).compareTo(t.o[i]);
        }
        return cmp;
    }
    
    /**
     * 
     * Indicates whether the tuple starts with a given objects sequence.
     * 
     * @param objects The expected objects sequence (may contain nulls).
     * @return true if the tuple starts with the given objects sequence.
     */
    public boolean startsWith(Tuple<E> objects)
    {
        // A prefix longer than the tuple never matches. An empty prefix always matches.
        if(objects.length()>length())
        {
            return false;
        }
        for(int ii=0;ii<objects.length();ii++)
        {
            // Unlike equals, a null here matches any value in the prefix.
            if(o[ii]!=objects.o[ii] && o[ii]!=null && !o[ii].equals(objects.o[ii]))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 
     * Indicates whether the tuple ends with a given objects sequence.
     * 
     * @param objects The expected objects sequence (may contain nulls).
     * @return true if the tuple ends with the given objects sequence.
     */
    public boolean endsWith(Tuple<E> objects)
    {
        if(objects.length()>length())
        {
            return false;
        }
        // Aligns the tail. For a length 5 and a suffix of 2, offset is 3, so positions 3 and 4 are
        // checked against 0 and 1.
        int offset=length()-objects.length();
        for(int ii=offset;ii<length();ii++)
        {
            if(o[ii]!=objects.o[ii-offset] && o[ii]!=null && !o[ii].equals(objects.o[ii-offset]))
            {
                return false;
            }
        }
        return true;
    }

	public Iterator<E> iterator() {
        // Walks the backing array by position, nulls included. remove is not supported.
        return new Iterator<E>(){
            private int i=0;
            
            public boolean hasNext()
            {
                return i<o.length;
            }

            public E next()
            {
                return (E)o[i++];
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }};
	}
	
}
