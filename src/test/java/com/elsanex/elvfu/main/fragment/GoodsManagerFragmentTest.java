package com.elsanex.elvfu.main.fragment;

import android.support.v4.app.FragmentActivity;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.elsanex.elvfu.main.Rows.count;
import static org.junit.Assert.assertEquals;

public class GoodsManagerFragmentTest extends AppHarness {
    @Test
    public void showsAnEmptySwipeList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodsManagerFragment goods = new GoodsManagerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, goods).commitNow();
        assertEquals(0, count(goods.getView().findViewById(R.id.swipe_recycleview)));
    }
}
