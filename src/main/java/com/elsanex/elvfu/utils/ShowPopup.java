/*
 * Builds and shows a PopupWindow through chained calls that share the popup and its inflated
 * content view. createLayoutPopupWindow must come first, because setAnim, atBottom, setClick and
 * closePopupWindow all use the fields it sets. The popup fills its parent, takes focus and closes
 * on touches outside it.
 */
package com.elsanex.elvfu.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 链式调用封装：
 * new ShowPopup(ctx).createLayoutPopupWindow(layout).setAnim(style).atBottom(view).setClick(id, listener)...
 */
public class ShowPopup {

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;

    public ShowPopup(Context context) {
        this.context = context;
    }

    //用布局创建弹窗
    public ShowPopup createLayoutPopupWindow(int layoutRes) {
        // Inflated with a null root, so the root's layout params from XML are dropped and the
        // PopupWindow size decides the size.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        // 铺满屏幕：布局顶部的遮罩占去底部菜单以上的空间
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Older Android versions need a background drawable before outside touches and the back
        // key can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return this;
    }

    //弹出、消失动画
    public ShowPopup setAnim(int styleRes) {
        // Must be called before atBottom, because the animation style takes effect the next time
        // the popup is shown.
        popupWindow.setAnimationStyle(styleRes);
        return this;
    }

    //在屏幕底部显示
    public ShowPopup atBottom(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }

    //弹窗中控件的点击事件
    public ShowPopup setClick(int viewId, View.OnClickListener listener) {
        // Works before or after showing, since it searches the content view kept from inflation.
        // An id that is not in the layout throws NullPointerException.
        contentView.findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    //点击后关闭弹窗
    public ShowPopup setDismissClick(int viewId) {
        return setClick(viewId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
    }

    public void closePopupWindow() {
        popupWindow.dismiss();
    }
}
