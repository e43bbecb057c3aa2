package com.sap.glx.core.kernel.trigger.config;

/**
 * The list of the terminals used by the parser.
 */
public enum Terminals
{
   /**
    * These are the token kinds the Lexer delivers; the parser dispatches on them by switch and
    * identity.
    */
   IDENTIFIER,
   STRING,
   REAL, INTEGER, LONG,
   TRUE, FALSE, NULL,
   IDENTITY,
   COLON,        COMMA,          SEMICOLON,      ASSIGN,
   BODY_START,   BODY_END,
   JAVA,         OPENING_BRACKET,        CLOSING_BRACKET,
   NEW,          DELETE,         RELEASE,        ANY,
   DOTDOTDOT,
   PERSIST,
   BIND;
}
