/*
 * Shows a single header card built from one user-info record: the constructor inflates a fixed
 * layout and caches its child views, then setData fills them from a Cms4Model36011. Avatar and
 * header background images are loaded through Glide. A tap on the detail area forwards the
 * record's link to the registered CmsViewListener. A role-switch control appears only for accounts
 * with several roles whose current code is a default role; tapping it posts a ChangeRoleEvent
 * carrying that role list on the event bus. The anchor getters read from whatever model the last
 * successful setData stored, so they return null before the first bind.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common2.AppInfoHelper;
import app.event.EventBusHelper;

import com.bumptech.glide.Glide;
import com.quarinex.cms4.activity.Events.ChangeRoleEvent;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.cutomview.AvatarImageView;
import com.quarinex.cms4.activity.model.Cms4Model36011;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import annotation.ModuleId;

import com.jakewharton.rxbinding3.view.RxView;

import transform.AvatarTransform;

import config.CmsDisplayConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@ModuleId(moduleId = "10036011")
public class Cms4View36011 extends LinearLayout implements CmsView,View.OnClickListener,IAnchorListener {

    public Cms4Model36011 model;
    public CmsViewListener viewListener;
    public AvatarImageView avatar;
    public View rootView;
    public ImageView topBgImage;
    public TextView userName,changeRole,userMobile,companyName;
    public LinearLayout infoLayout;
    public RelativeLayout userDetailInfo;
    public Cms4View36011(Context context) {
        this(context, null);
    }

    public Cms4View36011(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36011(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with this view as the root, so the layout's views become children of this
     * LinearLayout. Every constructor chains to the three-argument one and ends here, which
     * ensures the cached fields are set before setData uses them.
     */
    public final void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_cms_mine_item_36011,this);

        avatar=rootView.findViewById(R.id.userAvatar);
        topBgImage=rootView.findViewById(R.id.topBgImage);
        userName=rootView.findViewById(R.id.userName);
        changeRole=rootView.findViewById(R.id.changerole);
        userMobile=rootView.findViewById(R.id.userMobile);
        companyName=rootView.findViewById(R.id.companyname);
        infoLayout=rootView.findViewById(R.id.ll_layout);
        userDetailInfo=rootView.findViewById(R.id.userdetialinfo);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Exact, case-sensitive match against a fixed set of role codes; a null code matches none of
     * them and yields false.
     */
    public final boolean isDefaultRole(String roleCode) {
        return TextUtils.equals("DefaultBoss", roleCode) ||
                TextUtils.equals("DefaultShopowener", roleCode) ||
                TextUtils.equals("DefaultClerk", roleCode) ||
                TextUtils.equals("DefaultMarketing", roleCode) ||
                TextUtils.equals("DefaultBuyer", roleCode) ||
                TextUtils.equals("DefaultOperator", roleCode) ||
                TextUtils.equals("mTeamLeader", roleCode) ||
                TextUtils.equals("zTeamLeader", roleCode);
    }

    @Override
    public String getCurrentAnchor() {
        // Returns null until setData has stored a model, or when that model carries no setting.
        if(model!=null&&model.getSetting()!=null){
            return model.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        if(model!=null){
            return model.getOriginId();
        }
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String anchor) {

    }

    @Override
    public void setData(CmsModel data, CmsDisplayConfig config) {
        // Null or another model type returns early and leaves the previous binding on screen
        // untouched.
        if(data == null) return;
        if(data instanceof Cms4Model36011){
            model=(Cms4Model36011) data;
            Cms4Model36011.UserInfo info = model.getData();
            // The model is already stored at this point, so the anchor getters see it even when
            // the user info is missing and the views keep their old content.
            if(info==null) return;

            String avatarUrl=info.getAvatar();

            Glide.with(getContext()).load(avatarUrl).dontAnimate().placeholder(R.drawable.icon_user_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new AvatarTransform(getContext()))
                    .into(avatar);
            String topBgImageUrl=info.getTopBgImage();
            avatar.setText(info.getRoleName());
            // When the running app's package name equals this string, the thumbnail variant of the
            // header image is loaded instead of the full one.
            if(TextUtils.equals("com.example.partner", AppInfoHelper.getPackageName(getContext()))){
                topBgImageUrl=info.getTopBgImageThb();
            }
            Glide.with(getContext()).load(topBgImageUrl)
                    .transform(new FitCenter())
                    .dontAnimate().placeholder(R.drawable.bzui_page_top_background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(topBgImage);
            // Stays null unless the container style has a non-empty color, in which case
            // convertColor's fallback argument decides the background.
            String bgColor=null;
            if(model.getStyle()!=null&&model.getStyle().getContainer()!=null&&
            !TextUtils.isEmpty(model.getStyle().getContainer().getBackgroundColor())){
                bgColor=model.getStyle().getContainer().getBackgroundColor();
            }
            infoLayout.setBackgroundColor(CmsUtil.convertColor(bgColor,0));
            // Writes the default link into the model's own info object, so the click listener
            // below and any later bind of the same record both see a non-empty link.
            if(TextUtils.isEmpty(info.getLink())){
                info.setLink("lsuserinfo");
            }
            userDetailInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(viewListener!=null){
                        viewListener.onCmsViewClickListener(model,info.getLink(),false);
                    }
                }
            });
            companyName.setText(info.getCompanyName());
            userName.setText(info.getName());
            userMobile.setText(info.getMobile());
            // The switch is shown only when there are at least two roles and the current role code
            // passes isDefaultRole. For example, three roles with code "DefaultClerk" show it,
            // while three roles with an unrecognised code hide it.
            if(info.getRoleList()==null||info.getRoleList().isEmpty()||info.getRoleList().size()<2||!isDefaultRole(info.getRoleCode())){
                changeRole.setVisibility(GONE);
            }else{
                changeRole.setVisibility(VISIBLE);
                // throttleFirst keeps the first tap and drops further taps for 1500 ms, so a quick
                // double tap posts only one ChangeRoleEvent.
                RxView.clicks(changeRole)
                        .throttleFirst(1500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ChangeRoleEvent event=new ChangeRoleEvent();
                                event.setList(info.getRoleList());
                                EventBusHelper.post(event);
                            }
                        });

            }
        }

    }

    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.viewListener=cmsViewListener;
    }
}
