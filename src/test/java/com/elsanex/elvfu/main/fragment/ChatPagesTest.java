package com.elsanex.elvfu.main.fragment;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.activity.MainActivity3;

import org.junit.Test;

import static com.elsanex.elvfu.main.fragment.Lists.fragment;
import static org.junit.Assert.assertEquals;

/** SessionListFragment and ContactListFragment, the two tabs of the messages page. */
public class ChatPagesTest extends AppHarness {
    @Test
    public void messageTabsShowTheirEmptyStates() {
        signIn();
        MainActivity3 home = start(MainActivity3.class, null);
        click(home.findViewById(R.id.tv_tab_costumer));
        assertEquals("暂无会话\n", texts(fragment(home, SessionListFragment.class).getView()));
        assertEquals("暂无联系人\n", texts(fragment(home, ContactListFragment.class).getView()));
    }
}
