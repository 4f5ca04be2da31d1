/*
 * Builds the "mine" tab: a user header, a one-row grid of five shortcuts, and a horizontal strip
 * of the user's favourite dramas fetched through the DJX SDK. BaseFragment takes the layout from
 * setLayout, and initView and initClick bind the views and wire the header, VIP and
 * customer-service taps. Each onResume reads login state from SPUtils, fills the header, starts a
 * VIP-status request, rebuilds the shortcut grid and reloads the favourites. The favourites list
 * field is shared by the adapter and the SDK callback, and the stored isVip flag links getVipInfo
 * to the next onResume.
 */
package com.talrator.channel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.activity.BookmarkDirActivity;
import com.talrator.channel.activity.DJDetailActivity;
import com.talrator.channel.activity.DownloadActivity;
import com.talrator.channel.activity.LoginActivity;
import com.talrator.channel.activity.MyCollectionActivity;
import com.talrator.channel.activity.SetActivity;
import com.talrator.channel.activity.UserInfoActivity;
import com.talrator.channel.activity.VipActivity;
import com.talrator.channel.adapter.DJXDramaCollectionAdapter;
import com.talrator.channel.adapter.HomeMineAdpater;
import com.talrator.channel.data.SetData;
import com.talrator.channel.dialog.AddHomeBookmarkDialog;
import com.talrator.channel.dialog.ClearDialog;
import com.talrator.channel.dialog.CodeDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainFragment5 extends BaseFragment {

    private ImageView imgPhoto;
    private TextView tvNickname;
    private TextView tvId;
    private RecyclerView rvList;
    private RecyclerView rvList2;
    private TextView tvVip;

    /**
     * Handed to the collection adapter at creation; getCollection refills this same field and then
     * notifies the adapter, and item clicks index into it.
     */
    private List<DJXDrama> djxDramaList = new ArrayList<>();
    private DJXDramaCollectionAdapter djxDramaAdapter;
    /**
     * Empty-state view for the favourites strip, inflated once and attached only when the adapter
     * is first created.
     */
    private View vEmpty;

    @Override
    protected void initView() {
        imgPhoto = fvbi(R.id.img_user_photo);
        tvNickname = fvbi(R.id.tv_nickname);
        tvId = fvbi(R.id.tv_user_id);
        rvList = fvbi(R.id.rv_list);
        rvList2 = fvbi(R.id.rv_list_2);
        tvVip = fvbi(R.id.tv_vip);


        // Inflated with no parent so the adapter can attach it later as its empty view.
        vEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main5;
    }

    @Override
    protected void initClick() {
        fvbi(R.id.tv_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(MyCollectionActivity.class);
            }
        });

        fvbi(R.id.ll_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is judged from the label: while it still holds this fixed
                // placeholder text the tap goes to login; otherwise onResume has written a stored
                // nickname and the tap opens the profile.
                if(tvNickname.getText().toString().equals("未登录")){
                    toClass(LoginActivity.class);
                }else{
                    toClass(UserInfoActivity.class);
                }
            }
        });

        fvbi(R.id.ll_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(VipActivity.class);
            }
        });

        fvbi(R.id.img_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // WebActivity reads the page title and address from the "title" and "url" keys;
                // onResume shows or hides this button from the stored VIP flag.
                bundle.putString("title","实时客服");
                bundle.putString("url","http://chat.example/chatlink.html");
                toClass(WebActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * GET request; ConvertUtil handles the raw response first, then code 200 shows the message
     * text in CodeDialog and any other code toasts it.
     */
    private void getCode() {
        HttpBuiler.getBuilder("http://api.example/yg-api/wechatApp/generateVerificationCode", null)
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {
                new ConvertUtil<PublicData>(getContext()).convert(response);
                if (response.getCode() == 200) {
                    new CodeDialog(mContext, response.getMessage()).show();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Called on every onResume, so the list and adapter are built anew each time; clicks dispatch
     * on the display name, so renaming an entry here means changing its case below.
     */
    public void initAdpater1() {
        List<SetData> setDataList = new ArrayList<>();
        setDataList.add(new SetData(R.mipmap.icon_home_mine_1_bg, "书签"));
        setDataList.add(new SetData(R.mipmap.icon_home_mine_2_bg, "添加书签"));
        setDataList.add(new SetData(R.mipmap.icon_home_mine_3_bg, "下载"));
        setDataList.add(new SetData(R.mipmap.icon_home_mine_4_bg, "清理"));
        setDataList.add(new SetData(R.mipmap.icon_home_mine_5_bg, "设置"));

        // Span count 5 equals the number of entries, so all shortcuts sit in one row.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 5));
        HomeMineAdpater adpater = new HomeMineAdpater(setDataList);
        rvList.setAdapter(adpater);
        adpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position indexes setDataList directly; with no default branch a name missing
                // from the cases does nothing.
                switch (setDataList.get(position).getName()){
                    case "书签":
                        toClass(BookmarkDirActivity.class);
                        break;
                    case "添加书签":
                        new AddHomeBookmarkDialog(mContext, "", "").show();
                        break;
                    case "下载":
                        toClass(DownloadActivity.class);
                        break;
                    case "设置":
                        toClass(SetActivity.class);
                        break;
                    case "清理":
                        new ClearDialog(getActivity()).show();
                        break;
                }
            }
        });
    }

    /**
     * Asks for page 1 with page size 10, so at most ten favourites appear. Success replaces the
     * list instead of appending, so repeated resumes add no duplicates; an error only toasts and
     * leaves the old items shown.
     */
    private void getCollection(){
        DJXSdk.service().getFavorList(1, 10, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> dramas, DJXOthers others) {
                djxDramaList.clear();
                djxDramaList.addAll(dramas);
                // Needs djxDramaAdapter to exist; onResume ensures this by calling
                // initCollectionAdapter before getCollection.
                djxDramaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(DJXError error) {
                ToastUtil.showShortToast(error.msg);
            }
        });
    }

    private void initCollectionAdapter() {
        // The null check makes setup run once per fragment instance, even though onResume calls
        // this every time.
        if (djxDramaAdapter == null) {
            djxDramaAdapter = new DJXDramaCollectionAdapter(djxDramaList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvList2.setLayoutManager(linearLayoutManager);
            rvList2.setAdapter(djxDramaAdapter);
            djxDramaAdapter.setEmptyView(vEmpty);
            djxDramaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // DJDetailActivity receives the drama id under the "djId" key.
                    bundle.putLong("djId", djxDramaList.get(position).id);
                    toClass(DJDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否登录
        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
            //已经登录刷新
            ImageLoaderManager.loadCircleImage(mContext,SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
            tvNickname.setText(SPUtils.getParam("nickname", "").toString());
            tvId.setText("ID:"+SPUtils.getParam("userNumber", "").toString());
            // Reads the flag cached by an earlier getVipInfo; the request started below updates it
            // asynchronously, so this visibility reflects the previous result until the next
            // resume.
            if((boolean)SPUtils.getParam("isVip",false)){
                fvbi(R.id.img_kefu).setVisibility(View.VISIBLE);
            }else{
                fvbi(R.id.img_kefu).setVisibility(View.GONE);
            }
            getVipInfo();
        }
        // The grid and favourites load for logged-out users too.
        initAdpater1();
        initCollectionAdapter();
        getCollection();
    }

    /**
     * Posts an empty body and returns early without a token. Both callbacks call dissmiss before
     * anything else; the response decides the stored isVip flag and the text of tvVip.
     */
    protected void getVipInfo() {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            return;
        }
        HttpBuiler.postStringBuilder("http://api.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build().execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
            }

            @Override
            public void onResponse(UserVipModel response, int id) {
                dissmiss();
                UserVipData data = new ConvertUtil<UserVipData>(mContext).convert(response);
                if (data != null) {
                    if (data.getStatus() == 1) {
                        // Keeps the first ten characters of the end time, e.g. "YYYY-MM-DD hh:mm"
                        // becomes "YYYY-MM-DD"; the value needs at least ten characters for
                        // substring to succeed.
                        tvVip.setText(data.getEndTime().substring(0, 10) + "到期");
                        SPUtils.setParam("isVip",true);
                    } else {
                        SPUtils.setParam("isVip",false);
                        tvVip.setText("开通VIP，畅享高级功能");
                    }
                } else {
                    // A null result from conversion is handled like a non-VIP status: the flag is
                    // cleared and the upsell text shown.
                    SPUtils.setParam("isVip",false);
                    tvVip.setText("开通VIP，畅享高级功能");
                }
            }
        });
    }

}
