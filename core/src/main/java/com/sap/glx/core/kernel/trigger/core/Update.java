package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.OutputChannel;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.deploy.impl.StandardLibraryDeployerImpl;

/**
 * 
 * An update instance represents an activation occurred at an output channel.
 * 
 * An update holds the connected object involved in the activation accompanied with a before and 
 * after image.
 * 
 *
 */
public class Update implements UpdateView {
    
	/**
	 * The n-tuple of before images of the activation connected object.
	 */
	private Tuple<Image> before;
	
	
	/**
	 * The n-tuple of after images of the activation connected object.
	 */
	private Tuple<Image> after;

    /**
     * The n-tuple of dock objects of the activation.
     */
    private Tuple<DockObject> objects;
    
    
	
	/**
	 * The output channel at which the activation of the update occurred.
	 */
	private OutputChannel route;
	
	/**
	 * The network where the object resides. This member is left NULL
	 * when the object resides in a standard library network.
	 */
	private String network = null;
	
	//=========================================================================
	// Different constructors, one for each need.
	//=========================================================================
	
	
	/**
	 * Construct a net update instance.
	 * 
	 * @param beforeImages
	 * @param afterImages
	 * @param objectTuple
	 * @param outRoute
	 */
	public Update(Tuple<? extends Image> beforeImages, Tuple<? extends Image> afterImages, Tuple<DockObject> objectTuple, OutputChannel outRoute) {
		// The tuples are stored by reference, not copied. Later changes to their slots show in
		// this update.
		this.before = (Tuple<Image>)beforeImages;
		this.after  = (Tuple<Image>)afterImages;
		this.objects = objectTuple;
		this.route = outRoute;
	}
	
	/**
	 * A copy constructor of the update. The cloned update shallow references the same 
	 * update object data.
	 * 
	 * @param u
	 */
	public Update(Update u) {
	    // Shallow copy. Replacing a field on one update, as flipImages or removeAfter do, leaves
	    // the other alone, but slot writes through set() on a shared tuple are seen by both.
	    this.before = u.before;
	    this.after = u.after;
	    this.objects = u.objects;
	    this.route = u.route;
	    this.network = u.network;
	}
	
	/**
	 * Utility empty constructor. It is meant to be used with the setter
	 * methods, so that the attributes can be directly filled with values
	 * while traversing the activation.
	 * 
	 * @param cardinality
	 */
	public Update(int cardinality) {
		// All three tuples start with null slots of the given cardinality. Route and network stay
		// null until set.
		before  = new Tuple(cardinality);
		after   = new Tuple(cardinality);
		objects = new Tuple(cardinality);
		
	}
	
	public Update(int cardinality, OutputChannel route) {
	    this(cardinality);
        this.route = route;
	}

	public Update(Image bimage,Image aimage, DockObject object, OutputChannel r) {
        this(bimage, aimage, object);
		route      = r;
	}
	
	public Update(Image bimage,Image aimage, DockObject object) {
	    
	    // A null image leaves its tuple null. A null before makes a create, a null after makes a
	    // delete.
	    if(bimage != null)
	        before   = new Tuple<Image>(new Object[]{bimage});
	    if(aimage != null)
	        after    = new Tuple<Image>(new Object[]{aimage});
	    
	    objects  = new Tuple<DockObject>(new Object[]{object});
	    
	    // object must be non-null. The network name is recorded only for networks that are not
	    // standard library networks.
	    if(!StandardLibraryDeployerImpl.isStandardLibrary(object.getAssociatedNetwork())) {
	        network = object.getAssociatedNetwork();
	    }
	}
	
	//=========================================================================
	// Setter and getter
	//=========================================================================
	
	/**
	 * Returns the before image of the ith connected object.
	 * 
	 * @param parameter
	 * @return The before image, or null if the update has no before images.
	 */
	@SuppressWarnings("unchecked")
    public Image getBeforeImage(int parameter) {
	    // A null tuple gives null, and so can a null slot in a present tuple.
	    return (before == null) ? null : (Image)before.get(parameter);
	}
	
