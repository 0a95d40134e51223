/*
 * Binds VoteEditActivity's view fields with ButterKnife and clears them again. It uses the same
 * ids, field names and view classes as the VoteActivity binding, so both activities need layouts
 * that declare those ids with compatible view types. The constructor fills the fields from a view
 * hierarchy, and unbind nulls them and releases the activity. The required order is layout set,
 * then bind, then a single unbind.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.SendCouponView;

public class VoteEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. It stays referenced until unbind nulls it, and that null also
     * guards against a repeated unbind.
     */
    public VoteEditActivity target;

    /**
     * Looks views up under the window's decor view. Because of that, setContentView must already
     * have run, or the first required lookup throws.
     */
    @UiThread
    public VoteEditActivity_ViewBinding(VoteEditActivity target) {
        // Hands the decor view to the two-argument constructor as the search root.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source by id and assigns the result straight to the activity. An
     * exception part way through leaves the earlier fields bound and the rest untouched.
     */
    @UiThread
    public VoteEditActivity_ViewBinding(VoteEditActivity target, View source) {
        this.target = target;

        // If the id is missing, or the view there is not a TitleBarLayout, this throws
        // IllegalStateException whose message contains the quoted field description. The remaining
        // typed lookups check their own classes in the same way.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.editPic = Utils.findRequiredViewAsType(source, R.id.edit_pic, "field 'editPic'", ImageView.class);
        // Expected as a TextView, while the neighbouring picture fields are ImageViews. The layout
        // must match each declared class.
        target.active_pic = Utils.findRequiredViewAsType(source, R.id.active_pic, "field 'active_pic'", TextView.class);
        target.defaultPic = Utils.findRequiredViewAsType(source, R.id.default_pic, "field 'defaultPic'", ImageView.class);
        target.etActiveTitle = Utils.findRequiredViewAsType(source, R.id.et_active_title, "field 'etActiveTitle'", EditText.class);
        target.etActiveCompany = Utils.findRequiredViewAsType(source, R.id.et_active_company, "field 'etActiveCompany'", EditText.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.active_shop, "field 'tvShop'", TextView.class);
        target.tvRichText = Utils.findRequiredViewAsType(source, R.id.active_richtext_status, "field 'tvRichText'", TextView.class);
        target.tvMusic = Utils.findRequiredViewAsType(source, R.id.active_music, "field 'tvMusic'", TextView.class);
        target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.show_mini, "field 'ivShowMini'", ImageView.class);
        target.tvVoteStartTime = Utils.findRequiredViewAsType(source, R.id.vote_start_time, "field 'tvVoteStartTime'", TextView.class);
        target.tvVoteEndTime = Utils.findRequiredViewAsType(source, R.id.vote_end_time, "field 'tvVoteEndTime'", TextView.class);
        target.tvVoteLimit = Utils.findRequiredViewAsType(source, R.id.vote_limit, "field 'tvVoteLimit'", TextView.class);
        target.etVoteNumber = Utils.findRequiredViewAsType(source, R.id.et_vote_number, "field 'etVoteNumber'", EditText.class);
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        target.llRuleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'llRuleLayout'", LinearLayout.class);
        target.ivUserJoin = Utils.findRequiredViewAsType(source, R.id.user_join, "field 'ivUserJoin'", ImageView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'tvRule'", TextView.class);
        target.tvTouPiaoXuanXiang = Utils.findRequiredViewAsType(source, R.id.toupiaoxuanxiang, "field 'tvTouPiaoXuanXiang'", TextView.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.option, "field 'tvOption'", TextView.class);
        target.tvPrize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'tvPrize'", TextView.class);
        target.tvCashPrize = Utils.findRequiredViewAsType(source, R.id.cashprize, "field 'tvCashPrize'", TextView.class);
        target.tvCashPrizeStartTime = Utils.findRequiredViewAsType(source, R.id.cashprize_start_time, "field 'tvCashPrizeStartTime'", TextView.class);
        target.tvCashPrizeEndTime = Utils.findRequiredViewAsType(source, R.id.cashprize_end_time, "field 'tvCashPrizeEndTime'", TextView.class);
        target.tvZuiDiMenKan = Utils.findRequiredViewAsType(source, R.id.zuidimenkan, "field 'tvZuiDiMenKan'", TextView.class);
        target.etPrizeLimit = Utils.findRequiredViewAsType(source, R.id.et_prize_limit, "field 'etPrizeLimit'", EditText.class);
        target.tvTouPiaoYanZheng = Utils.findRequiredViewAsType(source, R.id.toupiaoyanzheng, "field 'tvTouPiaoYanZheng'", TextView.class);
        target.ivVoteCheck = Utils.findRequiredViewAsType(source, R.id.vote_check, "field 'ivVoteCheck'", ImageView.class);
        target.tvWanShanXinXi = Utils.findRequiredViewAsType(source, R.id.wanshanxinxi, "field 'tvWanShanXinXi'", TextView.class);
        target.ivCompleteInfo = Utils.findRequiredViewAsType(source, R.id.complete_info, "field 'ivCompleteInfo'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        // Last lookup. A newly bound field needs an entry here and a matching null assignment in
        // unbind.
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteEditActivity target = this.target;
        // The first call leaves target null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releases this binding's hold on the activity before the activity's own fields are
        // cleared.
        this.target = null;

        // Nulls the activity's view fields so it no longer references the view tree. Code that
        // reads them afterwards sees null.
        target.titleBarLayout = null;
        target.editPic = null;
        target.active_pic = null;
        target.defaultPic = null;
        target.etActiveTitle = null;
        target.etActiveCompany = null;
        target.tvShop = null;
        target.tvRichText = null;
        target.tvMusic = null;
        target.ivShowMini = null;
        target.tvVoteStartTime = null;
        target.tvVoteEndTime = null;
        target.tvVoteLimit = null;
        target.etVoteNumber = null;
        target.sendCouponView = null;
        target.llRuleLayout = null;
        target.ivUserJoin = null;
        target.tvRule = null;
        target.tvTouPiaoXuanXiang = null;
        target.tvOption = null;
        target.tvPrize = null;
        target.tvCashPrize = null;
        target.tvCashPrizeStartTime = null;
        target.tvCashPrizeEndTime = null;
        target.tvZuiDiMenKan = null;
        target.etPrizeLimit = null;
        target.tvTouPiaoYanZheng = null;
        target.ivVoteCheck = null;
        target.tvWanShanXinXi = null;
        target.ivCompleteInfo = null;
        target.tvSave = null;
        // Last field cleared. It mirrors the final lookup in the constructor.
        target.tvCommit = null;
    }
}
