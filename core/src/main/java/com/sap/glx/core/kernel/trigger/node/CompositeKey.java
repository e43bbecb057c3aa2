package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.StringUtil;

import java.util.Arrays;

/**
 * Used as a key value object to store objects with identical key values in
 * nodes like Choice, that group updates on key values.
 * Key values may be null; two composite keys are equal if all their key values are equal
 * (null being equal to null).
 * 
 */
public class CompositeKey
{
	/**
	 * Holds the array passed in; the factory builds a fresh one for each key, so no other code
	 * shares it.
	 */
	private Object[] key;

	/**
	 * @return a new instance of <code>CompositeKeyFactory</code> typically used by TriggerNodes.
	 */
	public static CompositeKeyFactory getCompositeKeyFactory() {
		return new CompositeKeyFactory();
	}

	/**
	 * Main function of this nested <code>CompositeKeyFactory</code> class is to conduct sane handling
	 * of null-like parameters/attribute indices in <code>AttributeReference</code> definitions. 
	 */
	public static class CompositeKeyFactory {

		/**
		 * Used to determine whether an exception is thrown (<code>true</code>) when parameter numbers in one or more
		 * <code>AttributeReference</code> (as passed to the factory method) point to null images, or
		 * whether no key is constructed in that case (<code>false</code>).
		 */
		private boolean strictHandlingOfNullParameters = true;

		/**
		 * Reads the configuration property
		 * "compositekey.strictHandlingOfNullParameters" (default <code>true</code>).
		 * @param resource initialized resource instance, must not be <code>null</code>
		 */
		public void setResource(Resource resource) {
			strictHandlingOfNullParameters =
				resource.getConfiguration().getProperty("compositekey.strictHandlingOfNullParameters", true).booleanValue();
		}

		/**
		 * Ensure restricted access to creation of new <code>CompositeKeyFactory</code> instances.
		 */
		private CompositeKeyFactory() {
		}

		/**
		 * Constructor for composite keys. Note that this function is only looking at a <b>referenced image</b> with the parameter index specified
		 * in AttributeReference (not checking the input channel!). This method does <b>not</b> allow to construct CompositeKeys for null-images.
		 * 
		 * @param attributes AttributeReferences to use to obtain keys from Tuple
		 * @param images Tuple of images to retrieve attributes from; this parameter can be <code>null</code>
		 * @return CompositeKey instance; will be <code>null</code>, if the parameter <tt>images</tt> is <code>null</code> or strict null checking  
		 * has been configured not to <i>fail</i> in cases of null references in the <tt>images</tt>.
		 */
		public CompositeKey constructCompositeKey(AttributeReference[] attributes, Tuple<Image> images)
			throws TriggerException
		{
			// A null image tuple gives no key, whatever the strict setting.
			if (images == null) {
				return null;
			}
			
			// One slot per attribute reference, in order; equality is positional, so the order of
			// references matters.
			Object[] key = new Object[attributes.length];

			for (int i = 0; i < key.length; i++) {
				Image image;
				// Only the parameter index selects the image; the input channel of the reference
				// is ignored.
				if ((image = images.get(attributes[i].parameter)) == null) {
					if (strictHandlingOfNullParameters) {
						throw
							new TriggerException(
								String.format("Expected DockObject image instance at parameter #%d (to retrieve attribute #%d), but found null. Tuple<Image>='%s'", //$NON-NLS-1$
									attributes[i].parameter, attributes[i].attribute, images.toString()
								)
							);
					}
					else {
						// In non-strict mode the whole key is dropped rather than built with a
						// null slot.
						return null;
					}
				}
				// An attribute value may itself be null; it is kept and equals another null in the
				// same slot.
				key[i] = image.getAttributeValue(attributes[i].attribute);
			}
			return new CompositeKey(key);
		}
	}

	/**
	 * @param values key attribute values
	 */
	private CompositeKey(Object[] values)
	{
		this.key = values;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof CompositeKey)
		{
			CompositeKey ck = (CompositeKey) o;

			if (this == ck)
				return true;

			// Keys with different numbers of slots are never equal.
			if (this.key.length != ck.key.length)
				return false;

			for (int i = 0; i < this.key.length; i++)
			{
				if (this.key[i] != null)
				{
					if (!this.key[i].equals(ck.key[i]))
						return false;
				}
				else
				{
					if (ck.key[i] != null)
						return false;
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode treats null elements as 0, which keeps it consistent with the null-aware
		// equals.
		return Arrays.hashCode(key);
	}

	@Override
	public String toString() {
		return StringUtil.join("&", key); //$NON-NLS-1$
	}
	
}