	/**
	 * Returns the after image of the ith connected object.
	 * 
	 * @param parameter
	 * @return The after image, or null if the update has no after images.
	 */
	@SuppressWarnings("unchecked")
    public Image getAfterImage(int parameter) {
		return (after == null) ? null : (Image)after.get(parameter);
	}
	
	
	/**
	 * Returns the before images of the update.
	 * 
	 * @return (Tuple<Image>) The before images.
	 */
	public Tuple<Image> getBeforeImages()
	{
		return before;
	}
	
	/**
	 * Returns the after images of the update.
	 * 
	 * @return (Tuple<Image>) The after images.
	 */
	public Tuple<Image> getAfterImages()
	{
		return after;
	}

	/**
	 * Sets the before images for the update.
	 * 
	 * @param before The before images.
	 */
	public void setBeforeImages(Tuple<Image> before) {
		this.before = before;
	}
	
	/**
	 * Sets the after images for the update.
	 * 
	 * @param after The after images.
	 */
	public void setAfterImages(Tuple<Image> after) {
		this.after = after;
	}

    /**
     * Returns the jth connected object of the update.
     * 
     * @param parameter
     * @return The connected object at index parameter.
     */
    public DockObject getObject(int parameter) {
        return objects.get(parameter);
    }
	
    /**
     * Retrieve the objects tuple.
     * 
     * @return the objects tuple.
     */
    public Tuple<DockObject> getObjects() {
    	return objects;
    }
    
    /**
     * Sets the objects tuple.
     * 
     * @param objects (Tuple<DockObject>) the objects tuple.
     */
    public void setObjects(Tuple<DockObject> objects) {
		this.objects = objects;
	}
	
	/**
	 * Returns the route set for the update.
	 * 
	 * @return The output channel of the update.
	 */
	public OutputChannel getRoute() {
	    
		return route;
	}

	/**
	 * Sets the route for the update.
	 * 
	 * @param route route to set
	 */
	public void setRoute(OutputChannel route) {
		this.route = route;
	}
	
	/**
	 * Returns the network name where the object of the update resides.
	 * 
	 * @return String network name, or null for a standard library network.
	 */
	public String getNetwork() {
	    return network;
	}
	
	/**
	 * The method is applied to update objects that bear an update of type delete or alter.
	 * It initializes a creation update out of the current one: it removes from the current one 
	 * its after images and hands them to the new update, which shares the objects
	 * and the route of the current one.
	 * 
	 * @return The create update.
	 */
	public Update split_off_after() {
		// The new update is built before after is cleared, so it receives the images. It shares
		// objects and route but not network, which stays null in the new update.
		Update u = new Update(null, after, objects, this.route);
		this.after = null;
		return u;
	}
	
	/**
     * Flip the images of the current outgoing update to correct the activation.
     * 
     */
	public void flipImages() {
	    // Swapping the images turns a create into a delete and a delete into a create.
	    Tuple<Image> tmp = after;
	    after = before;
        before = tmp;
	}
	
	/**
     * Creates a new update with flipped images, routed to the given output channel.
     * 
     */
    public Update correction(OutputChannel out) {
        // Only the new update has swapped images; this one is unchanged. network is not carried
        // over.
        return new Update(after,before,objects,out);
    }
    
    public Update redirection(OutputChannel out) {
        // Same images and objects on a new route; network is not carried over.
        return new Update(before,after,objects,out);
    }
	
	/**
     * Remove the after images from the update. This is a utility function that is meant to be called upon 
     * crossing the negative direction at the output channel.
     */
    public void removeAfter() {
        after = null;
    }
    
    /**
     * Remove the before images from the update. This is a utility function that is meant to be called upon 
     * crossing the positive direction at the output channel.  The new update direction will correspond 
     * to the positive direction.
     */
    public void removeBefore() {
        before = null;
    }
	
	/**
	 * Appends the images of the class Update to a StringBuffer.
	 * 
	 * @param sb StringBuffer to append to.
	 * @param images The images of the class Update.
	 */
	private void appendImages(StringBuffer sb, Tuple<? extends Image> images) {	    
		
		// The bound is the objects length, so images must have at least that many slots. Null
		// slots print as "-".
		for(int i=0; i<objects.length(); i++){
			if(i>0) sb.append(',');
			sb.append((images.get(i) == null) ? (Object)"-" : images.get(i));
		}
	}
	
