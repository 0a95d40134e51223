/*
 * Shows one employee's card: avatar, name, department and role lines, phone, QQ, email and
 * address. onCreate binds the views, wires the call row, reads memberid from the intent and asks
 * LSMemberDetialPresenter to load the details. The presenter answers through updateMemberInfo,
 * which fills the views and puts DEFAUTE_TEXT in place of any empty value. Tapping the call row
 * passes the displayed phone text to dialPhone. dialPhone opens the dialer only when some app can
 * handle the request.
 */
package com.quarinex.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.common.TitleBarHelper;
import app.common2.DensityUtil;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.model.LSMemberDetialsMode;
import com.quarinex.im.model.RdListBean;
import com.quarinex.im.presenter.LSMemberDetialContact;
import com.quarinex.im.presenter.LSMemberDetialPresenter;
import com.daldenia.im.R;

import router.Route;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 *  员工名片
 *
 * @package com.quarinex.im.activity
 */
@Route(path = "lsmemberdetial")
public class LSMemberDetialActivity extends BSBaseActivity<LSMemberDetialContact.View, LSMemberDetialPresenter> implements LSMemberDetialContact.View {
    public TitleBarLayout titleBar;
    public ImageView headView;
    public LinearLayout personInfoLayout;
    public RelativeLayout callPhoneLayout;
    public TypeFaceTextView qqLabel, emailLabel, addressLabel, submitLabel;
    public TypeFaceTextView phoneText, qqText, emailText, addressText;
    public String userUid, memberId;
    /**
     * The placeholder is a mutable static, so changing it affects every instance and every later
     * fill.
     */
    public static String DEFAUTE_TEXT = "未填写";

    @Override
    public LSMemberDetialPresenter createPresenter() {
        return new LSMemberDetialPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_detial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        headView = findViewById(R.id.headview);
        personInfoLayout = findViewById(R.id.personinfo);
        callPhoneLayout = findViewById(R.id.callphone);
        qqLabel = findViewById(R.id.tv_qq);
        emailLabel = findViewById(R.id.tv_email);
        addressLabel = findViewById(R.id.tv_dz);
        submitLabel = findViewById(R.id.tv_submit);
        phoneText = findViewById(R.id.textPhone);
        qqText = findViewById(R.id.tv_qq_con);
        emailText = findViewById(R.id.tv_email_con);
        addressText = findViewById(R.id.tv_dz_con);
        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phoneText holds "TEL:" followed by the number, as set in updateMemberInfo, so
                // this passes text ready to be parsed as a tel URI. When the number was empty it
                // passes "TEL:" plus the placeholder.
                dialPhone(phoneText.getText().toString());
            }
        });
        submitLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        memberId = this.getIntent().getStringExtra("memberid");
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "员工名片", null, true);
        mPresenter.loadMemberDetail(memberId);
    }

    @Override
    public void updateMemberInfo(LSMemberDetialsMode lsMemberDetialsMode) {
        userUid = lsMemberDetialsMode.getMUid();
        Glide.with(mContext).load(lsMemberDetialsMode.getPicUrl())
                .error(R.drawable.icon_user_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(headView);
        // The name row gets 10dp above and below. Rows are appended to personInfoLayout after
        // whatever it already holds.
        LinearLayout.LayoutParams numParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        numParams.setMargins(0, DensityUtil.dpToPx(10.0F), 0, DensityUtil.dpToPx(10.0F));
        TypeFaceTextView nameView = new TypeFaceTextView(LSMemberDetialActivity.this);
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder.
        nameView.setText(TextUtils.isEmpty(lsMemberDetialsMode.getName()) ? DEFAUTE_TEXT : lsMemberDetialsMode.getName());
        nameView.setTextColor(ContextCompat.getColor(mContext, R.color._333333));
        nameView.setTextSize(14);
        nameView.setLayoutParams(numParams);
        personInfoLayout.addView(nameView);
        // Adds one gray 12sp line per entry of getRdList; an empty list adds none.
        for (RdListBean model : lsMemberDetialsMode.getRdList()) {
            LinearLayout.LayoutParams arrayParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            arrayParams.setMargins(0, 0, 0, DensityUtil.dpToPx(10.0F));
            TypeFaceTextView arrayNameView = new TypeFaceTextView(LSMemberDetialActivity.this);
            // Only the role name is tested. With a role, the line is the department name directly
            // followed by the role name, so "Sales" and "Lead" give "SalesLead". With an empty
            // role the placeholder shows even if a department is set.
            arrayNameView.setText(TextUtils.isEmpty(model.getRoleName()) ? DEFAUTE_TEXT : model.getDeptName() + model.getRoleName());
            arrayNameView.setTextColor(ContextCompat.getColor(mContext, R.color._999999));
            arrayNameView.setTextSize(12);
            arrayNameView.setLayoutParams(arrayParams);
            personInfoLayout.addView(arrayNameView);
        }
        // The "TEL:" prefix becomes the URI scheme in dialPhone; for example "TEL:123" is turned
        // into "tel:123".
        phoneText.setText("TEL:" + (TextUtils.isEmpty(lsMemberDetialsMode.getMobile()) ? DEFAUTE_TEXT : lsMemberDetialsMode.getMobile()));
        qqText.setText(TextUtils.isEmpty(lsMemberDetialsMode.getQq()) ? DEFAUTE_TEXT : lsMemberDetialsMode.getQq());
        emailText.setText(TextUtils.isEmpty(lsMemberDetialsMode.getEmail()) ? DEFAUTE_TEXT : lsMemberDetialsMode.getEmail());
        addressText.setText(TextUtils.isEmpty(lsMemberDetialsMode.getAddress()) ? DEFAUTE_TEXT : lsMemberDetialsMode.getAddress());
    }

    public final void dialPhone(String phoneNumber) {
        // Lowercasing turns "TEL:" into the "tel:" scheme that ACTION_DIAL expects, and leaves the
        // digits unchanged.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber.toLowerCase()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no app handles the dial intent. In that case nothing
        // happens, instead of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
