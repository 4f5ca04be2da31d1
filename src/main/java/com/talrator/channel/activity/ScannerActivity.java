/*
 * Decodes barcodes continuously through ZXing's DecoratedBarcodeView. Any result starting with
 * "http" opens in WebActivity, and this screen closes. Other text only shows a toast, and scanning
 * continues. The camera view is resumed and paused in step with the activity's own onResume and
 * onPause.
 */
package com.talrator.channel.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScannerActivity extends BaseActivity {

    private DecoratedBarcodeView barcodeView;

    @Override
    protected int setLayout() {
        return com.talrator.channel.R.layout.activity_scanner;
    }

    @Override
    protected void setView() {
        // The back icon comes from the common library's R class, which is imported here. The app's
        // layout and view ids are therefore written with the fully qualified app R.
        setBack(R.mipmap.img_back_black_bg);
        setTitle("扫一扫", Color.BLACK);
        barcodeView = fvbi(com.talrator.channel.R.id.barcode_scanner);
        barcodeView.setStatusText("扫描二维码");
    }

    @Override
    protected void setData() {
        // The callback fires for every frame that decodes. Results with null text are ignored
        // without pausing.
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (result.getText() != null) {
                    // Pausing on the first readable result keeps repeated callbacks from opening
                    // the page twice. After a non-web result scanning resumes.
                    barcodeView.pause();
                    if (result.getText().startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", result.getText());
                        toClass(WebActivity.class, bundle);
                        finish();
                    } else {
                        ToastUtil.showShortToast("仅支持打开网址");
                        barcodeView.resume();
                    }
                }
            }
        });
    }

    @Override
    protected void setClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Decoding runs only between this resume and the matching pause in onPause, which stops
        // the camera while the screen is hidden.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
