/*
 * Tests the customer tab of the home screen. Its two header labels switch the inner pager and swap
 * highlight colours, and the add icon opens the add-friend screen. The page's content also
 * survives a detach and attach of the fragment. open signs in, starts the home activity, taps the
 * customer tab and keeps the fragment's root view in page for the other helpers.
 */
package com.elsanex.elvfu.main.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.contact.activity.AddFriendActivity;
import com.elsanex.elvfu.main.activity.MainActivity3;

import org.junit.Test;

import static com.elsanex.elvfu.main.fragment.Lists.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CostumerFragmentTest extends AppHarness {
    private View page;

    private View open() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        click(home.findViewById(R.id.tv_tab_costumer));
        // The assignment both stores the root view for current() and returns it.
        return page = fragment(home, CostumerFragment.class).getView();
    }

    @Test
    public void tabsSwitchPagesAndHighlight() {
        open();
        TextView message = page.findViewById(R.id.tv_message);
        TextView secret = page.findViewById(R.id.tv_secret);
        click(secret);
        assertEquals(1, current());
        // The active label takes the accent colour #06B8CD and the other label turns white.
        assertEquals(Color.parseColor("#06B8CD"), secret.getCurrentTextColor());
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        click(message);
        assertEquals(0, current());
        assertEquals(Color.parseColor("#06B8CD"), message.getCurrentTextColor());
        assertEquals(Color.WHITE, secret.getCurrentTextColor());
        click(page.findViewById(R.id.iv_add));
        assertEquals(AddFriendActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pagesComeBackWhenItsViewIsRebuilt() {
        open();
        // What the home's pager does to a page that goes off screen and back.
        CostumerFragment f = fragment((MainActivity3) page.getContext(), CostumerFragment.class);
        // commitNow applies each transaction at once, so the view is destroyed and rebuilt before
        // waitIdle lets any reload finish.
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
        waitIdle();
        // The rebuilt view must show its empty-list text again, so the pages were recreated along
        // with the view.
        assertTrue(texts(f.getView()).contains("暂无会话"));
    }

    /**
     * Index of the inner pager's current page: 0 after tapping tv_message, 1 after tapping
     * tv_secret.
     */
    private int current() {
        return ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem();
    }
}
