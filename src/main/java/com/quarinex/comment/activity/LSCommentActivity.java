/*
 * Screen for writing a comment with up to nine attached pictures, which are prepared, uploaded and
 * then sent with the text through the presenter. Album picks come back through onActivityResult
 * and become entries. A background task adds them to the grid, shrinks any wider than the screen
 * and then starts the uploads. Upload callbacks update each entry's progress and status and redraw
 * the grid, and completions call checkCommitReady, which submits only while the submitting flag is
 * set. That flag is set by showLoadingProgress and cleared by the presenter callbacks, the upload
 * checks and the confirm dialogs.
 */
package com.quarinex.comment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.comment.R;
import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.quarinex.comment.model.ModuleNameModel;
import com.quarinex.comment.presenter.LSCommentContract;
import com.quarinex.comment.presenter.LSCommentPresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import java.util.ArrayList;

import callback.ConfirmCallback;
import app.common2.DeviceUtils;
import fileutil.FileUtil2;
import app.common.ImageUtils;
import app.common.PrefsHelper;
import app.common.TitleBarHelper;
import media.MediaItem2;
import media.UploadType;
import router.Route;
import statusbar.StatusBarUtils;
import ui.ToastUtils2;
import app.upload.FileUpDownloadApi;
import upload2.UploadListener;
import upload2.UploadNotifier;

