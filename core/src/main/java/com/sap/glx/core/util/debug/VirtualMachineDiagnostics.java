package com.sap.glx.core.util.debug;

import java.lang.reflect.Method;

/** 
 * Functions to be used with VM-specific diagnostic utilities.
 * 
 */
public class VirtualMachineDiagnostics
{
	/**
	 * Dump the heap into a file using the SAP JVM monitoring classes.
	 * 
	 * @param fileName the dump file name excluding suffix
	 * @return the given file name with the current time in milliseconds appended
	 * @throws Exception if anything is going wrong. 
	 */
	public static final String dumpHeap(String fileName)
			throws Exception
	{
		// The returned name is this prefix with the current time in milliseconds appended, e.g.
		// "heap" at 1700000000000 ms gives "heap1700000000000".
		String result =  fileName + System.currentTimeMillis();
		
		// JVM classes are loaded reflectively
		
		Class<?> vmClass = Class.forName("com.sap.jvm.monitor.vm.Vm");
		// Null when the factory class or its method cannot be reached.
		Object vm = getCurrentVm();
		Method dumpHeap = vmClass.getDeclaredMethod( "dumpHeap", new Class[] { String.class });
		
		// Exceptions thrown by the reflective lookup or the call are not caught here and reach the
		// caller.
		dumpHeap.invoke( vm, new Object[] { result });
		
		return result;
	}
	
	/**
	 * Return VM from JVM adapter, or null if it is not available.
	 */
	private static final Object getCurrentVm( )
	{
		// Any failure, including a missing class or method, is swallowed and reported as null.
		try
		{
			Class<?> vmFactoryClass = Class.forName("com.sap.jvm.monitor.vm.VmFactory");

			Method getCurrentVm = vmFactoryClass.getDeclaredMethod("getCurrentVm");

			// A null target works only because getCurrentVm is invoked as a static method.
			return getCurrentVm.invoke(null);
		}
		catch(Exception e)
		{
			// no JVM adapter available
		}
		
		return null;
	}
}
