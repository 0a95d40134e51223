/*
 * Shows a user header for CMS module 36011: an avatar with the role name, the user's name, phone
 * and company, a top background image and an optional role switch button. setData reads a
 * Cms4Model36011, loads both images through Glide, colors the container from the module style and
 * wires the clicks. Tapping the detail area hands the model and the user link to the
 * CmsViewListener. The role button posts a ChangeRoleEvent through EventBusHelper. The anchor
 * reported to the page comes from the model's settings, so it is only available after setData has
 * stored a model.
 */
package com.quarinex.cms4.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import annotation.ViewModuleId;
import app.common2.AppInfoHelper;
import app.event.EventBusHelper;
import app.image.transform.CircleTransform;

import com.quarinex.cms4.Events.ChangeRoleEvent;
import com.quarinex.cms4.R;
import com.quarinex.cms4.cutomview.AvatarImageView;
import com.quarinex.cms4.model.Cms4Model36011;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;

import config.CmsDisplayConfig;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@ViewModuleId(moduleId = "36011")
public class Cms4View36011 extends LinearLayout implements CmsView ,View.OnClickListener, IAnchorListener {

    private RelativeLayout mRelUserDetail;
    private LinearLayout mLinBgColor;
    private AvatarImageView userimg;
    private ImageView topBgImage;
    private TextView username;
    private TextView changeRole;
    private TextView userMobile;
    private TextView companyname;
    /**
     * Read when a click happens, not when setData runs, so a listener set after setData still
     * receives detail clicks.
     */
    private CmsViewListener cmsViewListener;
    private Cms4Model36011 model36011;

    public Cms4View36011(Context context) {
        this(context, null);
    }

    public Cms4View36011(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36011(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private View viewHead;

    private void initView(Context context) {
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // lookups below search its children.
        viewHead = View.inflate(context, R.layout.cms_mine_item_36011, this);
        userimg = viewHead.findViewById(R.id.userAvatar);
        topBgImage = viewHead.findViewById(R.id.topBgImage);
        username = viewHead.findViewById(R.id.userName);
        changeRole = viewHead.findViewById(R.id.changerole);
        userMobile = viewHead.findViewById(R.id.userMobile);
        companyname = viewHead.findViewById(R.id.companyname);
        mLinBgColor = viewHead.findViewById(R.id.ll_layout);
        mRelUserDetail = viewHead.findViewById(R.id.userdetialinfo);
    }
    private boolean isDefaultRole(String roleCode) {
        // Exact, case-sensitive matches against eight role codes. A null code matches none of them
        // and returns false.
        return TextUtils.equals("DefaultBoss", roleCode)
                || TextUtils.equals("DefaultShopowener", roleCode)
                || TextUtils.equals("DefaultClerk", roleCode)
                || TextUtils.equals("DefaultMarketing", roleCode)
                || TextUtils.equals("DefaultBuyer", roleCode)
                || TextUtils.equals("DefaultOperator", roleCode)
                ||TextUtils.equals("mTeamLeader", roleCode)
                ||TextUtils.equals("zTeamLeader", roleCode);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.cmsViewListener=listener;
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig mConfig) {
        // A null model or a model of another type leaves the view unchanged, as does a 36011 model
        // without user info.
        if (null == model) return;
        if (model instanceof Cms4Model36011) {
            model36011 = (Cms4Model36011) model;
            Cms4Model36011.UserInfo userInfo = model36011.getData();
            if (userInfo == null) {
                return;
            }
            // The avatar is cropped by CircleTransform and shows the default avatar drawable while
            // loading. DiskCacheStrategy.ALL caches both the source data and the transformed
            // result.
            com.bumptech.glide.Glide.with(getContext()).load(userInfo.getAvatar()).dontAnimate().placeholder(R.drawable.icon_user_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(getContext())).into(userimg);

            String topBgImageUrl = userInfo.getTopBgImage();

            userimg.setText(userInfo.getRoleName());

            // Uses the Thb background url only when the running app's package name equals the name
            // written here; every other app uses the regular top background url.
            String imageUrl = TextUtils.equals(AppInfoHelper.getPackageName(getContext()), "com.daldenia.thb")? userInfo.getTopBgImageThb() : topBgImageUrl;
            com.bumptech.glide.Glide.with(getContext())
                    .load(imageUrl).transform(new FitCenter())
                    .dontAnimate()
                    .placeholder(R.drawable.bzui_page_top_background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(topBgImage);
            // Stays null unless the style, its container and a nonempty color are all present. In
            // that case CmsUtil.convertColor gets null, with 0 as its second argument.
            String backgroundColor = null;

            if (model36011.getStyle() != null && model36011.getStyle().getContainer() != null && !TextUtils.isEmpty(model36011.getStyle().getContainer().getBackgroundColor())) {
                backgroundColor = model36011.getStyle().getContainer().getBackgroundColor();
            }
            mLinBgColor.setBackgroundColor(CmsUtil.convertColor(backgroundColor, 0));
            // An empty link is replaced in the model itself with "lsuserinfo". The detail click
            // then always forwards a nonempty link, and later readers of the model see that
            // default too.
            if(TextUtils.isEmpty(userInfo.getLink())){
                userInfo.setLink("lsuserinfo");
            }
            mRelUserDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the call while no listener is set; false is passed as the third
                    // argument.
                    if (cmsViewListener!=null){
                        cmsViewListener.onCmsViewClickListener(model36011,userInfo.getLink(),false);
                    }
                }
            });

            companyname.setText(userInfo.getCompanyName());


            username.setText(userInfo.getName());
            userMobile.setText(userInfo.getMobile());
            // Role switching is offered only for default roles with at least two roles to pick from
            if(userInfo.getRoleList() != null && (!userInfo.getRoleList().isEmpty()) && userInfo.getRoleList().size() >= 2 && isDefaultRole(userInfo.getRoleCode())){
                changeRole.setVisibility(VISIBLE);
                // throttleFirst lets the first click through and drops further clicks for 1500 ms.
                // A double tap at 0 ms and 800 ms posts one event, while a tap at 1600 ms posts a
                // second one.
                RxView.clicks(changeRole).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ChangeRoleEvent changeRoleEvent = new ChangeRoleEvent();
                        changeRoleEvent.setList(userInfo.getRoleList());
                        EventBusHelper.post(changeRoleEvent);
                    }

                });
            }else{
                // Hidden for a non-default or null role code, a null role list or fewer than two
                // roles.
                changeRole.setVisibility(GONE);
            }
        }

    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getCurrentAnchor() {
        // Returns null until setData has stored a 36011 model that has settings.
        if (model36011!=null&&model36011.getSetting()!=null){
            return model36011.getSetting().getAnchor();
        }
        return null;
    }
}
