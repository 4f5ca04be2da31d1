/*
 * Checks PublicEditDialog's two buttons: enter dismisses the dialog and passes the typed text to
 * PublicEditInterface.enter, while cancel dismisses it and calls only cancle. The calls list
 * records every callback in order, so an extra or missing call shows up in the string comparison.
 */
package com.calbevik.common.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.myinterface.PublicEditInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicEditDialogTest {
    private final List<String> calls = new ArrayList<>();

    private PublicEditDialog open(String text) {
        // A fresh WebActivity hosts each dialog and serves only as its window context.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        PublicEditDialog dialog = new PublicEditDialog(activity, "添加目录", new PublicEditInterface() {
            @Override
            public void enter(String content) {
                calls.add("enter:" + content);
            }

            @Override
            public void cancle() {
                calls.add("cancle");
            }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText(text);
        return dialog;
    }

    @Test
    public void enterHandsTheTextOnAndCancelDoesNot() {
        PublicEditDialog dialog = open("工作");
        dialog.findViewById(R.id.tv_dialog_enter).performClick();
        assertFalse(dialog.isShowing());
        // Exactly one call, carrying the text typed before the click.
        assertEquals("[enter:工作]", calls.toString());

        calls.clear();
        dialog = open("草稿");
        dialog.findViewById(R.id.tv_dialog_cancle).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must not pass the typed draft on, only the cancle call.
        assertEquals("[cancle]", calls.toString());
    }
}