	@Override
    public String toString() {
		// Format example: a create of one object prints "<[CREATE]|a1>", an alter of two prints
		// "<b1,b2|a1,a2>".
		StringBuffer sb = new StringBuffer();
		sb.append('<');
		
		if(before == null) {
		    sb.append("[CREATE]");
		} else {
		    appendImages(sb, before);
		}
		
		sb.append('|');
		
		if(after == null) {
		    sb.append("[DELETE]");
		} else {
		    appendImages(sb, after);
		}
		
		sb.append('>');
		return sb.toString();
	}
	
	/**
	 * Indicates whether the update represents an insertion of the objects in the 
	 * dock resource. Then the after images of the update are set.
	 * 
	 * @return true if the update is a insertion update.
	 */
	public boolean isCreate()
	{
		// A before tuple that is empty or all null counts as absent. If both tuples are present
		// and all null, both isCreate and isDelete are true.
		return after!=null && (before==null || before.length() == 0
		        || !before.containsNonNull());
	}

	/**
	 * Indicates whether the update represents a deletion of the objects in the 
	 * dock resource. Then the before images of the update are set.
	 * 
	 * @return true if the update is a deletion update.
	 */
	public boolean isDelete()
	{
		return before!=null && (after==null  || after.length() == 0
		        || !after.containsNonNull());
	}
	
	/**
	 * Indicates whether the update represents an alteration of the
	 * dock resource.
	 *
	 * @return True if the update represents an alteration
	 */
	public boolean isAlter() {
	    // Also true when both image tuples are null, since neither create nor delete then holds.
	    return !isCreate() && !isDelete();
	}

	/**
	 * Commits the update on to the dock resource, using the 
	 * after images of the update to set the connected object
	 * values.
	 * 
	 */
	public void commit() {
		if(after!=null) {
			// Every after slot up to the objects length must be non-null, or apply() throws a
			// NullPointerException.
			for(int i=0;i<objects.length();i++) 
				after.get(i).apply();
		}
	}
	
	/**
	 * Rollsback the update on to the dock resource, using the 
	 * before images of the update to set the connected object
	 * values.
	 * 
	 */
	public void rollback() {
		if(before!=null) {
			// Every before slot up to the objects length must be non-null, or apply() throws a
			// NullPointerException.
			for(int i=0;i<objects.length();i++) 
				before.get(i).apply();
		}
	}
	
	/**
	 * Splits an update on its negative and positive directions respectively.
	 * 
	 * @return The split update, a pair of update<Update, Update>.
	 */
	public Pair<Update, Update> split() {
	    // The first element carries the after images, the second the before images. Each is null
	    // when its tuple is null or empty. Both share objects and route, but not network.
	    return new Pair<Update, Update>((after  == null || after.length()  <= 0) ? null: new Update(null, after, objects, route),
										(before == null || before.length() <= 0) ? null: new Update(before,null,objects, route));
	}
	
	/**
	 * Returns the maximum cardinality of update.
	 * 
	 * @return The maximum cardinality of update.
	 */
	public int size()
	{
		// Counts slots, null ones included.
		return objects.length();
	}
	
	@Override
    public boolean equals(Object obj)
	{
		if(obj instanceof Update)
		{
			Update other = (Update)obj;
			// network takes no part in equality, and hashCode omits it too, which keeps the two
			// consistent.
			return ((before == null && other.before == null) || (before != null && before.equals(other.before)))    &&
					((after  == null && other.after  == null) || (after  != null && after.equals(other.after)))      &&
					((objects  == null && other.objects  == null) || (objects  != null && objects.equals(other.objects))) &&
					((route  == null && other.route  == null) || (route  != null && route.equals(other.route)));
		}
		return false;
	}
	
	@Override
    public int hashCode() {
	    
		// XOR of the field hashes, with a null field counting as 0.
		return (((before == null) ? 0 : before.hashCode()) ^ ((after == null) ? 0 : after.hashCode()) ^ 
				((objects == null) ? 0 : objects.hashCode())  ^ ((route == null)  ? 0 : route.hashCode()));
	}
}
