/*
 * Routes each update on input 0 to a true output (0) or a false output (1) by comparing attribute
 * values of its before and after images against configured constants with configured operators.
 * configure parses the three configuration entries into operands, operators and constants. process
 * then reads every operand's value from both images, compares them through the inherited compare,
 * and splits an update into a deletion and a creation when only one image matches. Single-operand
 * equality tests on an exception attribute get a second chance: both ids are mapped through the
 * exception compatibility map obtained from the context's query port and compared again.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.internaladapter.exception.ExceptionCompatibilityMapAccessor;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.ComparatorOperator;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.VersionId;

import java.util.LinkedList;
import java.util.List;

/**
 * The ConstantFilterNode is a generic implementation of a filter operating based on constants (constant propagation approach).
 * Instances of this class are configured by a String list of three parameters: the attribute references,
 * the typed constants and the comparison operators.
 */
public class ConstantFilterNode extends GenericFilterNode implements
	CSVConfigurable
{
	///////////////////////////////////////////////////////////////////////////
	// constants
	///////////////////////////////////////////////////////////////////////////
	
	private static final int FIRST_CONSTANT_INDEX = 0;
	
	/**
	 * Index of the operand whose value the exception-id check and evaluateMatchForException read;
	 * those paths apply only when there is exactly one operand.
	 */
	private static final int FIRST_OPERAND_INDEX = 0;

	/**
	 * Attribute position the single operand must reference for isFilterNodeForExceptionId to treat
	 * the comparison as an exception-id test.
	 */
	private static final int EXCEPTION_ATTRIBUTE_INDEX = 3;
	
	/**
	 * Prefix that the associated class name of the referenced object must start with for the
	 * exception-id path to apply.
	 */
	private static final String EXCEPTION_ASSOCIATED_CLASS_PREFIX = "Exception";

	///////////////////////////////////////////////////////////////////////////
	// trace
	///////////////////////////////////////////////////////////////////////////
	
	// trace
	private static final Trace TRACE =
		new Trace(ConstantFilterNode.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/node/ConstantFilterNode.java#1 $"); //$NON-NLS-1$

	///////////////////////////////////////////////////////////////////////////
	// members and members' initialization
	///////////////////////////////////////////////////////////////////////////
	
	// simple constants
	private Object constants[] = null;

	// left operands
	private AttributeReference operands[] = null;
		
	///////////////////////////////////////////////////////////////////////////
	// methods
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Configures the operand variables to be used in the comparison.
	 * @param operands the configured operands
	 */
	public void configureOperands (AttributeReference[] operands) {
		this.operands = operands;
	}
	
	/**
	 * Configures the constants to be used in the comparison.
	 * @param constants the configured constants
	 */
	public void configureConstants (Object[] constants) {
		this.constants = constants;
	}
	
	
	/**
	 * Entry 0 holds the attribute references, entry 1 the typed constants and entry 2 the
	 * operators; operators are checked before the constants are parsed, and any failure returns
	 * false.
	 */
	@Override
	public boolean configure(List<String> config)
	{
		// trace support
		final String SIGNATURE = "configure(List<String> config)"; //$NON-NLS-1$

		// check input configuration
		if (config.size() == 3)
		{
			AttributeReference[] operands = CSVNetBuilder.parseAttributes(config.get(0));
			for (AttributeReference operand : operands)
			{
				// Any null reference rejects the whole configuration.
				if (operand == null)
				{
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000072", //$NON-NLS-1$
							"No (valid) attribute reference specified in filter node configuration."); //$NON-NLS-1$
					return false;
				}
				// 'this' filter node does not work in cascade mode
				if (operand.getInputChannel() != 0)
				{
					TRACE.errorT(SIGNATURE,
							"BPM.core_svc.000071", "Input channel in filter node operand must always be 0!"); //$NON-NLS-1$
					return false;
				}
				
				this.configureOperands(operands);
			}
		
			// The operand count is passed along with the operator text, so the operator list is
			// validated against the number of operands.
			if (!this.configureOperators(config.get(2), operands.length))
			{
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000073", "One more many filter node operators are invalid!"); //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
			
			try
			{
				// Constants pair with operands by position, so the two counts must match; an
				// exception thrown while parsing is traced and reported as false.
				Object values[] = CSVNetBuilder.parseValues(config.get(1));
				if (values.length == operands.length)
				{
					this.configureConstants(values);
					return true;	
				}
				else
				{
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000074", "Number of attribute references and number of corresponding constants must be equal."); //$NON-NLS-1$ //$NON-NLS-2$
					return false;
				}
			}
			catch (Exception ex) 
			{
				TRACE.throwing(SIGNATURE, ex);
				return false;
			}
		}
		else
		{
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000075", "Filter node configuration expects three parameters: <attribute reference>, INTEGER|DOUBLE|BOOLEAN|STRING:<filter value>, <operator>"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
	}

	@Override
	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException
	{
		// start
		dispatchStartEvent(this, updates);	

		List<Update> result = new LinkedList<Update>();
		
		// Both arrays are reused for every update; every slot is rewritten for each update, so no
		// value carries over from the previous one.
		Object keys_before[] = new Object[ this.operands.length ];
		Object keys_after[] = new Object[ this.operands.length ];
		
		if ( updates[0] != null )
		{
			for ( Update u : updates[0] )
			{
				for ( int i=0; i<operands.length; i++ )
				{
					// A missing image for the operand's parameter yields null, and that null is
					// the value compare sees.
					keys_before[ i ] = ( u.getBeforeImage( operands[i].parameter ) != null ? u.getBeforeImage( operands[i].parameter ).getAttributeValue( operands[i].attribute ) : null );
					keys_after[ i ] = ( u.getAfterImage( operands[i].parameter ) != null ? u.getAfterImage( operands[i].parameter ).getAttributeValue( operands[i].attribute  ) : null );
				}

				boolean beforeImageMatched = compare(keys_before, this.constants);
				boolean afterImageMatched = compare(keys_after, this.constants);
				
				// exception ids may have been recalculated, so compare them via the compatibility map
				if (!beforeImageMatched
						&&
					this.isFilterNodeForExceptionId(u, keys_before, this.constants)
				) {
					// This fallback runs only when the plain comparison failed and the filter has
					// the exception-id shape; the ids are then compared after recalculation.
					beforeImageMatched =
						this.evaluateMatchForException(u, keys_before, this.constants, triggerNodeContext);
				}
				if (!afterImageMatched
						&&
					this.isFilterNodeForExceptionId(u, keys_after, this.constants)
				) {
					afterImageMatched =
						this.evaluateMatchForException(u, keys_after, this.constants, triggerNodeContext);
				}
				
				// Both images match: the whole update stays together on the true output.
				if (	( beforeImageMatched ) 
						&& 
						( afterImageMatched )
				) {
					// A null output slot means nothing is emitted for that channel.
					if ( out[0] != null )	
						result.add( new Update( u.getBeforeImages(), 
												u.getAfterImages(), 
												u.getObjects(), 
												out[0]
											));	
				} 
				else if (	( beforeImageMatched ) 
							&& 
							( !afterImageMatched ) 
				) {
					// Example with operator EQUAL and constant "A": a value changing from "A" to
					// "B" matches only before, so its before images leave output 0 as a deletion
					// and its after images, if present, leave output 1 as a creation.
					if (out[0] != null)
						result.add(new Update(u.getBeforeImages(), null, u.getObjects(), out[0]));
					
					if ((u.getAfterImages() != null)
							&& 
						(out[1] != null) 
					) {
						result.add(new Update(null, u.getAfterImages(), u.getObjects(), out[1]));
					}
				} 
				else if (	( !beforeImageMatched ) 
							&& 
							( afterImageMatched ) 
				) {
					// Mirror case: the creation goes to output 0, and any old state leaves output
					// 1 as a deletion.
					if ( out[0] != null )
						result.add( new Update( null, 
												u.getAfterImages(), 
												u.getObjects(), 
												out[0]
											));
					if ( (u.getBeforeImages() != null)
						 &&
						 (out[1] != null) 
					) {
						result.add( new Update( u.getBeforeImages(), 
								null, 
								u.getObjects(), 
								out[1]
							));
					}
				}
				else
				{
					// Neither image matches: the update keeps its shape on output 1, as an update
					// when both image sets exist, a deletion when there is no after image, and
					// otherwise a creation.
					if (out[1] != null)
					{
						// false output
						if ((u.getBeforeImages() != null) && u.getAfterImages() != null)
						{
							// update => update
							result.add(new Update(u.getBeforeImages(), u.getAfterImages(), u.getObjects(), out[1]));
						}
						else if (u.getAfterImages() == null)
						{
							result.add(new Update(u.getBeforeImages(), null, u.getObjects(), out[1]));
						}
						else 
						{
							// creation
							result.add(new Update(null, u.getAfterImages(), u.getObjects(), out[1]));
						}
					}
				}
			}
		}

		// end
		dispatchEndEvent(this, result);
		
		return result;
	}

	/**
	 * Both strings are parsed as version UIDs, and a value that is not a valid UID makes the image
	 * not match. Each id is then replaced by its recalculated id from the compatibility map, and
	 * the two results are compared. A persistence failure aborts processing as a TriggerException.
	 */
	private boolean evaluateMatchForException(Update update,
												Object[] variables, Object[] constants,
												TriggerNodeContextService triggerNodeContext) throws TriggerException {
		ExceptionCompatibilityMapAccessor mapAccessor = lookupExceptionMapAccessor(triggerNodeContext);
		UID<VersionId> receivedExceptionId;
		UID<VersionId> expectedExceptionId;
		try {
			UIDGenerator uidGenerator = UIDGenerator.getInstance();
			// The String casts hold because this is reached only after isFilterNodeForExceptionId
			// has confirmed that both values are strings.
			receivedExceptionId = uidGenerator.createUID((String) variables[FIRST_OPERAND_INDEX], VersionId.class);
			expectedExceptionId = uidGenerator.createUID((String) constants[FIRST_CONSTANT_INDEX], VersionId.class);
		} catch (IllegalArgumentException e) {
			// ids that are no valid UIDs -> no match
			return false;
		}
		UID<VersionId> recalculatedReceivedExceptionId;
		UID<VersionId> recalculatedExpectedExceptionId;
		try {
			recalculatedReceivedExceptionId= mapAccessor.retrieveRecalculatedExceptionId(receivedExceptionId);
			recalculatedExpectedExceptionId = mapAccessor.retrieveRecalculatedExceptionId(expectedExceptionId);
		} catch (PersistencyException e) {
			throw
				new TriggerException(
					"Error on reading recalculated exception id from the database.", //$NON-NLS-1$
					e);
		}
		return recalculatedReceivedExceptionId.equals(recalculatedExpectedExceptionId);	
	}

	/**
	 * Checks whether this filter compares an exception id: a single operand referencing the exception attribute
	 * of an object whose class name starts with "Exception", compared for equality with a string constant.
	 * Exception IDs may be recalculated, so such comparisons need to be done on the recalculated ids.
	 */
	private boolean isFilterNodeForExceptionId(Update update,
												Object[] variables, Object[] constants) throws TriggerException {
		// two non-empty attributes: 1st variable and constant
		Object firstOperand = variables[FIRST_OPERAND_INDEX];
		// The object lookup further down is reached only after every configuration-based check has
		// passed.
		if (firstOperand == null)
			return false;
		Object firstConstant = constants[FIRST_CONSTANT_INDEX];
		if (firstConstant == null)
			return false;
		
		// single operand
		if (this.operands.length != 1)
			return false;
		
		// comparison: equal
		if (!ComparatorOperator.EQUAL.equals(this.comparators[FIRST_OPERAND_INDEX]))
			return false;
		
		// operand: EXCEPTION_ATTRIBUTE_INDEX
		if (this.operands[FIRST_OPERAND_INDEX].attribute != EXCEPTION_ATTRIBUTE_INDEX)
			return false;
		
		// constant: string
		if (GalaxyType.getTypeOfObject(constants[FIRST_OPERAND_INDEX]) != GalaxyType.STRING)
			return false;
		
		// trigger class is bpm class starting with Exception
		DockObject dockObject = update.getObject(this.operands[FIRST_OPERAND_INDEX].getParameter());
		if (!dockObject.getAssociatedClass().getName().startsWith(EXCEPTION_ASSOCIATED_CLASS_PREFIX))
			return false;
		
		// double-check operand and constant data type
		if (!(firstOperand instanceof String))
			return false;
		if (!(firstConstant instanceof String))
			return false;
		
		// all checks passed: this filter compares an exception id
		return true;
	}

	/**
	 * Fetched anew on each evaluation from the query port of the current context.
	 */
	private ExceptionCompatibilityMapAccessor lookupExceptionMapAccessor(
			TriggerNodeContextService triggerNodeContext) {
		QueryPort queryPort = triggerNodeContext.getQueryPort();
		return queryPort.getQuery(ExceptionCompatibilityMapAccessor.class);
	}

	@Override
	public void setNodeName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the same text as renderConfiguration, so it needs the operands, constants and
	 * comparators that configuration sets.
	 */
	@Override
	public String toString()
	{
		return renderConfiguration();
	}

	/**
	 * Writes the three sections in the order configure reads them, separated by ','; within each
	 * section items are joined by '&', constants are written as type:value and null constants as
	 * NULL.
	 */
	@Override
	public String renderConfiguration()
	{
		final String SIGNATURE = "renderConfiguration()"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.operands.length; i++)
		{
			sb.append(this.operands[i].toString());
			if (i < this.operands.length - 1)
				sb.append('&');
		}
		sb.append(",");
		
		for (int i = 0; i < this.constants.length; i++)
		{
			if (constants[i] != null)
			{
				sb.append(GalaxyType.getTypeOfObject(constants[i]));
				sb.append(':');
				sb.append(constants[i].toString());
			}
			else
				sb.append("NULL"); //$NON-NLS-1$

			if (i < this.constants.length - 1)
				sb.append('&');
		}
		sb.append(",");
		
		for(int i=0;i<this.comparators.length;i++)
		{
			sb.append(this.comparators[i].toString());
			if(i<this.comparators.length - 1)
				sb.append('&');
		}
		TRACE.exiting(SIGNATURE);
		return sb.toString();
	}
}
