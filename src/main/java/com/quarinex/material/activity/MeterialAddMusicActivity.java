package com.quarinex.material.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.EventBusHelper;

import event.MusicSelectedEvent;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.R2;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialAudioContent;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MusicInfo;
import com.quarinex.material.presenter.MaterialAddMusicContract;
import com.quarinex.material.presenter.MaterialAddMusicPresenter;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import router.Route;

import app.common.TitleBarHelper;

import com.jakewharton.rxbinding3.view.RxView;

/**
 * Callers that route here must use this exact path string.
 */
@Route(path = "mateial_add_music")
public class MeterialAddMusicActivity extends BSBaseActivity<MaterialAddMusicContract.View, MaterialAddMusicPresenter> implements MaterialAddMusicContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.commit)
    TextView tvCommit;

    public MusicAdapter adapter;
    public LinearLayoutManager layoutManager;
    public MediaPlayer mediaPlayer;

    /**
     * The entry posted on commit. It starts as the "music" extra and is null when none was passed.
     * Tapping a row replaces it.
     */
    public MusicInfo selectedMusic;
    /**
     * List order is the adapter's position order. Index 0 is the entry with no link, followed by
     * one entry per material in server order.
     */
    public ArrayList<MusicInfo> musicList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.material_activity_add_music;
    }

    @Override
    public MaterialAddMusicPresenter createPresenter() {
        return new MaterialAddMusicPresenter();
    }

    /**
     * Builds the rows from the loaded materials. It appends to musicList without clearing it
     * first. A preselected entry is matched to a material by title only, so materials sharing that
     * title would all show as selected.
     */
    @Override
    public void getListSuccess(ArrayList<Material> materials) {
        // This row has no link, so playMusic returns early for it. It starts selected when no
        // "music" extra was passed.
        MusicInfo mCurrent = new MusicInfo();
        mCurrent.setMusic_title("无");
        musicList.add(mCurrent);
        if (selectedMusic == null || musicList.isEmpty()) {
            mCurrent.setSelect(true);
        }

        for (Material material : materials) {
            MusicInfo mCurrent2 = new MusicInfo();
            mCurrent2.setMusic_title(material.name);
            MaterialContent materialContent = material.getMaterialContent();
            // Only audio content gets a link. Other content types keep an empty link, and
            // playMusic ignores them.
            if (materialContent instanceof MaterialAudioContent) {
                mCurrent2.setMusic_link(((MaterialAudioContent) materialContent).audio);
            }
            if (selectedMusic != null && TextUtils.equals(selectedMusic.getMusic_title(), mCurrent2.getMusic_title())) {
                mCurrent2.setSelect(true);
            }
            musicList.add(mCurrent2);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * With no list there is nothing to choose, so the message is shown and the screen closes.
     */
    @Override
    public void getListFailed(String msg) {
        showToast(msg);
        finishActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);

        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "投票素材", null, true);


        selectedMusic = (MusicInfo) getIntent().getSerializableExtra("music");

        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeterialAddMusicActivity.this.finishActivity();
                MeterialAddMusicActivity.this.releasePlayer();
            }
        });


        // initView must run before the list request, because getListSuccess calls
        // adapter.notifyDataSetChanged and adapter is created in initView.
        initView();
        mPresenter.getMusicList();
    }

    public final void initView() {
        adapter = new MusicAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // throttleFirst handles only the first emission in each 1500 ms window, so the event is
        // not posted twice within that window.
        RxView.clicks(tvCommit)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        MusicSelectedEvent event = new MusicSelectedEvent();
                        // With no "music" extra and no row tapped, this posts null even though row
                        // 0 shows as selected.
                        event.setMusic(selectedMusic);
                        EventBusHelper.post(event);
                        releasePlayer();
                        finishActivity();
                    }
                });
    }

    /**
     * Binds musicList rows. Each row toggles preview playback and takes part in single selection.
     */
    public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public MusicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MusicViewHolder(inflater.inflate(R.layout.material_add_music_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MusicViewHolder viewHolder = (MusicViewHolder) holder;
            final MusicInfo musicInfo = musicList.get(position);
            viewHolder.nameText.setText(musicInfo.getMusic_title());
            // Row 0 has no play button and only a top divider. The last row has no divider, and
            // middle rows have a bottom one. With a single row, the position 0 branch wins.
            if (position == 0) {
                viewHolder.playIcon.setVisibility(View.INVISIBLE);
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.bottomLine.setVisibility(View.GONE);
            } else if (position == musicList.size() - 1) {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                viewHolder.topLine.setVisibility(View.GONE);
                viewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                viewHolder.topLine.setVisibility(View.GONE);
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }

            if (musicInfo.isPlaying()) {
                viewHolder.playIcon.setImageResource(R.drawable.music_play);
            } else {
                viewHolder.playIcon.setImageResource(R.drawable.music_stop);
            }
            if (musicInfo.isSelect()) {
                viewHolder.choiceIcon.setImageResource(R.drawable.yingxiao_icon_btn_select_on);
            } else {
                viewHolder.choiceIcon.setImageResource(R.drawable.yingxiao_icon_btn_select_off);
            }
            viewHolder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stopping releases the player and redraws only this row's icon, without a
                    // full rebind.
                    if (musicInfo.isPlaying()) {
                        releasePlayer();
                        musicInfo.setPlaying(false);
                        viewHolder.playIcon.setImageResource(R.drawable.music_stop);
                    } else {
                        //全部停止
                        for (MusicInfo mInfo : musicList) {
                            mInfo.setPlaying(false);
                            releasePlayer();
                        }

                        // All playing flags are cleared first, so at most one row is marked
                        // playing. The full rebind then refreshes every icon.
                        musicInfo.setPlaying(true);
                        playMusic(musicInfo);
                        MusicAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected row again does nothing. Otherwise the selection moves
                    // here and becomes the value posted on commit.
                    if (musicInfo.isSelect()) {
                        return;
                    }

                    for (MusicInfo mInfo : musicList) {
                        mInfo.setSelect(false);
                    }
                    musicInfo.setSelect(true);
                    selectedMusic = musicInfo;
                    MusicAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (musicList == null) {
                return 0;
            }
            return musicList.size();
        }

    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public ImageView playIcon;
        public TextView nameText;
        public TextView singerText;
        public ImageView choiceIcon;
        public View topLine;
        public View bottomLine;

        public MusicViewHolder(View itemView) {
            super(itemView);
            this.playIcon = (ImageView) itemView.findViewById(R.id.play);
            this.nameText = (TextView) itemView.findViewById(R.id.name);
            this.singerText = (TextView) itemView.findViewById(R.id.singer);
            this.choiceIcon = (ImageView) itemView.findViewById(R.id.choice);
            this.topLine = itemView.findViewById(R.id.line1);
            this.bottomLine = itemView.findViewById(R.id.line2);
        }
    }

    /**
     * Every exit path releases the player: back, navigation, commit and onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releasePlayer();
    }

    /**
     * Creates a new player for the row's link and stores it in mediaPlayer. When the link is
     * empty, only the row's playing flag is cleared.
     */
    public final void playMusic(final MusicInfo music) {
        if (TextUtils.isEmpty(music.getMusic_link())) {
            music.setPlaying(false);
            return;
        }
        try {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(music.getMusic_link());

            // prepareAsync returns before the source is ready, so playback starts in onPrepared
            // instead.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // On completion the row's playing flag is cleared and the list is rebound, so its icon
            // reverts.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    music.setPlaying(false);
                    adapter.notifyDataSetChanged();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    music.setPlaying(false);
                    adapter.notifyDataSetChanged();
                    // Returning false makes MediaPlayer also call the completion listener after
                    // this one.
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            music.setPlaying(false);
        }
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }
}
