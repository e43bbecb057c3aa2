/*
 * Maps a principal string to the form one of three fixed rules selects: unchanged, upper case or
 * lower case. Case changes use the English locale, so the result does not depend on the server's
 * default locale. A null principal is returned as is by UNMODIFIED and makes the other two throw
 * NullPointerException.
 */
package com.sap.glx.core.resource.api;

import java.util.Locale;

public enum PrincipalNormalizationRule {
    UNMODIFIED {
        @Override
        public String normalizePrincipal(String principal) {
            return principal;
        }
    },
    UPPERCASE {
        @Override
        public String normalizePrincipal(String principal) {
            return principal.toUpperCase(Locale.ENGLISH);
        }
    },
    LOWERCASE {
        @Override
        public String normalizePrincipal(String principal) {
            return principal.toLowerCase(Locale.ENGLISH);
        }
    };

    public abstract String normalizePrincipal(String principal);
}
