// Stand-in for the mapping engine (com.sap.mapping.lib): compiles unpacked expression and mapping
// texts (format: see Transporter) into trees that run on Node/SourceNode/TargetNode. A text that
// does not parse, or calls an unknown function, throws IllegalArgumentException. The plain format
// names no SDO types, so the scope provider is kept but not asked.
package com.sap.mapping.lib.execution.implementation;

import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceContainer;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.api.exception.TExecutionException;
import com.sap.mapping.lib.execution.api.path.SourcePosition;
import com.sap.mapping.lib.execution.api.rule.Expression;
import com.sap.mapping.lib.execution.api.rule.Mapping;
import com.sap.mapping.lib.execution.implementation.assignment.StandardAssignment;
import com.sap.mapping.lib.execution.implementation.assignment.expander.DisjunctionExpander;
import com.sap.mapping.lib.execution.implementation.assignment.integrator.OverwriteIntegrator;
import com.sap.mapping.lib.execution.implementation.assignment.transformer.RelayTransformer;
import com.sap.mapping.lib.execution.implementation.data.PrimitiveNode;
import com.sap.mapping.lib.execution.implementation.function.builtin.Converter;
import com.sap.mapping.lib.execution.implementation.path.StandardSourcePosition;
import com.sap.mapping.lib.execution.implementation.path.StandardTargetTransition;
import com.sap.mapping.lib.util.api.Identifier;
import com.sap.mapping.lib.util.api.sdo.HelperContextProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class Compiler {
   private final HelperContextProvider m_provider;

   public Compiler(HelperContextProvider provider) {
      if(provider == null) {
         throw new NullPointerException("Provider null");
      }

      m_provider = provider;
   }

   public Expression compileExpression(String text) {
      Parser l_parser = new Parser(text);
      Expression l_expression = l_parser.parseExpression();

      l_parser.expectEnd();

      return l_expression;
   }

   public Mapping compileMapping(List<String> listRule) {
      List<Rule> l_listRule = new ArrayList<Rule>();

      for(String l_text : listRule) {
         Parser l_parser = new Parser(l_text);
         List<Identifier> l_target = l_parser.parsePath();

         l_parser.expect('=');

         Expression l_expression = l_parser.parseExpression();

         l_parser.expectEnd();
         l_listRule.add(new Rule(l_target, l_expression));
      }

      return new RuleMapping(l_listRule);
   }

   /**
    * The functions callable in expressions.
    */
   private enum Function {
      BOOLEAN {
         @Override Object convert(Object value) {
            return Converter.INSTANCE.createBoolean(value);
         }
      },
      DOUBLE {
         @Override Object convert(Object value) {
            return Converter.INSTANCE.createDouble(value);
         }
      },
      FLOAT {
         @Override Object convert(Object value) {
            return Converter.INSTANCE.createFloat(value);
         }
      },
      INTEGER {
         @Override Object convert(Object value) {
            return Converter.INSTANCE.createInteger(value);
         }
      },
      LONG {
         @Override Object convert(Object value) {
            return Converter.INSTANCE.createLong(value);
         }
      },
      STRING {
         @Override Object convert(Object value) {
            return Converter.INSTANCE.createString(value);
         }
      };

      abstract Object convert(Object value);
   }

   private static final class Parser {
      private final String m_text;
      private int m_index;

      Parser(String text) {
         if(text == null) {
            throw new NullPointerException("Text null");
         }

         m_text = text;
         m_index = 0;
      }

      Expression parseExpression() {
         char l_char = peek();

         if(l_char == '\'') {
            return new LiteralExpression(parseString());
         }

         if(l_char == '-' || Character.isDigit(l_char)) {
            return new LiteralExpression(parseNumber());
         }

         int l_start = m_index;

         if(isNameStart(l_char)) {
            String l_name = parseName();

            if(peek() == '(') {
               Function l_function;

               try {
                  l_function = Function.valueOf(l_name.toUpperCase());
               }
               catch(IllegalArgumentException l_exception) {
                  throw fail(String.format("function '%1$s' unknown", l_name));
               }

               expect('(');

               Expression l_argument = parseExpression();

               expect(')');

               return new CallExpression(l_function, l_argument);
            }

            m_index = l_start;
         }

         return new PathExpression(parsePath());
      }

      List<Identifier> parsePath() {
         List<Identifier> l_list = new ArrayList<Identifier>();

         l_list.add(parseStep());

         while(peek() == '/') {
            m_index++;
            l_list.add(parseStep());
         }

         return l_list;
      }

      private Identifier parseStep() {
         String l_namespace = null;

         if(peek() == '{') {
            int l_end = m_text.indexOf('}', m_index);

            if(l_end < 0) {
               throw fail("'}' missing");
            }

            l_namespace = m_text.substring(m_index + 1, l_end);
            m_index = l_end + 1;
         }

         if(!isNameStart(peek())) {
            throw fail("name expected");
         }

         return new Identifier(l_namespace, parseName());
      }

      private String parseName() {
         int l_start = m_index;

         m_index++;

         while(m_index < m_text.length() && isNamePart(m_text.charAt(m_index))) {
            m_index++;
         }

         return m_text.substring(l_start, m_index);
      }

      private String parseString() {
         StringBuilder l_builder = new StringBuilder();

         for(m_index++;; m_index++) {
            if(m_index >= m_text.length()) {
               throw fail("quote missing");
            }

            char l_char = m_text.charAt(m_index);

            if(l_char == '\'') {
               if(m_index + 1 < m_text.length() && m_text.charAt(m_index + 1) == '\'') {
                  m_index++;
               }
               else {
                  m_index++;

                  return l_builder.toString();
               }
            }

            l_builder.append(l_char);
         }
      }

      private Object parseNumber() {
         int l_start = m_index;

         if(m_text.charAt(m_index) == '-') {
            m_index++;
         }

         while(m_index < m_text.length() && (Character.isDigit(m_text.charAt(m_index)) || m_text.charAt(m_index) == '.')) {
            m_index++;
         }

         String l_number = m_text.substring(l_start, m_index);

         try {
            if(l_number.indexOf('.') >= 0) {
               return Double.valueOf(l_number);
            }

            long l_value = Long.parseLong(l_number);

            return l_value == (int)l_value ? (Object)Integer.valueOf((int)l_value) : (Object)Long.valueOf(l_value);
         }
         catch(NumberFormatException l_exception) {
            throw fail(String.format("number '%1$s' invalid", l_number));
         }
      }

      void expect(char expected) {
         if(peek() != expected) {
            throw fail(String.format("'%1$s' expected", expected));
         }

         m_index++;
      }

      void expectEnd() {
         if(peek() != 0) {
            throw fail("end expected");
         }
      }

      /**
       * Skips white space; 0 at the end of the text.
       */
      private char peek() {
         while(m_index < m_text.length() && Character.isWhitespace(m_text.charAt(m_index))) {
            m_index++;
         }

         return m_index < m_text.length() ? m_text.charAt(m_index) : 0;
      }

      private static boolean isNameStart(char value) {
         return Character.isLetter(value) || value == '_';
      }

      private static boolean isNamePart(char value) {
         return Character.isLetterOrDigit(value) || value == '_' || value == '-' || value == '.';
      }

      private IllegalArgumentException fail(String reason) {
         return new IllegalArgumentException(String.format("Text '%1$s' invalid at %2$d: %3$s", m_text, Integer.valueOf(m_index), reason));
      }
   }

   private static final class PathExpression implements Expression {
      private final List<Identifier> m_listStep;

      PathExpression(List<Identifier> listStep) {
         m_listStep = listStep;
      }

      public List<SourcePosition> evaluate(SourcePosition position) {
         List<SourceNode> l_listNode = Collections.singletonList(position.getNode());

         for(Identifier l_step : m_listStep) {
            List<SourceNode> l_listNext = new ArrayList<SourceNode>();

            for(SourceNode l_node : l_listNode) {
               SourceContainer l_container = l_node.readSourceContainer(l_step);

               if(l_container == null) {
                  continue;
               }

               for(Enumeration<? extends SourceNode> l_enumeration = l_container.readSourceNodeEnumeration(); l_enumeration.hasMoreElements();) {
                  SourceNode l_next = l_enumeration.nextElement();

                  if(!l_next.isBloat()) {
                     l_listNext.add(l_next);
                  }
               }
            }

            l_listNode = l_listNext;
         }

         List<SourcePosition> l_listPosition = new ArrayList<SourcePosition>();

         for(SourceNode l_node : l_listNode) {
            l_listPosition.add(new StandardSourcePosition(l_node));
         }

         return l_listPosition;
      }
   }

   private static final class LiteralExpression implements Expression {
      private final Object m_value;

      LiteralExpression(Object value) {
         m_value = value;
      }

      public List<SourcePosition> evaluate(SourcePosition position) {
         return Collections.<SourcePosition>singletonList(new StandardSourcePosition(new PrimitiveNode(new Node.Content<Object>(m_value))));
      }
   }

   private static final class CallExpression implements Expression {
      private final Function m_function;
      private final Expression m_argument;

      CallExpression(Function function, Expression argument) {
         m_function = function;
         m_argument = argument;
      }

      public List<SourcePosition> evaluate(SourcePosition position) throws TExecutionException {
         List<SourcePosition> l_list = new ArrayList<SourcePosition>();

         for(SourcePosition l_position : m_argument.evaluate(position)) {
            Node.Content<?> l_content = l_position.getNode().readContent();

            try {
               Object l_value = m_function.convert(l_content != null ? l_content.getValue() : null);

               l_list.add(new StandardSourcePosition(new PrimitiveNode(new Node.Content<Object>(l_value))));
            }
            catch(IllegalArgumentException l_exception) {
               throw new TExecutionException(String.format("Function '%1$s' failed", m_function.name().toLowerCase()), l_exception);
            }
         }

         return l_list;
      }
   }

   private static final class Rule {
      final List<Identifier> m_listTarget;
      final Expression m_expression;

      Rule(List<Identifier> listTarget, Expression expression) {
         m_listTarget = listTarget;
         m_expression = expression;
      }
   }

   /**
    * Runs the rules in order. Each rule evaluates its expression on the source node, then follows
    * its target path from the target node: a step before the last enters every node of the
    * container, or inserts one into an empty container; the last step's container gets the
    * results through an assignment that relays each result's content and containers and
    * overwrites the container (OverwriteIntegrator). A step naming no container fails the run.
    */
   private static final class RuleMapping implements Mapping {
      private static final StandardAssignment ASSIGNMENT = createAssignment();

      private final List<Rule> m_listRule;

      RuleMapping(List<Rule> listRule) {
         m_listRule = listRule;
      }

      private static StandardAssignment createAssignment() {
         StandardAssignment l_assignment = new StandardAssignment();

         l_assignment.setTransformer(new RelayTransformer());
         l_assignment.setIntegrator(new OverwriteIntegrator());
         l_assignment.setExpander(new DisjunctionExpander());

         return l_assignment;
      }

      public void apply(TargetNode target, SourceNode source) throws TExecutionException {
         for(Rule l_rule : m_listRule) {
            List<SourcePosition> l_listSource = l_rule.m_expression.evaluate(new StandardSourcePosition(source));
            List<TargetNode> l_listNode = Collections.singletonList(target);
            int l_last = l_rule.m_listTarget.size() - 1;

            for(Identifier l_step : l_rule.m_listTarget.subList(0, l_last)) {
               List<TargetNode> l_listNext = new ArrayList<TargetNode>();

               for(TargetNode l_node : l_listNode) {
                  TargetContainer l_container = readContainer(l_node, l_step);

                  if(l_container.size() == 0) {
                     l_listNext.add(l_container.insertTargetNode(0, null));
                  }
                  else {
                     for(Enumeration<? extends TargetNode> l_enumeration = l_container.readTargetNodeEnumeration(); l_enumeration.hasMoreElements();) {
                        l_listNext.add(l_enumeration.nextElement());
                     }
                  }
               }

               l_listNode = l_listNext;
            }

            for(TargetNode l_node : l_listNode) {
               ASSIGNMENT.assign(new StandardTargetTransition(readContainer(l_node, l_rule.m_listTarget.get(l_last))), l_listSource);
            }
         }
      }

      private static TargetContainer readContainer(TargetNode node, Identifier identifier) throws TExecutionException {
         TargetContainer l_container = node.readTargetContainer(identifier);

         if(l_container == null) {
            throw new TExecutionException(String.format("Target container '%1$s' absent", identifier));
         }

         return l_container;
      }
   }
}
