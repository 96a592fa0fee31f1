/*
 * Shows a fixed piece of text on a "my goods" screen and copies it to the system clipboard when
 * tv_copy is tapped. The clip is built once in initData from whatever tv_content holds at that
 * moment, and the click handler later places that same prepared clip on the clipboard and confirms
 * with a toast.
 */
package com.elsanex.elvfu.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;
import com.elsanex.elvfu.base.BaseActivity;

public class EmptyGoodsActivity extends BaseActivity {
    private TextView tv_copy;
    private TextView tv_content;
    ClipboardManager  myClipboard;
    ClipData          myClip;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_empty_goods);
        initTitle(R.drawable.ic_arrow_left, "我的商品");
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

    }

    @Override
    protected void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_copy = findViewById(R.id.tv_copy);

    }

    @Override
    protected void bindListener() {
        tv_copy.setOnClickListener(this);

    }

    /**
     * Needs initView to have run first, since it reads tv_content; any text set on tv_content
     * after this point is not reflected in the copied clip.
     */
    @Override
    protected void initData() {
        //创建一个新的文本clip对象
         myClip = ClipData.newPlainText("text", tv_content.getText().toString());
    }

    @Override
    protected void initNav() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                //把clip对象放在剪贴板中
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
