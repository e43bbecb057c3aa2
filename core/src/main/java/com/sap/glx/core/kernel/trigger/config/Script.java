/*
 * Builds and runs a small command script. The add... methods parse one statement each: they check
 * it against the types recorded in variables, append a Command object, and update the build-time
 * metadata. That metadata covers parameter types, involved and instantiated classes, per-kind
 * counters, and which parameters are written to, which transitive_arguments follows as variables
 * are copied. Any rejected statement raises a DeployException that carries the script text so far.
 * At run time the copy constructor makes a per-execution Script that shares commands and arguments
 * with the built prototype but has its own variables map seeded from an argument tuple. execute
 * then runs the commands in list order, each reading and writing that map, so later commands see
 * what earlier ones stored.
 */
package com.sap.glx.core.kernel.trigger.config;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.kernel.api.CancelTransitionException;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.api.Triple;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.core.util.trace.api.Trace.Severity;
import com.sap.glx.deploy.api.DeployException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains a runnable Galaxy script
 */
public class Script {

	private static final Trace TRACE = new Trace(Script.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/Script.java#5 $");
	/**
	 * INVOCATION_TRACE is shared by PersistTransition, BindObject and MethodInvocation, so one
	 * trace switch controls debug output for all three command kinds.
	 */
	private static final Trace INVOCATION_TRACE = new Trace(MethodInvocation.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/Script.java#5 $");
	private static final Trace DELETION_TRACE = new Trace(DeleteInstance.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/Script.java#5 $");
	private static final Trace CREATION_TRACE = new Trace(NewInstance.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/Script.java#5 $");
	/**
	 * Used by both AssignAttribute and AssignUntypedAttribute.
	 */
	private static final Trace ATTRIBUTE_ASSIGNMENT_TRACE = new Trace(AssignAttribute.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/Script.java#5 $");
	/**
	 * Used by both AssignValue and AssignUntypedValue.
	 */
	private static final Trace VALUE_ASSIGNMENT_TRACE = new Trace(AssignValue.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/Script.java#5 $");

    /*
     * Script data
     */
    public String script_name;
    /**
     * Printed together with script_name as the "name_space:script_name(" header of the script text
     * and of parse error messages.
     */
    public String name_space;
	/**
	 * Maps each argument's variable name to its position in the argument tuple and its declared
	 * class, which may be null and then prints as '*'. The positions must run from 0 to size-1
	 * without gaps, because getScriptText indexes an array of arguments.size() by them.
	 */
	public Map<String, Pair<Integer, GalaxyClass>> arguments = new HashMap<String, Pair<Integer, GalaxyClass>>();
	/**
	 * Holds the type, class and value of each variable. In a built prototype every value is null
	 * and only the type information matters. A per-execution copy holds the runtime values that
	 * the commands read and overwrite.
	 */
	public Map<ScriptVariable, Triple<GalaxyType, GalaxyClass, Object>> variables = new HashMap<ScriptVariable, Triple<GalaxyType, GalaxyClass, Object>>();
    /**
     * Execution order is list order. The copy constructor shares this list by reference, so
     * commands added after copies exist would also appear in those copies.
     */
    private List<Command> commands = new ArrayList<Command>();
	/**
	 * A parameter's position in this list is the index stored in transitive_arguments and
	 * exclusive_arguments.
	 */
	private List<GalaxyClass> parameter_types = new ArrayList<GalaxyClass>();
	/**
	 * Collects parameter classes, created classes, and the classes of reference-typed attribute
	 * reads and method results. addInvolvedType keeps null out of it.
	 */
	private Set<GalaxyClass> involved_types = new HashSet<GalaxyClass>();
    /**
     * Each of these counters is incremented by the add method that appends the matching command
     * kind. assign_value_count covers attribute reads, plain and identity assignments and
     * attribute writes alike.
     */
    public int new_instance_count = 0;
    public int delete_instance_count = 0;
    public int release_match_count = 0;
    public int invoke_method_count = 0;
    public int assign_value_count = 0;

	/*
	 * Internal structure
	 */
	static class ArgumentReference {

		private String variable_name;
		private int attribute_id;

		public ArgumentReference(String variable_name) {
			// -1 selects the whole variable rather than one of its attributes.
			this(variable_name, -1);
		}
		public ArgumentReference(String variable_name, int attribute_id) {
			// intern variable name for later performance reasons:
			this.variable_name = StringUtil.poolString(variable_name);
			this.attribute_id = attribute_id;
		}
		@Override
		public boolean equals(Object o) {
			if (o instanceof ArgumentReference) {
				ArgumentReference ar = (ArgumentReference)o;
				// Two keys are equal only when both name and attribute match, so ("o", -1) and
				// ("o", 3) are tracked separately.
				return ar.variable_name.equals(this.variable_name) && ar.attribute_id == this.attribute_id;
			} else {
				return false;
			}
		}
		@Override
		public int hashCode() {
			// Both fields take part in equals, so equal keys always produce equal hashes here.
			return attribute_id ^ variable_name.hashCode();
		}
	}
	/**
	 * Maps a variable, or a variable's attribute, to the index of the parameter whose object it
	 * holds. addParameterType seeds the entries. Plain assignments, attribute reads and attribute
	 * writes propagate them, and assignments from anything not derived from a parameter remove
	 * them.
	 */
	private Map<ArgumentReference, Integer> transitive_arguments = new HashMap<ArgumentReference, Integer>();
	/**
	 * Indices of parameters whose object some command writes, deletes or binds; filled only
	 * through addExclusiveAccess.
	 */
	private Set<Integer> exclusive_arguments = new HashSet<Integer>();
	/**
	 * Filled by addNewCommand. It records classes, not variables, so two instances of one class
	 * leave a single entry.
	 */
	private Set<GalaxyClass> instantiated_classes = new HashSet<GalaxyClass>();

	/*
	 * Internal command structure
	 */
	/**
	 * Interface representing "compiled" script commands with their arguments
	 */
    public interface Command {
        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException, TransitionException;
        /**
         * Returns the statement without its trailing ';'. getScriptText(boolean, boolean) joins
         * these texts with ';' to rebuild the script for printing and for parse error messages.
         */
        public String getScriptText();
    }

    /*
     * Command implementations
     */

    /**
     * Persists the transition instance.
     */
    public class PersistTransition implements Command {
        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
            INVOCATION_TRACE.entering(SIGNATURE);

            if (INVOCATION_TRACE.beLogged(Severity.DEBUG)) {
            	INVOCATION_TRACE.debugT(SIGNATURE, toString());
            }
            
            // Reads no variables. It only marks the ticket, so its place in the command list does
            // not change which objects it affects.
            ticket.setPersistent();

            INVOCATION_TRACE.exiting(SIGNATURE);
        }
        public String getScriptText() {
            return "persist"; //$NON-NLS-1$
        }
        @Override
        public String toString() {
            return getScriptText();
        }
    }

    /**
     * Places a transition-scoped write lock on the GalaxyObject bound to <tt>instance_name</tt>.
     */
    public static class BindObject implements Command {

        private String instance_name;

        public BindObject(String instance_name) {
            // intern string for performance reasons:
            this.instance_name = StringUtil.poolString(instance_name);
        }

        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
            INVOCATION_TRACE.entering(SIGNATURE);

            if (INVOCATION_TRACE.beLogged(Severity.DEBUG)) {
            	INVOCATION_TRACE.debugT(SIGNATURE, toString());
            }
            
            // addBindCommand only accepts names already present in the builder's variables, and
            // the copy constructor copies every key, so the lookup is expected to find an entry.
            Triple<GalaxyType, GalaxyClass, Object> t = local.variables.get(ScriptVariable.getScriptVariable(instance_name));
            // The object is accepted when the declared type is REFERENCE or the current value is a
            // GalaxyObject. The cast then calls bind with true, 1000L and the ticket.
            if (t.first == GalaxyType.REFERENCE || t.third instanceof GalaxyObject) {
                ((GalaxyObject)t.third).bind(true, 1000L, ticket);
            } else {
                // Thrown when neither the declared type nor the current value marks the variable
                // as an object.
                TransitionException e = new TransitionException("Trying to bind (=set write lock and mark as dirty) a non-GalaxyObject script variable."); //$NON-NLS-1$
                INVOCATION_TRACE.throwing(SIGNATURE, e);
            	throw e;
            }
            
            INVOCATION_TRACE.exiting(SIGNATURE);
        }

        public String getScriptText() {
            return "bind " + instance_name; //$NON-NLS-1$
        }
        @Override
        public String toString() {
            return getScriptText();
        }
    }

    /**
     * Invoke a method of the Galaxy object bound to <tt>instance_name</tt>.
     */
    public class MethodInvocation implements Command {

        private String local_variable;
        private String instance_name;
        /**
         * Used only to turn method_id back into a name for the script text; execution resolves the
         * method through the runtime object.
         */
        private GalaxyClass instance_class;
        private int method_id;
        /**
         * Null when no arguments were given. Entries are either literals or ScriptVariable
         * placeholders that are replaced by current variable values when the command runs.
         */
        private Object[] method_arguments;

        public MethodInvocation(String local_variable, String instance_name, GalaxyClass instance_class, int method_id, List<Object> method_arguments) {
            // intern strings for performance reasons:
            this.local_variable = StringUtil.poolString(local_variable);
            this.instance_name = StringUtil.poolString(instance_name);

            this.instance_class = instance_class;
            this.method_id = method_id;

            // A null or empty list leaves the array null. Execution then passes an empty parameter
            // list, and the text prints "()".
            if (null != method_arguments && method_arguments.size() > 0) {
                this.method_arguments = new Object[method_arguments.size()];
                method_arguments.toArray(this.method_arguments);
            }
        }

        /**
         * Example: local "r", instance "o", a method named "m" and the arguments 2 and 5L give
         * "r=o:m(2, 5l)". Without a local variable the "r=" prefix is left out.
         */
        public String getScriptText() {

            StringBuilder sb = new StringBuilder();

            if (local_variable != null) {
                sb.append(local_variable);
                sb.append("="); //$NON-NLS-1$
            }
            sb.append(instance_name);
            sb.append(":"); //$NON-NLS-1$
            sb.append(instance_class.getMethodName(method_id));
            sb.append("("); //$NON-NLS-1$
            if (null != method_arguments) {
                sb.append(renderArgumentList(", ", method_arguments)); //$NON-NLS-1$
            }
            sb.append(")"); //$NON-NLS-1$

            return sb.toString();
        }

        @Override
        public String toString() {
            return getScriptText();
        }

        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
            INVOCATION_TRACE.entering(SIGNATURE);

            if (INVOCATION_TRACE.beLogged(Severity.DEBUG)) {
            	INVOCATION_TRACE.debugT(SIGNATURE, toString());
            }
            
            Object retval;
            Triple<GalaxyType, GalaxyClass, Object> t;

            // check and fetch local variable
            if ((t = local.variables.get(ScriptVariable.getScriptVariable(instance_name))).first == GalaxyType.REFERENCE
                || t.third instanceof GalaxyObject) {

                // A declared reference that holds null, for example after a delete command, ends
                // in the NULL-object exception below.
                if (t.third != null) {

                    // prepare the argument list
                    List<Object> parameters = new ArrayList<Object>();
                    if (null != method_arguments) {
                        // Placeholders are resolved at execution time, so an argument sees the
                        // value stored by the latest earlier command, not the value at build time.
                        for (Object o : method_arguments) {
                            if (o instanceof ScriptVariable) {
                                parameters.add(local.variables.get(o).third);
                            } else {
                                parameters.add(o);
                            }
                        }
                    }

                    // invoke the method
                    retval = ((GalaxyObject)t.third).invokeMethod(method_id, parameters, ticket);

                    // With no local variable the return value is discarded.
                    if (local_variable != null) {
                        // determine return type if any
                        GalaxyType type = ((GalaxyObject)t.third).getAssociatedClass().getMethod(method_id).getReturnType().first;
                        if (type == null) {
                            type = GalaxyType.getTypeOfObject(retval);
                        }
                        // store possible return value in local
                        local.variables.put(
                            ScriptVariable.getScriptVariable(local_variable),
                            new Triple<GalaxyType, GalaxyClass, Object>(
                                type,
                                (type == GalaxyType.REFERENCE && retval != null) ? ((GalaxyObject)retval).getAssociatedClass() : null,
                                retval));
                    }
                } else {
                    TransitionException e = new TransitionException("Method invocation on an object %s that was NULL.", instance_name); //$NON-NLS-1$
                    INVOCATION_TRACE.throwing(SIGNATURE, e);
                	throw e;
                }
            } else {
                // Thrown when the variable is neither declared as a reference nor holds an object.
                TransitionException e = new TransitionException("Method invocation on local variable that isn't of type GalaxyObject."); //$NON-NLS-1$
                INVOCATION_TRACE.throwing(SIGNATURE, e);
            	throw e; // TODO: Localize and tailor exceptions
            }
            
            INVOCATION_TRACE.exiting(SIGNATURE);
        }
    }

    /**
     * Deletes the Galaxy object bound to <tt>instance_name</tt>.
     */
    public class DeleteInstance implements Command {

        private String instance_name;

        public DeleteInstance(String instance_name) {
            // intern string for performance reasons:
            this.instance_name = StringUtil.poolString(instance_name);
        }

        public String getScriptText() {
            return "delete " + instance_name; //$NON-NLS-1$
        }

        @Override
        public String toString() {
            return getScriptText();
        }

        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
            DELETION_TRACE.entering(SIGNATURE);

            if (DELETION_TRACE.beLogged(Severity.DEBUG)) {
            	DELETION_TRACE.debugT(SIGNATURE, toString());
            }
            
            Triple<GalaxyType, GalaxyClass, Object> t = local.variables.get(ScriptVariable.getScriptVariable(instance_name));
            // A variable that was never set, or that an earlier delete already cleared, holds null
            // and is rejected here before any delete call is made.
            if (t.third != null) {
                ((GalaxyObject)t.third).delete(ticket);
                // null out the local variable since we deleted the object
                local.variables.put(
                    ScriptVariable.getScriptVariable(instance_name),
                    new Triple<GalaxyType, GalaxyClass, Object>(t.first, t.second, null));
            } else {
                TransitionException e = new TransitionException("Trying to delete an object %s that was NULL.", instance_name); //$NON-NLS-1$
                DELETION_TRACE.throwing(SIGNATURE, e);
            	throw e;
            }
            
            DELETION_TRACE.exiting(SIGNATURE);
        }
    }

    /**
     * Create a new GalaxyInstance and place it in the local <tt>instance_name</tt>.
     */
    public class NewInstance implements Command {

        private String instance_name;
        /**
         * Null when no parameters were given; execution then passes an empty array to create.
         */
        private Object [] parameters;
        private GalaxyClass cls;

        public NewInstance(String instance_name, GalaxyClass cls, List<Object> parameters) {
            // intern string for performance reasons:
            this.instance_name = StringUtil.poolString(instance_name);

            if (null != parameters && parameters.size() > 0) {
                this.parameters = new Object[parameters.size()];
                parameters.toArray(this.parameters);
            }

            this.cls = cls;
        }

        public String getScriptText() {

            StringBuilder sb = new StringBuilder();

            // A null instance_name prints as "new owner:Class(...)". For example, class C of owner
            // "x" with the parameter 1 gives "new x:C(1)".
            if (instance_name != null) {
                sb.append(instance_name);
                sb.append("="); //$NON-NLS-1$
            }
            sb.append("new "); //$NON-NLS-1$
            sb.append(cls.getOwner());
            sb.append(":"); //$NON-NLS-1$
            sb.append(cls.getName());
            sb.append("("); //$NON-NLS-1$
            if (null != parameters) {
                sb.append(renderArgumentList(", ", parameters)); //$NON-NLS-1$
            }
            sb.append(")"); //$NON-NLS-1$

            return sb.toString();
        }

        @Override
        public String toString() {
            return getScriptText();
        }

        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
            CREATION_TRACE.entering(SIGNATURE);

            if (CREATION_TRACE.beLogged(Severity.DEBUG)) {
            	CREATION_TRACE.debugT(SIGNATURE, toString());
            }
            
            // The array always has the parameter count, zero when there are none, so create never
            // receives null.
            Object[] values = new Object [null != parameters ? parameters.length : 0];
            for (int i=0; i<values.length; i++) {
                // ScriptVariable placeholders take the variable's current value; every other entry
                // is passed through unchanged.
                if (parameters[i] instanceof ScriptVariable) {
                    values[i] = local.variables.get(parameters[i]).third;
                } else {
                    values[i] = parameters[i];
                }
            }

            GalaxyObject o = cls.create(values, ticket);
            if (instance_name != null) {
                // The stored class is cls from build time, so later typed commands on this
                // variable keep the same class.
                local.variables.put(ScriptVariable.getScriptVariable(instance_name), new Triple<GalaxyType, GalaxyClass, Object>(GalaxyType.REFERENCE, cls, o));
            } else {
                // unnamed instance: keep it under a fresh anonymous variable
                local.variables.put(new ScriptVariable(), new Triple<GalaxyType, GalaxyClass, Object>(GalaxyType.REFERENCE, cls, o));
            }

            CREATION_TRACE.exiting(SIGNATURE);
        }
    }

    /**
     * Assign to an attribute of the GalaxyObject bound to <tt>instance_name</tt>.
     */
    public class AssignAttribute implements Command {

        private String instance_name;
        private GalaxyClass instance_class;
        private int attribute_id;
        /**
         * Either a literal or a ScriptVariable. A variable is read when the command runs, so the
         * value written is whatever that variable holds at that point.
         */
        private Object value;

        public AssignAttribute(String instance_name, GalaxyClass instance_class, int attribute_id, Object value) {
            // intern string for performance reasons:
            this.instance_name = StringUtil.poolString(instance_name);
            this.instance_class = instance_class;
            this.attribute_id = attribute_id;
            this.value = value;
        }

        public String getScriptText() {

            StringBuilder sb = new StringBuilder();

            sb.append(instance_name);
            sb.append(":"); //$NON-NLS-1$
            sb.append(instance_class.getAttributeName(attribute_id));
            sb.append("="); //$NON-NLS-1$
            // Strings and Long values are rendered in literal form through renderLiterals.
            sb.append(renderLiterals(value));

            return sb.toString();
        }

        @Override
        public String toString() {
            return getScriptText();
        }

        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
        	ATTRIBUTE_ASSIGNMENT_TRACE.entering(SIGNATURE);

            if (ATTRIBUTE_ASSIGNMENT_TRACE.beLogged(Severity.DEBUG)) {
            	ATTRIBUTE_ASSIGNMENT_TRACE.debugT(SIGNATURE, toString());
            }

            // There is no REFERENCE check here because addAttributeAssignment only builds this
            // command for variables declared as references with a known class.
            GalaxyObject instance = (GalaxyObject)local.variables.get(ScriptVariable.getScriptVariable(instance_name)).third;
            if (instance != null) {
                if (value instanceof ScriptVariable) {
                    instance.setAttributeValue(attribute_id, local.variables.get(value).third, ticket);
                } else {
                    instance.setAttributeValue(attribute_id, value, ticket);
                }
            } else {
                TransitionException e = new TransitionException("Attribute assignment in an object %s that was NULL.", instance_name); //$NON-NLS-1$
                ATTRIBUTE_ASSIGNMENT_TRACE.throwing(SIGNATURE, e);
            	throw e;
            }
            
            ATTRIBUTE_ASSIGNMENT_TRACE.exiting(SIGNATURE);
        }
    }

