package com.sap.glx.core.kernel.trigger.config;

import com.sap.glx.core.util.StringUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A named script variable. Named variables are pooled; anonymous ones
 * get generated unique names.
 */
public class ScriptVariable implements Comparable<ScriptVariable>
{
   private String name     = null;
   /**
    * Anonymous names come from this counter, which is guarded by the class lock in getNextId. The
    * first anonymous variable is named "$0".
    */
   private static long ID_SEQUENCE = 0;

   private static final ConcurrentHashMap<String, ScriptVariable> theScriptVariablePool = new ConcurrentHashMap<String, ScriptVariable>();

   // Only the pooling factory function getScriptVariable calls
   // this constructor.
   private ScriptVariable(String name)
   {
      this.name = StringUtil.poolString(name);
   }

   public ScriptVariable()
   {
      this.name = "$" + Long.toString(this.getNextId());
   }
   
   public String getName()
   {
      return this.name;
   }

   /* Generates the next id for the name of an anonymous variable. */
   protected synchronized long getNextId()
   {
      synchronized(ScriptVariable.class)
      {
         return ID_SEQUENCE++;
      }
   }

   @Override
   public int compareTo(ScriptVariable var)
   {
      return this.name.compareTo(var.name);
   }

   @Override
   public boolean equals(Object o)
   {
      // Equality and hashing use only the name, so an anonymous "$3" equals a pooled variable
      // named "$3".
      if(o instanceof ScriptVariable)
      {
         return this.name.equals(((ScriptVariable)o).name);
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      return this.name.hashCode();
   }

   @Override
   public String toString()
   {
      return this.name;
   }

   /**
    * Get the pooled script variable with the given name, creating it
    * if it does not exist yet.
    * @param name The variable name.
    * @return The pooled script variable.
    */
   public final static ScriptVariable getScriptVariable(String name)
   {
      // Get and put are not one atomic step. Racing callers may create separate instances for one
      // name, which still compare equal.
      ScriptVariable scriptVariable = theScriptVariablePool.get(name);
      if (null == scriptVariable)
      {
         scriptVariable = new ScriptVariable(name);
         theScriptVariablePool.put(scriptVariable.name, scriptVariable);
      }
      return scriptVariable;
   }
}
