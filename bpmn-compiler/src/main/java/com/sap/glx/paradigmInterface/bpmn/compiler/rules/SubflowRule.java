package com.sap.glx.paradigmInterface.bpmn.compiler.rules;

import com.sap.glx.ide.model.galaxy.workflow.DataContainer;
import com.sap.glx.ide.model.galaxy.workflow.Pool;
import com.sap.glx.ide.model.galaxy.workflow.PoolReference;
import com.sap.glx.ide.model.triggernet.ConstantFilter;
import com.sap.glx.ide.model.triggernet.GenericOperator;
import com.sap.glx.ide.model.triggernet.Join;
import com.sap.glx.ide.model.triggernet.Swizzle;
import com.sap.glx.ide.model.triggernet.Target;
import com.sap.glx.paradigmInterface.bpmn.compiler.BPMNCompilerException;
import com.sap.glx.paradigmInterface.bpmn.compiler.CompilerContext;
import com.sap.glx.paradigmInterface.bpmn.compiler.Pair;
import com.sap.glx.paradigmInterface.bpmn.compiler.Triple;
import com.sap.glx.paradigmInterface.bpmn.compiler.factories.NodeFactory;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.OperationHelper;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.SDOHelper;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.ScriptHelper;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.VersioningHelper;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.WSDLHelper;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.eventlog.EventLogHelper;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.eventlog.EventTypeIds;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.literals.IntegerLiteral;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.literals.StringLiteral;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.literals.Variable;
import com.sap.glx.paradigmInterface.bpmn.compiler.helpers.scope.ProjectionNode;
import com.sap.glx.paradigmInterface.buildapi.CompilerTypes;
import com.sap.mapping.base.compiler.IMappingCompiler;
import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import javax.xml.namespace.QName;

/**
 * This compiler rule implements the code generation for BPMN call activities of type
 * process.
 * 
 */
public class SubflowRule extends BaseCompilerRule<PoolReference> implements CompilerRule<PoolReference> {