    /**
     * Assign to an attribute of the GalaxyObject bound to <tt>instance_name</tt> in the absence
     * of type information
     */
    public static class AssignUntypedAttribute implements Command {

        private String instance_name;
        private String attribute_name;
        private Object value;

        public AssignUntypedAttribute(String instance_name, String attribute_name, Object value) {
            // intern string for performance reasons:
            this.instance_name = StringUtil.poolString(instance_name);
            this.attribute_name = StringUtil.poolString(attribute_name);

            this.value = value;
        }

        public String getScriptText() {

            StringBuilder sb = new StringBuilder();

            sb.append(instance_name);
            sb.append(":"); //$NON-NLS-1$
            sb.append(attribute_name);
            sb.append("="); //$NON-NLS-1$
            sb.append(renderLiterals(value));

            return sb.toString();
        }

        @Override
        public String toString() {
            return getScriptText();
        }

        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
        	ATTRIBUTE_ASSIGNMENT_TRACE.entering(SIGNATURE);

            if (ATTRIBUTE_ASSIGNMENT_TRACE.beLogged(Severity.DEBUG)) {
            	ATTRIBUTE_ASSIGNMENT_TRACE.debugT(SIGNATURE, toString());
            }

            Triple<GalaxyType, GalaxyClass, Object> t = local.variables.get(ScriptVariable.getScriptVariable(instance_name));
            GalaxyObject instance = (GalaxyObject)t.third;
            if (instance != null) {
            	// A negative index means the runtime class has no such attribute, which is
            	// reported together with the variable's recorded class.
            	int attribute_id = instance.getAssociatedClass().getAttributeIndex(attribute_name);
            	if (attribute_id >= 0) {
                    if (value instanceof ScriptVariable) {
                        instance.setAttributeValue(attribute_id, local.variables.get(value).third, ticket);
                    } else {
                        instance.setAttributeValue(attribute_id, value, ticket);
                    }
            	} else {
                    TransitionException e = new TransitionException("Attribute name \"%s\" could not be resolved on object %s of Galaxy class %s", attribute_name, instance_name, t.second); //$NON-NLS-1$
                    ATTRIBUTE_ASSIGNMENT_TRACE.throwing(SIGNATURE, e);
                	throw e; // TODO: Localize and tailor exceptions 
            	}
            } else {
                TransitionException e = new TransitionException("Attribute assignment in an object %s that was NULL.", instance_name); //$NON-NLS-1$
                ATTRIBUTE_ASSIGNMENT_TRACE.throwing(SIGNATURE, e);
            	throw e; // TODO: Localize and tailor exceptions
            }

