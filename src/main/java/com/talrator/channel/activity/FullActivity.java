/*
 * Plays the video at the "url" extra in a full-screen window using ExoPlayer. setView finds the
 * player view, setData builds the player, attaches it to that view and starts playback, and
 * onDestroy releases it. setData relies on setView having run first, because it uses the view that
 * setView looks up.
 */
package com.talrator.channel.activity;

import android.net.Uri;
import android.view.WindowManager;

import com.calbevik.common.base.BaseActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.talrator.channel.R;

/**
 * 全屏播放 extra "url" 的视频
 */
public class FullActivity extends BaseActivity {

    private StyledPlayerView mVideoView;
    private ExoPlayer mPlayer;

    @Override
    protected int setLayout() {
        // The window flag is added while the layout is being chosen, so full-screen mode is part
        // of the page setup.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_full;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("全屏播放");
        mVideoView = fvbi(R.id.video_view);
    }

    @Override
    protected void setData() {
        // The player is built on the application context rather than the activity.
        mPlayer = new ExoPlayer.Builder(getApplication()).build();
        mVideoView.setPlayer(mPlayer);
        String url = getIntent().getStringExtra("url");
        // With no url the player is still built and attached but stays idle, so the screen shows
        // an empty player.
        if (url != null) {
            mPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
            mPlayer.prepare();
            mPlayer.play();
        }
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    /**
     * Releases the player built in setData; it must not be used after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.release();
    }
}
