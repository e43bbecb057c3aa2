/*
 * Exposes adapter and plugin docking operations to a command line. The redock and undock methods
 * get DockingPortAdmin or InternalAdapterAdministration from the inherited admin port and forward
 * the name, wrapping checked docking errors in CommandException. The getters read the docked
 * adapters from the docking port monitor and the plugin states from the plugin administration,
 * then render them as text tables. Status calls both getters for its report.
 */
package com.sap.glx.core.cl;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.admin.api.AdminPort;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.admin.DockingPortAdmin;
import com.sap.glx.core.dock.api.monitor.DockingPortMonitor;
import com.sap.glx.core.kernel.api.admin.InternalAdapterAdministration;
import com.sap.glx.core.monitor.api.Monitor;
import com.sap.glx.core.util.StringUtil;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Provides access to the docks in the standalone command line
 *
 */
public class Replugger extends AbstractCommon {

	/**
	 * Rewraps an AdapterException from the redock so that callers only handle CommandException.
	 */
	public void redockAdapter(String adapter) throws CommandException {
		AdminPort adminPort = getAdminPort();
		DockingPortAdmin dAdmin = adminPort.getAdmin(DockingPortAdmin.class);
		try {
			dAdmin.redockAdapter(adapter);
		}
		catch (AdapterException e) {
			throw new CommandException(e);
		}
	}

	public void undockAdapapter(String adapter) throws CommandException {
		AdminPort adminPort = getAdminPort();
		DockingPortAdmin dAdmin = adminPort.getAdmin(DockingPortAdmin.class);
		dAdmin.undockAdapter(adapter);
	}

	public List<String> getAdapters() throws CommandException {
		DockingPortMonitor dpMoni = getMonitorPort().getMonitor(Monitor.DockingPortMonitor);
		if (dpMoni == null)
			throw new CommandException(Monitor.DockingPortMonitor.getName() + " unavailable");
		Collection<String> adapters = dpMoni.getDockedAdapters();
		List<String> l = new LinkedList<String>();
		// The title is a plain line above the rendered table, not a header row inside it.
		l.add("Docked adapters");
		l.addAll(StringUtil.renderSingleTable(true, true, true, new LinkedList<String>(adapters)));
		return l;
	}

	public List<String> getPlugins() throws CommandException {
		InternalAdapterAdministration plugins = getAdminPort().getAdmin(InternalAdapterAdministration.class);
		if (plugins == null)
			throw new CommandException(InternalAdapterAdministration.class.getName() + " unavailable");

		Map<String, String> messages = plugins.getErrorMessages();

		List<String> pi = new LinkedList<String>();
		List<String> msg = new LinkedList<String>();

		pi.add("Available plugins");
		msg.add("Status");

		// Each map entry becomes one row, in the map's iteration order. A null message is shown as
		// "Docked"; otherwise the message text itself is the status. For example, a plugin mapped
		// to null renders as Docked, while one mapped to an error text shows that text.
		for (Map.Entry<String, String> me : messages.entrySet()) {
			pi.add(me.getKey());
			msg.add(me.getValue() == null ? "Docked" : me.getValue());
		}

		List<String> tmp = StringUtil.renderTables(true, pi, msg);
		return tmp;
	}

	public void redockPlugin(String name) throws CommandException {
		InternalAdapterAdministration plugins = getAdminPort().getAdmin(InternalAdapterAdministration.class);
		if (plugins == null)
			throw new CommandException(InternalAdapterAdministration.class.getName() + " unavailable");

		try {
			plugins.redock(name);
		}
		catch (DockingPortException e) {
			throw new CommandException(e);
		}
	}

}
