/*
 * Walks the user through a three-stage unlock: two steps that each need a reward, then a button
 * that leaves for the main screen. The field position holds the stage. Each step's click handler
 * acts only when position matches that step. Both the rewarded-video close callback and onResume
 * raise position by one and restyle the views for the new stage. Both completion paths store
 * tipsDialog and lockDate as true before leaving.
 */
package com.talrator.channel.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.channel.R;
import com.talrator.channel.util.AnimationUtil;

//隐私区提示
public class PrivateZoneTipsActivity extends BaseActivity {

    private Button btnNext;
    private ImageView imgBg, imgHand1, imgHand2, imgHand3;
    private TextView tvFinsh1, tvFinsh2;
    /**
     * Current stage: 0 before step one, 1 after it, 2 once both steps are done. It only grows, by
     * one per confirmed reward in onClose or per flagged resume in onResume.
     */
    private int position = 0;//默认第一步

    @Override
    protected int setLayout() {
        return R.layout.activity_private_zone_tips;
    }

    @Override
    protected void setView() {
        setBack();
        setTitleBg(Color.TRANSPARENT);
        imgBg = fvbi(R.id.img_bg);
        tvFinsh1 = fvbi(R.id.tv_finish_1);
        tvFinsh2 = fvbi(R.id.tv_finish_2);
        btnNext = fvbi(R.id.btn_next);
        imgHand1 = fvbi(R.id.img_hands_1);
        imgHand2 = fvbi(R.id.img_handss_2);
        imgHand3 = fvbi(R.id.img_hand_3);
    }

    @Override
    protected void setData() {
        // If showType matches none of the six cases, url keeps this initial value when it is
        // handed to the image loader.
        String url = "";
        switch (CApplication.getInstance().showType) {
            case "动漫":
                url = "https://oss.example/xzz/dm.png";
                break;
            case "漫画":
                url = "https://oss.example/xzz/mh.png";
                break;
            case "小说":
                url = "https://oss.example/xzz/xs.png";
                break;
            case "电影":
                url = "https://oss.example/xzz/dy.png";
                break;
            case "短剧":
                url = "https://oss.example/xzz/dj.png";
                break;
            case "电视剧":
                url = "https://oss.example/xzz/dsj.png";
                break;
        }
        ImageLoaderManager.loadImage(mContext, url, imgBg);
        // All three hands start animating here, but only the first stays visible. Each later stage
        // clears the previous hand's animation, hides it, and reveals the next one.
        AnimationUtil.startScaleAnimation(imgHand1);
        AnimationUtil.startScaleAnimation(imgHand2);
        AnimationUtil.startScaleAnimation(imgHand3);
        imgHand2.setVisibility(View.GONE);
        imgHand3.setVisibility(View.GONE);
    }

    @Override
    protected void setClick() {
        tvFinsh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step one starts a reward only while position is 0. A click at any other stage
                // only shows a toast asking the user to follow the steps in order.
                if (position == 0) {
                    showReward();
                } else {
                    ToastUtil.showShortToast("请按照步骤操作");
                }

            }
        });
        tvFinsh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step two is accepted only after step one has moved position to 1.
                if (position == 1) {
                    showReward();
                } else {
                    ToastUtil.showShortToast("请按照步骤操作");
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until both steps are done (position 2). Then it records
                // both preference flags and replaces this screen with MainActivity.
                if (position == 2) {
                    SPUtils.setParam("tipsDialog", true);
                    SPUtils.setParam("lockDate", true);
                    toClass(MainActivity.class);
                    finish();
                }
            }
        });

    }

    /**
     * Written by onReward and read in onClose, so a stage advances only if the reward callback
     * reported success before the ad closed. It is reset to false on each new load, so an earlier
     * success cannot carry over.
     */
    private boolean isReward;

    private void showReward() {
        // On risk devices no ad is loaded: RewardSearchActivity opens instead, and position is not
        // changed here.
        if (CApplication.getInstance().isRiskDevice) {
            toClass(RewardSearchActivity.class);
            return;
        }
        isReward = false;
        // This progress dialog stays up until the load either fails or succeeds; both callbacks
        // dismiss it.
        showDialog("提示", "福利获取中...");
        RewardVideoAdUtil.getInstance().loadAd("激励视频", activity, new RewardVideoExListener() {
            @Override
            public void onRewardFailed(String message) {
                // On failure position is untouched, so the same step can simply be clicked again.
                dissmiss();
                ToastUtil.showShortToast("完成以下步骤，即可完成无删减版无码模式设置");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                dissmiss();
                // The ad is shown only once it has loaded, and always on this activity.
                RewardVideoAdUtil.getInstance().showAd(PrivateZoneTipsActivity.this);
            }

            @Override
            public void onReward(boolean success, String message) {
                isReward = success;
            }

            @Override
            public void onClose() {
                // Example: from position 0 a successful reward makes it 1, which marks step one
                // done and moves the hand to step two. From 1 it becomes 2, which marks step two
                // done, restyles the next button and shows the third hand. Any other value stores
                // both flags and opens MainActivity2.
                if (isReward) {
                    position++;
                    if (position == 1) {
                        tvFinsh1.setText("已完成");
                        tvFinsh1.setTextColor(Color.WHITE);
                        tvFinsh1.setBackgroundResource(R.drawable.btn_next_check_bg);
                        imgHand1.clearAnimation();
                        imgHand1.setVisibility(View.GONE);
                        imgHand2.setVisibility(View.VISIBLE);
                    } else if (position == 2) {
                        tvFinsh2.setText("已完成");
                        tvFinsh2.setTextColor(Color.WHITE);
                        tvFinsh2.setBackgroundResource(R.drawable.btn_next_check_bg);
                        btnNext.setBackgroundResource(R.drawable.btn_next_check_bg);
                        btnNext.setTextColor(Color.WHITE);
                        btnNext.setText("进入无删减版无码模式");
                        imgHand2.clearAnimation();
                        imgHand2.setVisibility(View.GONE);
                        imgHand3.setVisibility(View.VISIBLE);
                    } else {
                        SPUtils.setParam("tipsDialog", true);
                        SPUtils.setParam("lockDate", true);
                        toClass(MainActivity2.class);
                        finish();
                    }
                }
            }

        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The application-wide isRewardPage flag is cleared before position advances, so a later
        // resume cannot count the same step twice. The staging below matches the one in onClose.
        if (CApplication.getInstance().isRewardPage) {
            CApplication.getInstance().isRewardPage = false;
            position++;
            if (position == 1) {
                tvFinsh1.setText("已完成");
                tvFinsh1.setTextColor(Color.WHITE);
                tvFinsh1.setBackgroundResource(R.drawable.btn_next_check_bg);
                imgHand1.clearAnimation();
                imgHand1.setVisibility(View.GONE);
                imgHand2.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                tvFinsh2.setText("已完成");
                tvFinsh2.setTextColor(Color.WHITE);
                tvFinsh2.setBackgroundResource(R.drawable.btn_next_check_bg);
                btnNext.setBackgroundResource(R.drawable.btn_next_check_bg);
                btnNext.setTextColor(Color.WHITE);
                btnNext.setText("进入无删减版无码模式");
                imgHand2.clearAnimation();
                imgHand2.setVisibility(View.GONE);
                imgHand3.setVisibility(View.VISIBLE);
            } else {
                SPUtils.setParam("tipsDialog", true);
                SPUtils.setParam("lockDate", true);
                toClass(MainActivity2.class);
                finish();
            }
        }
    }


    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