    /*
     * (non-Javadoc)
     * @see com.sap.glx.paradigmInterface.bpmn.compiler.rules.CompilerRule#getSupportedArtifact()
     */
    @Override
    public Class getSupportedArtifact() {
        return PoolReference.class;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.paradigmInterface.bpmn.compiler.rules.CompilerRule#compile(com.sap.glx.ide.model.Artifact,
     * com.sap.glx.paradigmInterface.bpmn.compiler.CompilerContext)
     */
    @Override
    public void compile(PoolReference subflow, CompilerContext ctx) throws BPMNCompilerException {
        // check connector validity
        ctx.getValidator().validateConnectors(subflow, 1, 1);

        // identify called service operation
        Pair<String, Operation> endpoint = OperationHelper.getBPMNEndpoint(ctx, subflow);

        // target for tokens flowing to start script node
        Target target_start_subflow = ctx.getTargetFactory().generateTarget(subflow, "start_subflow");
        // target for tokens flowing from response source
        Target target_end_subflow = ctx.getTargetFactory().generateTarget(subflow, "end_subflow");

        // collect data objects used within input and output mapping
        Pair<IMappingCompiler.Summary, String> input_mapping = ctx.getMappingHelper().compile(subflow.getInputMapping());
        // Both mappings are compiled up front because their summaries decide which data objects
        // the start and end networks must join in.
        Pair<IMappingCompiler.Summary, String> output_mapping = ctx.getMappingHelper().compile(subflow.getOutputMapping());
        Pair<Set<DataContainer>, Set<DataContainer>> input_context =
            identifyInOutDataObjects(ctx, input_mapping.getFirst(), Direction.IN);
        Pair<Set<DataContainer>, Set<DataContainer>> output_context =
            identifyInOutDataObjects(ctx, output_mapping.getFirst(), Direction.INOUT);
        // The view dependencies of the used objects are added as well, so both the projection and
        // the script header carry them. The set is computed before the mapping code is generated.
        Set<DataContainer> used_input_context = union(input_context.getFirst(), input_context.getSecond());
        SortedSet<DataContainer> allInputViewDependencies = ctx.getState().getAllViewDependencies(used_input_context);
        used_input_context.addAll(allInputViewDependencies);

        // Output context is built the same way as input context, including view dependencies. The
        // output mapping was classified as INOUT rather than IN.
        Set<DataContainer> used_output_context = union(output_context.getFirst(), output_context.getSecond());
        SortedSet<DataContainer> allOutputViewDependencies = ctx.getState().getAllViewDependencies(used_output_context);
        used_output_context.addAll(allOutputViewDependencies);

        // connect role-switch target to context join or script target
        // node index of token entry channel
        int channel = ctx.getState().getBeforeTokenSwitchExit(subflow);
        // With no input context, the token goes straight to the start target with no join. The
        // header then declares only token and parent.
        if (used_input_context.isEmpty()) {
            // no context
            NodeFactory.connectNodes(ctx.getState().getTokenSwitch(), channel, target_start_subflow, 0);
        } else {
            // build projection swizzle
            ProjectionNode projectionSwizzle = buildContextProjectionNode(ctx, subflow.getScope(), subflow, null, used_input_context);

            // Root-scope and nested activities use different join layouts. Only the nested layout
            // needs the extra swizzle that drops a column before the script target.
            if (ctx.getRootScope().equals(subflow.getScope())) {
                // add context join
                Join before_context_join = ctx.getJoinFactory().generateJoin(subflow, "start_context_join", "0/1/-1", "1/0/0");
                // connect token switch to first channel of join
                NodeFactory.connectNodes(ctx.getState().getTokenSwitch(), channel, before_context_join, 0);
                // connect swizzle to second channel of join
                NodeFactory.connectNodes(projectionSwizzle.getProjectionNode(), 0, before_context_join, 1);
                // connect join to script target
                NodeFactory.connectNodes(before_context_join, 0, target_start_subflow, 0);

            } else {
                // add context join
                Join before_context_join = ctx.getJoinFactory().generateJoin(subflow, "start_context_join", "0/0/2", "1/0/-1");
                // connect token switch to first channel of join
                NodeFactory.connectNodes(ctx.getState().getTokenSwitch(), channel, before_context_join, 0);
                // connect swizzle to second channel of join
                NodeFactory.connectNodes(projectionSwizzle.getProjectionNode(), 0, before_context_join, 1);
                // add swizzle to remove frames and connect swizzle to script target
                List<Integer> usedIndexes = new ArrayList<Integer>();
                // token
                usedIndexes.add(0);
                // parent
                usedIndexes.add(1);
                // take outputs from the joined token frame
                int runningIndex = 3;
                // Index 2 of the nested join output is skipped, so the script sees token and
                // parent followed directly by the projected context columns. Projection outputs
                // 1..getLastIndex land on joined positions 3 upward. For example, lastIndex 2
                // yields indexes [0, 1, 3, 4].
                for (int i = 1; i <= projectionSwizzle.getLastIndex(); i++) {
                    usedIndexes.add(runningIndex++);
                }

                // Built from the index list above; its output arity is 2 + getLastIndex.
                Swizzle noFrameSwizzle =
                    ctx.getSwizzleFactory().generateSwizzle(subflow, "context_no_frame_projection",
                        usedIndexes.toArray(new Integer[usedIndexes.size()]));
                // connect join to swizzle
                NodeFactory.connectNodes(before_context_join, 0, noFrameSwizzle, 0);
                // connect swizzle to script target
                NodeFactory.connectNodes(noFrameSwizzle, 0, target_start_subflow, 0);
            }

        }

        // update script target of start node
        ctx.getTargetFactory().setScript(
            target_start_subflow,
            generateStartScriptHeader(ctx, subflow, used_input_context),
            generateStartScriptBody(ctx, subflow, input_context.getFirst(), input_context.getSecond(), input_mapping.getSecond()));

        // add filter to inspect response event
        ConstantFilter response_filter =
            ctx.getConstantFilterFactory().generateFilter(subflow, "filter_response", "0/0/0&0/0/1",
                "STRING:" + endpoint.getFirst() + "&STRING:" + endpoint.getSecond().getName(), "==&==");

        // connect response source to filter
        NodeFactory.connectNodes(ctx.getState().getResponseSource(), 0, response_filter, 0);

        // add join to kick suspend node if returning token has arrived
        Join end_kicker_join = ctx.getJoinFactory().generateJoin(subflow, "end_kicker_join", "0/0/-1", "1/0/3");
        // connect token switch to kicker tokens
        NodeFactory.connectNodes(ctx.getState().getTokenSwitchWithoutSuspend(), ctx.getState().getTokenSwitchExit(subflow),
            end_kicker_join, 0);
        // connect response to join
        NodeFactory.connectNodes(response_filter, 0, end_kicker_join, 1);

        // add lock to force script execution order
        GenericOperator lock = ctx.getLockFactory().generateLock(subflow, "lock_for_lock", 0, 1);
        // connect join with lock
        NodeFactory.connectNodes(end_kicker_join, 0, lock, 0);

        // only pass tokens whose suspended flag is false
        ConstantFilter suspendedFilter =
            ctx.getConstantFilterFactory().generateFilter(ctx.getRootScope(), "suspended", "0/1/3", "BOOLEAN:false", "==");
        // connect lock with filter
        NodeFactory.connectNodes(lock, 0, suspendedFilter, 0);

        // With no output context, tokens passing the suspended filter reach the end target
        // directly, without a context join.
        if (used_output_context.isEmpty()) {
            // no context
            NodeFactory.connectNodes(suspendedFilter, 0, target_end_subflow, 0);
        } else {
            // build projection swizzle
            ProjectionNode projectionSwizzle = buildContextProjectionNode(ctx, subflow.getScope(), subflow, null, used_output_context);

            // This has the same root-versus-nested split as the start side; only the nested case
            // adds the column-dropping swizzle.
            if (ctx.getRootScope().equals(subflow.getScope())) {
                // add context join
                Join after_context_join = ctx.getJoinFactory().generateJoin(subflow, "end_context_join", "0/1/-1", "1/0/0");
                // connect suspend output to first channel of join
                NodeFactory.connectNodes(suspendedFilter, 0, after_context_join, 0);
                // connect swizzle to second channel of join
                NodeFactory.connectNodes(projectionSwizzle.getProjectionNode(), 0, after_context_join, 1);
                // connect join to script target
                NodeFactory.connectNodes(after_context_join, 0, target_end_subflow, 0);

            } else {
                // add context join
                Join after_context_join = ctx.getJoinFactory().generateJoin(subflow, "end_context_join", "0/0/2", "1/0/-1");
                // connect suspend output to first channel of join
                NodeFactory.connectNodes(suspendedFilter, 0, after_context_join, 0);
                // connect swizzle to second channel of join
                NodeFactory.connectNodes(projectionSwizzle.getProjectionNode(), 0, after_context_join, 1);

                // add swizzle to remove frames and connect swizzle to script target
                List<Integer> usedIndexes = new ArrayList<Integer>();
                // kicker
                usedIndexes.add(0);
                // parent
                usedIndexes.add(1);
                // response
                usedIndexes.add(2);
                // boolean
                usedIndexes.add(3);
                // take outputs from the joined token frame
                int runningIndex = 5;
                // Indexes 0..3 (kicker, parent, response, boolean) are kept and index 4 is
                // dropped. Projection outputs 1..getLastIndex are then taken from position 5
                // upward. For example, lastIndex 2 yields [0, 1, 2, 3, 5, 6], matching the end
                // header's kicker, parent, response, ghost and two context objects.
                for (int i = 1; i <= projectionSwizzle.getLastIndex(); i++) {
                    usedIndexes.add(runningIndex++);
                }

                // Built from the index list above; its output arity is 4 + getLastIndex.
                Swizzle noFrameSwizzle =
                    ctx.getSwizzleFactory().generateSwizzle(subflow, "context_no_frame_projection",
                        usedIndexes.toArray(new Integer[usedIndexes.size()]));

                // connect join to swizzle
                NodeFactory.connectNodes(after_context_join, 0, noFrameSwizzle, 0);
                // connect swizzle to script target
                NodeFactory.connectNodes(noFrameSwizzle, 0, target_end_subflow, 0);
            }
        }

        // update script target of end node
        ctx.getTargetFactory().setScript(target_end_subflow, generateEndScriptHeader(ctx, subflow, used_output_context),
            generateEndScriptBody(ctx, subflow, output_context.getFirst(), output_context.getSecond(), output_mapping.getSecond()));
    }

