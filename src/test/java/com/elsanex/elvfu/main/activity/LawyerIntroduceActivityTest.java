/*
 * Tests editing the lawyer introduction. A submit the server accepts stores the text under
 * "content", posts one LayerInfoEvent, closes the editor and shows the text on the profile. A
 * refused submit, or back, leaves the stored text unchanged.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.eventbus.LayerInfoEvent;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LawyerIntroduceActivityTest extends AppHarness {
    /**
     * Counts LayerInfoEvent posts; it is registered only around the finish click, so the count
     * holds just that click's events.
     */
    public static class Posted {
        int count;

        @Subscribe
        public void on(LayerInfoEvent e) {
            count++;
        }
    }

    @Test
    public void savesTheIntroduction() {
        signIn();
        String intro = "擅长婚姻家庭与合同纠纷，欢迎咨询。";
        LawyerIntroduceActivity edit = start(LawyerIntroduceActivity.class, null);
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals("输入内容", content.getHint().toString());
        content.setText(intro);
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        click(edit.findViewById(R.id.tv_finish));
        EventBus.getDefault().unregister(posted);
        assertEquals("提交成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals(1, posted.count);
        // The saved text goes into user preferences under "content", and the profile screen for id
        // 1001 shows it.
        assertEquals(intro, GetUserInfo.getData(edit, "content", ""));
        LayerInfoActivity profile = start(LayerInfoActivity.class, new Intent().putExtra("id", "1001"));
        assertEquals(intro, text(profile, R.id.tvContent));

        // reopened, it shows the stored text; back leaves without saving
        edit = start(LawyerIntroduceActivity.class, null);
        content = edit.findViewById(R.id.et_content);
        assertEquals(intro, content.getText().toString());
        content.setText("未保存");
        // a submit the server refuses (no lawyer under this mobile) saves nothing and stays
        GetUserInfo.putData(edit, "mobile", "13900000000");
        click(edit.findViewById(R.id.tv_finish));
        assertEquals("提交失败", toast());
        assertFalse(edit.isFinishing());
        assertEquals(intro, GetUserInfo.getData(edit, "content", ""));
        // Back closes the editor without sending, so the unsaved text never replaces the stored
        // one.
        click(edit.findViewById(R.id.ll_back));
        assertTrue(edit.isFinishing());
        assertEquals(intro, GetUserInfo.getData(edit, "content", ""));
    }
}
