/*
 * Common base for the app's screens. onCreate sets the content from setLayout and then calls
 * setView, setData and setClick in that fixed order, so views found in setView are ready for
 * setData. onResume shows a splash ad over the content when CApplication's foreground flag is set,
 * using the placement named by getPlacementName. The class also offers title-bar helpers that need
 * title views in the layout, a single reusable progress dialog, and an update flow. In that flow,
 * a granted permission result with request code 1 downloads downloadUrl on a background thread and
 * hands the file to the system installer.
 */
package com.calbevik.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 所有页面的基类：setLayout() 作为内容，然后依次 setView()、setData()、setClick()。
 * 标题栏是布局里 include 的 title_layout 或 public_title。
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Both fields are set to this activity in onCreate, before any subclass hook runs.
     */
    protected Context mContext;
    protected Activity activity;
    //更新安装包的下载地址（SetActivity 在下载前设置）
    public String downloadUrl;
    /**
     * Holds at most one progress dialog, because showDialog closes the previous one before
     * creating another.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        // The hooks below run only after the content view exists, so fvbi can find the layout's
        // views from setView onward.
        setContentView(setLayout());
        setView();
        setData();
        setClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从后台回到前台：热启动开屏 盖在页面内容上
        CApplication app = CApplication.getInstance();
        if (app.isForeground()) {
            // The flag is cleared at once, so later resumes, such as returning from another screen
            // of the app, don't request the splash again until something sets the flag anew.
            app.setForeground(false);
            // The same placement name decides both whether to show the ad and which code ID to
            // request.
            if (app.isShowAd(getPlacementName())) {
                AdSlot adSlot = new AdSlot.Builder().setCodeId(app.getPlacementId(getPlacementName())).build();
                // The third argument, 3500, is the timeout value passed to the SDK for this splash
                // load.
                TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        Log.e("splash", error.getCode() + " " + error.getMsg());
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        // A screen that is already finishing when rendering completes gets no
                        // splash; otherwise the splash view is attached to the content root, above
                        // the page.
                        if (!isFinishing()) {
                            ad.showSplashView(findViewById(android.R.id.content));
                        }
                    }
                }, 3500);
            }
        }
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    protected abstract String getPlacementName();

    /**
     * Generic wrapper around findViewById. The result type is inferred from the assignment, so
     * asking for the wrong view type fails with ClassCastException in the caller.
     */
    public <T extends View> T fvbi(int id) {
        return findViewById(id);
    }

    public void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    /**
     * A null bundle starts the activity without extras.
     */
    public void toClass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toClass(Class<?> cls, Bundle bundle, int reqCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult with the same reqCode.
        startActivityForResult(intent, reqCode);
    }

    //显示标题栏的返回键，点击关闭页面
    public void setBack() {
        // The layout must contain a view with id ll_back; otherwise fvbi returns null and the next
        // line throws NullPointerException.
        View llBack = fvbi(R.id.ll_back);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void setBack(int icon) {
        // Shows and wires the back button first, then replaces its icon with the given drawable
        // resource.
        setBack();
        ((ImageView) fvbi(R.id.img_back)).setImageResource(icon);
    }

    /**
     * Overload resolution picks this method for a String argument, ahead of
     * Activity.setTitle(CharSequence), so the text goes to tv_title rather than the window title.
     */
    public void setTitle(String title) {
        ((TextView) fvbi(R.id.tv_title)).setText(title);
    }

    public void setTitle(String title, int color) {
        TextView tvTitle = fvbi(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.setTextColor(color);
    }

    /**
     * Colors the background of the ll_title_bg view.
     */
    public void setTitleBg(int color) {
        fvbi(R.id.ll_title_bg).setBackgroundColor(color);
    }

    public void showDialog(String title, String msg) {
        // Dismisses any dialog still showing, so only one progress dialog exists at a time.
        dissmiss();
        progressDialog = new Dialog(this, R.style.mydialog);
        progressDialog.setContentView(R.layout.dialog_progress_layout);
        TextView tvTitle = progressDialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view, leaving only the message.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) progressDialog.findViewById(R.id.tv_message)).setText(msg);
        // Because the dialog is not cancelable, the back key doesn't close it, and callers must
        // call dissmiss.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dissmiss() {
        // Skips dismiss once the activity is destroyed. The reference is dropped in every case, so
        // the next showDialog starts fresh.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    //下载 downloadUrl 并显示进度，完成后交给系统安装
    public void showDownlaod() {
        Dialog dialog = new Dialog(this, R.style.mydialog);
        dialog.setContentView(R.layout.dialog_download_layout);
        dialog.setCancelable(false);
        ProgressBar npbDownload = dialog.findViewById(R.id.npb_download);
        TextView tvProgress = dialog.findViewById(R.id.tv_progress_content);
        dialog.show();
        // The file goes in the app's own external files directory, and each download overwrites
        // it.
        File file = new File(getExternalFilesDir(null), "update.apk");
        // The URL is read once here, so changing downloadUrl during the download has no effect.
        String url = downloadUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful()) {
                        // contentLength is -1 when the server sends no length; in that case no
                        // progress updates are posted.
                        long total = response.body().contentLength();
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            long done = 0;
                            int len;
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                                done += len;
                                if (total > 0) {
                                    // The percentage is computed in long arithmetic before the
                                    // cast to int; for example, 3,000,000 of 12,000,000 bytes
                                    // gives 25.
                                    int progress = (int) (done * 100 / total);
                                    // Each chunk posts one UI update, using the per-iteration
                                    // progress copy that the lambda can capture.
                                    runOnUiThread(() -> {
                                        npbDownload.setProgress(progress);
                                        tvProgress.setText(progress + "%");
                                    });
                                }
                            }
                        }
                        // Reached only after the whole stream was copied without an exception; an
                        // unsuccessful HTTP status leaves ok false.
                        ok = true;
                    }
                } catch (Exception e) {
                    // Any network or file error is only printed, and the code then takes the
                    // failure path below.
                    e.printStackTrace();
                }
                // This final copy exists because the lambda cannot capture ok, which is
                // reassigned.
                boolean success = ok;
                runOnUiThread(() -> {
                    // Once the activity is destroyed the dialog is not dismissed, but the install
                    // or toast step below still runs.
                    if (!isDestroyed()) {
                        dialog.dismiss();
                    }
                    if (success) {
                        installApk(file);
                    } else {
                        ToastUtil.showShortToast("下载失败");
                    }
                });
            }
        }).start();
    }

    private void installApk(File file) {
        // The authority is the package name plus ".fileprovider", so FileProvider needs a matching
        // provider whose paths include the external files directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //1：SetActivity 申请的存储权限，同意后开始下载
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showDownlaod();
        }
    }
}
