package com.elsanex.elvfu.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input checks the forms rest on: ID card and phone numbers (bank card binding), emoji (feedback). */
public class InputRulesTest {
    @Test
    public void idCardNeedsItsCheckDigitAndARealBirthDate() {
        assertTrue(VerificationUtil.isValidIdCard("11010519491231002X"));
        assertTrue(VerificationUtil.isValidIdCard("11010519491231002x"));
        assertTrue(VerificationUtil.isValidIdCard("440304900307211"));
        assertFalse(VerificationUtil.isValidIdCard("110105194912310021"));
        assertFalse(VerificationUtil.isValidIdCard("440304199902291236"));
        assertFalse(VerificationUtil.isValidIdCard("440304901307211"));
        assertFalse(VerificationUtil.isValidIdCard("01010519491231002X"));
    }

    @Test
    public void phoneIsElevenDigitsFrom13To19() {
        assertTrue(VerificationUtil.isValidTelNumber("13800138000"));
        assertFalse(VerificationUtil.isValidTelNumber("12800138000"));
    }

    @Test
    public void anyEmojiIsFound() {
        assertTrue(EmojiFilter.isEmojiCharacter("很好用😀"));
        assertTrue(EmojiFilter.isEmojiCharacter("晴☀"));
        assertTrue(EmojiFilter.isEmojiCharacter("1\u20E3"));
        assertFalse(EmojiFilter.isEmojiCharacter("律师 abc 123，谢谢！"));
        assertFalse(EmojiFilter.isEmojiCharacter("𠀀姓"));
    }
}
