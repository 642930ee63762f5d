package com.torroro.save.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.rxjava3.functions.Consumer;

public final class PopupClickConsumer implements Consumer {
    public final int type;
    public final PopupDialog dialog;

    public PopupClickConsumer(PopupDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void accept(Object o) {
        // Type 0 handles the picture click and any other type handles the close button. Both
        // dismiss the dialog.
        switch (type) {
            case 0:
                // 点击图片：打开外部链接后关闭弹窗
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Uri.parse is given the popup's link as it is. If no activity can handle the VIEW
                // intent, nothing opens and the popup still closes.
                intent.setData(Uri.parse(dialog.popup.getOutsideChain()));
                try {
                    dialog.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app for this link
                }
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