    /**
     * This method generates the script header of the start node of the subflow.
     */
    private String generateStartScriptHeader(CompilerContext ctx, PoolReference activity, Set<DataContainer> used_input_context) {
        // Declaration order must match the column order delivered to the start target: token,
        // parent, then context objects.
        StringBuilder sb = new StringBuilder(ScriptHelper.generateHeaderPrefix(ctx.getRootScope(), "START_SUBFLOW", activity));
        sb.append(ScriptHelper.generateClassDeclaration(ctx.getState().getTokenSource().getGalaxyClass(), new Variable("token")));
        sb.append(", ");
        sb.append(ScriptHelper.generateClassDeclaration(ctx.getState().getInstanceSource().getGalaxyClass(), new Variable("parent")));
        // This iterates the same set that was handed to the projection node, so the declared
        // context variables follow that set's order after token and parent.
        for (DataContainer obj : used_input_context) {
            sb.append(", ");
            sb.append(ScriptHelper.generateClassDeclaration(
                ctx.getContextHelper().getClassByDataObject(obj),
                new Variable(ctx.getState().getContextVariableName(obj))));
        }
        // This closes the parameter list opened by the header prefix.
        sb.append(")");
        return sb.toString();
    }

    /**
     * This builds the start script: mark the token's state, create the request, build the outbound
     * document, map the input context into it, attach it, and log the start.
     */
    private String generateStartScriptBody(CompilerContext ctx, PoolReference activity, Set<DataContainer> input_context_in,
        Set<DataContainer> input_context_out, String mapping_id) throws BPMNCompilerException {
        // identify called service operation
        Pair<String, Operation> endpoint = OperationHelper.getBPMNEndpoint(ctx, activity);
        // Both values stay null unless the activity opts into semantic versioning and an offer is
        // found. Otherwise the unversioned request form is used.
        Integer semanticVersionOffer = null;
        String sovid = null;
        if (VersioningHelper.isInterestedFromSemanticVersion(activity)) {
            semanticVersionOffer = VersioningHelper.getBPMNEndpointSemanticVersionOffer(ctx, activity);
            // The require configuration and the operation version hash are produced only when an
            // offer exists, so both are always set together.
            if (semanticVersionOffer != null) {
                ctx.getConfigFactory().generateGeneratorRequireConfiguration(endpoint.getFirst(), endpoint.getSecond().getName(),
                    semanticVersionOffer);
                sovid = VersioningHelper.computeServiceOperationVersionMD5(endpoint.getFirst(), endpoint.getSecond().getName(),
                    semanticVersionOffer);
            }
        }

        // identify the scope annotation
        String scopeId =
            ctx.getHost().getVersionId(ctx.getDependencyHelper().getScope(endpoint.getSecond()), CompilerTypes.CompilerType.TYPECOMPILER);

        // identify the actual document type
        XsdElementDeclaration request = WSDLHelper.getRequestElement(endpoint.getSecond());
        // The request element's type is converted to an SDO name; its namespace and local part are
        // used to instantiate the document.
        QName requestType = SDOHelper.generateSDOName(WSDLHelper.getElementType(request));

        // start with method body
        StringBuilder sb = new StringBuilder(ScriptHelper.generateBodyPrefix(activity));
        // identify controller and update state of current token
        sb.append(ScriptHelper.generateScopeCode(ctx.getState().getControllerClass(), new Variable("token")));
        // The token's state is set to this activity's label before the request is created.
        sb.append(ScriptHelper.generateUpdateCommand(new Variable("token"), "state", new IntegerLiteral(ctx.getState().getTokenLabel(
            activity))));
        // create new request
        if (semanticVersionOffer != null && sovid != null) {
            // The versioned request passes the semantic version offer and its operation version id
            // as two extra trailing arguments.
            sb.append(ScriptHelper.generateNewCommand(new Variable("request"), new Pair<String, String>("com.sap.glx.adapter.BPMNAdapter",
                "Request"), new StringLiteral(endpoint.getFirst()), new StringLiteral(endpoint.getSecond().getName()), new Variable(
                "parent"), new Variable("token"), new IntegerLiteral(semanticVersionOffer), new StringLiteral(sovid)));
        } else {
            // The unversioned request takes only the endpoint, operation name, parent and token.
            sb.append(ScriptHelper.generateNewCommand(new Variable("request"), new Pair<String, String>("com.sap.glx.adapter.BPMNAdapter",
                "Request"), new StringLiteral(endpoint.getFirst()), new StringLiteral(endpoint.getSecond().getName()), new Variable(
                "parent"), new Variable("token")));
        }
        // create new target scope
        sb.append(ScriptHelper.generateNewCommand(new Variable("scope_business"), new Pair<String, String>(
            "com.sap.glx.adapter.internal.TypeRegistry", "GenericScope"), new Variable("parent"), new StringLiteral(scopeId)));
        // create new outbound document
        sb.append(ScriptHelper.generateInvocationCommand(new Variable("document"), new Variable("scope_business"), "instantiate",
            new StringLiteral(requestType.getNamespaceURI()), new StringLiteral(requestType.getLocalPart())));
        // delete unused scope
        sb.append(ScriptHelper.generateDeleteCommand(new Variable("scope_business")));
        // map input context to outbound document
        sb.append(ScriptHelper.generateMappingCode(
            ctx,
            mapping_id,
            input_context_in,
            input_context_out,
            null,
            new Triple<XsdElementDeclaration, Variable, StringLiteral>(request, new Variable("document"), new StringLiteral(scopeId))));
        // add outbound document to request
        sb.append(ScriptHelper.generateInvocationCommand(null, new Variable("request"), "setData", new Variable("document")));
        // log activity started
        EventLogHelper.addEvent(sb, ctx.getState().getEventLoggerClass(), EventTypeIds.CALL_ACTIVITY_STARTED,
            ((Pool) ctx.getRootScope()).refMofId(), new Variable("parent"), activity.refMofId(), new Variable("token"));
        // generate method end
        sb.append("}");
        // The returned body ends with the closing brace appended above.
        return sb.toString();
    }

