/*
 * Tests the feedback screen. A plain message is submitted with a success toast and the screen
 * closes. Empty text, or text holding an emoji, is refused and the screen stays open.
 */
package com.elsanex.elvfu.main.activity;

import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GiveAdviceActivityTest extends AppHarness {
    @Test
    public void sendsFeedback() {
        signIn();
        GiveAdviceActivity a = start(GiveAdviceActivity.class, null);
        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        click(a.findViewById(R.id.tv_finish));
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusesEmptyTextAndEmoji() {
        signIn();
        GiveAdviceActivity a = start(GiveAdviceActivity.class, null);
        EditText content = a.findViewById(R.id.et_content);
        // Each case pairs the input with the toast the finish click must show; the second input is
        // refused for its emoji alone.
        String[][] cases = {{"", "意见建议不能为空"}, {"很好用😀", "输入内容不能包含表情"}};
        for (String[] c : cases) {
            content.setText(c[0]);
            click(a.findViewById(R.id.tv_finish));
            assertEquals(c[1], toast());
        }
        assertFalse(a.isFinishing());
    }
}
