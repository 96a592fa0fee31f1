package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.eventbus.FreeConsulEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.elsanex.elvfu.main.Rows.count;
import static com.elsanex.elvfu.main.Rows.row;
import static com.elsanex.elvfu.main.Rows.tv;
import static org.junit.Assert.assertEquals;

public class FreeConsulActivityTest extends AppHarness {
    public static class Posted {
        final List<FreeConsulEvent> events = new ArrayList<>();

        @Subscribe
        public void on(FreeConsulEvent e) {
            events.add(e);
        }
    }

    @Test
    public void showsConsultationAndPostsReply() {
        signIn();
        FreeConsulActivity detail = start(FreeConsulActivity.class, new Intent().putExtra("lid", "m1").putExtra("position", 4));
        assertEquals("张三", text(detail, R.id.tvName));
        assertEquals("离婚后孩子抚养权怎么判", text(detail, R.id.tvTitle));
        assertEquals("1", text(detail, R.id.tvMessage));
        View list = detail.findViewById(R.id.myRecycler);
        assertEquals(1, count(list));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.noDataTv).getVisibility());

        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        ((EditText) detail.findViewById(R.id.etComment)).setText("抚养权主要看哪方更有利于孩子成长");
        click(detail.findViewById(R.id.tvSend));
        EventBus.getDefault().unregister(posted);
        assertEquals("评论成功", toast());
        assertEquals(4, posted.events.get(0).getPosition());
        assertEquals("2", text(detail, R.id.tvMessage));
        assertEquals(2, count(list));
        assertEquals("抚养权主要看哪方更有利于孩子成长", tv(row(list, 0), R.id.tvComment));
    }
}
