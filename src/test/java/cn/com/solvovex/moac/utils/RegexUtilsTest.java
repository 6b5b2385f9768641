/*
 * Checks RegexUtils. getFileName takes the fname query value up to the next &, and gives an empty
 * string when that parameter or the whole link is missing. REGEX_PASSWORD rejects input made only
 * of digits, and also empty input.
 */
package cn.com.solvovex.moac.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that downloads (file names from links) and the password change rest on. */
@RunWith(RobolectricTestRunner.class)
public class RegexUtilsTest {

    @Test
    public void fileNameIsTakenFromTheLinkUpToTheNextParameter() {
        assertEquals("a.pdf", RegexUtils.getFileName("http://127.0.0.1/down?fname=a.pdf&id=3"));
        // A link with no fname parameter gives an empty string, not null, and so does a null link.
        assertEquals("", RegexUtils.getFileName("http://127.0.0.1/down?id=3"));
        assertEquals("", RegexUtils.getFileName(null));
    }

    @Test
    public void passwordNeedsLettersAndDigits() {
        assertTrue(RegexUtils.matchString("abc123", RegexUtils.REGEX_PASSWORD));
        assertFalse(RegexUtils.matchString("123456", RegexUtils.REGEX_PASSWORD));
        assertFalse(RegexUtils.matchString("", RegexUtils.REGEX_PASSWORD));
    }
}
