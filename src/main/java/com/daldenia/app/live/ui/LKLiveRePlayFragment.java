/*
 * Replays a room's recorded segments in place of a live stream, reporting explaining and chat as
 * off. The media fragment plays the segment at recordIndex. onCompletion steps to the next
 * segment, and showLiveError replays the current one. The progress bar and the player are joined
 * both ways: onDurationReady and onProgress feed the bar, and the bar's seek and play callbacks
 * drive mediaFragment. The shared seeking flag mutes player progress while the user drags. The
 * bottom-bar actions need roomInfo to be loaded before they do anything beyond showing a toast.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.quarinex.router.Router;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.view.LiveChatBottomLayout;
import com.daldenia.app.live.ui.view.LiveVideoProgressBar;

import java.util.HashMap;
import java.util.Map;

import player.PlayerControl;
import util.KeyBoardUtil;

/**
 * 直播回放界面fragment基类
 */
public abstract class LKLiveRePlayFragment extends LKLivePlayFragment {

    /**
     * Bound to the Looper of the thread that constructs the fragment; used only to clear seeking
     * after a delay.
     */
    public Handler uiHandler = new Handler();
    /**
     * True from the first touch on the seek bar until 500 ms after release; while it is set,
     * onProgress leaves the bar's thumb where the user put it.
     */
    public boolean seeking;


    @Override
    public boolean isExplainingVisible() {
        return false;
    }

    @Override
    public boolean isChatEnabled() {
        return false;
    }

    @Override
    public void showLiveError(String content) {
        // Instead of showing an error, restarts the segment at recordIndex when there is a media
        // fragment and at least one record; content is ignored.
        if (LKLiveRePlayFragment.this.mediaFragment != null && LKLiveRePlayFragment.this.roomInfo.getRecord_list()!=null&&LKLiveRePlayFragment.this.roomInfo.getRecord_list().size()>0) {
            LKLiveRePlayFragment.this.mediaFragment.startPlay(roomInfo.getRecord_list().get(recordIndex).getVideo_url(), roomInfo);
        }
    }

    @Override
    public void onRenderingStart() {
        videoProgressBar.setPlayState(LiveVideoProgressBar.PlayState.PLAYING);
    }

    @Override
    public int getChasingFrame() {
        return 0;
    }

    @Override
    public void onDurationReady(long duration) {
        // Sets the bar's maximum from the duration narrowed to int.
        videoProgressBar.setMaxProgress((int) duration);
    }

    /**
     * Index into roomInfo's record list of the segment now playing; only onCompletion changes it.
     */
    public int recordIndex = 0;

    // 播放下一段录像，全部播完后从第一段重新开始
    @Override
    public void onCompletion() {
        // The increment happens before the check. With 3 records, finishing segment 2 makes
        // recordIndex 3, which is not less than 3, so it resets to 0 and showLiveError plays
        // segment 0.
        if (++recordIndex < roomInfo.getRecord_list().size()) {
            mediaFragment.startPlay(roomInfo.getRecord_list().get(recordIndex).getVideo_url(), roomInfo);
        } else {
            recordIndex = 0;
            showLiveError("");
        }
    }

    @Override
    public void onProgress(int value) {
        if (!seeking) {
            videoProgressBar.setProgress(value);
        }

    }

    @Override
    public void setWatchNum(String num) {
        super.setWatchNum(num);
        // Shows the count with the "观看" prefix after the base class has handled it.
        tvNum.setText("观看" + num);
    }

