package com.elsanex.elvfu.main.activity;

import android.app.Dialog;
import android.content.Intent;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AboutOurActivityTest extends AppHarness {
    @Test
    public void rowsOpenTheirScreensAndShare() {
        AboutOurActivity a = start(AboutOurActivity.class, null);
        assertEquals("关于我们", text(a, R.id.tv_title));
        int[] rows = {R.id.aboutLayout, R.id.helpLayout, R.id.adviceLayout};
        Class<?>[] screens = {AboutInnerActivity.class, UserHelpActivity.class, GiveAdviceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(a.findViewById(R.id.shareLayout));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("律服通-律师版", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.lawservice.example"));
    }

    @Test
    public void contactDialogCancelsOrDialsTheShownNumber() {
        AboutOurActivity a = start(AboutOurActivity.class, null);
        click(a.findViewById(R.id.connectLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_no));
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        click(a.findViewById(R.id.connectLayout));
        dialog = ShadowDialog.getLatestDialog();
        String number = ((android.widget.TextView) dialog.findViewById(R.id.telphoneTv)).getText().toString();
        click(dialog.findViewById(R.id.tv_ok));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
        assertFalse(dialog.isShowing());
    }
}
