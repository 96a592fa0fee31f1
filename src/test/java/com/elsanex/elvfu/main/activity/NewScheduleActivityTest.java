/*
 * Tests NewScheduleActivity. Filling the form, picking a date one year ahead and saving adds the
 * entry to the ScheduleFragment of a home screen already running. Invitation extras prefill the
 * form, and empty fields are refused one at a time in a fixed order.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.Rows;
import com.elsanex.elvfu.main.fragment.ScheduleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.elsanex.elvfu.main.fragment.Lists.fragment;
import static com.elsanex.elvfu.main.fragment.ScheduleFragmentTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewScheduleActivityTest extends AppHarness {
    @Test
    public void savedEntryShowsInTheScheduleList() {
        signIn();
        // Home is started first so that its ScheduleFragment already exists to show the new entry
        // once the form finishes.
        MainActivity3 home = start(MainActivity3.class, null);
        NewScheduleActivity a = start(NewScheduleActivity.class, null);
        type(a, R.id.et_name, "陈八");
        type(a, R.id.et_place, "中级人民法院");
        type(a, R.id.et_content, "二审开庭");
        click(a.findViewById(R.id.tv_date));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The date dialog's first NumberPicker is taken as the year and its first Button as
        // confirm. Both picks depend on the order of views in the dialog.
        NumberPicker year = views(picker, NumberPicker.class).get(0);
        year.setValue(year.getValue() + 1);
        click(views(picker, Button.class).get(0));
        String date = text(a, R.id.tv_date);
        // The chosen date must start with next year's number followed by 年.
        assertTrue(date.startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "年"));
        click(a.findViewById(R.id.tv_finish));
        assertEquals("添加日程成功", toast());
        assertTrue(a.isFinishing());
        View rv = fragment(home, ScheduleFragment.class).getView().findViewById(R.id.mRecyclerView);
        // The new entry comes after the three existing ones, so four names are listed and the new
        // row, at index 3, shows the picked date.
        assertEquals("张三 王五 何五 陈八", names(rv));
        assertEquals(date, Rows.tv(Rows.row(rv, 3), R.id.tv_time));
    }

    @Test
    public void prefillsInvitationAndChecksInputInOrder() {
        signIn();
        Intent invite = new Intent().putExtra("orgName", "深圳市看守所").putExtra("orgAddress", "龙岗区");
        NewScheduleActivity a = start(NewScheduleActivity.class, invite);
        assertEquals("龙岗区", text(a, R.id.et_place));
        // With the orgName and orgAddress extras, the place takes the address, and the remark
        // names the signed-in lawyer and the organisation.
        assertEquals("李明律师，您好！深圳市看守所在押人员邀请您，到所会见，请您及时确认！", text(a, R.id.et_content));
        // Without a picked date, the field still holds a full date and time in this pattern.
        assertTrue(text(a, R.id.tv_date).matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}"));
        // A name made only of spaces is refused as empty.
        type(a, R.id.et_name, "  ");
        assertEquals("预约者姓名不能为空", save(a));
        // Each later step fills the previously refused field and blanks the next one, so the
        // toasts prove the check order: name, then place, then remark.
        type(a, R.id.et_name, "陈八");
        type(a, R.id.et_place, "");
        assertEquals("地点不能为空", save(a));
        type(a, R.id.et_place, "法院");
        type(a, R.id.et_content, "");
        assertEquals("备注不能为空", save(a));
        // None of the refused saves may close the form.
        assertFalse(a.isFinishing());
    }

    /**
     * Presses save and returns the toast that the press produced.
     */
    private static String save(NewScheduleActivity a) {
        click(a.findViewById(R.id.tv_finish));
        return toast();
    }

    private static void type(NewScheduleActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