    @Override
    public void initContentViews() {
        super.initContentViews();
        // Replays show the like button and the progress bar.
        ivLove.setVisibility(View.VISIBLE);
        videoProgressBar.setVisibility(View.VISIBLE);
        bottomLayout.setOnBottomViewListener(new LiveChatBottomLayout.BottomActionListener() {
            @Override
            public void onProductsClick() {
                // The goods dialog takes the room as a JSON string, so both the parsed room and
                // its JSON form must be present.
                if (roomInfo == null || roomInfoJson == null) {
                    showToast("直播间异常，打开购物袋失败！");
                    return;
                }
                openGoodsDialog(roomInfoJson.toJSONString());
            }

            @Override
            public void onRedPacketClick() {

            }

            @Override
            public void onShareClick() {
                if (roomInfo == null) {
                    showToast("直播间异常，分享失败！");
                    return;
                }
                // Stays empty when there is no cover or the first cover's URL is empty; later
                // covers are not consulted.
                String imageUrl = "";
                if (roomInfo.getCover_img()!=null&&roomInfo.getCover_img().size()>0&&!TextUtils.isEmpty(roomInfo.getCover_img().get(0).getUrl())) {
                    imageUrl = roomInfo.getCover_img().get(0).getUrl();
                }
                Map<String, String> params = new HashMap<>();
                params.put("mpThemeURL", imageUrl);
                params.put("path", "");
                params.put("subTitle", roomInfo.getDesc());
                // The token is appended as is to both the iOS and Android schema parameters, whose
                // fixed parts are already percent-encoded.
                params.put(
                        "shareCodeURL", "http://a.app.qq.com/o/simple.jsp?pkgname=YOUR_PACKAGE_NAME" +
                                "&ios_schema=appthb%3a%2f%2fapp.example%2fm%2flsgc%2fcommon%2fdownload%3fcmd%3dliveuniversityplay%26token%3d" + token +
                                "&android_schema=appthb%3a%2f%2fapp.example%2fm%2flsgc%2fcommon%2fdownload%3fcmd%3dliveuniversityplay%26token%3d" + token
                );
                params.put("imageURL", imageUrl);
                params.put("isQRCode", "1");
                params.put("title", roomInfo.getTitle());
                params.put("userName", "");
                params.put("posterId", "100");
                params.put("content", "");

                // The map is serialized with fastjson and passed as the single "shareInfo" extra
                // to the "posteredith5" route.
                String shareInfo = JSON.toJSONString(params);

                Bundle bundle = new Bundle();
                bundle.putString("shareInfo", shareInfo);
                Router.getInstance().build("posteredith5").with(bundle).navigation(mContext);

            }

            @Override
            public void onSendMessageClick() {
                if (roomInfo == null) {
                    showToast("直播间异常，操作失败！");
                    return;
                }
                // Only opens the keyboard and the input row; sending happens through the IME send
                // action or the send button.
                KeyBoardUtil.showSoftInput2(inputEdit);
                sendLayout.setVisibility(View.VISIBLE);
            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; returning false for others lets the default
                // editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo == null) {
                    showToast("直播间异常，发送失败！");
                    return;
                }
                sendMessage();

            }
        });

        ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo == null) {
                    showToast("直播间异常，点赞失败！");
                    return;
                }
                // After the animation, the room's JSON is passed to onStreamStatus.
                showLikeAnimation(v);
                onStreamStatus(roomInfoJson.toJSONString());

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Speed changes and progress dragging are on; audio and brightness changes are off.
        LiveVideoProgressBar.Config config = new LiveVideoProgressBar.Config();

        config.setSpeedAble(true);
        config.setChangeAudioAble(false);
        config.setChangeLightAble(false);
        // Adapts the bar's player commands to mediaFragment. Play, pause and hideControls all go
        // to the same pausePlay call, while stopPlay, showControls and release only log.
        videoProgressBar.configure(config.setProgressAble(true).setPlayerManager(new PlayerControl() {
            @Override
            public boolean isPlaying() {
                return mediaFragment.isPlay();
            }

            @Override
            public void pausePlay() {
                mediaFragment.pausePlay();
            }

            @Override
            public void stopPlay() {
                Log.e("=stopPlay=", "=stopPlay=");
            }

            @Override
            public void startPlay() {
                // The media fragment's pausePlay starts a paused video.
                mediaFragment.pausePlay();
            }

            @Override
            public void hideControls() {
                mediaFragment.pausePlay();
            }

            @Override
            public void showControls() {
                Log.e("=toNormalScreen=", "=toNormalScreen=");
            }

            @Override
            public boolean isFullScreen() {
                return false;
            }

            @Override
            public void release() {
                Log.e("=toFullScreen=", "=toFullScreen=");
            }
        }));

        videoProgressBar.setSeekListener(new LiveVideoProgressBar.SeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change is passed to the player as a seek position, in the same
                // units as onDurationReady and onProgress.
                mediaFragment.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // From here on, onProgress stops moving the bar.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared 500 ms later, so player progress arriving just after release
                // is still dropped while the seek takes effect.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seeking = false;

                    }
                }, 500);
            }
        });

        videoProgressBar.setVisibilityListener(new LiveVideoProgressBar.VisibilityListener() {
            @Override
            public void onVisible() {
                // The bar's controls and the bottom row are toggled opposite each other, so only
                // one of them is shown at a time.
                rlBottom.setVisibility(View.GONE);

            }

            @Override
            public void onHidden() {
                rlBottom.setVisibility(View.VISIBLE);
            }
        });
        // The bar opens with its controls showing; shown through it, they hide the bottom row and start their auto-hide.
        videoProgressBar.setProgressbarVisibility(View.VISIBLE);
    }
}
