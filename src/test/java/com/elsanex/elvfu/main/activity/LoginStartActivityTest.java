/*
 * Drives LoginStartActivity through its lifecycle with a Robolectric controller. It checks that
 * the activity is in the application's activityList while alive, that its two text views open the
 * sign-in and registration screens, and that destroying it takes it out of that list.
 */
package com.elsanex.elvfu.main.activity;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.NimApplication;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.login.NewLoginActivity;
import com.elsanex.elvfu.login.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginStartActivityTest extends AppHarness {
    @Test
    public void opensLoginOrRegistrationAndLeavesTheActivityList() {
        ActivityController<LoginStartActivity> c = Robolectric.buildActivity(LoginStartActivity.class).setup();
        LoginStartActivity a = c.get();
        NimApplication app = (NimApplication) a.getApplication();
        assertTrue(app.activityList.contains(a));
        click(a.findViewById(R.id.tv_loginstart));
        // Each click is matched against the next started intent, so the two clicks must be checked
        // in this order.
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.tv_regester));
        assertEquals(RegistActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The destroy runs through the controller rather than finish(), so the check after it
        // depends on the activity leaving activityList during its destroy callbacks.
        c.destroy();
        assertFalse(app.activityList.contains(a));
    }
}
