/*
 * Plain bean holding a maximum reward amount and two tip strings. The fields keep underscored
 * names, and the getters and setters mirror them.
 */
package com.daldenia.app.live.ui.module;

import bean.Bean;

public class BoostListConfigModel implements Bean {

    /**
     * A long with no unit stated here; 0 until set.
     */
    private long max_reward_amount;
    private String reward_setting_tips;
    private String tips;

    public long getMax_reward_amount() {
        return max_reward_amount;
    }

    public void setMax_reward_amount(long max_reward_amount) {
        this.max_reward_amount = max_reward_amount;
    }

    public String getReward_setting_tips() {
        return reward_setting_tips;
    }

    public void setReward_setting_tips(String reward_setting_tips) {
        this.reward_setting_tips = reward_setting_tips;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
