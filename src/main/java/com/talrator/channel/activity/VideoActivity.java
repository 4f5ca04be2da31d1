/*
 * Plays one of several video URLs passed in a serialized VideoData extra and lists them so the
 * user can switch between them. setData first requests an interstitial ad and shows it once
 * loaded, then creates the ExoPlayer in initVideo, builds the list with the first entry marked as
 * playing and starts that URL. Tapping a row moves the playing mark, pauses and plays the chosen
 * URL, and records it in url, which the full-screen button hands to FullActivity. onDestroy pauses
 * and releases the player.
 */
package com.talrator.channel.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.talrator.channel.R;
import com.talrator.channel.adapter.VideoPathAdapter;
import com.talrator.channel.data.VideoData;
import com.talrator.channel.fragment.VideoPathData;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity {

    private StyledPlayerView mVideoView;
    private RecyclerView rvList;
    private ExoPlayer mPlayer;
    /**
     * The URL currently selected for playback; it stays null when the extra carries no URLs, and
     * it is what FullActivity receives.
     */
    private String url;

    @Override
    protected void setView() {
        mVideoView = fvbi(R.id.video_view);
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        // The interstitial is shown as soon as it loads, independent of playback; a load failure
        // or close changes nothing here.
        InterstitialAdUtil.getInstance().loadAd(this, "插屏",new IntersititialAdListener() {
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
        VideoData videoData = (VideoData) getIntent().getSerializableExtra("data");
        // initVideo must run before any playVideo call, since playVideo reads mPlayer without a
        // null check.
        initVideo();
        if (videoData!=null){
            if (videoData.getVideoUrls()!=null){
                // dataList is built in the same order as videoUrls, so a list position refers to
                // the same URL in both.
                String[] videoUrls = videoData.getVideoUrls().toArray(new String[0]);
                List<VideoPathData> dataList = new ArrayList<>();
                for (String s : videoUrls){
                    VideoPathData videoPathData = new VideoPathData();
                    videoPathData.setUrl(s);
                    dataList.add(videoPathData);
                }
                // Only the first row starts marked as playing, matching the URL started below; an
                // empty list leaves every row unmarked.
                if (!dataList.isEmpty()){
                    dataList.get(0).setPlay(true);
                }


                VideoPathAdapter videoPathAdapter = new VideoPathAdapter(dataList);
                rvList.setLayoutManager(new LinearLayoutManager(mContext));
                rvList.setAdapter(videoPathAdapter);
                videoPathAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                        // Clearing every flag before setting one keeps exactly one row marked, and
                        // notifyDataSetChanged redraws all rows so the old mark disappears.
                        for (VideoPathData model : dataList){
                            model.setPlay(false);
                        }
                        dataList.get(position).setPlay(true);
                        baseQuickAdapter.notifyDataSetChanged();
                        // Tapping the row that is already playing pauses and then resumes the same
                        // item at its current position, because playVideo resets the player only
                        // for a different URL.
                        pauseVideo();
                        playVideo(videoUrls[position]);
                        url = videoUrls[position];
                    }
                });
                if (videoUrls.length>0){
                    url = videoUrls[0];
                    playVideo(url);
                }
            }
        }


    }

    @Override
    protected void setClick() {
        fvbi(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fvbi(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fvbi(R.id.img_to_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog closes when the rewarded ad loads or fails to load; a loaded
                // ad is shown at once.
                showDialog("","资源获取中");
                RewardVideoAdUtil.getInstance().loadAd("激励视频", activity, new RewardVideoExListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        dissmiss();
                        RewardVideoAdUtil.getInstance().showAd(VideoActivity.this);
                    }

                    @Override
                    public void onRewardFailed(String desc) {
                        dissmiss();
                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onReward(boolean rewarded, String extra) {

                    }
                });
            }
        });
        fvbi(R.id.ll_full).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // url is passed as last set by selection, so FullActivity gets null when no video
                // was started.
                bundle.putString("url",url);
                toClass(FullActivity.class,bundle);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    private void initVideo(){
        // The player is built with the application context and lives until release in onDestroy.
        mPlayer = new ExoPlayer.Builder(getApplication()).build();
        mVideoView.setPlayer(mPlayer);
        // The playback controls are enabled but stay hidden until the user touches the view.
        mVideoView.setControllerAutoShow(false);
        mVideoView.setUseController(true);
        // The listener only logs state and play/pause changes; it drives neither the list nor the
        // controls.
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_ENDED:
                        Log.e("video","STATE_ENDED");
                        break;
                    case Player.STATE_BUFFERING:
                        Log.e("video","STATE_BUFFERING");
                        break;
                    case Player.STATE_READY:
                        Log.e("video","STATE_READY");
                        break;
                }

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    Log.e("video","play");
                } else {
                    Log.e("video","pause");
                }
            }
        });

    }
    private void playVideo(String url){
        // A URL other than the current item's is set and prepared; play() then acts on it.
        if (mPlayer.getCurrentMediaItem() == null || !Uri.parse(url).equals(mPlayer.getCurrentMediaItem().localConfiguration.uri)){
            mPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
            mPlayer.prepare();

        }
        mPlayer.play();
    }
    private void pauseVideo(){
        // The null check lets this run even if the player was never built, and pause is skipped
        // when playback is already stopped.
        if (mPlayer!=null){
            if (mPlayer.isPlaying()){
                mPlayer.pause();

            }

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pauseVideo();
        // Release comes after pause and frees the player's resources, so mPlayer must not be used
        // afterwards.
        mPlayer.release();
    }
}
