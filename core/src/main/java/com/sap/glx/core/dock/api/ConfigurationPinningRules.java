package com.sap.glx.core.dock.api;

import com.sap.glx.core.util.api.Pair;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rules by which an adapter pins its configuration to resources.
 * A {@link Filter} matches the path of a resource node by node and may
 * additionally check the properties of the resource.
 * See {@link #checkMatch(Filter[], List, Map)} for the evaluation.
 */
public class ConfigurationPinningRules {
    
    /**
     * Possible degrees of matches between a resource and the filter rules.
     */
    public static enum MatchLevel {
        /**
         * NO_MATCH is also the result for an empty rule array or an empty resource path.
         */
        NO_MATCH,
        PARTIAL_MATCH,
        FULL_MATCH
    }
    
    /**
     * Common superclass of all matches; holds the operand the tested value is compared with.
     */
    public static abstract class Match<Operand> {
        /**
         * TRUE_MATCH leaves this null, so its toString shows "null" as the operand.
         */
        protected Operand theOperand;

        Match(Operand anOperand){
            theOperand = anOperand;
        }
        
        /**
         * Returns whether the given value matches the operand.
         * The semantics of this method depends on the subclass.
         * @param aMatchParameter the value to test
         * @return true iff the value matches
         */
        public abstract boolean matches(String aMatchParameter);

        @Override
        public String toString(){
        	return getClass().getSimpleName() + "(\""+theOperand+"\")";
        }
    }
    

    public static class EqualsMatch extends Match<String> {

        public EqualsMatch(String anOperand) {
            super(anOperand);
        }
        
        @Override
        public boolean matches(String aMatchParameter) {
            // Throws NullPointerException on a null tested value; a null operand never matches.
            return aMatchParameter.equals(theOperand);
        }

    }
    
    public static class StartsWithMatch extends Match<String> {

        public StartsWithMatch(String anOperand) {
            super(anOperand);
        }
        
        @Override
        public boolean matches(String aMatchParameter) {
            // An empty operand matches every value.
            return aMatchParameter.startsWith(theOperand);
        }

    }
    
    public static class TrueMatch extends Match<String> {

        /**
         * Private, so TRUE_MATCH is the only instance.
         */
        private TrueMatch() {
            super(null);
        }
        
        @Override
        public boolean matches(String aMatchParameter) {
            return true;
        }

    }
    
    public static final TrueMatch TRUE_MATCH = new TrueMatch();

    public static class RegexMatch extends Match<Pattern> {
        
        RegexMatch(Pattern anOperand) {
            super(anOperand);
        }

        public RegexMatch(String anOperand) {
            // Compiled once here; an invalid expression throws PatternSyntaxException when the
            // match is constructed.
            this(Pattern.compile(anOperand));
        }

        @Override
        public boolean matches(String aPropertyValue) {
            Matcher matcher = theOperand.matcher(aPropertyValue);
            // The whole value must match, not just a substring: "ab" matches "a.*" but not "a".
            return matcher.matches();
        }
        
    }
    
    public static class Filter {
        
        /**
         * When null, a rule whose path matches is accepted regardless of the resource properties.
         */
        Pair<String, Match<?>>[] propertyFilters;
        Match<?>[] nodeMatches;
        
        public Filter(Match<?>... aNodeMatches) {
            // The array is kept as given, not copied, so later changes to it change the rule.
            nodeMatches = aNodeMatches;
        }

        public Filter setPropertyFilter(Pair<String, Match<?>>[] aPropertyFilters) {
            // Returns this so it can be chained onto the constructor.
            propertyFilters  = aPropertyFilters;
            return this;
        }
        
    }
    

    /**
     * Checks a resource against the filter rules.<br>
     * A rule whose node matches cover the whole resource path is decisive: it yields
     * {@link MatchLevel#FULL_MATCH} if it has no property filters or one of them matches
     * the corresponding resource property, otherwise {@link MatchLevel#NO_MATCH}.
     * A rule that matches only a prefix of its node matches yields
     * {@link MatchLevel#PARTIAL_MATCH} unless a later rule decides.
     * 
     * @param aFilterRules the rules to check
     * @param aResourcePathFromRoot the path of the resource, starting at the root
     * @param aResourceProperties the properties of the resource
     * @return the match level of the resource
     */
    public static final MatchLevel checkMatch(Filter[] aFilterRules, List<String> aResourcePathFromRoot, Map<String, String> aResourceProperties) {
        
        MatchLevel retVal = MatchLevel.NO_MATCH;
        // Rules are tried in array order and the first decisive rule returns, so order matters.
        for (Filter rule: aFilterRules) {
            // count how many levels of the resource path are matched by this rule
            int matchOffset = 0;
            // Compares only as many levels as both the path and the rule have.
            while (matchOffset < aResourcePathFromRoot.size() && matchOffset < rule.nodeMatches.length) {
                Match<?> match = rule.nodeMatches[matchOffset];
                String path = aResourcePathFromRoot.get(matchOffset);
                boolean matchesHere = match.matches(path);
                if (!matchesHere) {
                    // A mismatch at any level discards the rule entirely, even if earlier levels
                    // matched.
                    matchOffset = 0;
                    break;
                }
                matchOffset++;
            } 
            
            // Also false for a rule with no node matches, which is therefore skipped.
            if (matchOffset>0) {
                // Example: for rule [EqualsMatch("a"), StartsWithMatch("b")], path [a] is partial,
                // while [a, bx, c] is decisive because extra path levels are ignored.
                if (aResourcePathFromRoot.size() >= rule.nodeMatches.length) {
                    if (rule.propertyFilters != null) {
                        // one of the property filters has to match
                        for (Pair <String, Match<?>> propOp : rule.propertyFilters) {
                            // A missing property counts as no match; the filters are alternatives,
                            // so any one is enough.
                            String value = aResourceProperties.get(propOp.first);
                            if (value != null && propOp.second.matches(value))
                                return MatchLevel.FULL_MATCH;
                        }
                        // Decisive: later rules are not tried even if they would match.
                        return MatchLevel.NO_MATCH;
                    } else {
                        return MatchLevel.FULL_MATCH;
                    }
                } else {
                    // Kept only until a later rule decides; a later full match or no-match still
                    // wins.
                    retVal = MatchLevel.PARTIAL_MATCH;
                }
            }
        }
        return retVal;
    }
}