@Route(path = "comment")
public class LSCommentActivity extends BSBaseActivity<LSCommentContract.View, LSCommentPresenter> implements LSCommentContract.View {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.commit)
    TextView commit;

    public GridLayoutManager layoutManager;
    public PicAdapter adapter;

    /**
     * Caps both the number of pictures the album may return and the number of grid cells.
     */
    public int maxPicCount = 9;
    /**
     * Entries in the order they were added; the adapter, the upload loop, the status checks and
     * the URL join all read this one list.
     */
    public ArrayList<BBSSharePicEntry> picEntries = new ArrayList<>();
    /**
     * Read once when the activity is built; resizePic resamples any picture wider than this before
     * upload.
     */
    public int screenWidth = DeviceUtils.getScreenWidth();
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so its
     * messages are handled on that thread's looper.
     */
    public Handler uploadHandler = new UploadProgressHandler();
    /**
     * True from showLoadingProgress until a presenter callback or an upload check ends the submit;
     * while true, a commit tap only re-shows the indicator and each finished upload retries the
     * submit.
     */
    public boolean submitting = false;
    public String title;
    public String link;
    /**
     * Cached result of parsing the stored module list in resolveModuleTitle; it keeps the last
     * good parse if a later one fails.
     */
    public ModuleNameModel moduleNameModel;
    public ArrayList<ModuleNameModel.ModuleNameInfo> moduleNameInfos=new ArrayList<>();

    @Override
    public LSCommentPresenter createPresenter() {
        return new LSCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void commitSuccess() {
        // Presenter callback for an accepted comment: clears the flag and closes the screen.
        showToast("评论成功");
        submitting = false;
        finish();
    }

    @Override
    public void commitFailed(String msg) {
        // The screen stays open and the flag is cleared, so the user can tap commit again.
        showToast(msg);
        submitting = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album returns no intent, so there is nothing to add.
        if (data == null) {
            return;
        }
        // 100 is the request code used when opening the album
        if (requestCode == 100) {
            handleAlbumResult(data);
        }
    }

    public void handleAlbumResult(Intent data) {
        // toPicEntries returns null for a missing or empty list, which skips preparation.
        ArrayList<BBSSharePicEntry> picEntries = toPicEntries(data.getParcelableArrayListExtra("data_album_media"));
        if (picEntries != null && !picEntries.isEmpty()) {
            prepareEntries(picEntries);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBarLayout, this, "吐槽", null, true);
        // Both extras are optional; submitComment attaches module JSON only when both are
        // non-empty.
        title = getIntent().getStringExtra("title");
        link = getIntent().getStringExtra("link");
        adapter = new PicAdapter(this);
        // Three columns, so nine pictures fill three rows.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a submit is pending, a tap only re-shows the indicator;
                // showLoadingProgress also keeps the flag set.
                if (submitting) {
                    showLoadingProgress();
                } else if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    ToastUtils2.show(mContext, "请填写内容");
                } else {
                    onCommitClick();

                }
            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed-empty text turns the button grey and unclickable; any visible character
                // turns it yellow and clickable.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    commit.setClickable(false);
                    commit.setBackgroundResource(R.drawable.rect_grey);
                } else {
                    commit.setClickable(true);
                    commit.setBackgroundResource(R.drawable.rect_yellow);
                }

            }
        });


    }

    public void prepareEntries(ArrayList<BBSSharePicEntry> picEntries) {
        BBSSharePicEntry[] array = picEntries.toArray(new BBSSharePicEntry[picEntries.size()]);
        // The thread pool runs this task alongside other AsyncTasks instead of queueing it on the
        // serial default executor.
        new PicPrepareTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);
    }

    public class PicPrepareTask extends AsyncTask<BBSSharePicEntry, BBSSharePicEntry, Void> {

        public PicPrepareTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(BBSSharePicEntry... params) {
            // First pass: each entry with a local uri or a web URL is published at once, so it
            // appears in the grid before any resizing. Null entries and entries with neither are
            // dropped.
            for (BBSSharePicEntry entry : params) {
                if (entry != null && (entry.rawUri != null || !TextUtils.isEmpty(entry.picWebUrl))) {
                    publishProgress(entry);
                }
            }
            // Second pass, still off the main thread: only local pictures without a web URL are
            // resized.
            for (BBSSharePicEntry entry : params) {
                if (entry != null && entry.rawUri != null
                        && TextUtils.isEmpty(entry.picWebUrl)) {
                    resizePic(entry);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after all resizing. It uploads every entry in the list, not
            // only the new ones, and uploadPic skips those already started or finished.
            uploadAllPics();
        }

        @Override
        public void onProgressUpdate(BBSSharePicEntry... values) {
            super.onProgressUpdate(values);
            // Each publishProgress call passes one entry, so values[0] is that entry.
            BBSSharePicEntry entry = values[0];
            addEntry(entry);
        }
    }

    /**
     * Works on uploadUri and does nothing if it is null. Example with screenWidth 1080: a
     * 4000x3000 file is decoded sampled, its size is taken from the bitmap, and uploadUri points
     * at the saved copy when saving returns a uri. An 800x600 file keeps its uri and gets 800x600
     * from the size read.
     */
    public final void resizePic(BBSSharePicEntry entry) {
        if (entry == null || entry.uploadUri == null) {
            return;
        }
        Uri uri = entry.uploadUri;
        int[] wh = ImageUtils.getImageSize(FileUtil2.getPath(mContext, uri));
        if (wh[0] > screenWidth) {
            Bitmap b = ImageUtils.decodeSampledBitmap(mContext, uri);
            if (b != null) {
                entry.width = b.getWidth();
                entry.height = b.getHeight();
            }
            uri = ImageUtils.saveBitmap(getApplicationContext(), b, true);
            if (uri != null) {
                entry.uploadUri = uri;
            }
        }
        // Fallback when no bitmap was decoded or no resize was needed: the size read from the file
        // is used unless a size is already set.
        if (entry.width == 0 || entry.height == 0) {
            entry.width = wh[0];
            entry.height = wh[1];
        }
    }

    public final void addEntry(BBSSharePicEntry entry) {
        // Called from onProgressUpdate, so the list and adapter change on the main thread.
        picEntries.add(entry);
        adapter.notifyDataSetChanged();
    }

    public void openAlbum() {
        // The current pictures' raw uris go to the album with request code 100, which
        // onActivityResult matches, and the limit maxPicCount.
        ArrayList<Uri> uris = new ArrayList<>();
        for (BBSSharePicEntry entry : picEntries) {
            uris.add(entry.rawUri);
        }
        AlbumGalleryActivity.openAlbumActivityForMultiPics(this, 100, maxPicCount, uris);
    }

    /**
     * Each photo becomes an entry of its media type and uri. A video also gets a second entry with
     * the same values in extEntry, which uploadEntry uploads and whose status the grid and checks
     * read. Returns null for null or empty input.
     */
    public ArrayList<BBSSharePicEntry> toPicEntries(ArrayList<Photo> data) {
        if (data != null && !data.isEmpty()) {
            ArrayList<BBSSharePicEntry> entries = new ArrayList<>();
            for (Photo photo : data) {
                BBSSharePicEntry entry = new BBSSharePicEntry(photo.mediaType, photo.getMediaUriOfPath());
                if (photo.isVideo()) {
                    entry.extEntry = new BBSSharePicEntry(photo.mediaType, photo.getMediaUriOfPath());
                }
                entries.add(entry);
            }
            return entries;
        }
        return null;
    }

    /**
     * Builds one entry per uri; null or empty input gives null.
     */
    public ArrayList<BBSSharePicEntry> uriToPicEntries(ArrayList<Uri> data) {
        if (data != null && !data.isEmpty()) {
            ArrayList<BBSSharePicEntry> entries = new ArrayList<>();
            for (Uri uri : data) {
                entries.add(new BBSSharePicEntry(uri));
            }
            return entries;
        }
        return null;
    }

    /**
     * Holds the picture, the upload-status label and the delete icon of one grid cell.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView statusView;
        public ImageView deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.share_pic);
            statusView = itemView.findViewById(R.id.tv_upload_status);
            deleteView = itemView.findViewById(R.id.share_pic_del);
        }
    }

    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * One extra cell for adding pictures while below the limit. Example with limit 9: no
         * entries gives 1 (only the add cell), 4 entries give 5, and 9 entries give 9 with no add
         * cell.
         */
        @Override
        public int getItemCount() {
            if (picEntries == null || picEntries.isEmpty()) {
                return 1;
            } else {
                return picEntries.size() < maxPicCount ? picEntries.size() + 1 : maxPicCount;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            boolean isMaxSize = picEntries != null && picEntries.size() == 9;
            // The last cell is the add cell unless the list holds nine entries; it hides the
            // status and delete views and opens the album when tapped.
            if (position == getItemCount() - 1 && !isMaxSize) {

                // add-picture cell
                Glide.with(mContext)
                        .load("fake")
                        .placeholder(R.drawable.no_pic)
                        .override(300, 300)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .dontTransform()
                        .into(picViewHolder.picView);

                picViewHolder.statusView.setVisibility(View.GONE);
                picViewHolder.deleteView.setVisibility(View.GONE);
                picViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAlbum();
                    }
                });
            } else {
                // The add cell comes last, so every other position is also its list index.
                BBSSharePicEntry entry = picEntries.get(position);
                String uriUrl = entry.rawUri != null ? entry.rawUri.toString() : "";
                // A local uri is preferred, and the web URL is used only for entries without one.
                String filePath = TextUtils.isEmpty(uriUrl) ? entry.picWebUrl : uriUrl;
                Glide.with(mContext)
                        .load(filePath)
                        .placeholder(R.drawable.ls_empty_menu)
                        .override(300, 300)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .into(picViewHolder.picView);
                // The label is hidden when both the main and extra uploads succeeded. It shows a
                // failure when either failed and shows uploading otherwise.
                if (entry.uploadSuccess() && entry.uploadExtSuccess()) {
                    picViewHolder.statusView.setVisibility(View.GONE);
                } else if (entry.uploadFail() || entry.uploadExtFail()) {
                    picViewHolder.statusView.setVisibility(View.VISIBLE);
                    picViewHolder.statusView.setText("上传失败");
                } else {
                    picViewHolder.statusView.setVisibility(View.VISIBLE);
                    picViewHolder.statusView.setText("上传中");
                }
                picViewHolder.deleteView.setVisibility(View.VISIBLE);
                picViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion asks for confirmation first. It removes the entry object
                        // captured at binding, so the right picture goes even if positions have
                        // shifted since.
                        BaseConfirmDialog.newInstance("提示", "确定要删除这张照片吗？", true, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                picEntries.remove(entry);
                                PicAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager(), "logout_dialog");

                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell uses one layout; the add cell differs only in how it is bound.
            View view = inflater.inflate(R.layout.comment_pic_item, parent, false);
            return new PicViewHolder(view);
        }
    }

    /**
     * Stores progress and status on the entry and redraws the whole grid.
     */
    public void updateEntryStatus(BBSSharePicEntry raw, int percent, int uploadStatus) {
        raw.setProgress(percent);
        raw.setUploadStatus(uploadStatus);
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks every entry; uploadPic skips any already started or succeeded, so calling this again
     * only starts what is left.
     */
    public final void uploadAllPics() {
        for (BBSSharePicEntry entry : picEntries) {
            uploadEntry(entry);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void uploadEntry(BBSSharePicEntry entry) {
        if (entry == null) {
            return;
        }
        // The main picture first, then a video's extra entry.
        uploadPic(entry);
        if (entry.extEntry != null) {
            uploadPic(entry.extEntry);
        }
    }

    public final void uploadPic(final BBSSharePicEntry entry) {
        // Skipping started or succeeded entries keeps repeated uploadAllPics calls from sending a
        // file twice.
        if (entry.startUploaded() || entry.uploadSuccess()) {
            return;
        }
        // start uploading
        updateEntryStatus(entry, 0, 1);

        // Uploads from uploadUri's path, which is the resized copy when resizePic saved one.
        FileUpDownloadApi.getInstance().getUploadManager().upload(UploadType.PHOTO, entry.uploadUri.getPath(), new UploadListener() {

            @Override
            public void onUploadTaskCreated(MediaItem2 mediaItem2, String s) {

            }

            @Override
            public void onUploadSucceed(MediaItem2 mediaItem2) {

                // The returned item's remark becomes the web URL. A non-empty value gives status 3
                // and progress 100; an empty one gives status 4 and progress -100.
                entry.picWebUrl = mediaItem2.remark;
                int uploadStatus = !TextUtils.isEmpty(entry.picWebUrl) ? 3 : 4;
                updateEntryStatus(entry, TextUtils.isEmpty(entry.picWebUrl) ? -100 : 100, uploadStatus);
                // Each finished upload rechecks whether a pending submit can proceed.
                checkCommitReady();
            }

            @Override
            public void onUploadPaused(MediaItem2 mediaItem2) {

                UploadNotifier.notifyCanceled(this, mediaItem2);

            }

            @Override
            public void onUploadProgress(MediaItem2 mediaItem2, long transferred, long total, int progress) {

                // The uploader hands the percent it worked out (0 for an empty file). The handler
                // was created with the activity, so the adapter update runs on that thread.
                uploadHandler.sendMessage(uploadHandler.obtainMessage(UploadProgressHandler.MSG_WHAT_UPLOAD_PROGRESS, progress, 2, entry));
            }

            @Override
            public void onUploadFailed(MediaItem2 mediaItem2, int i, String errorMsg) {
                UploadNotifier.notifyFailed(this, mediaItem2, i, errorMsg);
            }

            @Override
            public void onUploadCanceled(MediaItem2 mediaItem2) {
                // Cancel is recorded as status 4 with progress -100, the same as a failure.
                updateEntryStatus(entry, -100, 4);
                checkCommitReady();
            }

            @Override
            public void onUploadFailed(int i, String errorMsg) {
                updateEntryStatus(entry, -100, 4);
                checkCommitReady();

            }
        });
    }

    public final void checkCommitReady() {
        // An empty list, for example after every picture was deleted, leaves nothing to wait for,
        // so the pending state ends.
        if (picEntries.isEmpty()) {
            submitting = false;
            hideLoadingProgress();
        } else {
            tryCommit();
        }
    }

    public final void tryCommit() {
        // Nothing happens unless a submit was requested. The checks run in order: all succeeded,
        // then all failed, then every entry settled with some failure. While uploads are still
        // running none match, and the next completion checks again.
        if (submitting) {
            if (isAllUploadSuccess()) {
                // all completed
                submitComment();
            } else if (isAllUploadFailed()) {
                submitting = false;
                hideLoadingProgress();
                ToastUtils2.show(mContext, "图片上传失败，请重试");
            } else if (hasPartialFailure()) {
                // 提示
                hideLoadingProgress();
                // If showing the dialog throws, the flag is cleared so commit can be tapped again.
                try {
                    BaseConfirmDialog.newInstance("提示", "部分图片未成功上传，是否确认发布？", true, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            showLoadingProgress();
                            submitComment();
                        }

                        @Override
                        public void onCancel() {
                            // The indicator was already hidden above, so only the flag needs
                            // clearing.
                            submitting = false;
                        }
                    }).show(getSupportFragmentManager(), "null");
                } catch (Exception e) {
                    submitting = false;
                }

            }
        }
    }

    /**
     * Counts settled entries, meaning those with a failed main or extra upload or with both
     * succeeded. Example: three entries, two succeeded and one failed, give count 3 and failed 1,
     * so the result is true. If one is still uploading, count is 2 and the result is false.
     */
    public final boolean hasPartialFailure() {
        int count = 0;
        int failed = 0;
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploadFail()
                    || entry.uploadExtFail()
                    || (entry.uploadSuccess() && entry.uploadExtSuccess())) {
                count++;
            }
            if (entry.uploadFail() || entry.uploadExtFail()) {
                failed++;
            }
        }
        return count == picEntries.size() && failed > 0;
    }

    /**
     * True only when every entry's main and extra uploads both succeeded; an empty list gives
     * true.
     */
    public final boolean isAllUploadSuccess() {
        boolean uploadSuccess = true;
        for (BBSSharePicEntry entry : picEntries) {
            uploadSuccess = uploadSuccess && entry.uploadSuccess() && entry.uploadExtSuccess();
        }
        return uploadSuccess;
    }

    public final boolean isUploading() {
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploading() || entry.extUploading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at each main upload; an empty list gives true, which callers avoid by checking
     * emptiness first.
     */
    public final boolean isAllUploadFailed() {
        boolean uploadFailed = true;
        for (BBSSharePicEntry entry : picEntries) {
            uploadFailed = uploadFailed && entry.uploadFail();
        }
        return uploadFailed;
    }

    public void onCommitClick() {

        // With no pictures the text is submitted at once.
        if (picEntries == null || picEntries.isEmpty()) {
            showLoadingProgress();
            submitComment();
            return;
        }
        if (isAllUploadFailed()) {
            submitting = false;
            ToastUtils2.show(mContext, "图片上传失败,请重试");
        } else if (isUploading()) {
            ToastUtils2.show(mContext, "图片上传中,请稍等");
            showLoadingProgress();
            uploadAllPics();
        } else if (hasPartialFailure()) {
            BaseConfirmDialog.newInstance("提示", "部分图片未成功上传，是否确认发布？", true, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    showLoadingProgress();
                    submitComment();
                }

                @Override
                public void onCancel() {
                    submitting = false;
                }
            }).show(getSupportFragmentManager(), "null");
        } else {
            // Reached when every picture is settled and none failed.
            showLoadingProgress();
            submitComment();
        }
    }

    public final void submitComment() {
        // Comma-joined web URLs of the successful pictures, or empty when there are none.
        String picIds = "";
        if (picEntries != null && !picEntries.isEmpty()) {
            picIds = joinUploadedUrls();
        }
        // Shadows the field: this.title is the screen title, and this local holds the JSON sent as
        // the title argument.
        String title = "";
        if (!TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(link)) {
            ModuleNameModel.ModuleNameInfo moduleNameInfo = new ModuleNameModel.ModuleNameInfo();
            moduleNameInfo.setTitle(resolveModuleTitle(link));
            moduleNameInfo.setLink(link);
            title = JSON.toJSONString(moduleNameInfo);
        }
        mPresenter.commitComment(content.getText().toString(), picIds, title);
    }

    /**
     * Starts from the screen title and reads the stored module list JSON, parsing it only when it
     * is longer than ten characters. Parse errors are ignored. The first module whose link occurs
     * in the given link yields "moduleTitle_title". Example: module "Shop" with link "shop",
     * screen title "Cart" and a link containing "shop" give "Shop_Cart". With no match, the screen
     * title is returned.
     */
    public final String resolveModuleTitle(String link) {
        String moduleName = this.title;
        String jsonString= PrefsHelper.getString3("module_name");
        if(!TextUtils.isEmpty(jsonString)&&jsonString.length()>10){
            try {
                moduleNameModel=JSON.parseObject(jsonString,ModuleNameModel.class);
            }catch (Exception e){

            }
        }
        if(moduleNameModel!=null&&moduleNameModel.getData()!=null&&moduleNameModel.getData().getContent()!=null){
            moduleNameInfos=moduleNameModel.getData().getContent();
            for(ModuleNameModel.ModuleNameInfo info:moduleNameInfos){
                if(link.contains(info.getLink())){
                    moduleName=info.getTitle()+"_"+this.title;
                    return moduleName;
                }
            }
        }
        return moduleName;
    }

    @Override
    public void showLoadingProgress() {
        // Every path that shows the indicator also marks a submit as pending.
        super.showLoadingProgress();
        submitting = true;
    }

    /**
     * Joins the web URLs of entries whose main upload succeeded, ignoring extra uploads. Example:
     * A succeeded, B failed and C succeeded give "urlA,urlC", with no trailing comma.
     */
    public final String joinUploadedUrls() {
        StringBuilder builder = new StringBuilder();
        for (BBSSharePicEntry entry : picEntries) {
            if (!entry.uploadSuccess()) {
                continue;
            }
            // Adds the separator before every URL except the first.
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",");
            }
            String url = entry.picWebUrl;
            builder.append(url);

        }
        return builder.toString();
    }

    /**
     * Messages carry the entry in obj, the percent in arg1 and the status in arg2; other message
     * codes are ignored.
     */
    public class UploadProgressHandler extends Handler {

        static final int MSG_WHAT_UPLOAD_PROGRESS = 1000;

        public UploadProgressHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_UPLOAD_PROGRESS) {
                // The type check skips messages whose object is not an entry.
                if (msg.obj instanceof BBSSharePicEntry) {
                    updateEntryStatus((BBSSharePicEntry) msg.obj, msg.arg1, msg.arg2);
                }
            }
        }
    }

}
