/*
 * Fetches the core's monitor port and admin port from JNDI for command-line command classes. Each
 * getter creates a new InitialContext and looks up one fixed name. A naming failure, a result of
 * the wrong type or a null result becomes a CommandException, so a caller either gets a usable
 * port or an exception.
 */
package com.sap.glx.core.cl;

import com.sap.glx.core.admin.api.AdminPort;
import com.sap.glx.core.monitor.api.MonitorPort;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class AbstractCommon
{

	protected MonitorPort getMonitorPort() throws CommandException
	{
		MonitorPort monitorPort = null;
		try
		{
			InitialContext ctx = new InitialContext();
			Object o = ctx.lookup("GLXCORE/MonitorPort");
			if (o instanceof MonitorPort)
			{
				monitorPort = (MonitorPort)o;
			}
			else
			{
				throw new CommandException("Failed to get GLXCORE/MonitorPort from JNDI: wrong type");
			}
		}
		catch (NamingException e)
		{
			throw new CommandException("Failed to get GLXCORE/MonitorPort from JNDI", e);
		}

		if (monitorPort == null)
		{
			throw new CommandException("Failed to get GLXCORE/MonitorPort from JNDI: null");
		}
		return monitorPort;
	}

	/**
	 * Follows the same lookup and failure pattern as getMonitorPort, but for the admin port that
	 * Replugger's docking operations need.
	 */
	protected AdminPort getAdminPort() throws CommandException
	{
		AdminPort adminPort = null;
		try
		{
			InitialContext ctx = new InitialContext();
			Object o = ctx.lookup("GLXCORE/AdminPort");
			if (o instanceof AdminPort)
			{
				adminPort = (AdminPort)o;
			}
			else
			{
				throw new CommandException("Failed to get GLXCORE/AdminPort from JNDI: wrong type");
			}
		}
		catch (NamingException e)
		{
			throw new CommandException("Failed to get GLXCORE/AdminPort from JNDI", e);
		}

		if (adminPort == null)
		{
			throw new CommandException("Failed to get GLXCORE/AdminPort from JNDI: null");
		}
		return adminPort;
	}

}
