/*
 * Runs a screen for editing the prize list of a marketing activity. The list arrives in the "list"
 * intent extra; if it is missing or empty, the screen starts with one prize that gets the first
 * free level. PrizeAdapter shows one editable row per prize plus a footer row for adding prizes,
 * and its text watchers write edits straight into the shared PrizeInfo objects. A picture tap
 * records the row in selectedIndex and opens the album; the uploader later calls onPicReady, which
 * stores the URL on that prize. Commit validates the list, posts it in a PrizeListEvent and
 * finishes.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

import app.decor.RichEditorImageUploader;

import app.event.EventBusHelper;

import app.image.transform.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.PrizeInfo;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import event.PrizeListEvent;

import router.Route;

import callback.ConfirmCallback;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@Route(path = "addprize")
public class AddPrizeActivity extends BSBaseActivity implements RichEditorImageUploader.ImageUploadHost{


    @BindView(6299)
    TitleBarLayout titleBarLayout;
    @BindView(5936)
    RecyclerView recyclerView;

    /**
     * Tapping this layout opens the prize-tips dialog, wired in initView.
     */
    @BindView(6294)
    RelativeLayout relativeLayout;

    /**
     * Commit button: validates, posts the list and finishes, wired in initView.
     */
    @BindView(4986)
    TextView tvCommit;


    public PrizeAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Created in onCreate, fed every activity result and released in onDestroy; it hands finished
     * pictures back through onPicReady.
     */
    public RichEditorImageUploader uploader;


    /**
     * Shared mutable state: the adapter's watchers write into its elements, the footer and delete
     * buttons add and remove entries, and LevelSelectListener re-sorts it in place.
     */
    public ArrayList<PrizeInfo> prizes;

    /**
     * Also used by LevelSelectListener, so both re-sorts apply the same order.
     */
    public LevelComparator comparator = new LevelComparator();

    /**
     * Orders prizes by ascending sortLevel, for example 3 and 1 put the 1 first. Equal values
     * return 0, and Collections.sort is stable, so tied prizes keep their current order.
     */
    public class LevelComparator implements Comparator<PrizeInfo> {

        @Override
        public int compare(PrizeInfo o1, PrizeInfo o2) {

            if(o1.getSortLevel() == o2.getSortLevel()){
                return 0;
            }else if(o1.getSortLevel() > o2.getSortLevel()){
                return 1;
            }else {
                return -1;
            }
        }
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_add_prize;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is passed for all three arguments, and initUploader runs here so the
        // uploader is ready before onActivityResult can forward anything to it.
        uploader = new RichEditorImageUploader(this, this, this);
        uploader.initUploader();

        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);

        TitleBarHelper.setupTitleBarDefault(titleBarLayout, this, "设置活动奖品", null, true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });



        // initView must run before the prize list is built, because it calls initMenuList, and
        // assignLevel below reads menus through listAvailableMenus.
        initView();

        // Null when the extra is absent.
        prizes = (ArrayList<PrizeInfo>) getIntent().getSerializableExtra("list");


        // For a new list, prizes is already an empty list when assignLevel runs, so every menu is
        // free and the first entry wins: 特等奖 with level 1.
        if(prizes == null || prizes.isEmpty()){
            prizes = new ArrayList<>();
            prizes.add(assignLevel(new PrizeInfo()));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded, including the album pick opened with request code 2 from the
        // picture click.
        uploader.dispatchActivityResult(requestCode, resultCode, data, true);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uploader.release();
    }

    /**
     * x and y start at 1 each and are handed to the builder's h; the existing comment covers the
     * brand check.
     */
    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {

        int x, y;
        x=y = 1;

        // HUAWEI devices get 9998:9999 instead of 1:1
        if(Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")){
            x=9998;
            y=9999;
        }

        builder.h(x, y);

        return builder;
    }

    /**
     * Back goes through close, the same path as the title bar's navigation button.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    public void close(){

        finishActivity();
    }

    public void initView(){

        adapter = new PrizeAdapter(this);
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // throttleFirst lets the first tap through and drops any others within 1.5 seconds, so a
        // fast double tap shows only one dialog.
        RxView.clicks(relativeLayout)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {

                        BaseConfirmDialog dialog = BaseConfirmDialog.newTitledInstance("奖品发放说明", getResources().getString(R.string.decoration_prize_tips), false, false, "", "知道了", null);

                        dialog.show(getSupportFragmentManager(), null);
                    }
                });


        // Same 1.5-second throttle, so a double tap cannot post the event twice before the
        // activity finishes.
        RxView.clicks(tvCommit)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {

                        if(!validatePrizes()){
                            return ;
                        }

                        PrizeListEvent prizeListEvent = new PrizeListEvent();
                        // The event carries the same list instance that the rows edited.
                        prizeListEvent.setList(prizes);
                        EventBusHelper.post(prizeListEvent);


                        finishActivity();
                    }
                });


        // Fills menus before onCreate calls assignLevel.
        initMenuList();

    }

    /**
     * First pass checks each prize in list order and stops at the first one with no picture, no
     * name or a count of 0 or less, naming its level in the toast. Second pass rejects repeated
     * levels. For example, levels 1, 2, 1 fail on the third prize. An empty list passes both loops
     * and returns true.
     */
    public boolean validatePrizes(){

        for(PrizeInfo info : prizes){

            if(TextUtils.isEmpty(info.getImg())){

                showToast(info.getLevelName() + "奖品图片为空");
                return false;
            }

            if(TextUtils.isEmpty(info.getName())){

                showToast(info.getLevelName() + "奖品名称为空");
                return false;
            }

            if(info.getCount() <= 0){

                showToast(info.getLevelName() + "奖品名额需大于0");
                return false;
            }
        }

        List<Integer> levels = new ArrayList<>();
        for(PrizeInfo info : prizes){

            if(levels.contains(info.getLevel())){

                showToast("奖项不能重复");
                return false;
            }else {
                levels.add(info.getLevel());
            }
        }


        return true;
    }


    /**
     * Row whose picture was tapped most recently, set in the click listener and read in
     * onPicReady. It stays -1 until the first tap.
     */
    public int selectedIndex = -1;
    /**
     * Positions 0 to prizes.size()-1 are prize rows, and position prizes.size() is the footer with
     * the add button.
     */
    public class PrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public final int viewTypeItem = 1;
        public final int viewTypeFoot = 2;
        public PrizeAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;

            switch (viewType) {

                case viewTypeItem:
                    viewHolder = new PrizeAdapter.PrizeViewHolder(inflater.inflate(R.layout.decoration_add_prize_item, parent, false));
                    break;

                case viewTypeFoot:
                    viewHolder = new PrizeAdapter.AddFootViewHolder(inflater.inflate(R.layout.decoration_add_prize_foot_item, parent, false));
                    break;
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {

            // With 3 prizes, positions 0 to 2 are items and position 3 is the footer. If prizes is
            // null, every position is a footer.
            if (prizes != null && position != prizes.size()) {
                return viewTypeItem;
            }

            return viewTypeFoot;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            if (viewHolder instanceof PrizeViewHolder) {

                PrizeViewHolder holder = (PrizeViewHolder)viewHolder;

                final PrizeInfo info = prizes.get(position);


                // Only one of the placeholder and the picture is visible, depending on whether the
                // prize has an image URL.
                if(TextUtils.isEmpty(info.getImg())){

                    holder.defaultPicImage.setVisibility(View.VISIBLE);
                    holder.picImage.setVisibility(View.GONE);
                }else {
                    holder.defaultPicImage.setVisibility(View.GONE);
                    holder.picImage.setVisibility(View.VISIBLE);
                }

                // DiskCacheStrategy.RESOURCE keeps the cropped and rounded result on disk, so
                // rebinding does not redo the transform.
                Glide.with(mContext).load(info.getImg())
                        .transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new GlideRoundTransform(mContext, 3))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.picImage);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The bound position is kept so onPicReady knows which prize receives the
                        // uploaded URL.
                        selectedIndex = position;

                        // The album allows one photo at most, with a camera entry. Request code 2
                        // comes back through onActivityResult to the uploader.
                        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                                .selectPhotoOnly()
                                .setShowCamera()
                                .setMultiSelectPhoto(true)
                                .setMaxCount(1)
                                .build();


                        AlbumManager.getInstance()
                                .setOptions(options)
                                .openAlbum(AddPrizeActivity.this, 2);

                    }
                };

                holder.defaultPicImage.setOnClickListener(onClickListener);
                holder.picImage.setOnClickListener(onClickListener);


                holder.levelText.setText(info.getLevelName());

                // A new listener is made on every bind, so it always refers to the prize currently
                // shown in this row.
                holder.levelText.setOnClickListener(new LevelClickListener(this, info, holder, AddPrizeActivity.this));

                // A lone prize has no delete button, so the list cannot be emptied from here.
                if(prizes.size() == 1){

                    holder.deleteButton.setVisibility(View.GONE);
                }else {

                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("是否删除当前项？", false, true, "取消", "确定", new ConfirmCallback() {

                                @Override
                                public void onConfirm() {

                                    // Removes the entry at the bound position. The full refresh
                                    // that follows rebinds every row, so the remaining rows
                                    // capture their new positions.
                                    prizes.remove(position);

                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                            dialog.show(getSupportFragmentManager(), null);
                        }
                    });
                }

                // drop the watcher left by a previous binding of this view
                if(holder.nameEdit.getTag() instanceof TextWatcher){

                    holder.nameEdit.removeTextChangedListener((TextWatcher)holder.nameEdit.getTag());
                }

                // The text is set after the old watcher is removed and before the new one is
                // added. Setting it therefore fires no watcher, so a recycled view cannot write
                // this prize's text into the prize it showed before.
                holder.nameEdit.setText(info.getName());

                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        info.setName(s.toString());
                    }
                };

                holder.nameEdit.addTextChangedListener(textWatcher);
                // The tag keeps the watcher so the next bind of this view can remove it.
                holder.nameEdit.setTag(textWatcher);


                if(holder.numberEdit.getTag() instanceof TextWatcher){

                    holder.numberEdit.removeTextChangedListener((TextWatcher)holder.numberEdit.getTag());
                }
                // A count of 0 or less shows an empty field rather than "0".
                if(info.getCount() > 0) {
                    holder.numberEdit.setText(info.getCount() + "");
                }else {
                    holder.numberEdit.setText("");
                }

                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Clearing the field stores 0, which validatePrizes then rejects. Typing
                        // "5" stores 5.
                        if(TextUtils.isEmpty(s.toString())){
                            info.setCount(0);
                        }else {
                            info.setCount(Integer.valueOf(s.toString()));
                        }
                    }
                };

                holder.numberEdit.addTextChangedListener(textWatcher);
                holder.numberEdit.setTag(textWatcher);

                if(holder.descEdit.getTag() instanceof TextWatcher){

                    holder.descEdit.removeTextChangedListener((TextWatcher)holder.descEdit.getTag());
                }

                holder.descEdit.setText(info.getDesc());

                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        info.setDesc(s.toString());
                    }
                };

                holder.descEdit.addTextChangedListener(textWatcher);
                holder.descEdit.setTag(textWatcher);

            }else if (viewHolder instanceof AddFootViewHolder) {

                AddFootViewHolder addFootViewHolder = (AddFootViewHolder)viewHolder;

                // The footer is hidden once there are 12 prizes, the most the screen allows.
                if(prizes != null && prizes.size() >= 12){

                    addFootViewHolder.itemView.setVisibility(View.GONE);
                }else {
                    addFootViewHolder.itemView.setVisibility(View.VISIBLE);
                }

                addFootViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The limit is checked again on click because the list may have changed
                        // since this footer was bound.
                        if(prizes != null && prizes.size() >= 12){

                            showToast("最多添加12个奖项");
                        }else {
                            // The new prize takes the first free level, and the list is then
                            // re-sorted and fully redrawn, so the new row may not appear last.
                            prizes.add(assignLevel(new PrizeInfo()));

                            Collections.sort(prizes, comparator);

                            adapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        }

        @Override
        public int getItemCount() {

            // The extra 1 is the footer, so a null list still shows the add row.
            return prizes == null ? 1 :prizes.size() + 1;
        }

        /**
         * Looks up each child view once, when the holder is created.
         */
        public class PrizeViewHolder extends RecyclerView.ViewHolder {

            public ImageView picImage, defaultPicImage;

            public TextView levelText, deleteButton;
            public EditText nameEdit, numberEdit, descEdit;
            public PrizeViewHolder(View itemView) {
                super(itemView);

                levelText = itemView.findViewById(R.id.level);
                deleteButton = itemView.findViewById(R.id.delete);
                picImage = itemView.findViewById(R.id.pic);
                defaultPicImage = itemView.findViewById(R.id.default_pic);
                nameEdit = itemView.findViewById(R.id.name);
                numberEdit = itemView.findViewById(R.id.number);
                descEdit = itemView.findViewById(R.id.desc);
            }
        }
        public class AddFootViewHolder extends RecyclerView.ViewHolder {

            public  RelativeLayout addButton;
            public AddFootViewHolder(View itemView) {
                super(itemView);

                addButton = itemView.findViewById(R.id.add);

            }
        }
    }

    /**
     * Builds the 12 levels in the order assignLevel searches them. The ids are numbers as strings
     * and become PrizeInfo levels: 1 to 9, then 11 and 12, then 10 for 参与奖. So 参与奖 is handed out
     * only after 十等奖 is taken. The clear keeps repeat calls from duplicating entries.
     */
    public void initMenuList(){

        menus.clear();

        BaseMenuInfo info = new BaseMenuInfo();
        info.setName("特等奖");
        info.setId("1");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("一等奖");
        info.setId("2");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("二等奖");
        info.setId("3");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("三等奖");
        info.setId("4");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("四等奖");
        info.setId("5");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("五等奖");
        info.setId("6");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("六等奖");
        info.setId("7");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("七等奖");
        info.setId("8");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("八等奖");
        info.setId("9");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("九等奖");
        info.setId("11");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("十等奖");
        info.setId("12");
        menus.add(info);

        info = new BaseMenuInfo();
        info.setName("参与奖");
        info.setId("10");
        menus.add(info);

    }

    // gives the prize the first level not yet used by another prize
    public PrizeInfo assignLevel(PrizeInfo info) {

        // listAvailableMenus is recomputed at each call here. If no level is free, the prize comes
        // back unchanged. Example: with levels 1 and 2 taken, the first free id is "3", so the
        // prize becomes 二等奖 with level 3.
        if (listAvailableMenus() == null || listAvailableMenus().isEmpty()) {


        }else {

            BaseMenuInfo selectedInfo = listAvailableMenus().get(0);
            // In every branch the stored level equals the numeric value of the menu id.
            if(TextUtils.equals(selectedInfo.getId(), "1")){

                info.setLevelName("特等奖");
                info.setLevel(1);
            }else if(TextUtils.equals(selectedInfo.getId(), "2")){

                info.setLevelName("一等奖");
                info.setLevel(2);
            }else if(TextUtils.equals(selectedInfo.getId(), "3")){

                info.setLevelName("二等奖");
                info.setLevel(3);
            }else if(TextUtils.equals(selectedInfo.getId(), "4")){

                info.setLevelName("三等奖");
                info.setLevel(4);
            }else if(TextUtils.equals(selectedInfo.getId(), "5")){

                info.setLevelName("四等奖");
                info.setLevel(5);
            }else if(TextUtils.equals(selectedInfo.getId(), "6")){

                info.setLevelName("五等奖");
                info.setLevel(6);
            }else if(TextUtils.equals(selectedInfo.getId(), "7")){

                info.setLevelName("六等奖");
                info.setLevel(7);
            }else if(TextUtils.equals(selectedInfo.getId(), "8")){

                info.setLevelName("七等奖");
                info.setLevel(8);
            }else if(TextUtils.equals(selectedInfo.getId(), "9")){

                info.setLevelName("八等奖");
                info.setLevel(9);
            }else if(TextUtils.equals(selectedInfo.getId(), "11")){

                info.setLevelName("九等奖");
                info.setLevel(11);
            }else if(TextUtils.equals(selectedInfo.getId(), "12")){

                info.setLevelName("十等奖");
                info.setLevel(12);
            }else if(TextUtils.equals(selectedInfo.getId(), "10")){

                info.setLevelName("参与奖");
                info.setLevel(10);
            }
        }

        return info;
    }


    /**
     * Filled by initMenuList. Its order decides which free level assignLevel takes first.
     */
    public ArrayList<BaseMenuInfo> menus = new ArrayList<>();

    /**
     * Returns the menus, in menus order, whose id matches no prize's level. Example: with levels 1
     * and 10 in use, the result is ids 2 to 9, 11 and 12.
     */
    public ArrayList<BaseMenuInfo> listAvailableMenus(){

        ArrayList<BaseMenuInfo> list = new ArrayList<>();
        for(BaseMenuInfo baseMenuInfo : menus){

            boolean isUsed = false;

            for(PrizeInfo info : prizes){

                // The level is turned into a string and compared whole, so level 1 matches only
                // "1" and not "11".
                if(TextUtils.equals(baseMenuInfo.getId(), info.getLevel()+"")){

                    isUsed = true;
                }
            }

            if(!isUsed){
                list.add(baseMenuInfo);
            }
        }

        return list;
    }

    /**
     * Called by the uploader once a picked picture has a web URL. The URL goes onto the prize at
     * selectedIndex, and the full refresh then shows the picture in place of the placeholder.
     */
    @Override
    public void onPicReady(BBSSharePicEntry bbsSharePicEntry) {
        if (prizes != null && prizes.get(selectedIndex) != null) {
            CoverImgBean cover = new CoverImgBean();
            if (bbsSharePicEntry.width > 0) {
                cover.setWidth(bbsSharePicEntry.width);
            }
            if (bbsSharePicEntry.height > 0) {
                cover.setHeight(bbsSharePicEntry.height);
            }
            cover.setUrl(bbsSharePicEntry.picWebUrl);

            prizes.get(selectedIndex).setImg(bbsSharePicEntry.picWebUrl);
            adapter.notifyDataSetChanged();
        }

    }
}
