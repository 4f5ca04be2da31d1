/*
 * Shows the settings screen as a one-column list whose rows depend on stored login state, and runs
 * the action tied to each row. initSetAdapter builds the rows from preference values and binds a
 * click handler that dispatches on each row's label, opening web pages, other screens, the update
 * dialog or confirmation dialogs. Logout and account deletion post to the server and, on a 200
 * code, change the stored preferences and call initSetAdapter again so the list matches the new
 * state. The update check reads a version from the application instance, and a chosen download
 * waits on storage permission when it is not yet granted.
 */
package com.talrator.channel.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.adapter.HomeSetAdapter;
import com.talrator.channel.data.SetData;
import com.talrator.channel.dialog.UpdateDialog;
import com.talrator.channel.myinterface.AppInsterAdListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SetActivity extends BaseActivity{
    private RecyclerView rvList;


    @Override
    protected void setView() {
        setBack();
        setTitle("系统设置");
        // initSetAdapter dereferences rvList, so this lookup must have run before the list is
        // built.
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        initSetAdapter();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    /**
     * Builds a fresh list and a fresh adapter on every call, so calling it again after a
     * login-state change replaces the old rows instead of appending to them. The five fixed rows
     * always appear, and preferences add the rest: loginChannel equal to "YK" adds the
     * account-binding row, and any non-empty token adds logout and account deletion. For example,
     * a stored token with loginChannel "YK" gives eight rows, while cleared preferences give five.
     */
    private void initSetAdapter(){
        List<SetData> setDataList = new ArrayList<>();
        setDataList.add(new SetData(R.mipmap.icon_main5_1_bg,"历史记录"));
        setDataList.add(new SetData(R.mipmap.icon_main5_3_bg,"检查更新"));
        setDataList.add(new SetData(R.mipmap.icon_main5_4_bg,"用户协议"));
        setDataList.add(new SetData(R.mipmap.icon_main5_5_bg,"意见反馈"));
        setDataList.add(new SetData(R.mipmap.icon_main5_6_bg,"隐私政策"));
        if (SPUtils.getParam("loginChannel","").toString().equals("YK")){
            setDataList.add(new SetData(R.mipmap.icon_main5_8_bg,"绑定账号"));
        }
        if (!SPUtils.getParam("token","").toString().isEmpty()){
            //只有登录后才显示
            setDataList.add(new SetData(R.mipmap.icon_main5_10_bg,"退出登录"));
            setDataList.add(new SetData(R.mipmap.icon_main5_9_bg,"注销账号"));
        }


        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        HomeSetAdapter homeSetAdapter = new HomeSetAdapter(setDataList);
        rvList.setAdapter(homeSetAdapter);

        // The listener captures setDataList from this call, so position indexes the same list the
        // adapter was built from.
        homeSetAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Dispatch goes by the row's label text, so each label added above must match its
                // case string exactly; a label with no matching case falls through the switch and
                // the tap does nothing.
                switch (setDataList.get(position).getName()){
                    case "用户协议":
                        bundle.putString("title","用户协议");
                        bundle.putString("url", "http://docs-two.example/prod-api/privacy/index/0153");
                        toClass(WebActivity.class,bundle);
                        break;
                    case "隐私政策":
                        bundle.putString("title","隐私政策");
                        bundle.putString("url","http://docs-one.example/prod-api/privacy/index/0152");
                        toClass(WebActivity.class,bundle);
                        break;
                    case "意见反馈":
                        toClass(FeedbackActivity.class);
                        break;
                    case "检查更新":
                        updateDialog();
                        break;
                    case "实时客服":
                        bundle.putString("title","实时客服");
                        bundle.putString("url","http://support.example/chatlink.html");
                        toClass(WebActivity.class,bundle);
                        break;
                    case "绑定账号":
                        toClass(BindingActivity.class);
                        break;
                    case "退出登录":
                        // The server call runs only after the user confirms; cancelling leaves the
                        // stored login state untouched.
                        new PublicTextDialog(mContext, "退出登录", "是否确认退出当前用户", new PublicTextDialogInterface() {
                            @Override
                            public void enterClick() {
                                loginOut();

                            }

                            @Override
                            public void cancleClick() {

                            }
                        }).show();

                        break;
                    case "注销账号":
                        // Deletion likewise waits for confirmation, then calls deleteUser, whose
                        // success clears every stored preference.
                        new PublicTextDialog(mContext, "注销账号", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
                            @Override
                            public void enterClick() {
                                deleteUser();

                            }

                            @Override
                            public void cancleClick() {

                            }
                        }).show();
                        break;
                    case "历史记录":
                        toClass(HistroyActivity.class);
                        break;
                }

            }
        });
    }

    //检查更新
    private void updateDialog(){
        // An update is offered only when the version held in newAdData is greater than 1000; at
        // 1000 or below, only a short toast is shown.
        if (1000<CApplication.getInstance().newAdData.getNowVersion()){
            UpdateDialog updateDialog = new UpdateDialog(mContext, new AppInsterAdListener() {
                @Override
                public void download(String url) {
                    // The chosen URL goes into the inherited downloadUrl field before either
                    // branch runs, so it is set whether the download starts now or waits on the
                    // permission request.
                    downloadUrl = url;
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Without WRITE_EXTERNAL_STORAGE the download is not started here; only a
                        // permission request with request code 1 is made.
                        ActivityCompat.requestPermissions(SetActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                    }else {
                        showDownlaod();
                    }
                }

                @Override
                public void close() {

                }
            });
            updateDialog.show();
        }else {
            ToastUtil.showShortToast("暂无更新");
        }
    }

    //注销用户
    private void deleteUser(){
        // The progress dialog opened here is dismissed in both callbacks, so it closes on success
        // and on error alike.
        showDialog("提示","注销用户中，请稍后....");
        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/deleteDownloadUser")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("注销失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        ConvertUtil<PublicData> convertUtil = new ConvertUtil<>(mContext);
                        convertUtil.convert(response);
                        // Only code 200 clears every stored preference, token included, so the
                        // rebuilt list drops the logout, deletion and binding rows; any other code
                        // leaves both the stored state and the list unchanged.
                        if (response.getCode()==200){
                            SPUtils.clearAll();
                            ToastUtil.showShortToast("注销成功");
                            initSetAdapter();
                        }



                    }
                });
    }
//退出登录
    private void loginOut(){
        // As in deleteUser, the dialog is closed in both the error and response callbacks.
        showDialog("提示","退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/userLogout")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("退出失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        ConvertUtil<PublicData> convertUtil = new ConvertUtil<>(mContext);
                        convertUtil.convert(response);
                        // On code 200 only the token, VIP flag and login channel are reset, which
                        // is enough for initSetAdapter to leave out the binding, logout and
                        // deletion rows; other stored keys such as nickname stay, unlike in
                        // deleteUser.
                        if (response.getCode()==200){
                            SPUtils.setParam("token","");
                            SPUtils.setParam("isVip",false);
                            SPUtils.setParam("loginChannel","");
                            ToastUtil.showShortToast("退出成功");
                            initSetAdapter();
                        }



                    }
                });
    }
}
