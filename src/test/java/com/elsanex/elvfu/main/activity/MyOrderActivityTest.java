/*
 * Checks MyOrderActivity's two tabs: video consultations first, appointments second. It also
 * checks which tab a videoType extra selects, and how both list fragments end up when the stored
 * lawyer id is unknown.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.fragment.Lists;
import com.elsanex.elvfu.utils.GetUserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My orders, in two tabs. */
public class MyOrderActivityTest extends AppHarness {
    /**
     * Returns the current page after asserting that the ViewPager and TabLayout agree, so every
     * page check also proves the two stay linked.
     */
    private static int page(MyOrderActivity a) {
        assertEquals(((ViewPager) a.findViewById(R.id.mViewPager)).getCurrentItem(),
                ((TabLayout) a.findViewById(R.id.mTabLayout)).getSelectedTabPosition());
        return ((ViewPager) a.findViewById(R.id.mViewPager)).getCurrentItem();
    }

    @Test
    public void opensOnTheVideoTab() {
        signIn();
        MyOrderActivity a = start(MyOrderActivity.class, null); // as the home screen's menu opens it
        TabLayout tabs = a.findViewById(R.id.mTabLayout);
        assertEquals("视频咨询", tabs.getTabAt(0).getText());
        assertEquals("预约会见", tabs.getTabAt(1).getText());
        assertEquals(0, page(a));
        tabs.getTabAt(1).select();
        assertEquals(1, page(a));
    }

    @Test
    public void appointmentPushOpensTheAppointmentTab() {
        signIn();
        // Both intents carry pushType "13" and differ only in videoType, which alone decides the
        // tab: "13" opens the appointment tab and "10" opens the video tab.
        assertEquals(1, page(start(MyOrderActivity.class, new Intent().putExtra("videoType", "13").putExtra("pushType", "13"))));
        assertEquals(0, page(start(MyOrderActivity.class, new Intent().putExtra("videoType", "10").putExtra("pushType", "13"))));
    }

    @Test
    public void anUnknownLawyerGetsEmptyListsAndNoEndlessSpinner() {
        // Stores this lawyer id directly in place of signIn().
        GetUserInfo.putData(RuntimeEnvironment.getApplication(), "lawyerId", "9999"); // server answers code "0"
        MyOrderActivity a = start(MyOrderActivity.class, null);
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Neither list may keep its loading indicator or show rows after the failed reply.
            assertFalse(Lists.spinning(f.getView()));
            assertEquals(0, Lists.count(f.getView()));
        }
    }
}
