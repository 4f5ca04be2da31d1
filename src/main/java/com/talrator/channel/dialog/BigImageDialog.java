/*
 * Shows one image from a URL in a dialog, loading it into the layout's image view through the
 * shared image loader as soon as the dialog is built.
 */
package com.talrator.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.calbevik.common.util.ImageLoaderManager;
import com.talrator.channel.R;

public class BigImageDialog extends Dialog {

    public BigImageDialog(Context context, String imageUrl) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_big_image_layout);

        ImageView imgBigImg = findViewById(R.id.img_big_image);
        ImageLoaderManager.loadImage(context, imageUrl, imgBigImg);

    }

}
