/*
 * Checks that WelcomeActivity opens LoginStartActivity and finishes when no lawyer is stored, and
 * opens MainActivity3 once signIn() has stored one.
 */
package com.elsanex.elvfu.main.activity;

import com.elsanex.elvfu.AppHarness;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends AppHarness {
    @Test
    public void opensSignInOrHomeByTheStoredLawyer() {
        WelcomeActivity a = start(WelcomeActivity.class, null);
        assertEquals(LoginStartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The second start runs with the signed-in data stored.
        signIn();
        start(WelcomeActivity.class, null);
        assertEquals(MainActivity3.class.getName(), nextStarted().getComponent().getClassName());
    }
}
