/*
 * Checks ValidateTool's user-name rules: length limits that weigh each Chinese character as two,
 * and detection of special characters, spaces and a leading underscore.
 */
package com.zenneto.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateToolTest {

    private final ValidateTool tool = new ValidateTool();

    @Test
    public void userNameLengthCountsChineseAsTwoBytes() {
        // "abc" weighs 3 and is too short, while "ab" plus one Chinese character weighs 2+2=4 and
        // passes, so the shortest accepted weight is 4.
        assertTrue(tool.isTooShort("abc"));
        assertFalse(tool.isTooShort("ab中"));
        // Eight Chinese characters weigh 8×2=16 and pass; nine weigh 18 and are too long.
        assertFalse(tool.isTooLong("一二三四五六七八"));
        assertTrue(tool.isTooLong("一二三四五六七八九"));
    }

    @Test
    public void specialLettersSpacesAndUnderlinesAreFound() {
        assertFalse(tool.isContainSpecialLetter("张三_abc9"));
        assertTrue(tool.isContainSpecialLetter("abc!"));
        assertTrue(tool.isContainSpace("a b"));
        assertTrue(tool.isBeginOrEndWithUnderLine("_ab"));
        assertFalse(tool.isBeginOrEndWithUnderLine("a_b"));
    }
}
