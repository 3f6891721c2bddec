/*
 * Checks that getRandomString returns an empty string for length 0 and, for length 1000, only
 * ASCII letters and digits with upper case, lower case and digits all present.
 */
package icu.zhhll.util.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RandomStringUtilsTest {

    @Test
    void givesLettersAndDigitsOfTheLength() {
        assertEquals("", RandomStringUtils.getRandomString(0));
        String s = RandomStringUtils.getRandomString(1000);
        assertTrue(s.matches("[A-Za-z0-9]{1000}"), s);
        assertTrue(s.matches(".*[A-Z].*") && s.matches(".*[a-z].*") && s.matches(".*[0-9].*"), s);
    }
}
