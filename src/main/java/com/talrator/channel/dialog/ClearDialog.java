/*
 * Lets the user choose which stored data to wipe: browsing history, search history and the app
 * cache directory. All three are picked by default, and a banner ad is shown while the dialog is
 * open. Each check image toggles one flag, and confirm deletes the matching LitePal tables or
 * cache files and then closes. Both buttons also request an interstitial ad, shown whenever it
 * finishes loading.
 */
package com.talrator.channel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.talrator.channel.R;
import com.talrator.channel.data.WebHistroyData;
import com.talrator.channel.model.SearchHistroy;

import org.litepal.LitePal;

import java.io.File;

public class ClearDialog extends Dialog {

    private FrameLayout flBanner;
    private BannerAdUtil bannerAdUtil;

    /**
     * Overridden so the banner ad is released on every close path: either button, and back press,
     * which cancels and therefore dismisses.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (bannerAdUtil != null) {
            bannerAdUtil.destroyAd();
        }
    }

    /**
     * Selection flags for browsing history, search history and cache, in that order. All start
     * true, so pressing confirm straight away clears everything.
     */
    private boolean clear1 = true;
    private boolean clear2 = true;
    private boolean clear3 = true;

    public ClearDialog(Activity context) {
        super(context, com.shenjuan.jmcom.R.style.mydialog);
        setContentView(R.layout.dialog_clear_layout);

        flBanner = findViewById(R.id.fl_banner);

        bannerAdUtil = new BannerAdUtil();
        bannerAdUtil.initAd(context, CApplication.getInstance().getPlacementId("Banner"), flBanner);

        ImageView imgClear1 = findViewById(R.id.img_clear_1);
        ImageView imgClear2 = findViewById(R.id.img_clear_2);
        ImageView imgClear3 = findViewById(R.id.img_clear_3);

        // The flags are always true at this point, so these checks only give the images their
        // initial checked look.
        if (clear1) {
            imgClear1.setImageResource(R.mipmap.icon_check_bg);
        }
        if (clear2) {
            imgClear2.setImageResource(R.mipmap.icon_check_bg);
        }
        if (clear3) {
            imgClear3.setImageResource(R.mipmap.icon_check_bg);
        }

        imgClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and swaps the image to match, keeping the visible state
                // and the flag in step.
                clear1 = !clear1;
                if (clear1) {
                    imgClear1.setImageResource(R.mipmap.icon_check_bg);
                } else {
                    imgClear1.setImageResource(R.mipmap.icon_normal_bg);
                }
            }
        });
        imgClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear2 = !clear2;
                if (clear2) {
                    imgClear2.setImageResource(R.mipmap.icon_check_bg);
                } else {
                    imgClear2.setImageResource(R.mipmap.icon_normal_bg);
                }
            }
        });
        imgClear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear3 = !clear3;
                if (clear3) {
                    imgClear3.setImageResource(R.mipmap.icon_check_bg);
                } else {
                    imgClear3.setImageResource(R.mipmap.icon_normal_bg);
                }
            }
        });

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad request is not waited on and does not affect what gets cleared. adClose
                // and adLoadFail do nothing.
                InterstitialAdUtil.getInstance().loadAd(context, "插屏", new IntersititialAdListener() {
                    @Override
                    public void adLoaded() {
                        InterstitialAdUtil.getInstance().showInterstitialFullAd();
                    }

                    @Override
                    public void adClose() {

                    }

                    @Override
                    public void adLoadFail() {

                    }
                });
                // Deletions run synchronously on the click thread and skip unchecked items. With
                // all three unchecked, confirm only closes the dialog.
                if (clear1) {
                    LitePal.deleteAll(WebHistroyData.class);
                }
                if (clear2) {
                    LitePal.deleteAll(SearchHistroy.class);
                }
                if (clear3) {
                    deleteFiles(context.getCacheDir());
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel requests the same interstitial as confirm but deletes nothing.
                InterstitialAdUtil.getInstance().loadAd(context, "插屏", new IntersititialAdListener() {
                    @Override
                    public void adLoaded() {
                        InterstitialAdUtil.getInstance().showInterstitialFullAd();
                    }

                    @Override
                    public void adClose() {

                    }

                    @Override
                    public void adLoadFail() {

                    }
                });
                dismiss();
            }
        });

    }

    // Deletes everything under the folder and leaves the folder itself
    private static void deleteFiles(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion. Children are emptied before File.delete runs, because delete fails on a
        // non-empty directory. Failed deletes are ignored.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFiles(file);
                file.delete();
            }
        }
    }
}
