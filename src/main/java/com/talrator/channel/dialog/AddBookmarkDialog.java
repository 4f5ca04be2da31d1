/*
 * A bookmark entry form with title and address fields and a folder label. Pressing confirm checks
 * the input and hands the result to the caller's listener; this dialog does not save anything
 * itself. The folder id is fixed by the constructor, so the folder cannot be changed here, and an
 * id of 0 blocks confirmation.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.myinterface.AddBookmarkListener;

public class AddBookmarkDialog extends Dialog {

    /**
     * The folder id passed in. 0 is treated as no folder chosen, so confirm shows a toast instead
     * of calling the listener.
     */
    private long dirId;

    public AddBookmarkDialog(Context context, String name, long id, AddBookmarkListener addBookmarkListener) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_add_bookmark_layout);

        dirId = id;

        final EditText edtTitle = findViewById(R.id.edt_title);
        final EditText edtUrl = findViewById(R.id.edt_url);
        final TextView tvDir = findViewById(R.id.tv_dir);
        // An empty name leaves the layout's default label text in place. A null name would throw
        // here.
        if (!name.isEmpty()) {
            tvDir.setText(name);
        }

        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order title, address, folder, and only the first failing one
                // is reported. For example, an empty title with an empty address shows only the
                // title toast.
                if (edtTitle.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("标题不能为空");
                } else if (edtUrl.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("网址不能为空");
                } else if (dirId == 0) {
                    ToastUtil.showShortToast("请选择目录");
                } else {
                    // Addresses without a scheme are given https://
                    if (edtUrl.getText().toString().startsWith("http://") || edtUrl.getText().toString().startsWith("https://")) {
                        addBookmarkListener.addBookmarkListener(edtTitle.getText().toString(), edtUrl.getText().toString(), dirId);
                    } else {
                        addBookmarkListener.addBookmarkListener(edtTitle.getText().toString(), "https://" + edtUrl.getText().toString(), dirId);
                    }
                    // The dialog closes only after the listener has been called. A failed check
                    // leaves it open for correction.
                    dismiss();

                }
            }
        });


    }

}
