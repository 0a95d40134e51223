package com.quarinex.template.activity.model.style;

import java.io.Serializable;

/**
 * The settings of a module: whether it is shown, its anchor and its interval (seconds between
 * pages of a loop).
 */
public class SettingEntity implements Serializable, Cloneable {
    public boolean is_enable = true;
    public String anchor;
    public int interval;

    public boolean is_enable() {
        return is_enable;
    }

    public void setIs_enable(boolean is_enable) {
        this.is_enable = is_enable;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public SettingEntity clone() {
        try {
            return (SettingEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            return new SettingEntity();
        }
    }
}
