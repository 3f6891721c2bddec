/*
 * Tests GsonUtils parsing JSON arrays into lists of Long, Integer or String, and the Gson
 * instances it hands out. Parsing expects null or blank text to give an empty list, text without
 * brackets to become a single element, and malformed or mistyped arrays to throw RuntimeException.
 * Each Gson factory is checked against one setting: null fields dropped or written, null strings
 * written as and read from empty text, NaN allowed, and HTML characters left unescaped.
 */
package icu.zhhll.util.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class GsonUtilsTest {

    /**
     * Holds a String that can be null and a double, so each Gson's null and number handling shows
     * up in the JSON.
     */
    static class Item {
        String name;
        double value;

        Item(String name, double value) {
            this.name = name;
            this.value = value;
        }
    }

    @Test
    void parsesJsonArraysIntoLists() {
        // 12345678901 is larger than Integer.MAX_VALUE, so the values must be kept as Long.
        assertEquals(Arrays.asList(1L, 12345678901L), GsonUtils.parseListLongFromString("[1, 12345678901]"));
        assertEquals(Arrays.asList(1, 2), GsonUtils.parseListIntFromString("[1,2]"));
        assertEquals(Arrays.asList("a", "b"), GsonUtils.parseListStringFromString("[\"a\",\"b\"]"));
    }

    @Test
    void parseRulesForBlankPlainAndBadText() {
        assertTrue(GsonUtils.parseListLongFromString(null).isEmpty());
        assertTrue(GsonUtils.parseListIntFromString(" ").isEmpty());
        assertTrue(GsonUtils.parseListStringFromString("").isEmpty());
        assertEquals(Collections.singletonList("a,b"), GsonUtils.parseListStringFromString("a,b"));
        assertEquals("format error [1,x", assertThrows(RuntimeException.class,
                () -> GsonUtils.parseListLongFromString("[1,x")).getMessage());
        // 1.5 is not a whole number, so it cannot become an Integer.
        assertThrows(RuntimeException.class, () -> GsonUtils.parseListIntFromString("[1.5]"));
        assertThrows(RuntimeException.class, () -> GsonUtils.parseListStringFromString("[{]"));
    }

    @Test
    void eachGsonShowsItsSetting() {
        Item item = new Item(null, 1);
        assertEquals("{\"value\":1.0}", GsonUtils.instance().toJson(item));
        assertEquals("{\"value\":1.0}", GsonUtils.defaultBuilder().toJson(item));
        assertEquals("{\"name\":null,\"value\":1.0}", GsonUtils.builderSerializeNulls().toJson(item));
        assertEquals("{\"name\":\"\",\"value\":1.0}", GsonUtils.builderNullStringToBlack().toJson(item));
        assertEquals("", GsonUtils.builderNullStringToBlack().fromJson("{\"name\":null}", Item.class).name);

        assertThrows(IllegalArgumentException.class, () -> GsonUtils.instance().toJson(Double.NaN));
        assertEquals("NaN", GsonUtils.serializeSpecialFloatingPointValues().toJson(Double.NaN));
        assertEquals("\"\\u003cb\\u003e\"", GsonUtils.instance().toJson("<b>"));
        assertEquals("\"<b>\"", GsonUtils.buildDisableHtmlEscaping().toJson("<b>"));
    }
}
