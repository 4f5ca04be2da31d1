/*
 * Logs the user in as a visitor. Tapping the login button shows a progress dialog and posts an
 * empty JSON body to the visitor login endpoint. On success the token, user ids, nickname and a
 * visitor login channel are saved through SPUtils, a success toast is shown, and the page closes.
 * On error the exception message is shown as a toast.
 */
package com.talrator.channel.activity;

import android.view.View;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.model.LoginData;
import com.talrator.channel.model.LoginModel;

import okhttp3.Call;

/**
 * 登录页 以游客身份登录(loginChannel YK) 之后可在设置里绑定手机号
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("登录");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Both callbacks close this dialog as their first step, so it never stays open, whether
        // the call fails or succeeds.
        showDialog("提示", "登录中，请稍后...");
        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/login/visitor").content("{}").build().execute(new GenericsCallback<LoginModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(LoginModel response, int id) {
                dissmiss();
                // ConvertUtil extracts the LoginData payload from the response. A null result
                // leaves the page open with nothing saved and no message.
                LoginData data = new ConvertUtil<LoginData>(mContext).convert(response);
                if (data != null) {
                    SPUtils.setParam("token", data.getToken());
                    SPUtils.setParam("userId", data.getUserId());
                    SPUtils.setParam("userNumber", data.getUserNumber());
                    SPUtils.setParam("nickname", data.getNickName());
                    // The avatar key gets the fixed string "1", not a value from the response.
                    // loginChannel is "YK" for every login made here.
                    SPUtils.setParam("headimgurl", "1");
                    SPUtils.setParam("loginChannel", "YK");
                    ToastUtil.showShortToast("登录成功");
                    // The page closes only after every key has been written.
                    finish();
                }
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
