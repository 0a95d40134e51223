/*
 * Reward item holding an amount and a use-until time as longs, passed between Android components
 * as a Parcelable.
 */
package com.daldenia.app.live.ui.module;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketItem implements Parcelable {

    /**
     * 奖励金额
     */
    public long rewardAmount;
    /**
     * 使用截止日期
     */
    public long useEndTime;

    /**
     * For callers that fill the item through the snake-case setters, which write the camel-case
     * fields.
     */
    public RedPacketItem() {

    }

    public long getReward_amount() {
        return rewardAmount;
    }

    public void setReward_amount(long reward_amount) {
        this.rewardAmount = reward_amount;
    }

    public long getUse_end_time() {
        return useEndTime;
    }

    public void setUse_end_time(long use_end_time) {
        this.useEndTime = use_end_time;
    }

    public static final Creator<RedPacketItem> CREATOR = new Creator<RedPacketItem>() {
        @Override
        public RedPacketItem createFromParcel(Parcel source) {
            return new RedPacketItem(source);
        }

        @Override
        public RedPacketItem[] newArray(int size) {
            return new RedPacketItem[size];
        }
    };

    /**
     * Writes the amount first, then the end time; the Parcel constructor must read them in that
     * order, or the two values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.rewardAmount);
        dest.writeLong(this.useEndTime);
    }

    public RedPacketItem(Parcel in) {
        this.rewardAmount = in.readLong();
        this.useEndTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
