/*
 * A notice dialog the user must answer. Back press and outside touches are disabled, so only the
 * close icon or the confirm button can end it. Each button first dismisses the dialog and then
 * reports the choice: cancleClick for the close icon, enterClick for confirm.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.talrator.channel.R;

public class BindNoticeDialog extends Dialog {

    public BindNoticeDialog(Context context, PublicTextDialogInterface textDialogInterface) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_bing_notice_layout);

        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                textDialogInterface.cancleClick();
            }
        });

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                textDialogInterface.enterClick();
            }
        });

        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

}
