package com.sap.glx.core.util.concurrent;

/**
 * An exception thrown when something goes wrong in the Resource Pool
 * framework (see the package).
 */
public class ResourcePoolException extends Exception
{
	// All the categories for this exception.
	
	/**
	 * This exception was thrown because no pooled object was available.
	 */
	public static final int CATEGORY_NO_RESOURCES = 0;
	
	/**
	 * This exception was thrown because an operation timed out.
	 */
	public static final int CATEGORY_TIMEOUT = 1;
	
	/**
	 * This exception was thrown for some other reason.
	 */
	public static final int CATEGORY_OTHER = 2;
	
	// Store the category for this exception (one of the values above)
	private int category_;
	
	/*
	 * Constructor for ResourcePoolException, which accepts a string describing
	 * the cause of this exception.
	 */
	public ResourcePoolException(String message, int category)
	{
		super(message);
		category_ = category;
	}
	
	/*
	 * Constructor which also accepts an underlying cause of the exception. That
	 * cause becomes part of an exception chain that can be retrieved later.
	 */
	public ResourcePoolException(String message, int category, Throwable cause)
	{
		super(message, cause);
		category_ = category;
	}
	
	/**
	 * Returns one of the CATEGORY_ constants as passed to the constructor. The constructor does
	 * not check the value.
	 */
	public int getCategory()
	{
		return(category_);
	}
}
