// Stand-in for the mapping engine (com.sap.mapping.lib): an assignment put together from three
// parts. The expander turns the source positions into the source nodes that each become one
// target node, the transformer makes each target node's content from its source node, and the
// integrator puts the target node into the target container. Below each new target node the
// source node's containers are copied by name, node for node, so that each target container ends
// up with as many nodes as the source container (see OverwriteIntegrator); a source container
// whose name the target node lacks fails the assignment.
package com.sap.mapping.lib.execution.implementation.assignment;

import com.sap.mapping.lib.execution.api.assignment.Assignment;
import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceContainer;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.api.exception.TExecutionException;
import com.sap.mapping.lib.execution.api.path.SourcePosition;
import com.sap.mapping.lib.execution.api.path.TargetTransition;
import com.sap.mapping.lib.execution.implementation.assignment.integrator.OverwriteIntegrator;
import com.sap.mapping.lib.util.api.Identifier;

import java.util.Enumeration;
import java.util.List;

public final class StandardAssignment implements Assignment {
   public interface Expander {
      List<SourceNode> expand(List<? extends SourcePosition> listSource);
   }

   public interface Transformer {
      Node.Content<?> transform(SourceNode source);
   }

   public interface Integrator {
      /**
       * Puts the target node for the source node with the given ordinal (0, 1, ...) into the
       * container.
       */
      TargetNode integrate(TargetContainer container, int ordinal, SourceNode source, Node.Content<?> content);

      /**
       * Called after the last of count source nodes.
       */
      void complete(TargetContainer container, int count);
   }

   private static final Integrator INTEGRATOR_CONTAINED = new OverwriteIntegrator();

   private Transformer m_transformer;
   private Integrator m_integrator;
   private Expander m_expander;

   public void setTransformer(Transformer transformer) {
      m_transformer = transformer;
   }

   public void setIntegrator(Integrator integrator) {
      m_integrator = integrator;
   }

   public void setExpander(Expander expander) {
      m_expander = expander;
   }

   public void assign(TargetTransition transition, List<? extends SourcePosition> listSource) throws TExecutionException {
      if(m_transformer == null || m_integrator == null || m_expander == null) {
         throw new IllegalStateException("Assignment incomplete");
      }

      TargetContainer l_container = transition.getContainer();
      int l_count = 0;

      for(SourceNode l_source : m_expander.expand(listSource)) {
         TargetNode l_target = m_integrator.integrate(l_container, l_count++, l_source, m_transformer.transform(l_source));

         assignContainers(l_target, l_source);
      }

      m_integrator.complete(l_container, l_count);
   }

   private void assignContainers(TargetNode target, SourceNode source) throws TExecutionException {
      for(Enumeration<Identifier> l_enumeration = source.readContainerIdentifierEnumeration(); l_enumeration.hasMoreElements();) {
         Identifier l_identifier = l_enumeration.nextElement();
         SourceContainer l_containerSource = source.readSourceContainer(l_identifier);

         if(l_containerSource == null) {
            continue;
         }

         TargetContainer l_containerTarget = target.readTargetContainer(l_identifier);

         if(l_containerTarget == null) {
            throw new TExecutionException(String.format("Target container '%1$s' absent", l_identifier));
         }

         int l_count = 0;

         for(Enumeration<? extends SourceNode> l_enumerationNode = l_containerSource.readSourceNodeEnumeration(); l_enumerationNode.hasMoreElements();) {
            SourceNode l_source = l_enumerationNode.nextElement();

            if(l_source.isBloat()) {
               continue;
            }

            TargetNode l_target = INTEGRATOR_CONTAINED.integrate(l_containerTarget, l_count++, l_source, m_transformer.transform(l_source));

            assignContainers(l_target, l_source);
         }

         INTEGRATOR_CONTAINED.complete(l_containerTarget, l_count);
      }
   }
}
