/*
 * Splits a configuration string into (terminal, text) tokens, exposed as an Iterator with
 * one-token lookahead through peek. Brackets, separators, '=' and '*' map directly to terminals.
 * Double-quoted strings are read with escape handling. Anything else goes to a table of anchored
 * regular expressions, and the longest match wins. The position next and the buffer nextToken are
 * the shared state: peek fills the buffer and next drains it before scanning on. Lexical errors
 * surface as NoSuchElementException, with the source marked by >>>> at the failure point.
 */
package com.sap.glx.core.kernel.trigger.config;

import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Lexer implements Iterator<Pair<Terminals, String>> {
    //logging support
    private static final GenericTrace TRACE = new GenericTrace(Lexer.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/Lexer.java#2 $");

    //fields
    private String sourceString;
    /**
     * Index of the first unconsumed character; it only moves forward, past skipped whitespace and
     * each returned token.
     */
    private int next;
    /**
     * Lookahead set by peek and handed out and cleared by next; null means nothing is buffered.
     */
    private Pair<Terminals, String> nextToken;

    /**
     * Parallel to terminal_table: a match of regexp_table[i] yields terminal_table[i], so both
     * arrays must keep the same length and order.
     */
    private static final Pattern[] regexp_table;
    private static final Terminals[] terminal_table;

    static {
        // Each pattern is applied with lookingAt to the unread remainder. The REAL exponent needs
        // an explicit sign, so "1.0e5" scans as REAL "1.0" plus IDENTIFIER "e5", while "1.0e+5" is
        // one REAL.
        regexp_table = new Pattern[] {
            //Real
            Pattern.compile("^[-+]?[0-9]*\\.[0-9]+(?:[eE][+-][0-9]+)?"),
            //matches: -2E-99, .2
            //Integer
            Pattern.compile("^-?[0-9]+"), //matches: -0 ... 0 ... 100

            //LONG
            Pattern.compile("^(-?[0-9]+)l"), //matches: 2l, -3l ....
            //true
            Pattern.compile("^true"),
            //false
            Pattern.compile("^false"),
            //null
            Pattern.compile("^null"),
            //new
            Pattern.compile("^new"),
            //delete
            Pattern.compile("^delete"),
            //bind
            Pattern.compile("^bind"),
            //persist
            //not mapped to java
            Pattern.compile("^persist"),
            //identity
            //not mapped to java
            Pattern.compile("^@identity"),

            //Identifier
            //matches: f123g, F12
            Pattern.compile("^[_a-zA-Z][_a-zA-Z0-9]*"),

            //Java qualified class name
            //does not check if parts start with lowercase/uppercase letter
            //matches: java.lang.String, foo.bar.Foo
            Pattern.compile("^[_a-zA-Z][_.a-zA-Z0-9]*")
        };

        // Order decides ties, because only a strictly longer match replaces the current best:
        // "true" is 4 characters for TRUE, IDENTIFIER and JAVA, so TRUE wins, while "trueValue"
        // goes to IDENTIFIER and "a.b" to JAVA.
        terminal_table = new Terminals[] {
            Terminals.REAL,
            Terminals.INTEGER,
            Terminals.LONG,
            Terminals.TRUE,
            Terminals.FALSE,
            Terminals.NULL,
            Terminals.NEW,
            Terminals.DELETE,
            Terminals.BIND,
            Terminals.PERSIST,
            Terminals.IDENTITY,
            Terminals.IDENTIFIER,
            Terminals.JAVA
        }
        ;
    }

    public Lexer(String sourceString) {
        // Trimming first means trailing whitespace cannot make hasNext promise a token that
        // getNext would fail to find.
        this.sourceString = sourceString.trim();
        this.next = 0;
    }

    public boolean hasNext() {
        final String SIGNATURE = "hasNext()";
        TRACE.entering(SIGNATURE);
        // Does not validate the remaining text, so next can still throw on malformed input; an
        // empty or blank source gives false.
        boolean hasNext = nextToken != null || next < sourceString.length();
        TRACE.exiting(SIGNATURE);
        return hasNext;
    }

    public Pair<Terminals, String> next() throws NoSuchElementException {
        if (nextToken != null) {
            Pair<Terminals, String> ret = nextToken;
            nextToken = null;
            return ret;
        }
        return getNext();
    }

    public Pair<Terminals, String> peek() throws NoSuchElementException {
        if (nextToken != null) {
            return nextToken;
        }
        // Buffers the token so the following next or peek returns it without rescanning; if
        // getNext throws, the buffer stays null.
        return nextToken = getNext();
    }

    private Pair<Terminals, String> getNext() throws NoSuchElementException {
        final String SIGNATURE = "getNext()";
        TRACE.entering(SIGNATURE);

        while (next < sourceString.length()) {
            char charToCheck = sourceString.charAt(next);

            if (Character.isWhitespace(charToCheck)) {
                next++;
                continue;
            }

            switch (charToCheck) {
                case '(':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.OPENING_BRACKET, "(");
                case ')':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.CLOSING_BRACKET, ")");
                case ';':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.SEMICOLON, ";");
                case '=':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.ASSIGN, "=");
                case '*':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.ANY, "*");
                case '{':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.BODY_START, "{");
                case '}':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.BODY_END, "}");
                case ',':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.COMMA, ",");
                case ':':
                    next += 1;
                    TRACE.exiting(SIGNATURE);
                    return new Pair<Terminals, String>(Terminals.COLON, ":");
                case '\"':
                    // startIndex marks the current unescaped segment and endIndex scans ahead; the
                    // builder is created only once a backslash appears.
                    int startIndex = next + 1;
                    int endIndex = startIndex;
                    StringBuilder unescaper = null;

                  stringLoop:
                    while (endIndex < sourceString.length()) {

                        char ch = sourceString.charAt(endIndex);

                        switch (ch) {
                            case '\"'://delimiter
                                {
                                    final String literal;
                                    // An escaped literal appends its final segment to the builder;
                                    // a plain one is the text between the quotes. For "ab" at
                                    // position 0, the token is STRING ab and next becomes 4.
                                    if (null != unescaper) {
                                        unescaper.append(sourceString.substring(startIndex, endIndex));
                                        // last literal segment
                                        literal = unescaper.toString();
                                    } else {
                                        literal = new String(sourceString.substring(startIndex, endIndex));
                                    }

                                    next = endIndex + 1;
                                    TRACE.exiting(SIGNATURE);

                                    return new Pair<Terminals, String>(Terminals.STRING, literal);
                                }
                            // A backslash flushes the pending segment, then the following
                            // character is translated by StringUtil.unescapeStringLiteral and
                            // appended, and a new segment starts after it, so an escaped quote
                            // never ends the literal.
                            case '\\'://escape start
                                if (null == unescaper) {
                                    unescaper = new StringBuilder();
                                }
                                // copy literal segment
                                unescaper.append(sourceString.substring(startIndex, endIndex));

                                //advance
                                endIndex++;

                                // unexpected end of input string
                                if (endIndex >= sourceString.length()) {
                                    error("Unterminated string literal: \"" + unescaper.toString(), sourceString.length());
                                }

                                //check escape sequence                                  
                                char unescapedChar = StringUtil.unescapeStringLiteral(sourceString.charAt(endIndex));
                                // A '\0' result is treated as an unsupported escape and reported
                                // at that character's index.
                                if ('\0' == unescapedChar) {
                                    error("Illegal escape sequence in string literal: \"" + unescaper.toString() + "\\" + sourceString.charAt(endIndex), endIndex);
                                }

                                // extend output literal
                                unescaper.append(unescapedChar);

                                // advance
                                endIndex++;
                                // start new segment
                                startIndex = endIndex;
                                //continue looking for delimiting "
                                continue stringLoop;
                            default:
                                endIndex++;
                        }
                    }
                    final String literal;
                    if (null != unescaper) {
                        unescaper.append(sourceString.substring(startIndex, sourceString.length()));
                        literal = unescaper.toString();
                    } else {
                        literal = sourceString.substring(startIndex, sourceString.length());
                    }

                    // error always throws, so control never falls through into the default branch.
                    error("Unterminated string literal: \"" + literal, sourceString.length());
                    // break: Never reached!

                default:
                    String remain = sourceString.substring(next);
                    String token = null; // string content
                    Terminals t = null; // current match type
                    int max = 0;

                    for (int i = 0; i < regexp_table.length; i++) {
                        Matcher m = regexp_table[i].matcher(remain);

                        // Strict > keeps the earlier entry on equal lengths; at "12l", INTEGER
                        // matches 2 characters and LONG matches 3, so LONG wins.
                        if (m.lookingAt() && (m.end() > max)) {
                            max = m.end(); //update longest match
                            t = terminal_table[i]; //update matched terminal
                            // The last capturing group is the token text: for LONG that is group
                            // 1, so "12l" yields "12" while next advances by all 3 characters;
                            // patterns without groups give the whole match.
                            token = m.group(m.groupCount()); //update token with last group
                        }
                    }

                    if (max > 0) {
                        next += max;
                        TRACE.exiting(SIGNATURE);
                        return new Pair<Terminals, String>(t, new String(token));
                    }

                    // No pattern matched here, e.g. a lone '-' or '+' or an '@' not followed by
                    // identity.
                    error("Scanner jammed.", next);
            }
        }

        // Reached when no token remains, e.g. next on an empty source; the return below is
        // unreachable since error always throws.
        error("End of input string reached.", sourceString.length());
        return null; // never reached
    }

    /**
     * Utility to create a common exception for any lexical errors.
     */
    private void error(String message, int errorIndex) throws NoSuchElementException {
        final String SIGNATURE = "error(String,int)";
        TRACE.entering(SIGNATURE);
        // errorIndex must lie between 0 and the source length because it splits the source around
        // the marker.
        NoSuchElementException e = new NoSuchElementException(message + "\nError occured at >>>> marker: " + sourceString.substring(0, errorIndex) + ">>>>" + sourceString.substring(errorIndex));
        TRACE.throwing(SIGNATURE, e);
        throw e;
    }

    // Iterator helper
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // Shows consumed text, the >>>> marker at next, then the rest; a token buffered by peek
        // already counts as consumed.
        return "Lexer for: " + sourceString.substring(0, next) + ">>>>" + sourceString.substring(next);
    }
}
