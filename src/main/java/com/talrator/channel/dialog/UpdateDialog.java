/*
 * Update prompt with two buttons. Each closes the dialog and then calls the listener. Update
 * passes the download address from the app-wide ad configuration, and cancel calls close.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.CApplication;
import com.talrator.channel.R;
import com.talrator.channel.myinterface.AppInsterAdListener;

/**
 * 检查更新：有新版本时提示，立即更新把下载地址交给回调
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, AppInsterAdListener appInsterAdListener) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_update_layout);

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The address is read from CApplication's newAdData when the button is tapped, so
                // that configuration must have been loaded by then.
                appInsterAdListener.download(CApplication.getInstance().newAdData.getDownloadUrl());
            }
        });

        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                appInsterAdListener.close();
            }
        });
    }

}
