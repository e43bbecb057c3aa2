package com.sap.glx.core.internaladapter.logging;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.exception.BLException;
import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.util.id.flavor.Flavor;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers log entries across transactions for one galaxy object and writes them to the business
 * logger on persist.
 */
public class FlightRecorderForProcess 
{  
 
	private static final GenericTrace TRACE = new GenericTrace(FlightRecorderForProcess.class,  "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/internaladapter/logging/FlightRecorderForProcess.java#2 $");

	private List<ILogEntry<? extends Flavor>> blackBox;
	private GalaxyObject go; 
	private LoggingAdapter logger;
	private IBusinessLogger businessLogger;

	protected FlightRecorderForProcess(GalaxyObject go, LoggingAdapter logger, IBusinessLogger businessLogger)
	{
		final String SIGNATURE = "FlightRecorderForProcess(GalaxyObject, LoggingAdapter)";
		TRACE.enter(SIGNATURE, go, logger);
		
		this.blackBox = new ArrayList<ILogEntry<? extends Flavor>>(4);
		this.go = go;
		this.logger = logger;
		this.businessLogger = businessLogger;
		
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Persists the black box within the given ticket
	 * 
	 * @param ticket to get persisted
	 * @throws PersistencyException if the ticket local data cannot be transferred or the black box cannot be logged
	 */
	public void persist(TransitionTicket ticket) throws PersistencyException
	{
		final String SIGNATURE = "persist(TransitionTicket)";
		TRACE.enter(SIGNATURE, ticket);
		
		TRACE.info(SIGNATURE, "Persisting Tx-spanning FlightRecorder ({0} entries)", blackBox.size());

		// Ticket-local logger data is transferred first. If this fails, the method throws before
		// the black box is touched, so its entries remain.
		try
		{
			logger.transferFromLocalStorage(ticket);
		}
		catch (InvalidTransitionException iTEx)
		{
			throw new PersistencyException("Unable to transfer ticket local data to from loggin-adapter.", iTEx);
		}
				
		// An empty black box never reaches the business logger.
		if(blackBox.size() > 0)
		{
			synchronized (blackBox)
			{
				try
				{
					businessLogger.log(blackBox);
				}
				catch (BLException e)
				{
					throw TRACE.throwit(SIGNATURE, new PersistencyException("Unable to recover flight recorder black box", TRACE.catchit(SIGNATURE, e)));
				}
				// The list is cleared only after a successful log. If logging throws, the entries
				// stay for a later persist.
				blackBox.clear();
			}
		}
		
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Transfers the given log entries to the black box of the recorder.
	 * 
	 * @param transactionLocalRecorder the log entries to add to the black box
	 */
	public void transfer(List<ILogEntry<? extends Flavor>> transactionLocalRecorder)
	{
		final String SIGNATURE = "transfer(List<ILogEntry<? extends Flavor>> transactionLocalRecorder)";
		TRACE.enter(SIGNATURE, transactionLocalRecorder);
		
		// This uses the same lock as persist, so entries cannot be added between logging and
		// clearing and then be lost.
		synchronized (blackBox)
		{
			blackBox.addAll(transactionLocalRecorder);
		}
		
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Binds the underlying galaxy object to the given ticket.
	 */
	public void bind(TransitionTicket ticket) throws TransitionException 
	{
		final String SIGNATURE = "bind(TransitionTicket)";
		TRACE.enter(SIGNATURE, ticket);
		
		go.bind(true, 0L, ticket);
		
		TRACE.leave(SIGNATURE);
	}
}
