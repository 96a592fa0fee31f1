/*
 * Tests the goods detail screen reached from the on-sale goods list: a header row with name,
 * price, type, description and note, then one row per attachment. Tapping an attachment downloads
 * it to a file and opens it with a view intent. A download against a stopped server shows a retry
 * toast, starts nothing, and leaves no dialog showing.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;
import com.elsanex.elvfu.main.fragment.GoodsManagerFragment1;
import com.elsanex.elvfu.main.fragment.Lists;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.elsanex.elvfu.main.Rows.count;
import static com.elsanex.elvfu.main.Rows.row;
import static com.elsanex.elvfu.main.Rows.tv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GoodsDetailActivityTest extends AppHarness {

    /** Opens 离婚协议书范本 (two attachments) from the on-sale goods list. */
    private static GoodsDetailActivity openFromGoodsList() {
        // GoodsManageActivityTest.open signs in and shows goods of every type; the third on-sale
        // row is the goods with two attachments.
        View list = Lists.fragment(GoodsManageActivityTest.open(), GoodsManagerFragment1.class).getView()
                .findViewById(R.id.mRecyclerView);
        // The tap goes to rl_left, the row's content part, which starts the detail.
        click(row(list, 2).findViewById(R.id.rl_left));
        return start(GoodsDetailActivity.class, nextStarted());
    }

    @Test
    public void showsGoodsAndItsAttachments() {
        GoodsDetailActivity detail = openFromGoodsList();
        View list = detail.findViewById(R.id.id_recyclerview);
        // Three rows: the header and the two attachments.
        assertEquals(3, count(list));
        View head = row(list, 0);
        assertEquals("离婚协议书范本", tv(head, R.id.tv_name));
        assertEquals("￥99.00", tv(head, R.id.tv_price));
        assertEquals("文书", tv(head, R.id.tv_typeDic));
        assertEquals("适用于协议离婚的完整范本", tv(head, R.id.tv_content));
        assertEquals("含财产分割条款", tv(head, R.id.tv_illustrate));
        assertEquals("离婚协议书", tv(row(list, 1), R.id.tv_pro_name));
        assertEquals("财产清单", tv(row(list, 2), R.id.tv_pro_name));
        assertEquals("2025-03-01", tv(row(list, 2), R.id.tv_pro_time));
    }

    @Test
    public void downloadsAndOpensAnAttachment() throws Exception {
        GoodsDetailActivity detail = openFromGoodsList();
        click(row(detail.findViewById(R.id.id_recyclerview), 1));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        // The intent's data points at the downloaded file, named after the attachment's title with
        // its extension.
        File file = new File(view.getData().getPath());
        assertEquals("离婚协议书.docx", file.getName());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("附件 e1.docx 第1行"));
        // The latest dialog is closed once the download ends, whether it succeeds here or fails in
        // the next test.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadIsReported() {
        GoodsDetailActivity detail = openFromGoodsList();
        // Stopping the test server makes the download request fail.
        server.stop();
        click(row(detail.findViewById(R.id.id_recyclerview), 2));
        assertEquals("下载失败，请重试", toast());
        assertNull(nextStarted());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
