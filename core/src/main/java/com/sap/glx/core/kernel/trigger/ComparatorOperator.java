package com.sap.glx.core.kernel.trigger;

/**
 * The comparison operators of filter nodes, written in the network configuration by their symbols.
 */
public enum ComparatorOperator
{
	EQUAL("=="), NOT_EQUAL("!="), LESS_THAN("<"), GREATER_THAN(">"), LESS_EQUAL("<="), GREATER_EQUAL(">=");

	private final String symbol;

	private ComparatorOperator(String symbol)
	{
		this.symbol = symbol;
	}

	/**
	 * @return the operator written as symbol, or null if there is none
	 */
	public static ComparatorOperator fromString(String symbol)
	{
		for (ComparatorOperator op : values())
		{
			if (op.symbol.equals(symbol))
				return op;
		}
		return null;
	}

	/**
	 * The symbol, as read by fromString.
	 */
	@Override
	public String toString()
	{
		return symbol;
	}
}