    /**
     * Declaration order must match the end target's columns: kicker, parent, response, ghost, then
     * context objects.
     */
    private String generateEndScriptHeader(CompilerContext ctx, PoolReference activity, Set<DataContainer> used_output_context) {
        StringBuilder sb = new StringBuilder(ScriptHelper.generateHeaderPrefix(ctx.getRootScope(), "END_SUBFLOW", activity));
        // kicker is the waiting token taken from the token switch; a new after-token is created
        // from it in the body.
        sb.append(ScriptHelper.generateClassDeclaration(ctx.getState().getTokenSource().getGalaxyClass(), new Variable("kicker")));
        sb.append(", ");
        sb.append(ScriptHelper.generateClassDeclaration(ctx.getState().getInstanceSource().getGalaxyClass(), new Variable("parent")));
        sb.append(", ");
        // This is declared by adapter class name instead of a GalaxyClass, because the response
        // comes from the response source rather than a context class.
        sb.append(ScriptHelper.generateClassDeclaration("com.sap.glx.adapter.BPMNAdapter", "Response", new Variable("response")));
        sb.append(", ");
        // ghost is declared with no class. It fills the fourth column, the one listed as boolean
        // in the end-side swizzle, and the body deletes it after the mapping.
        sb.append(ScriptHelper.generateClassDeclaration(null, new Variable("ghost")));
        // This uses the same set as the end-side projection, so context variables follow kicker,
        // parent, response and ghost in that set's order.
        for (DataContainer obj : used_output_context) {
            sb.append(", ");
            sb.append(ScriptHelper.generateClassDeclaration(
                ctx.getContextHelper().getClassByDataObject(obj),
                new Variable(ctx.getState().getContextVariableName(obj))));
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * This builds the end script. Order matters: the event log entry reads kicker, so kicker is
     * deleted only after logging, and ghost only after the mapping.
     */
    private String generateEndScriptBody(CompilerContext ctx, PoolReference activity, Set<DataContainer> output_context_in,
        Set<DataContainer> output_context_out, String mapping_id) throws BPMNCompilerException {
        // identify called service operation
        Pair<String, Operation> endpoint = OperationHelper.getBPMNEndpoint(ctx, activity);

        // identify the scope annotation
        String scopeId =
            ctx.getHost().getVersionId(ctx.getDependencyHelper().getScope(endpoint.getSecond()), CompilerTypes.CompilerType.TYPECOMPILER);

        // identify the actual document type
        XsdElementDeclaration response = WSDLHelper.getResponseElement(endpoint.getSecond());

        // Compilation stops when the called operation has no response element, since the end
        // script needs a response document to map.
        ctx.getValidator().validate(
            response != null,
            "BPM.rt_c_bpmn.000053",
            "Only processes providing a synchronous operation can be referenced as a subflow from '%s'.",
            activity.getOriginalName());

        // script body
        StringBuilder sb = new StringBuilder("{ ");

        // get phase controller and state variable
        sb.append(ScriptHelper.generateScopeCode(ctx.getState().getControllerClass(), new Variable("kicker")));

        // get frame, create new after token, copy principal
        sb.append(ScriptHelper.generateAssignCommand(new Variable("frame"), new Variable("kicker"), "frame"));
        // The new token gets the after-token label and the kicker's frame, so the flow continues
        // in the same frame.
        sb.append(ScriptHelper.generateNewCommand(new Variable("token"), ctx.getState().getTokenClass(), new Variable("parent"),
            new IntegerLiteral(ctx.getState().getAfterTokenLabel(activity)), new Variable("frame")));
        // The principal is copied from kicker only when principal propagation is active; otherwise
        // the new token gets none from it.
        if (ctx.isPrincipalPropagationActive()) {
            sb.append(ScriptHelper
                .generateInvocationCommand(null, new Variable("token"), "copyPrincipalFromToken", new Variable("kicker")));
        }

        // get response
        sb.append(ScriptHelper.generateInvocationCommand(new Variable("document"), new Variable("response"), "getData"));

        // map to output context
        sb.append(ScriptHelper.generateMappingCode(
            ctx,
            mapping_id,
            output_context_in,
            output_context_out,
            new Triple<XsdElementDeclaration, Variable, StringLiteral>(response, new Variable("document"), new StringLiteral(scopeId)),
            null));

        // delete ghost
        sb.append(ScriptHelper.generateDeleteCommand(new Variable("ghost")));

        // log activity completed
        EventLogHelper.addEvent(sb, ctx.getState().getEventLoggerClass(), EventTypeIds.CALL_ACTIVITY_COMPLETED,
            ((Pool) ctx.getRootScope()).refMofId(), new Variable("parent"), activity.refMofId(), new Variable("kicker"));

        // remove kicker
        sb.append(ScriptHelper.generateDeleteCommand(new Variable("kicker")));

        // generate method end
        sb.append("}");
        // The returned body ends with the closing brace appended above.
        return sb.toString();
    }

}
