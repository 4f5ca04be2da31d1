/*
 * Tests DocumentScanningDialog. Tapping a kind in its list swaps the preview image to that kind's
 * picture. The camera button then passes the kind's zero-based position to the callback and closes
 * the dialog.
 */
package com.talrator.channel.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrator.channel.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DocumentScanningDialogTest {

    @Test
    public void theTappedKindIsShownAndHandedOn() {
        // A one-element array lets the lambda record the chosen kind; -1 means it has not been
        // called yet.
        int[] chosen = {-1};
        DocumentScanningDialog dialog = new DocumentScanningDialog(
                Robolectric.buildActivity(Activity.class).setup().get(), type -> chosen[0] = type);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = dialog.findViewById(R.id.img_image);
        assertEquals(R.mipmap.icon_document_scanning_1_bg, shadowOf(image.getDrawable()).getCreatedFromResId());

        ((RecyclerView) dialog.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(R.mipmap.icon_document_scanning_4_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.btn_start_camera).performClick();
        // Position 3 is reported as 3, although its picture resource is numbered 4.
        assertEquals(3, chosen[0]);
        assertFalse(dialog.isShowing());
    }
}
