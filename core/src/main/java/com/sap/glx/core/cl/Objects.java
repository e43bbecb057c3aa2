/*
 * Renders storage groups from the storage manager monitor as text tables for a command line. Each
 * public method gets the StorageManagerMonitor through the inherited monitor port and throws a
 * CommandException when it is missing. It then passes storage entries to renderGroups, which
 * builds a single Group/State/Evicted table. getGroupDetail also appends tables for each object
 * after that group table.
 */
package com.sap.glx.core.cl;

import com.sap.glx.core.dock.api.monitor.StorageEntry;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Class used in the standalone command line
 * 
 */
public class Objects extends AbstractCommon
{

	/**
	 * Builds three parallel columns whose first element is the header, then adds one row per
	 * entry. A null entry in the list yields a row reading "null" with blank state and evicted
	 * cells, so the columns keep equal length. For two entries, each column holds three strings.
	 */
	private List<String> renderGroups(List<StorageEntry> entries)
	{
		List<String> groupss = new LinkedList<String>();
		List<String> state = new LinkedList<String>();
		List<String> evicted = new LinkedList<String>();
		groupss.add("Group");
		state.add("State");
		evicted.add("Evicted");

		for (StorageEntry se : entries)
		{
			if (se == null)
			{
				groupss.add("null");
				state.add("");
				evicted.add("");
			}
			else
			{
				groupss.add(se.getRoot());
				state.add(se.getStatus());
				evicted.add(Boolean.toString(se.isEvicted()));
			}
		}

		List<String> result = StringUtil.renderTables(true, groupss, state, evicted);
		return result;
	}

	public List<String> getGroups() throws CommandException
	{
		StorageManagerMonitor storeMoni = getMonitorPort().getMonitor(StorageManagerMonitor.class);
		if (storeMoni == null)
			throw new CommandException(StorageManagerMonitor.class.getName() + " unavailable");

		return renderGroups(storeMoni.getGroups(true));
	}

	/**
	 * Looks up the ids in the given order and keeps every result, nulls included, so the table has
	 * exactly one row per id. With no ids, the columns hold only their headers.
	 */
	public List<String> getGroup(String... groupId) throws CommandException
	{
		StorageManagerMonitor storeMoni = getMonitorPort().getMonitor(StorageManagerMonitor.class);
		if (storeMoni == null)
			throw new CommandException(StorageManagerMonitor.class.getName() + " unavailable");

		List<StorageEntry> groups = new ArrayList<StorageEntry>();
		for (String id : groupId)
		{
			StorageEntry se = storeMoni.getGroup(id);
			groups.add(se);
		}

		return renderGroups(groups);
	}

	public List<String> getGroupDetail(String groupId) throws CommandException
	{
		List<String> result = new LinkedList<String>();

		StorageManagerMonitor storeMoni = getMonitorPort().getMonitor(StorageManagerMonitor.class);
		if (storeMoni == null)
			throw new CommandException(StorageManagerMonitor.class.getName() + " unavailable");

		// These columns are refilled for each object, so each object's table is a
		// single-row table.
		List<String> owners = new LinkedList<String>();
		List<String> clazzNames = new LinkedList<String>();
		List<String> cids = new LinkedList<String>();
		List<String> oids = new LinkedList<String>();

		// The group table is always emitted, even when the lookup returns null, in which case it
		// shows a "null" row. Object details follow only for a non-null entry.
		StorageEntry se = storeMoni.getGroup(groupId);
		List<StorageEntry> sel = new LinkedList<StorageEntry>();
		sel.add(se);
		result.addAll(renderGroups(sel));

		if (se != null)
		{
			// Each object yields an owner/class/CID/OID table followed by its own name/value
			// table of attributes, appended in iteration order.
			for (StorageEntry.StorageObject so : se.getObjects())
			{
				owners.clear();
				clazzNames.clear();
				cids.clear();
				oids.clear();
				owners.add(so.getOwner());
				clazzNames.add(so.getName());
				cids.add(so.getCID());
				oids.add(so.getOID());
				List<String> top = StringUtil.renderTables(true, owners, clazzNames, cids, oids);
				result.addAll(top);
				// These lists are created fresh for each object so that attributes of earlier
				// objects do not carry into later tables.
				List<String> attribs = new LinkedList<String>();
				List<String> values = new LinkedList<String>();
				for (StorageEntry.StorageObjectAttribute attr : so.getAttributes())
				{
					attribs.add(attr.getName());
					values.add(attr.getValue());
				}
				List<String> tail = StringUtil.renderTables(true, attribs, values);
				result.addAll(tail);
			}
		}

		return result;
	}

}
