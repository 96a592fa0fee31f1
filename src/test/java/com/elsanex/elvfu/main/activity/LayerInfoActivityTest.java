/*
 * Opens the profile screen from the home menu as the signed-in lawyer and checks each field: name,
 * sex, account, age, firm, location and introduction, then the three practice areas in order.
 */
package com.elsanex.elvfu.main.activity;

import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static com.elsanex.elvfu.main.Rows.count;
import static com.elsanex.elvfu.main.Rows.row;
import static com.elsanex.elvfu.main.Rows.tv;
import static org.junit.Assert.assertEquals;

public class LayerInfoActivityTest extends AppHarness {
    @Test
    public void showsTheSignedInLawyersProfile() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        click(home.findViewById(R.id.tv_mine_layer_info));
        LayerInfoActivity info = start(LayerInfoActivity.class, nextStarted());
        assertEquals("李明", text(info, R.id.tvName));
        assertEquals("男", text(info, R.id.tvSex));
        // The account shows the phone after the 律服账号: label, the age ends in 岁, and the location
        // joins its place names without separators.
        assertEquals("律服账号:13800138000", text(info, R.id.tvCount));
        assertEquals("35岁", text(info, R.id.tvAge));
        assertEquals("深圳明理律师事务所", text(info, R.id.tvComputer));
        assertEquals("广东深圳南山", text(info, R.id.tvLocation));
        assertEquals("执业八年，专注婚姻家庭、合同纠纷与刑事辩护。", text(info, R.id.tvContent));
        View fields = info.findViewById(R.id.myRecycler);
        // One row per practice area.
        assertEquals(3, count(fields));
        assertEquals("刑事辩护", tv(row(fields, 0), R.id.tvGoodField));
        assertEquals("婚姻家庭", tv(row(fields, 1), R.id.tvGoodField));
        assertEquals("合同纠纷", tv(row(fields, 2), R.id.tvGoodField));
    }
}
