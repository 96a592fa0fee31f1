/*
 * Plain JUnit with no Robolectric: each test feeds fixed strings or numbers to a static helper and
 * compares what it returns, so the cases also work as examples of each rule.
 */
package com.elsanex.elvfu.utils;

import com.elsanex.elvfu.main.reminder.ReminderSettings;
import com.elsanex.elvfu.utils.wenshu.GetWenShuName;
import com.elsanex.elvfu.utils.wenshu.XingXUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The app's public utility rules: call duration, star score, file extension, unread-badge cap. */
public class UtilityRulesTest {
    @Test
    public void callDurationInSeconds() {
        // 1*3600 + 2*60 + 3 = 3723 and 2*60 + 5 = 125. A single field with no colon gives "0", not
        // 45.
        assertEquals("3723", TimeUtils.getMiaoTime("1:02:03"));
        assertEquals("125", TimeUtils.getMiaoTime("2:05"));
        assertEquals("0", TimeUtils.getMiaoTime("45"));
    }

    @Test
    public void scoreRoundsToWholeOrHalfStars() {
        // 3.3 rounds up to 3.5 and 3.9 to 4; a whole "4" and "3.0" come back unchanged.
        String[][] cases = {{"4", "4"}, {"3.0", "3.0"}, {"3.3", "3.5"}, {"3.9", "4"}};
        for (String[] c : cases) assertEquals(c[0], c[1], XingXUtil.getXingXing(c[0]));
        // Only the first digit after the dot counts.
        assertEquals("3.5", XingXUtil.getXingXing("3.45"));
    }

    @Test
    public void extensionIsTheTextAfterTheLastDot() {
        // The last dot decides, so the ".v2" part of the name is ignored.
        assertEquals("pdf", GetWenShuName.getWenShuType("doc/合同.v2.pdf"));
    }

    @Test
    public void unreadBadgeIsCappedAt99() {
        assertEquals(ReminderSettings.MAX_UNREAD_SHOW_NUMBER, ReminderSettings.unreadMessageShowRule(150));
        assertEquals(5, ReminderSettings.unreadMessageShowRule(5));
    }
}
