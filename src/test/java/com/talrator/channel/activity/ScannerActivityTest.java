/*
 * Tests what ScannerActivity does with a decoded code, without any camera frame. A result is fed
 * straight into the callback the page registered on its barcode view. An address opens WebActivity
 * and finishes the page; any other text is refused with a toast.
 */
package com.talrator.channel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calbevik.common.activity.WebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.*;
import com.talrator.channel.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    // 把扫描结果交给页面注册在扫描控件上的回调
    private static ScannerActivity scan(String text) throws Exception {
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // The callback is a private field of BarcodeView, read by reflection; it is only non-null
        // if the activity asked the view to decode during setup.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        DecoratedBarcodeView view = activity.findViewById(R.id.barcode_scanner);
        ((BarcodeCallback) callback.get(view.getBarcodeView()))
                .barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        return activity;
    }

    @Test
    public void anAddressOpensInTheWebPageOtherTextIsRefused() throws Exception {
        ScannerActivity activity = scan("https://site.example/a");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://site.example/a", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());

        activity = scan("hello");
        assertEquals("仅支持打开网址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // For refused text the page stays open, and its barcode view still holds a camera
        // instance, ready for another scan.
        DecoratedBarcodeView view = activity.findViewById(R.id.barcode_scanner);
        assertNotNull(view.getBarcodeView().getCameraInstance());
    }
}
