package com.elsanex.elvfu.contact.activity;

import android.content.Intent;
import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AddFriendActivityTest extends AppHarness {
    @Test
    public void typedAccountOpensItsProfile() {
        AddFriendActivity a = start(AddFriendActivity.class, null);
        ((EditText) a.findViewById(R.id.et_account)).setText(" lf13700000003 ");
        click(a.findViewById(R.id.tv_search));
        Intent profile = nextStarted();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        UserProfileActivity p = start(UserProfileActivity.class, profile);
        assertEquals("lf13700000003", text(p, R.id.tv_account));
    }
}
