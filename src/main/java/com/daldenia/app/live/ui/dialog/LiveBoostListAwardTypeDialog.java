/*
 * Bottom sheet that shows the currently chosen award kind (custom, coupon or red packet) and lets
 * the user replace it. newInstance stores the type, the existing reward and the listener in fields
 * and attaches the arguments bundle; initView looks up the close button and the three view groups,
 * then bindData shows the group for the stored type and wires the clicks. A group click hands off
 * to a LiveActivityApi picker, and the picker's callback decides the outcome: a non-null pick
 * updates the visible group, is reported to AwardSelectListener and closes the sheet, while null
 * only closes it.
 */
package com.daldenia.app.live.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.RedPacketItem;
import com.daldenia.component.live.R;

import app.live.util.ArrayUtils;

public class LiveBoostListAwardTypeDialog extends BaseBottomSheetDialog {
    @Override
    public void bindData(Bundle arguments) {
        // bindData reads awardType, so newInstance must have set it before the sheet is bound;
        // with null or a type other than the three shown here, all groups stay hidden.
        updateGroupVisibility(awardType);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not call the listener; dismissAllowingStateLoss does not throw if
                // the host's state is already saved.
                dismissAllowingStateLoss();
            }
        });
        ArrayUtils.setGroupOnClickListener(customGroup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAwardType(AwardType.CUSTOM);
            }
        });
        ArrayUtils.setGroupOnClickListener(couponGroup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAwardType(AwardType.COUPON);
            }
        });
        ArrayUtils.setGroupOnClickListener(redPacketGroup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAwardType(AwardType.REDPACKET);
            }
        });
    }

    @Override
    public void initData(Bundle arguments) {

    }

    /**
     * Only CUSTOM, COUPON and REDPACKET start a picker; any other type, including null, matches no
     * branch and nothing happens. Each callback uses the parameter type, not awardType, which
     * stays unchanged after a pick.
     */
    public final void selectAwardType(AwardType type) {

        if (type == AwardType.CUSTOM) {
            // The custom picker gets the existing rewardBean, while the coupon picker below gets
            // only the context.
            LiveActivityApi.pickCustomAward(getContext(), rewardBean, new LiveActivityApi.ItemCallback<InviteUserDetailsModel.RewardListBean>() {
                @Override
                public void onItemResult(InviteUserDetailsModel.RewardListBean bean) {
                    // A null result counts as cancel: the sheet closes and the listener is not
                    // called.
                    if (bean != null) {
                        updateGroupVisibility(type);
                        if (listener != null) {
                            listener.onCustomAwardSelected(type, bean);
                        }
                        dismissAllowingStateLoss();
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
            });
        } else if (type == AwardType.COUPON) {
            LiveActivityApi.pickCoupon(getContext(), new LiveActivityApi.ItemCallback<CouponDetailsInfo>() {
                @Override
                public void onItemResult(CouponDetailsInfo info) {
                    if (info != null) {
                        updateGroupVisibility(type);
                        if (listener != null) {
                            listener.onCouponSelected(type, info);
                        }
                        dismissAllowingStateLoss();
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
            });
        } else if (type == AwardType.REDPACKET) {
            // The red-packet picker also receives this dialog's arguments, the same bundle
            // newInstance attached.
            LiveActivityApi.pickRedPacketSetting(getContext(), getArguments(), rewardBean, new LiveActivityApi.ItemCallback<RedPacketItem>() {
                @Override
                public void onItemResult(RedPacketItem item) {
                    if (item != null) {
                        updateGroupVisibility(type);
                        if (listener != null) {
                            listener.onRedPacketSelected(type, item);
                        }
                        dismissAllowingStateLoss();
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    /**
     * When type is one of the three, exactly one group is visible; for example COUPON shows
     * couponGroup and hides the other two.
     */
    public final void updateGroupVisibility(AwardType type) {
        ArrayUtils.setGroupVisible(customGroup, type == AwardType.CUSTOM);
        ArrayUtils.setGroupVisible(couponGroup, type == AwardType.COUPON);
        ArrayUtils.setGroupVisible(redPacketGroup, type == AwardType.REDPACKET);
    }

    /**
     * Set only by newInstance and may be null, so every callback checks it before use.
     */
    public AwardSelectListener listener;

    public AwardType awardType;

    public InviteUserDetailsModel.RewardListBean rewardBean;

    public View closeView;


    public Group customGroup;

    public Group couponGroup;

    public Group redPacketGroup;

    @Override
    public void initView(View rootView) {
        closeView = rootView.findViewById(R.id.iv_close);
        customGroup = rootView.findViewById(R.id.group_custom);
        couponGroup = rootView.findViewById(R.id.group_coupon);
        redPacketGroup = rootView.findViewById(R.id.group_redpacket);

    }

    /**
     * listener, awardType and rewardBean are kept as fields, not in the bundle; args becomes
     * getArguments(), which the red-packet picker receives later.
     */
    public static LiveBoostListAwardTypeDialog newInstance(Bundle args, AwardType type, InviteUserDetailsModel.RewardListBean rewardBean, AwardSelectListener listener) {
        LiveBoostListAwardTypeDialog dialog = new LiveBoostListAwardTypeDialog();
        dialog.awardType = type;
        dialog.listener = listener;
        dialog.rewardBean = rewardBean;
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_boostlist_award_type;
    }


    public interface AwardSelectListener {
        void onCustomAwardSelected(AwardType type, InviteUserDetailsModel.RewardListBean rewardBean);

        void onRedPacketSelected(AwardType type, RedPacketItem item);

        void onCouponSelected(AwardType type, CouponDetailsInfo couponDetailsInfo);
    }


    /**
     * Each constant carries an int code returned by getType; the codes are not contiguous, so 5
     * and 7 to 9 match no constant.
     */
    public enum AwardType {
        CUSTOM(1),
        COUPON(2),
        JI_FEN(3),
        API(4),
        REDPACKET(6),
        DUI_JIANG_MA(10),
        UN_KNOW(-1);

        private int type;

        AwardType(int type) {
            this.type = type;
        }

        /**
         * The reverse lookup recognises only 1, 2 and 6; for example getAwardType(4) returns
         * UN_KNOW rather than API, and 3, 10 and -1 also give UN_KNOW.
         */
        public static AwardType getAwardType(int type) {
            if (type == 1) {
                return CUSTOM;
            } else if (type == 2) {
                return COUPON;
            } else if (type == 6) {
                return REDPACKET;
            } else {
                return UN_KNOW;
            }
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Delivery modes with codes 1 to 3, read through getType; there is no reverse lookup for them
     * here.
     */
    public enum AwardDeliveryType {
        自动发奖(1),
        门店发奖(2),
        配送发奖(3),
        ;
        private int type;

        public int getType() {
            return type;
        }

        AwardDeliveryType(int type) {
            this.type = type;
        }
    }
}
