/*
 * Forwards updates arriving on several input channels so that, per key and per transaction, only
 * the channel with the lowest index passes them on. process splits each update into its delete and
 * create parts and builds a composite key for each part from that channel's configured attributes.
 * It then consults a transaction-local map that records, separately for deletes and creates, which
 * channel last claimed the key and the corrections for what it forwarded. A claim by a
 * lower-indexed channel emits those stored corrections and takes over the key, while a
 * higher-indexed one is dropped. configure must run first, since it sets the channel count and key
 * attributes that process relies on.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Choice extends StatelessTriggerNode implements CSVConfigurable
{
	/**
	 * Number of input channels, taken from the number of configuration entries; input i forwards
	 * through output i, so this is also the output count.
	 */
	int input_count;

	/**
	 * Row i holds the key attributes for updates on input i; configure requires every row to have
	 * the same length, so keys built from different channels can be compared.
	 */
	AttributeReference[][] attributes;

	/**
	 * Used to construct composite keys, for object identification.
	 */
	private CompositeKey.CompositeKeyFactory compositeKeyFactory = CompositeKey.getCompositeKeyFactory();

	/**
	 * The "memory" of the choice node:
	 * 
	 * map keyed on composite key -> (deletes, creates), each as priority (the input channel at which updates with that key were forwarded) -> updates forwarded;
	 * kept per transaction, hence the transaction local definition.  
	 */
	private TransactionLocal<Map<CompositeKey, Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>>>> recent_updates_container =
		new TransactionLocal<Map<CompositeKey, Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>>>>()
		{
			public Map<CompositeKey, Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>>> create()
			{
				return new HashMap<CompositeKey, Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>>>();
			}
		};

	@Override
	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException
	{
		dispatchStartEvent(this, updates);

		final Map<CompositeKey, Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>>> recent =
			triggerNodeContext.getLocalState(recent_updates_container);

		List<Update> result = new LinkedList<Update>();

		// A lower channel index means a higher priority: channel 0 is handled first in each call
		// and can take over a key that a later channel claimed in an earlier call of the same
		// transaction.
		for (int priority = 0; priority < this.input_count; priority++)
		{
			if (updates[priority] != null)
			{
				// for each update on this input channel
				for (Update update: updates[priority])
				{
					// handle the delete and the create part separately, on a per key basis
					Pair<Update, Update> create_delete = update.split();

					// The delete part is keyed on the before images, so it meets earlier deletes
					// that had the same old key values.
					if (create_delete.second != null)
					{
						// delete update
						CompositeKey key_delete = compositeKeyFactory.constructCompositeKey(attributes[priority], update.getBeforeImages());

						Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>> recent_updates = recent.get(key_delete);

						// A fresh entry starts both halves at Integer.MAX_VALUE, so the first
						// channel to see a key always passes the check below.
						if (recent_updates == null)
							recent.put(key_delete, recent_updates = new Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>>(
												new Pair<Integer, List<Update>>(Integer.MAX_VALUE, new LinkedList<Update>()),
												new Pair<Integer, List<Update>>(Integer.MAX_VALUE, new LinkedList<Update>())));

						Pair<Integer, List<Update>> recent_deletes = recent_updates.first;

						// Example: key K first forwarded from input 2 stores priority 2; a later
						// update with K on input 0 finds 2 > 0, emits the stored corrections and
						// claims K for 0; a further one on input 1 finds 0 < 1 and is dropped.
						if (recent_deletes.first >= priority)
						{
							// key not yet seen at a higher priority

							if (recent_deletes.first > priority)
							{
								// retract updates forwarded at a lower priority

								result.addAll(recent_deletes.second);
								recent_deletes.first = priority;
								recent_deletes.second.clear();
							}

							// The update leaves on the output with the same index as its input;
							// its correction(...) form is stored and is what gets emitted if a
							// lower channel later takes the key.
							result.add(create_delete.second.redirection(this.out[priority]));

							// save update
							recent_deletes.second.add(create_delete.second.correction(this.out[priority]));
						}
					}

					if (create_delete.first != null)
					{
						// create update
						// for creates, we obtain tuple keys from the after images of the update
						CompositeKey key_create = compositeKeyFactory.constructCompositeKey(attributes[priority], update.getAfterImages());

						Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>> recent_updates = recent.get(key_create);

						if (recent_updates == null)
							recent.put(key_create, recent_updates = new Pair<Pair<Integer, List<Update>>, Pair<Integer, List<Update>>>(
												new Pair<Integer, List<Update>>(Integer.MAX_VALUE, new LinkedList<Update>()),
												new Pair<Integer, List<Update>>(Integer.MAX_VALUE, new LinkedList<Update>())));

						Pair<Integer, List<Update>> recent_creates = recent_updates.second;

						// Creates keep their own priority and list, so a key's deletes and its
						// creates can be claimed by different channels.
						if (recent_creates.first >= priority)
						{
							// key not yet seen at a higher priority

							if (recent_creates.first > priority)
							{
								// retract updates forwarded at a lower priority

								result.addAll(recent_creates.second);
								recent_creates.first = priority;
								recent_creates.second.clear();
							}

							result.add(create_delete.first.redirection(this.out[priority]));

							// save update
							recent_creates.second.add(create_delete.first.correction(this.out[priority]));
						}
					}
				}
			}
		}

		dispatchEndEvent(this, result);

		return result;
	}

	@Override
	public int inputCount()
	{
		return this.input_count;
	}

	@Override
	public int outputCount()
	{
		return this.input_count;
	}

	@Override
	public String renderConfiguration()
	{
		StringBuilder sb = new StringBuilder();
		// Inverse of configure: '&' between one channel's attributes, ',' between channels.
		for (int i = 0; i < this.attributes.length; i++)
		{
			for (int j = 0; j < this.attributes[i].length; j++)
			{
				sb.append(this.attributes[i][j].toString());
				if (j < this.attributes[i].length - 1)
					sb.append("&");
			}
			if (i < this.attributes.length -1)
				sb.append(",");
		}
		return sb.toString();
	}

	public boolean configure(List<String> conf)
	{
		// Each entry configures one input channel as attribute references joined by '&'; an empty
		// list, a differing reference count between entries or an unparsable reference returns
		// false.
		this.input_count = conf.size();

		int last_length = -1;

		if (this.input_count > 0)
		{
			this.attributes = new AttributeReference[this.input_count][];
			for (int i = 0; i < conf.size(); i++)
			{
				String keys[] = StringUtil.splitToArray(conf.get(i), "&");

				if (last_length != -1 && keys.length != last_length)
					return false;

				last_length = keys.length;

				this.attributes[i] = new AttributeReference[keys.length];
				for (int j = 0; j < keys.length; j++)
				{
					this.attributes[i][j] = CSVNetBuilder.parseAttrib(keys[j]);
					if (this.attributes[i][j] == null)
						return false;
				}
			}

			return true;
		}
		else
			return false;
	}

	/**
	 * Lets the key factory read its strict-null setting; until this runs, the factory throws when
	 * a key attribute points at a null image.
	 */
	@Override
	public void setResource(Resource resource)
	{
		this.compositeKeyFactory.setResource(resource);
	}
}
