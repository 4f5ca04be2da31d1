/*
 * Asks for a new folder name and shows a live character count against 20. On confirm, a non-empty
 * name is passed to the caller's listener.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.myinterface.CreateDirListener;

public class CreateDirDialog extends Dialog {

    public CreateDirDialog(Context context, CreateDirListener listener) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_create_dir_layout);

        EditText editText = findViewById(R.id.edt_dir_name);
        TextView tvSize = findViewById(R.id.tv_dir_name_size);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the characters of the current text, so "abc" shows 3/20. This code only
                // displays the 20 and does not enforce it.
                tvSize.setText(editText.getText().toString().length() + "/20");
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is refused; a name made of spaces passes unchanged.
                if (editText.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("名称不能为空");
                } else {
                    // Dismiss runs before the listener call, so the dialog is already closed when
                    // the caller handles the name.
                    dismiss();
                    listener.saveListener(editText.getText().toString());
                }
            }
        });

    }

}
