// Stand-in for the mapping engine (com.sap.mapping.lib): unpacks expressions and mappings from the
// packed text that deployed configuration carries (the EXPRESSION and MAPPING properties of the
// Transformer's configuration). The packed format of this stand-in is plain text:
//
//   expression := path | literal | call
//   path       := step ( '/' step )*          steps go from the start node down through the
//                                             containers of that name, e.g. order/items/price
//   step       := [ '{' namespace '}' ] name  name: a letter or '_', then letters, digits, '_', '-', '.';
//                                             without {namespace} the namespace is null
//   literal    := 'text'                      a String; '' stands for one quote
//               | -?digits                    an Integer (a Long where it does not fit)
//               | -?digits.digits             a Double
//   call       := function '(' expression ')' function: boolean, double, float, integer, long,
//                                             string (the Converter), applied to each result
//   mapping    := rule ( ( ';' | line break ) rule )*   blank rules are skipped
//   rule       := path '=' expression         the target path, read from the target node, gets
//                                             the expression's results, read from the source node
//
// A path gives every node reached, in order; a step naming no container gives none. Unpacking
// checks the outer form; the Compiler parses and checks the rest.
package com.sap.mapping.lib.definition.implementation;

import java.util.ArrayList;
import java.util.List;

public final class Transporter {
   /**
    * @return the expression text
    */
   public String unpackExpression(String packed) {
      if(packed == null) {
         throw new NullPointerException("Expression null");
      }

      String l_text = packed.trim();

      if(l_text.length() == 0) {
         throw new IllegalArgumentException("Expression empty");
      }

      return l_text;
   }

   /**
    * @return the text of each rule, in order; separators inside quotes or braces do not count
    */
   public List<String> unpackMapping(String packed) {
      if(packed == null) {
         throw new NullPointerException("Mapping null");
      }

      List<String> l_listRule = new ArrayList<String>();
      boolean l_quoted = false;
      boolean l_braced = false;
      int l_start = 0;

      for(int l_index = 0; l_index <= packed.length(); l_index++) {
         char l_char = l_index < packed.length() ? packed.charAt(l_index) : ';';

         if(l_char == '\'' && !l_braced) {
            l_quoted = !l_quoted;
         }
         else if(!l_quoted && (l_char == '{' || l_char == '}')) {
            l_braced = l_char == '{';
         }
         else if(!l_quoted && !l_braced && (l_char == ';' || l_char == '\n' || l_char == '\r')) {
            String l_rule = packed.substring(l_start, Math.min(l_index, packed.length())).trim();

            if(l_rule.length() > 0) {
               l_listRule.add(l_rule);
            }

            l_start = l_index + 1;
         }
      }

      if(l_quoted || l_braced) {
         throw new IllegalArgumentException(String.format("Mapping '%1$s' unterminated", packed));
      }

      return l_listRule;
   }
}
