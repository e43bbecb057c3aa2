/*
 * Checks that IndexedList finds elements both by position and by the key an extractor derives, and
 * that removal keeps the key lookup right.
 */
package com.sap.glx.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IndexedListTest {

    /**
     * Keys each string by its first character, so an empty string would make charAt throw.
     */
    private static final IndexedList.KeyExtractor<String, Character> FIRST_CHAR = new IndexedList.KeyExtractor<String, Character>() {
        public Character getKey(String value) {
            return value.charAt(0);
        }
    };

    @Test
    public void findsElementsByKeyUntilRemoved() {
        IndexedList<Character, String> list = new IndexedList<Character, String>(FIRST_CHAR);
        list.add("apple");
        list.add("banana");
        assertEquals("banana", list.get(Character.valueOf('b')));
        assertEquals("apple", list.get(0));
        list.remove("banana");
        assertNull(list.get(Character.valueOf('b')));
        assertEquals(1, list.size());
    }

    @Test
    public void keyStaysFoundWhileAnotherElementHasIt() {
        IndexedList<Character, String> list = new IndexedList<Character, String>(FIRST_CHAR);
        list.add("apple");
        list.add("avocado");
        // Removing one of two elements with the key 'a' must leave the key mapped to the remaining
        // one.
        list.remove("avocado");
        assertEquals("apple", list.get(Character.valueOf('a')));
    }
}
