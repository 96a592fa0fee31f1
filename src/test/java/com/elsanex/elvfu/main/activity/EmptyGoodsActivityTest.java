/*
 * Checks that tapping the copy button puts the address shown in tv_content onto the system
 * clipboard and shows the copied toast.
 */
package com.elsanex.elvfu.main.activity;

import android.content.ClipboardManager;
import android.content.Context;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EmptyGoodsActivityTest extends AppHarness {
    @Test
    public void copiesTheAddress() {
        EmptyGoodsActivity a = start(EmptyGoodsActivity.class, null);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        click(a.findViewById(R.id.tv_copy));
        // The clip's first item must hold exactly the text the screen displays.
        assertEquals(text(a, R.id.tv_content), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }
}
