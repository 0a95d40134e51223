/*
 * Carries one boolean setting. The only constructor always overwrites the false initializer, and
 * the value can be changed afterwards.
 */
package app.event;

public class SettingFlag {

    public boolean setting = false;

    public SettingFlag(boolean setting) {
        this.setting = setting;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }
}
