/*
 * Keeps at most one ProgressDialog per Context in a static map. show reuses an existing dialog and
 * only updates its message; dismiss removes the dialog from the map and closes it.
 */
package com.elsanex.elvfu.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载中对话框，每个界面最多一个
 */
public class LoadDialog {

    private static final Map<Context, Dialog> DIALOGS = new HashMap<>();

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(final Context context, String message) {
        // The cast holds because show is the only place that puts into the map, and it only puts
        // ProgressDialogs.
        ProgressDialog dialog = (ProgressDialog) DIALOGS.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            // Touches outside do not close it, but the back key still can, since the dialog
            // remains cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Removing the entry on every dismissal, including one from the back key,
                    // keeps the map from handing back a closed dialog; until then, the entry holds
                    // a reference to the context.
                    DIALOGS.remove(context);
                }
            });
            DIALOGS.put(context, dialog);
        }
        dialog.setMessage(message);
        // Calling show twice only replaces the message and does not reopen the dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        Dialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