            ATTRIBUTE_ASSIGNMENT_TRACE.exiting(SIGNATURE);
        }
    }

    /**
     * Access an attribute of the GalaxyObject bound to <tt>instance_name</tt>
     * and assign its value to the local <tt>local_variable</tt>.
     */
    public class AssignValue implements Command {

        private String local_variable;
        private String instance_name;
        private GalaxyClass instance_class;
        private int attribute_id;

        public AssignValue(String local_variable, String instance_name, GalaxyClass instance_class, int attribute_id) {
            // intern string for performance reasons:
            this.local_variable = StringUtil.poolString(local_variable);
            this.instance_name = StringUtil.poolString(instance_name);

            this.instance_class = instance_class;
            this.attribute_id = attribute_id;
        }

        public String getScriptText() {

            StringBuilder sb = new StringBuilder();

            sb.append(local_variable);
            sb.append("="); //$NON-NLS-1$
            sb.append(instance_name);
            // Negative ids print no attribute part, so plain and identity assignments both render
            // as "x=o". A read of attribute "a" renders as "x=o:a".
            if (attribute_id >= 0) {
                sb.append(":"); //$NON-NLS-1$
                sb.append(instance_class.getAttributeName(attribute_id));
            }

            return sb.toString();
        }

        @Override
        public String toString() {
            return getScriptText();
        }

        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
        	VALUE_ASSIGNMENT_TRACE.entering(SIGNATURE);

            if (VALUE_ASSIGNMENT_TRACE.beLogged(Severity.DEBUG)) {
            	VALUE_ASSIGNMENT_TRACE.debugT(SIGNATURE, toString());
            }

            Object retval;
            Triple<GalaxyType, GalaxyClass, Object> t;

            // check and fetch local variable
            if ((t = local.variables.get(ScriptVariable.getScriptVariable(instance_name))).first == GalaxyType.REFERENCE
                || t.third instanceof GalaxyObject) {
                if (t.third != null) {

                    retval = ((GalaxyObject)t.third).getAttributeValue(attribute_id, ticket);

                    // determine return type if any
                    GalaxyType type;
                    // The special ids fix the stored type. Other ids take the attribute's declared
                    // type from the variable's class, which addAttributeAssignment guarantees is
                    // non-null for this command.
                    switch (attribute_id) {
                    case -2:
                        type = GalaxyType.IDENTITY;
                        break;
                    case -1:
                        type = GalaxyType.REFERENCE;
                        break;
                    default:
                        type = t.second.getAttribute(attribute_id).getType().first;
                        break;
                    }
                    // This falls back to the runtime value's type when the attribute declares no
                    // type.
                    if (type == null) {
                        type = GalaxyType.getTypeOfObject(retval);
                    }
                    // store possible return value in local
                    local.variables.put(
                        ScriptVariable.getScriptVariable(local_variable),
                        new Triple<GalaxyType, GalaxyClass, Object>(
                            type,
                            (type == GalaxyType.REFERENCE && retval != null) ? ((GalaxyObject)retval).getAssociatedClass() : null,
                            retval));
                } else {
                    TransitionException e = new TransitionException("Attribute access on an object %s that was NULL.", instance_name); //$NON-NLS-1$
                    VALUE_ASSIGNMENT_TRACE.throwing(SIGNATURE, e);
                	throw e;
                }
            } else {
                TransitionException e = new TransitionException("Invalid attribute reference in assignment command."); //$NON-NLS-1$
                VALUE_ASSIGNMENT_TRACE.throwing(SIGNATURE, e);
            	throw e; // TODO: Localize and tailor exceptions
            }
            
            VALUE_ASSIGNMENT_TRACE.exiting(SIGNATURE);
        }
    }

    /**
     * Reads an attribute by name from an object whose class was unknown at build time. The
     * result's type and class are derived at run time from the object's own class.
     */
    public static class AssignUntypedValue implements Command {

        private String local_variable;
        private String instance_name;
        private String attribute_name;

        public AssignUntypedValue(String local_variable, String instance_name, String attribute_name) {
            // intern string for performance reasons:
            this.local_variable = StringUtil.poolString(local_variable);
            this.instance_name = StringUtil.poolString(instance_name);
            this.attribute_name = StringUtil.poolString(attribute_name);
        }

        public String getScriptText() {

            StringBuilder sb = new StringBuilder();

            sb.append(local_variable);
            sb.append("="); //$NON-NLS-1$
            sb.append(instance_name);
            // A null attribute name prints as a plain "x=o" assignment.
            if (null != attribute_name) {
                sb.append(":").append(attribute_name); //$NON-NLS-1$
            }

            return sb.toString();
        }

        @Override
        public String toString() {
            return getScriptText();
        }

        public void execute(Transition transition, TransitionTicket ticket, Script local) throws KernelException,TransitionException {
        	final String SIGNATURE = "execute()"; //$NON-NLS-1$
        	VALUE_ASSIGNMENT_TRACE.entering(SIGNATURE);

            if (VALUE_ASSIGNMENT_TRACE.beLogged(Severity.DEBUG)) {
            	VALUE_ASSIGNMENT_TRACE.debugT(SIGNATURE, toString());
            }

            Object retval;
            Triple<GalaxyType, GalaxyClass, Object> t;

            // check and fetch local variable
            if ((t = local.variables.get(ScriptVariable.getScriptVariable(instance_name))).first == GalaxyType.REFERENCE
                || t.third instanceof GalaxyObject) {
                // It checks for an actual GalaxyObject rather than just non-null, so any other
                // value, including null, raises the NULL-object exception.
                if (t.third instanceof GalaxyObject) {

                    GalaxyObject galaxyObj = (GalaxyObject)t.third;
                    // The index is looked up on every execution because objects held by the same
                    // variable may differ in class between runs.
                    int attribute_id = galaxyObj.getAssociatedClass().getAttributeIndex(attribute_name);

                    if (attribute_id >= 0) {
                        retval = galaxyObj.getAttributeValue(attribute_id, ticket);

                        // determine return type if any
                        GalaxyType type = galaxyObj.getAssociatedClass().getAttribute(attribute_id).getType().first;
                        if (type == null) {
                            type = GalaxyType.getTypeOfObject(retval);
                        }
                        // store possible return value in local
                        local.variables.put(
                            ScriptVariable.getScriptVariable(local_variable),
                            new Triple<GalaxyType, GalaxyClass, Object>(
                                type,
                                (type == GalaxyType.REFERENCE && retval != null) ? ((GalaxyObject)retval).getAssociatedClass()
                                    : null, retval));
                    } else {
                        TransitionException e = new TransitionException("Attribute name \"%s\" could not be resolved on object %s of class %s", attribute_name, //$NON-NLS-1$
                            instance_name, galaxyObj.getAssociatedClass().toString());
                        VALUE_ASSIGNMENT_TRACE.throwing(SIGNATURE, e);
                    	throw e;
                    }
                } else {
                    TransitionException e = new TransitionException("Attribute access on an object %s that was NULL.", instance_name); //$NON-NLS-1$
                    VALUE_ASSIGNMENT_TRACE.throwing(SIGNATURE, e);
                	throw e;
                }
            } else {
                TransitionException e = new TransitionException("Invalid attribute reference in assignment command."); //$NON-NLS-1$
                VALUE_ASSIGNMENT_TRACE.throwing(SIGNATURE, e);
            	throw e; // TODO: Localize and tailor exceptions
            }
            
            VALUE_ASSIGNMENT_TRACE.exiting(SIGNATURE);
        }
    }

    /*
     * Class methods
     */
    public Script(Script script, Tuple<GalaxyObject> args) {
        // The constructor shares argument metadata, names and the command list with the prototype
        // by reference. Only the variables map is new for this execution.
        arguments = script.arguments;
        script_name = script.script_name;
        name_space = script.name_space;
        commands = script.commands;
        // establish variables from prototype script and initialize them:
        variables = new HashMap<ScriptVariable, Triple<GalaxyType, GalaxyClass, Object>>();
        // Each variable keeps its type and class but starts with a null value, so this execution's
        // writes never touch the prototype's map.
        for (ScriptVariable var : script.variables.keySet()) {
            Triple<GalaxyType, GalaxyClass, Object> t = script.variables.get(var);
            variables.put(var, new Triple<GalaxyType, GalaxyClass, Object>(t.first, t.second, null));
        }
        // parametrize using tuple:
        if (args != null) {
            // Each argument variable becomes a REFERENCE with its declared class and takes the
            // tuple element at its position. For arguments {"a"->(0, C), "b"->(1, null)}, a gets
            // args.get(0) and b gets args.get(1). When args is null, the argument variables keep
            // the null values copied above.
            for (Map.Entry<String, Pair<Integer, GalaxyClass>> arg : arguments.entrySet()) {
                // put bound object instance as local variable into the script:
                variables.put(
                    ScriptVariable.getScriptVariable(arg.getKey()),
                    new Triple<GalaxyType, GalaxyClass, Object>(GalaxyType.REFERENCE, arg.getValue().second, args.get(arg.getValue().first)));
            }
        }
    }

	/**
	 * All fields start from their initializers. The builder fills the script through
	 * addParameterType and the add... methods.
	 */
	protected Script() {
        // Used by Script Builder
    }

    /*
     * Pretty printing of script contents
     */

    public String getScriptText(boolean printPretty) {
        // complete=true appends the closing brace.
        return getScriptText(printPretty, true);
    }

    /**
     * complete=false leaves out the closing brace so getNewParseException can append the failing
     * statement to a partial script.
     */
    private String getScriptText(boolean printPretty, boolean complete) {

        StringBuilder scriptText = new StringBuilder(500);

        // Pretty mode puts every argument and command on its own indented line. Compact mode joins
        // them with single spaces.
        final char separator = printPretty ? '\n' : ' ';

        // metadata:
        scriptText.append(name_space).append(':').append(script_name).append("(").append(separator); //$NON-NLS-1$

        // arguments:
        String[] localNames = new String[arguments.size()];

        Iterator<String> iterator = arguments.keySet().iterator();
        while (iterator.hasNext()) {

            String localName = iterator.next();
            Pair<Integer, GalaxyClass> value = arguments.get(localName);

            localNames[value.first] = localName;
        }
        for (int i = 0; i < localNames.length; i++) {
            if (i > 0) {
                scriptText.append(",").append(separator); //$NON-NLS-1$
            }
            if (printPretty) {
                scriptText.append(ARG_INDENT);
            }
            GalaxyClass argumentClass = arguments.get(localNames[i]).second;
            // Example pretty output with one argument "a" of class C owned by "x" and one persist
            // command: "ns:s(\n      x:C a){\n  persist;\n}". Compact output is "ns:s( x:C a){
            // persist; }".
            if (null != argumentClass) {
                scriptText.append(argumentClass.getOwner()).append(':').append(argumentClass.getName());
            } else {
                scriptText.append('*');
            }
            scriptText.append(' ').append(localNames[i]);
        }
        scriptText.append("){").append(separator); //$NON-NLS-1$

        // commands:
        for (Command command : commands) {
            if (printPretty) {
                scriptText.append(CMD_INDENT);
            }
            scriptText.append(command.getScriptText()).append(";").append(separator); //$NON-NLS-1$
        }

        if (complete) {
            scriptText.append('}');
        }

        return scriptText.toString();
    }
    /**
     * ARG_INDENT and CMD_INDENT are used only in pretty mode; arguments are indented further than
     * commands.
     */
    private static final String ARG_INDENT = "      "; //$NON-NLS-1$
    private static final String CMD_INDENT = "  "; //$NON-NLS-1$

    private DeployException getNewParseException(String errorText, String erroneousStatement) {
        // The message shows the script built so far, then the rejected statement marked with
        // ">>>>" and an incomplete marker. Every add method raises its errors through this, before
        // touching commands or metadata.
        return new DeployException("Script parse error: " + errorText + " '" + erroneousStatement + "' in script: \n" + getScriptText(true, false) + "  >>>> " + erroneousStatement + ";\n  ### INCOMPLETE SCRIPT ###."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }

    @Override
    public String toString() {
        // Uses pretty mode, so the result spans several lines.
        return getScriptText(true);
    }

    /*
     * Metadata collection for script builder
     */
    public void addParameterType(String name, GalaxyClass cls) {
        // Parameter indices follow call order: the first call gets index 0, the next 1, and so on.
        // The name is linked to that index so later writes through it, or through copies of it,
        // can be traced back.
        parameter_types.add(cls);
        addInvolvedType(cls);
        // initially identify variable name with formal parameter name,
        // from the beginning on assuming potential transitivity w.r.t. parameters.
        // TODO: maybe qualified names (i.e. parameter names combined with paths) are interesting,
        //       which are also bound against variables with the same scope and e.g. also travelling through attributes
        //       or other references etc.
        transitive_arguments.put(new ArgumentReference(name), parameter_types.size() - 1);
    }

    /**
     * Marks a parameter only when the variable currently maps to one in transitive_arguments.
     * Writes to locally created or unrelated objects are ignored.
     */
    private void addExclusiveAccess(String variable_name) {
    	addExclusiveAccess(variable_name, -1);
    }
    /**
     * With attribute_id -1 this looks up the whole variable, which is how every caller in this
     * class uses it.
     */
    private void addExclusiveAccess(String variable_name, int attribute_id) {
        ArgumentReference ar = new ArgumentReference(variable_name, attribute_id);
        if (transitive_arguments.containsKey(ar)) {
            exclusive_arguments.add(transitive_arguments.get(ar));
        }
    }

    /**
     * argument_id is a parameter index in addParameterType order. Example: if parameter 0 is bound
     * to "p" and a "delete p" command was added, isExclusivelyAccessed(0) returns true.
     */
    public boolean isExclusivelyAccessed(int argument_id) {
        return exclusive_arguments.contains(argument_id);
    }

    public Set<GalaxyClass> listInstantiatedClasses() {
        // This returns the live set, not a copy, so later addNewCommand calls show up in it.
        return instantiated_classes;
    }

    public void addInvolvedType(GalaxyClass cls) {
        if (cls != null) {
            involved_types.add(cls);
        }
    }

    public List<GalaxyClass> getParameterTypes() {
        return parameter_types;
    }

    public Set<GalaxyClass> getInvolvedTypes() {
    	return involved_types;
    }
    /*
     * Script execution and metadata gathering serve as a API for script builders.
     */

    public void execute(Transition transition, TransitionTicket ticket) throws TransitionException, KernelException {

    	// Commands run strictly in list order against this Script's variables. The first failure
    	// stops the run, and effects of earlier commands are not undone here.
    	final String SIGNATURE = "execute(Transition, TransitionTicket)"; //$NON-NLS-1$
        
    	// execute contained commands:
        for (Command cmd : commands) {
            try {
                if (TRACE.beLogged(Severity.DEBUG)) {
                    TRACE.debugT(SIGNATURE, 
                        "About to execute command \"{0}\" using TT {1}", new Object[] {cmd, ticket}); //$NON-NLS-1$
                }
                // Passing this as local makes every command read and write this copy's variables
                // map.
                cmd.execute(transition, ticket, this);
            } catch (Exception e) {
            	// A CancelTransitionException is rethrown unchanged so callers can tell a cancel
            	// apart from a failure.
            	if (e instanceof CancelTransitionException) {
            		throw (CancelTransitionException)e;
            	}
                // Every other exception, including a TransitionException thrown by the command, is
                // wrapped with the failing command's text.
                throw new TransitionException("An exception occurred while executing the script command \"" + cmd + "\"", e); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addPlainAssignment(String local_variable, String instance_name) throws DeployException {

        // Every add method first looks the source name up in the build-time variables. An unknown
        // name is a parse error, so statements must be added in dependency order.
        Triple<GalaxyType, GalaxyClass, Object> instance = variables.get(ScriptVariable.getScriptVariable(instance_name));

        if (instance != null) {

            Command retval;

            // -1 makes AssignValue copy the object reference itself. The new variable takes the
            // source's type and class.
            commands.add(retval = new AssignValue(local_variable, instance_name, instance.second, -1));
            variables.put(
                ScriptVariable.getScriptVariable(local_variable),
                new Triple<GalaxyType, GalaxyClass, Object>(instance.first, instance.second, null));

            // If the source holds a parameter, the target now holds the same one. For example,
            // after "q=p" where p maps to 0, q maps to 0 too, and a later write through q marks
            // parameter 0 as exclusive.
            ArgumentReference ar = new ArgumentReference(instance_name);
            if (transitive_arguments.containsKey(ar)) {
                transitive_arguments.put(new ArgumentReference(local_variable), transitive_arguments.get(ar));
            }

            assign_value_count++;

            return retval;

        } else {
            throw getNewParseException(
                "Unknown identifier '" + instance_name + "' in assignment", local_variable + "=" + instance_name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addIdentityAssignment(String local_variable, String instance_name) throws DeployException {

        Triple<GalaxyType, GalaxyClass, Object> instance = variables.get(ScriptVariable.getScriptVariable(instance_name));

        if (instance != null) {

            // Only references have an identity, so other declared types are rejected.
            if (instance.first == GalaxyType.REFERENCE) {
                Command retval;

                // -2 makes AssignValue read the identity; the result is typed IDENTITY with no
                // class.
                commands.add(retval = new AssignValue(local_variable, instance_name, instance.second, -2));
                variables.put(
                    ScriptVariable.getScriptVariable(local_variable),
                    new Triple<GalaxyType, GalaxyClass, Object>(GalaxyType.IDENTITY, null, null));

                // An identity value is not a parameter object, so any earlier link of the target
                // variable is dropped.
                transitive_arguments.remove(new ArgumentReference(local_variable));

                assign_value_count++;

                return retval;

            } else {
                throw getNewParseException("Identifier '" + instance_name + "' is of type '" + instance.first + "' and not a reference in identity assignment", local_variable + "=" + instance_name + "@identity"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            }
        } else {
            throw getNewParseException(
                "Unknown identifier '" + instance_name + "' in identity assignment", local_variable + "=" + instance_name + "@identity"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        }
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addAttributeAssignment(String local_variable, String instance_name, String attribute_name) throws DeployException {

        // Reads a named attribute into a local variable. Known classes get a typed AssignValue;
        // unknown classes defer the lookup to AssignUntypedValue.
        Triple<GalaxyType, GalaxyClass, Object> instance = variables.get(ScriptVariable.getScriptVariable(instance_name));

        if (instance != null) {
            if (instance.first == GalaxyType.REFERENCE) {
                if (instance.second != null) {

                    int attribute_id = instance.second.getAttributeIndex(attribute_name);

                    // getAttributeIndex returns -1 for an undeclared attribute, which becomes a
                    // parse error.
                    if (attribute_id != -1) {

                        Command retval;

                        commands.add(retval = new AssignValue(local_variable, instance_name, instance.second, attribute_id));

                        // store type info into resolved variable:
                        variables.put(
                            ScriptVariable.getScriptVariable(local_variable),
                            new Triple<GalaxyType, GalaxyClass, Object>(
                                instance.second.getAttribute(attribute_id).getType().first,
                                instance.second.getAttribute(attribute_id).getType().second, null));

                        Pair<GalaxyType, GalaxyClass> type = instance.second.getAttribute(attribute_id).getType();
                        if (type.first == GalaxyType.REFERENCE) {
                            addInvolvedType(type.second);
                        }

                        // The old link is dropped first. It is restored only if this attribute was
                        // earlier written from a parameter-linked variable: after "o:x=p" with p
                        // mapped to 0, "v=o:x" maps v to 0.
                        transitive_arguments.remove(new ArgumentReference(local_variable));
                        ArgumentReference ar = new ArgumentReference(instance_name, attribute_id);
                        if (transitive_arguments.containsKey(ar)) {
                            transitive_arguments.put(new ArgumentReference(local_variable), transitive_arguments.get(ar));
                        }

                        assign_value_count++;

                        return retval;

                    } else {
                        throw getNewParseException(
                            "Undeclared attribute '" + attribute_name + "' in class '" + instance.second.getOwner() + ":" + instance.second.getName() + "' in attribute assignment", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                            local_variable + "=" + instance_name + ":" + attribute_name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                } else {
                    // bypass checks due to missing type info and defer resolution to execution time.
                    Command retval;

                    // Without the instance's class nothing can be checked. The result is recorded
                    // as a REFERENCE with no class, so later statements on it also take the
                    // untyped paths.
                    commands.add(retval = new AssignUntypedValue(local_variable, instance_name, attribute_name));

                    variables.put(
                        ScriptVariable.getScriptVariable(local_variable),
                        new Triple<GalaxyType, GalaxyClass, Object>(GalaxyType.REFERENCE, null, null));

                    assign_value_count++;

                    return retval;
                }
            } else {
                throw getNewParseException(
                    "Identifier '" + instance_name + "' is of type '" + instance.first + "' and not a reference in attribute assignment", local_variable + "=" + instance_name + ":" + attribute_name); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else {
            throw getNewParseException(
                "Unknown identifier '" + instance_name + "' in attribute assignment", local_variable + "=" + instance_name + ":" + attribute_name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addAttributeAssignment(String instance_name, String attribute_name, Object value) throws DeployException {

        // Writes into a named attribute. The type checks depend on whether the value is a variable
        // or a literal, and every accepted write marks the instance's parameter as exclusively
        // accessed.
        Triple<GalaxyType, GalaxyClass, Object> instance = variables.get(ScriptVariable.getScriptVariable(instance_name));

        if (instance != null) {

            if (instance.first == GalaxyType.REFERENCE) {

                if (instance.second != null) {
                    int attribute_id = instance.second.getAttributeIndex(attribute_name);
                    if (attribute_id != -1) {
                        if (value instanceof ScriptVariable) {

                            // Do type check between the attribute and the assigned variable:
                            Pair<GalaxyType, GalaxyClass> attribute_type = instance.second.getAttribute(attribute_id).getType();
                            Pair<GalaxyType, GalaxyClass> value_type = new Pair<GalaxyType, GalaxyClass>(
                                variables.get(value).first,
                                variables.get(value).second);
                            // Accepts identical declared types, or a VOID source of any kind.
                            if (attribute_type.first == value_type.first || value_type.first == GalaxyType.VOID) {
                                if (attribute_type.first == GalaxyType.REFERENCE) {
                                    // For references, an attribute without a class accepts any
                                    // object. Otherwise the classes must be the same instance or
                                    // equal.
                                    if (attribute_type.second == null || attribute_type.second == value_type.second
                                        || attribute_type.second.equals(value_type.second)) {
                                        // allow this, either the attribute is untyped or the classes match:

                                        Command retval;

                                        commands.add(retval = new AssignAttribute(instance_name, instance.second, attribute_id, value));
                                        addExclusiveAccess(instance_name);
                                        // After the write, this attribute holds whatever parameter
                                        // the assigned variable holds. An old link on the
                                        // attribute is always removed first.
                                        transitive_arguments.remove(new ArgumentReference(instance_name, attribute_id));
                                        ArgumentReference ar = new ArgumentReference(((ScriptVariable)value).getName());
                                        if (transitive_arguments.containsKey(ar)) {
                                            transitive_arguments.put(new ArgumentReference(instance_name, attribute_id), transitive_arguments
                                                .get(ar));
                                        }

                                        assign_value_count++;

                                        return retval;

                                    } else {
                                        // Do not allow this, both attributes are typed and the classes don't match:
                                        throw getNewParseException(
                                            "Class mismatch: tried to assign reference with " + ((value_type.second != null) ? ("class '" + value_type.second.getOwner() + ":" + value_type.second.getName() + "'") : "unknown class") + " to reference with class '" + attribute_type.second.getOwner() + ":" + attribute_type.second.getName() + "' in attribute assignment", instance_name + ":" + attribute_name + "=" + renderLiterals(value)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                    }
                                } else {
                                    // allow this for all non-reference types:

                                    Command retval;

                                    commands.add(retval = new AssignAttribute(instance_name, instance.second, attribute_id, value));
                                    // For non-reference types only the write itself is recorded;
                                    // attribute links are left untouched.
                                    addExclusiveAccess(instance_name);

                                    assign_value_count++;

                                    return retval;
                                }
                            } else {
                                throw getNewParseException(
                                    "Type mismatch: tried to assign local variable with type '" + value_type.first + "' to attribute with type '" + attribute_type.first + "' in attribute assignment", instance_name + ":" + attribute_name + "=" + renderLiterals(value)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                            }

                        } else {
                            // do a basic type check against the assigned value:
                            GalaxyType valueType = GalaxyType.getTypeOfObject(value);
                            GalaxyType attributeType = instance.second.getAttribute(attribute_id).getType().first;
                            // A null literal is accepted for any attribute. Any other literal must
                            // have exactly the attribute's declared type as computed by
                            // getTypeOfObject.
                            if (value == null || valueType == attributeType) {

                                Command retval;

                                commands.add(retval = new AssignAttribute(instance_name, instance.second, attribute_id, value));
                                addExclusiveAccess(instance_name);

                                assign_value_count++;

                                return retval;
                            } else {
                                throw getNewParseException(
                                    "Type mismatch: tried to assign value with type '" + valueType + "' to attribute with type '" + attributeType + "' in attribute assignment", instance_name + ":" + attribute_name + "=" + renderLiterals(value)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            }
                        }
                    } else {
                        throw getNewParseException(
                            "Undeclared attribute name '" + attribute_name + "' in attribute assignment", instance_name + ":" + attribute_name + "=" //$NON-NLS-1$ //$NON-NLS-2$
                                + renderLiterals(value));
                    }
                } else {
                    // bypass checks due to missing type info and defer resolution to execution time.
                    // Also create no local variable, since its type is not known
                    Command retval;

                    // No class is known, so the attribute is resolved at run time by
                    // AssignUntypedAttribute. The instance is still marked as written.
                    commands.add(retval = new AssignUntypedAttribute(instance_name, attribute_name, value));
                    addExclusiveAccess(instance_name);

                    assign_value_count++;

                    return retval;
                }
            } else {
                throw getNewParseException(
                    "Identifier '" + instance_name + "' is of type '" + instance.first + "' and not a reference in attribute assignment", instance_name //$NON-NLS-1$ //$NON-NLS-2$
                        + ":" + attribute_name + "=" + renderLiterals(value)); //$NON-NLS-1$
            }
        } else {
            throw getNewParseException(
                "Unknown identifier '" + instance_name + "' in attribute assignment", instance_name + ":" + attribute_name + "=" + renderLiterals(value)); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addMethodInvocation(String local_variable, String instance_name, String method_name, List<Object> arguments)
        throws DeployException {

        // Only the instance's type and the method's existence are checked. Argument count and
        // types are not checked here.
        Triple<GalaxyType, GalaxyClass, Object> instance = variables.get(ScriptVariable.getScriptVariable(instance_name));
        if (instance != null) {
            if (instance.first == GalaxyType.REFERENCE) {
                if (instance.second != null) {

                    // TODO: continue here with checking arguments
                    int method_id = instance.second.getMethodIndex(method_name);
                    if (method_id != -1) {

                        Command retval;

                        // The raw argument list is passed on; MethodInvocation copies it into an
                        // array, or leaves it null when empty.
                        commands.add(retval = new MethodInvocation(local_variable, instance_name, instance.second, method_id, arguments));
                        // The result variable takes the method's declared return type and class.
                        // Any earlier parameter link it had is removed.
                        if (local_variable != null) {
                            variables.put(
                                ScriptVariable.getScriptVariable(local_variable),
                                new Triple<GalaxyType, GalaxyClass, Object>(instance.second.getMethod(method_id).getReturnType().first, instance.second
                                    .getMethod(method_id).getReturnType().second, null));
                            transitive_arguments.remove(new ArgumentReference(local_variable));
                        }

                        // A reference-typed return adds its class to the involved types even when
                        // no local variable receives the result.
                        Pair<GalaxyType, GalaxyClass> type = instance.second.getMethod(method_id).getReturnType();
                        if (type.first == GalaxyType.REFERENCE) {
                            addInvolvedType((GalaxyClass)type.second);
                        }

                        invoke_method_count++;

                        return retval;

                    } else {
                        throw getNewParseException(
                            "Undeclared method '" + method_name + "' in class '" + instance.second.getOwner() + ":" + instance.second.getName() + "' in method invocation", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                            ((local_variable != null) ? (local_variable + "=") : "") + instance_name + ":" + method_name + "(" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                + renderArgumentList(", ", (arguments != null ? arguments.toArray() : new Object[0])) + ")"); //$NON-NLS-1$
                    }
                } else {
                    throw getNewParseException(
                        "Unknown class of instance '" + instance_name + "' in method invocation", ((local_variable != null) ? (local_variable + "=") : "") //$NON-NLS-1$ //$NON-NLS-2$
                            + instance_name + ":" + method_name + "(" + renderArgumentList(", ", (arguments != null ? arguments.toArray() : new Object[0])) + ")"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            } else {
                throw getNewParseException(
                    "Identifier '" + instance_name + "' is of type '" + instance.first + "' and not a reference in method invocation", //$NON-NLS-1$ //$NON-NLS-2$
                    ((local_variable != null) ? (local_variable + "=") : "") + instance_name + ":" + method_name + "(" + renderArgumentList(", ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        (arguments != null ? arguments.toArray() : new Object[0])) + ")"); //$NON-NLS-1$
            }
        } else {
            throw getNewParseException(
                "Unknown identifier '" + instance_name + "' in method invocation", ((local_variable != null) ? (local_variable + "=") : "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + instance_name + ":" + method_name + "(" + renderArgumentList(", ", (arguments != null ? arguments.toArray() : new Object[0])) + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addNewCommand(String instance_name, GalaxyClass cls, List<Object> parameters) {

        // This always succeeds because it needs no existing variable. A named target is redeclared
        // as a REFERENCE of cls, replacing any earlier type.
        if (instance_name != null) {
            variables.put(
                ScriptVariable.getScriptVariable(instance_name),
                new Triple<GalaxyType, GalaxyClass, Object>(GalaxyType.REFERENCE, cls, null));
        }

        Command retval;

        commands.add(retval = new NewInstance(instance_name, cls, parameters));
        addInvolvedType(cls);
        if (instance_name != null) {
            // A freshly created object is not a parameter, so the name loses any link it had.
            transitive_arguments.remove(new ArgumentReference(instance_name));
        }

        new_instance_count++;

        // Counts classes, not commands: creating two instances of one class adds a single entry.
        instantiated_classes.add(cls); // TODO: this reflects no commands associated with instances but classes!

        return retval;
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addDeleteCommand(String instance_name) throws DeployException {

        Triple<GalaxyType, GalaxyClass, Object> instance = variables.get(ScriptVariable.getScriptVariable(instance_name));

        if (instance != null) {

            if (instance.first == GalaxyType.REFERENCE) {

                Command retval;

                commands.add(retval = new DeleteInstance(instance_name));
                // Deleting through a parameter-linked variable marks that parameter as exclusively
                // accessed.
                addExclusiveAccess(instance_name);

                delete_instance_count++;

                return retval;
            } else {
                throw getNewParseException(
                    "Identifier '" + instance_name + "' is not a reference in delete command", "delete " + instance_name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        } else {
            throw getNewParseException(
                "Unknown identifier '" + instance_name + "' in delete command", "delete " + instance_name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addBindCommand(String instance_name) throws DeployException {

        Triple<GalaxyType, GalaxyClass, Object> instance = variables.get(ScriptVariable.getScriptVariable(instance_name));

        if (instance != null) {

            // Only declared references can be bound; the runtime check in BindObject also accepts
            // values that turn out to be objects.
            if (instance.first == GalaxyType.REFERENCE) {

                // Binding counts as a write for the exclusive-access analysis. Unlike the other
                // write commands, no counter is incremented.
                addExclusiveAccess(instance_name);

                Command retval;

                commands.add(retval = new BindObject(instance_name));
                return retval;
            } else {
                throw getNewParseException("Identifier '" + instance_name + "' is not a reference in bind command", "bind " + instance_name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        } else {
            throw getNewParseException("Unknown identifier '" + instance_name + "' in bind command", "bind " + instance_name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    /**
     * Used by the script builder to set up infrastructure and configuration
     * for the Script class
     */
    public Command addPersistCommand() {

        // This needs no variables and no validation, so it always succeeds.
        PersistTransition retval;

        commands.add(retval = new PersistTransition());

        return retval;
    }

    /**
     * Renders a value as it would appear in script text. Strings are escaped as literals by
     * StringUtil, a Long gets an "l" suffix (5L becomes "5l"), and everything else, including
     * ScriptVariable placeholders, uses its own string form.
     */
    private static Object renderLiterals(Object value) {

        if (value instanceof String) {
            return StringUtil.escapeStringLiteral((String)value, true);
        } else if (value instanceof Long) {
            return value + "l"; //$NON-NLS-1$
        } else {
            return value;
        }
    }

    /**
     * Example: the values 1, 5L and delimiter ", " give "1, 5l". A null array prints as "null",
     * and an empty array gives "".
     */
    private static String renderArgumentList(String delim, Object... values) {

        StringBuilder sb = new StringBuilder();

        if (values == null) {
            return "null"; //$NON-NLS-1$
        }

        int i = 0;
        while (i < values.length) {
            if (i != 0) {
                sb.append(delim);
            }
            sb.append(renderLiterals(values[i++]));
        }

        return sb.toString();
    }

}
