/*
 * Binds a phone number to the stored user through an SMS code. The user must tick the agreement
 * icon, enter an 11-character number starting with "1", request a code, and submit a 4-character
 * code. getCode posts the number and, on a 200 reply, starts the countdown that relabels the code
 * button. login posts the number, the code and the stored userId; on a 200 reply it saves the
 * login channel and phone in SPUtils and closes the screen. The countdown's Handler and Runnable
 * are kept in fields so onDestroy can cancel them.
 */
package com.talrator.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BindingActivity extends BaseActivity {

    private TextView tvContent,tvCode;

    private EditText edtPhone,edtCode;

    private ImageView imgAgree;

    /**
     * Starts unticked, so login is refused until the agreement icon is tapped once; each tap flips
     * the flag and swaps the icon to match.
     */
    private boolean isAgree = false;

    private Handler handler;

    private Runnable runnable;

    /**
     * Seconds left in the SMS countdown; every startTime call resets it to 60.
     */
    private int time = 60;

    @Override
    protected void setView() {

        setBack();

        setTitle("绑定号码");

        imgAgree = fvbi(R.id.img_check);
        tvContent = fvbi(R.id.tv_content);
        edtPhone = fvbi(R.id.edt_phone);
        edtCode = fvbi(R.id.edt_code);
        tvCode = fvbi(R.id.tv_get_code);
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected void setData() {

        initPrivacyTv(tvContent);
    }

    @Override
    protected void setClick() {

        imgAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAgree){

                    isAgree = false;

                    imgAgree.setImageResource(R.mipmap.icon_login_normal_bg);
                }else {

                    isAgree = true;

                    imgAgree.setImageResource(R.mipmap.icon_login_check_bg);
                }
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone check covers only the length (11) and a leading "1"; other characters
                // in the remaining ten places are not rejected here.
                if (edtPhone.getText().toString().length() != 11||!edtPhone.getText().toString().startsWith("1")){

                    ToastUtil.showShortToast("手机号错误");

                    return;
                }

                // While the countdown runs the label holds digits, so taps are ignored until it
                // reads "获取" again; this also stops a second runnable from being posted while one
                // is still ticking.
                if (tvCode.getText().toString().equals("获取")){

                    getCode();
                }
            }
        });

        fvbi(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isAgree){

                    ToastUtil.showShortToast("请确认同意政策");

                    return;
                }

                if (edtPhone.getText().toString().length() != 11||!edtPhone.getText().toString().startsWith("1")){

                    ToastUtil.showShortToast("手机号错误");

                    return;
                }

                // Only the length is checked, so any four characters are sent as the code.
                if (edtCode.getText().toString().length() != 4){

                    ToastUtil.showShortToast("验证码长度错误");

                    return;
                }

                login();
            }
        });
    }

    private void login(){

        Map<String,Object> data = new HashMap<>();

        data.put("mobile",edtPhone.getText().toString());
        data.put("smsCode",edtCode.getText().toString());
        // The stored userId falls back to 0 when none is saved and is sent as text, e.g. "0".
        data.put("userId",""+ SPUtils.getParam("userId", 0L));

        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/login/withSmsCode").content(new Gson().toJson(data)).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                dissmiss();

                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {

                dissmiss();

                // Only code 200 counts as success; any other code shows the server's message and
                // leaves the screen open for another try.
                if (response.getCode() == 200){

                    ToastUtil.showShortToast("绑定成功");

                    SPUtils.setParam("loginChannel","SJ");
                    SPUtils.setParam("phone",edtPhone.getText().toString());

                    finish();
                }else {

                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    private void getCode(){

        showDialog("提示","获取验证码中，请稍后...");

        Map<String,Object> data = new HashMap<>();

        data.put("phone",edtPhone.getText().toString());

        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/sendPhoneCode").content(new Gson().toJson(data)).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                dissmiss();

                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {

                dissmiss();

                // Replies other than 200 only close the progress dialog, so the button stays on
                // "获取" and can be tapped again.
                if (response.getCode() == 200){

                    ToastUtil.showShortToast("验证码发送成功");

                    startTime();
                }
            }
        });
    }

    // Counts down on the get-code button once per second
    private void startTime(){

        // Resetting before posting gives each successful request a fresh 60 seconds.
        time = 60;

        // The handler and runnable are built once and reused; later calls only post the same
        // runnable again.
        if (handler == null){

            handler = new Handler();

            runnable = new Runnable() {
                @Override
                public void run() {

                    // Trace: starting from 60, the label reads 59, 58 … down to 0, one step per
                    // second; the run after showing 0 finds time at 0, writes "获取" and stops
                    // reposting.
                    if (time > 0){

                        time--;

                        tvCode.setText(time+"");

                        handler.postDelayed(runnable,1000);
                    }else {

                        tvCode.setText("获取");
                    }
                }
            };

            handler.postDelayed(runnable,1000);
        }else {

            handler.postDelayed(runnable,1000);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_binding;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the runnable neither reschedules itself nor touches tvCode
        // after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void initPrivacyTv(TextView privacyView) {
        privacyView.setLineSpacing(8, 1.0f);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyView.setText("已阅读并同意");
        privacyView.append(generateSpan("《用户协议》", "http://docs2.example/prod-api/privacy/index/0153"));
        privacyView.append("与");
        privacyView.append(generateSpan("《隐私政策》", "http://docs1.example/prod-api/privacy/index/0152"));
    }

    private SpannableString generateSpan(String privacy, String url) {
        SpannableString spannableString = new SpannableString(privacy);
        // The span covers the whole text, from 0 to its length; a tap opens WebActivity with the
        // address as "url" and the span text as "title".
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                bundle.putString("title",privacy);
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // Draws the span in opaque blue (alpha ff) with no underline instead of the
                    // default link style.
                    ds.setColor(0xff3081ef);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
