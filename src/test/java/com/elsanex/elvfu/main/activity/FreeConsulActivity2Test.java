/*
 * Tests the consultation detail screen: a head row with the question and its reply count, then
 * replies newest first; posting a trimmed reply; and the checks on empty, overlong and refused
 * replies. The home screen is kept in a field so a test can read the board row again after using
 * the detail and see the counts the detail changed.
 */
package com.elsanex.elvfu.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elsanex.elvfu.AppHarness;
import com.elsanex.elvfu.R;

import org.junit.Test;

import static com.elsanex.elvfu.main.Rows.count;
import static com.elsanex.elvfu.main.Rows.row;
import static com.elsanex.elvfu.main.Rows.tv;
import static com.elsanex.elvfu.main.fragment.OrderFragmentTest.boardList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FreeConsulActivity2Test extends AppHarness {
    private MainActivity3 home;

    /** Opens the newest consultation (m12, two replies) from the board, as a tap on its row does. */
    private FreeConsulActivity2 openFromBoard() {
        signIn();
        home = start(MainActivity3.class, null);
        click(row(boardList(home), 0));
        return start(FreeConsulActivity2.class, nextStarted());
    }

    @Test
    public void showsConsultationWithRepliesAndCountsTheView() {
        FreeConsulActivity2 detail = openFromBoard();
        View list = detail.findViewById(R.id.myRecycler);
        // Three rows are the head plus the two replies.
        assertEquals(3, count(list));
        View head = row(list, 0);
        assertTrue(texts(head).contains("何五\n") && texts(head).contains("家人被刑事拘留\n"));
        assertEquals("2", tv(head, R.id.tvMessage));
        assertEquals(View.GONE, head.findViewById(R.id.noDataTv).getVisibility());
        // newest reply first; the city is left out when it equals the province
        assertEquals("陈刚律师", tv(row(list, 1), R.id.tvName));
        assertEquals("北京朝阳", tv(row(list, 1), R.id.tvLocation));
        assertEquals("广东广州天河", tv(row(list, 2), R.id.tvLocation));
        // Opening the detail raised the view count on the board row, which now shows 52.
        assertEquals("52", tv(row(boardList(home), 0), R.id.countTv));
    }

    @Test
    public void postsReplyAndCountsIt() {
        FreeConsulActivity2 detail = openFromBoard();
        EditText comment = detail.findViewById(R.id.etComment);
        // The surrounding spaces are trimmed, so the reply shows without them, and the input is
        // emptied after sending.
        comment.setText("  建议尽快委托律师申请取保候审  ");
        click(detail.findViewById(R.id.tvSend));
        assertEquals("评论成功", toast());
        assertEquals("", comment.getText().toString());
        View list = detail.findViewById(R.id.myRecycler);
        // The new reply goes in as row 1, under the head, and both the head and the board row now
        // count 3 replies.
        assertEquals(4, count(list));
        assertEquals("3", tv(row(list, 0), R.id.tvMessage));
        assertEquals("李明律师", tv(row(list, 1), R.id.tvName));
        assertEquals("建议尽快委托律师申请取保候审", tv(row(list, 1), R.id.tvComment));
        assertEquals("3", tv(row(boardList(home), 0), R.id.tvMessage));
    }

    @Test
    public void checksTheReplyAndReportsFailure() {
        // not signed in, so the server refuses the reply; m2 has no replies yet
        FreeConsulActivity2 detail = start(FreeConsulActivity2.class, new Intent().putExtra("lid", "m2"));
        View list = detail.findViewById(R.id.myRecycler);
        assertEquals(1, count(list));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.noDataTv).getVisibility());
        EditText comment = detail.findViewById(R.id.etComment);
        comment.setText("   ");
        click(detail.findViewById(R.id.tvSend));
        assertEquals("评论不能为空", toast());
        // A string of 301 copies of one character, one over the 300-character limit the toast
        // names.
        comment.setText(new String(new char[301]).replace('\0', '问'));
        click(detail.findViewById(R.id.tvSend));
        assertEquals("评论信息不能超过300个字符", toast());
        comment.setText("可以先协商");
        click(detail.findViewById(R.id.tvSend));
        assertEquals("评论失败", toast());
        // A refused reply adds no row.
        assertEquals(1, count(list));
    }
}
