package com.sap.glx.core.dock.api;

/**
 * The wildcard value of a filter constant ("*"): filters take any operand value as a match for it.
 */
public class Any
{
	@Override
	public String toString()
	{
		return "*";
	}
}
