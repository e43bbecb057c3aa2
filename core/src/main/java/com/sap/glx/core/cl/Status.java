/*
 * Builds a status report of the running core as a list of text lines for a command line. It looks
 * up the monitor and admin ports in JNDI itself and returns only error lines if either port is
 * missing. Otherwise it queries the runtime core, execution system, cluster control, trigger
 * network and subsystem monitors in turn, appending a section or an "unavailable" line for each.
 * Adapter and plugin lists come from a Replugger, and its CommandExceptions are recorded as lines
 * rather than passed on.
 */
package com.sap.glx.core.cl;

import com.sap.glx.core.admin.api.AdminPort;
import com.sap.glx.core.cluster.api.monitor.ClusterControlMonitor;
import com.sap.glx.core.kernel.api.monitor.ExecutionSystemMonitor;
import com.sap.glx.core.kernel.api.monitor.RuntimeCoreMonitor;
import com.sap.glx.core.kernel.api.monitor.RuntimeSubsystemMonitor;
import com.sap.glx.core.kernel.trigger.api.monitor.TriggerNetworkManagerMonitor;
import com.sap.glx.core.monitor.api.Monitor;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.util.StringUtil;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Status output for the standalone command line
 * 
 */
public class Status
{

	public List<String> getStatus()
	{
		LinkedList<String> result = new LinkedList<String>();
		StringBuilder sb = new StringBuilder();

		MonitorPort monitorPort = null;
		AdminPort adminPort = null;
		InitialContext ctx = null;
		// Both lookups share one try block. A NamingException on the first lookup skips the
		// AdminPort lookup, so adminPort stays null and the check below reports it too.
		try
		{
			ctx = new InitialContext();
			Object o = ctx.lookup("GLXCORE/MonitorPort");
			if (o instanceof MonitorPort)
			{
				monitorPort = (MonitorPort) o;
			}
			else
			{
				result.add("Failed to get GLXCORE/MonitorPort from JNDI: wrong type");
			}

			o = ctx.lookup("GLXCORE/AdminPort");
			if (o instanceof AdminPort)
			{
				adminPort = (AdminPort) o;
			}
			else
			{
				result.add("Failed to get GLXCORE/AdminPort from JNDI: wrong type");
			}
		}
		catch (NamingException e)
		{
			// A naming failure adds one line here; the null checks below then add a line for each
			// port that is still unset.
			result.add("Failed to get GLXCORE/MonitorPort from JNDI");
		}
		finally
		{
			// The context is closed in finally whether or not a lookup failed; the port objects
			// already obtained are still used afterwards.
			if (ctx != null)
			{
				try
				{
					ctx.close();
				}
				catch (NamingException e)
				{
					// ignore, the lookups are already done
				}
			}
		}

		if (monitorPort == null)
		{
			result.add("Failed to get GLXCORE/MonitorPort from JNDI: null");
		}

		if (adminPort == null)
		{
			result.add("Failed to get GLXCORE/AdminPort from JNDI: null");
		}

		// Without both ports, the report stops here and holds only the error lines.
		if (monitorPort == null || adminPort == null)
		{
			return result;
		}

		RuntimeCoreMonitor rtMoni = monitorPort.getMonitor(Monitor.RuntimeCoreMonitor);
		if (rtMoni != null)
		{
			// The uptime is split into days, hours, minutes and seconds by repeated division. For
			// example, 90061000 ms is 90061 s, which leaves 1 s and 1501 min; that leaves 1 min
			// and 25 h, which leaves 1 h and 1 day. The %tc field prints the current date and
			// time, not the start time.
			long up = rtMoni.getUptime(); // msec
			up /= 1000; // to sec
			long sec = up % 60;
			up /= 60;
			long min = up % 60;
			up /= 60;
			long h = up % 24;
			up /= 24;
			sb.delete(0, sb.length());
			sb.append("Kernel uptime ");
			sb.append(String.format("%d %s, %d %s, %d %s, and %d %s (%tc)", up, StringUtil.pluralize("day", (int) up), h,
					StringUtil.pluralize("hour", (int) h), min, StringUtil.pluralize("minute", (int) min), sec, StringUtil.pluralize(
							"second", (int) sec), new Date()));
			result.add(sb.toString());

			sb.delete(0, sb.length());
			sb.append("Kernel startup time ");
			sb.append(rtMoni.getStartupTime());
			sb.append(" msec");
			result.add(sb.toString());

			sb.delete(0, sb.length());
			sb.append("Kernel mode ");
			sb.append(rtMoni.getRuntimeMode());
			result.add(sb.toString());

			String flw = rtMoni.getSystemMessage();
			if (flw != null)
			{
				sb.delete(0, sb.length());
				sb.append("Famous last words ");
				sb.append(flw);
				result.add(sb.toString());
			}

			List<String> l = rtMoni.getResourceMessages();
			// The Resource messages heading and table are added only when there is at least one
			// message.
			if (l.size() > 0)
			{
				result.add("Resource messages");
				result.addAll(StringUtil.renderSingleTable(false, true, true, l));
			}
		}
		else
		{
			result.add(Monitor.RuntimeCoreMonitor.getName() + " unavailable");
		}

		ExecutionSystemMonitor exeMoni = monitorPort.getMonitor(ExecutionSystemMonitor.class);
		if (exeMoni != null)
		{
			sb.delete(0, sb.length());
			sb.append("ExecutionSystem worker count current:");
			sb.append(exeMoni.getWorkerCount());
			sb.append(" / max:");
			sb.append(exeMoni.getWorkerCountMax());
			sb.append(" / peak:");
			sb.append(exeMoni.getWorkerCountPeak());
			result.add(sb.toString());
		}
		else
		{
			result.add(ExecutionSystemMonitor.class.getName() + " unavailable");
		}

		ClusterControlMonitor ccm = monitorPort.getMonitor(ClusterControlMonitor.class);
		if (ccm != null)
		{
			sb.delete(0, sb.length());
			sb.append("Cluster ID ");
			sb.append(ccm.getSpecificName());
			sb.append(" (");
			sb.append(ccm.getGenericName());
			sb.append(") ");
			result.add(sb.toString());
			sb.delete(0, sb.length());
			sb.append("Cluster Entry Points: ");
			sb.append(StringUtil.join(ccm.entryPoints(), "; "));
			result.add(sb.toString());
		}
		else
		{
			result.add(ClusterControlMonitor.class.getName() + " unavailable");
		}

		// This new Replugger does its own JNDI lookups, so the adapter and plugin sections can
		// fail independently of each other. Each failure becomes a single line, and the report
		// continues.
		Replugger p = new Replugger();
		try {
			result.addAll(p.getAdapters());
		}
		catch (CommandException e) {
			result.add("Failed to retrieve adapter list due to: " + e.toString());
		}

		try {
			result.addAll(p.getPlugins());
		}
		catch (CommandException e) {
			result.add("Failed to retrieve plugin list due to: " + e.toString());
		}

		TriggerNetworkManagerMonitor trnmMoni = monitorPort.getMonitor(TriggerNetworkManagerMonitor.class);
		if (trnmMoni != null)
		{
			result.add("Trigger Networks");
			result.addAll(StringUtil.renderTables_2(false, trnmMoni.getNetworks()));
		}
		else
		{
			result.add(TriggerNetworkManagerMonitor.class.getName() + " unavailable");
		}

		RuntimeSubsystemMonitor subMoni = monitorPort.getMonitor(RuntimeSubsystemMonitor.class);
		if (subMoni != null)
		{
			result.add("Subsystems");
			List<String> subs = subMoni.getSubsystems();
			result.addAll(StringUtil.renderSingleTable(false, true, true, subs));
		}
		else
		{
			result.add(RuntimeSubsystemMonitor.class.getName() + " unavailable");
		}

		// The Runtime Properties heading is always added, but its table only appears when the
		// runtime core monitor was found.
		result.add("Runtime Properties");
		if (rtMoni != null) {
			result.addAll(StringUtil.renderTables(true, rtMoni.getConfiguration()));
		}

		return result;
	}

}
