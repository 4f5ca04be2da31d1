/*
 * A small dialog that shows the given phone string in its content text and closes when the confirm
 * button is tapped.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrator.channel.R;

/**
 * 显示获取到的内容（发送验证码的号码）
 */
public class CodeDialog extends Dialog {

    public CodeDialog(Context context, String phone) {
        // The dialog style is taken from another package's R class, while the layout comes from
        // this package.
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_code_layout);
        ((TextView) findViewById(R.id.tv_content)).setText(phone);

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
