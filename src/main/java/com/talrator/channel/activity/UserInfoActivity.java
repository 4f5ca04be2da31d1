/*
 * Shows the user's avatar, nickname and phone from stored preferences and lets the user change the
 * avatar or nickname. onResume fills the views from preferences each time the screen is shown.
 * Picking an image leads to upload, which posts it as a multipart form and passes the returned
 * URL, with the nickname currently on screen, to updateUserInfo. Editing the nickname calls
 * updateUserInfo directly with the stored avatar URL, and a 200 reply from that call writes both
 * values back to preferences and refreshes the views.
 */
package com.talrator.channel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.GlideEngine;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.view.dialog.PublicEditDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.talrator.channel.R;
import com.talrator.channel.model.UploadData;
import com.talrator.channel.model.UploadModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserInfoActivity extends BaseActivity {
    private ImageView imgUserPhoto;
    private TextView tvNickname,tvPhone;
    @Override
    protected void setView() {
        setBack();
        setTitle("用户信息");
        setTitleBg(Color.WHITE);
        imgUserPhoto = fvbi(R.id.img_user_photo);
        tvNickname = fvbi(R.id.tv_nickname);
        tvPhone = fvbi(R.id.tv_phone);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {
        imgUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery allows a single image and hides the camera tile; only the first
                // result is uploaded and an empty result is ignored.
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .setImageSpanCount(3)
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isDisplayCamera(false)
                        .isPreviewImage(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.size()>0){
                                    // getRealPath yields a file-system path, which upload checks
                                    // with File.exists before sending anything.
                                    upload(result.get(0).getRealPath());
                                }


                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

        tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PublicEditDialog(mContext, "修改昵称", new PublicEditInterface() {
                    @Override
                    public void enter(String name) {
                        // Passing the stored avatar URL keeps the current avatar when only the
                        // nickname changes.
                        updateUserInfo(name,SPUtils.getParam("headimgurl","").toString());
                    }

                    @Override
                    public void cancle() {

                    }
                }).show();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check reads the label text, which onResume sets to "添加" only when no phone
                // is stored, so the binding screen opens only for users without a phone number.
                if (tvPhone.getText().toString().equals("添加")){
                    toClass(BindingActivity.class);
                }

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored avatar value of "1" selects the bundled logo; any other value, including an
        // empty one, is handed to the image loader as a URL.
        if (SPUtils.getParam("headimgurl","").toString().equals("1")){
            ImageLoaderManager.loadCircleImage(mContext,com.calbevik.common.R.mipmap.icon_logo_bg,imgUserPhoto);
        }else {
            ImageLoaderManager.loadCircleImage(mContext,SPUtils.getParam("headimgurl","").toString(),imgUserPhoto);
        }

        // Reading preferences in onResume rather than once in setData means values stored while
        // another screen was on top show up when the user comes back.
        tvNickname.setText(SPUtils.getParam("nickname","").toString());
        if (SPUtils.getParam("phone","").toString().isEmpty()){
            tvPhone.setText("添加");
        }else {
            tvPhone.setText(SPUtils.getParam("phone","").toString());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A missing file stops with a toast before any progress dialog is shown or request is built.
     */
    private void upload(String path){
        PostFormBuilder postFormBuilder = OkHttpUtils.post();

        File file = new File(path);
        if (!file.exists()){
            ToastUtil.showShortToast("照片不存在");
            return;
        }
        try {
            // The part's file name is URL-encoded as UTF-8, so non-ASCII names go out as percent
            // escapes; UTF-8 is a charset every Java runtime must support, so the rethrow below is
            // not expected to run.
            postFormBuilder.addFile("file", URLEncoder.encode(file.getName(),"UTF-8"),file);

            showDialog("提示","上传中...");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }


        // The request is built on the same builder that already holds the file part, so the file
        // must be added before build is called.
        postFormBuilder
                .url("http://api.example/yg-api/common/file/upload")
                .build()
                .execute(new GenericsCallback<UploadModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("上传失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UploadModel response, int id) {
                        dissmiss();
                        ConvertUtil<UploadModel> convertUtil = new ConvertUtil<>(mContext);
                        // convert yields the payload as UploadData; a null result skips the
                        // profile update, so the avatar stays unchanged.
                        UploadData uploadData = convertUtil.convert(response);
                        if (uploadData!=null){
                            // The new avatar URL is sent with the nickname as currently displayed,
                            // so the name itself is not changed by an avatar upload.
                            String url = uploadData.getUrl();
                            //更新用户信息
                            updateUserInfo(tvNickname.getText().toString(),url);
                        }

                    }
                });

    }
    //修改昵称和头像
    private void updateUserInfo(String name,String avator){
        // The JSON body holds userId, nickName and avator; userId falls back to 0L when none is
        // stored.
        Map<String,Object> map = new HashMap<>();
        map.put("userId",SPUtils.getParam("userId",0L));
        map.put("nickName",name);
        map.put("avator",avator);
        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/updateUserInfo")
                .content(new Gson().toJson(map))
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("修改失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        ConvertUtil<PublicData> convertUtil = new ConvertUtil<>(mContext);
                        convertUtil.convert(response);
                        // Only on code 200 are the new nickname and avatar shown and written to
                        // preferences, so onResume shows them on later visits; on other codes the
                        // screen and preferences keep the old values.
                        if (response.getCode()==200){
                            tvNickname.setText(name);
                            SPUtils.setParam("nickname",name);
                            SPUtils.setParam("headimgurl",avator);
                            ImageLoaderManager.loadCircleImage(mContext,avator,imgUserPhoto);
                        }

                    }
                });
    }
}
