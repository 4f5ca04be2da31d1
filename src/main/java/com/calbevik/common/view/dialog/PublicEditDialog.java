/*
 * A styled dialog with a title, one text field and two buttons. Each button closes the dialog and
 * then reports to the given interface: cancel sends no value, confirm sends the field's text.
 */
package com.calbevik.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicEditInterface;

public class PublicEditDialog extends Dialog {

    public PublicEditDialog(Context context, String title, PublicEditInterface editInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_eidt_layout);

        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        // The field is looked up once here, so the confirm listener reads whatever the user has
        // typed at the moment of the click.
        EditText edtContent = findViewById(R.id.edt_content);

        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                editInterface.cancle();
            }
        });

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes before the callback, so the dialog is already closed when enter
                // runs. The text is passed with no check, so it can be empty.
                dismiss();
                editInterface.enter(edtContent.getText().toString());
            }
        });
    }

}
