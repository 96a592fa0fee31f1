package com.elsanex.elvfu.main.fragment;

import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.main.activity.MainActivity3;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UserOrderFragmentTest extends AppHarness {
    @Test
    public void explore() {
        signIn();
        MainActivity3 a = start(MainActivity3.class, null);
        View v = Lists.fragment(a, UserOrderFragment.class).getView();
        System.out.println("COUNT " + Lists.count(v) + " children " + Lists.list(v).getChildCount());
        System.out.println("ROW0 " + texts(Lists.row(v, 0)));
        android.support.v7.widget.RecyclerView rv = Lists.list(v);
        rv.addOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(android.support.v7.widget.RecyclerView r, int st) { System.out.println("STATE " + st); }
        });
        Lists.drag(v);
        System.out.println("LAST " + ((android.support.v7.widget.LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() + " h " + rv.getChildAt(0).getHeight());
        waitIdle();
        System.out.println("COUNT2 " + Lists.count(v));
    }
}
