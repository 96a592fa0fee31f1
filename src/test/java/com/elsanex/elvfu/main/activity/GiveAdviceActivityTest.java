package com.elsanex.elvfu.main.activity;

import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
}
