/*
 * Serializable plain record of one push entry, carried in a list by PushResponse2. Every field,
 * including the id and all the times, is kept as text, except the repeat flag. Building a
 * BasePushMessage or AlarmMessage from it requires the caller to parse the id and times into the
 * int and long those classes use.
 */
package push3;

import java.io.Serializable;
import java.util.List;

public class PushData implements Serializable {
    public String msgId;
    public String type;
    public String pushContent;
    public String jumpType;
    public String jumpUrl;
    /**
     * Times are strings whose format this class never checks, so whatever the server sends is
     * passed on unchanged.
     */
    public String alarmTime;
    public String alarmInterval;
    public boolean repeat;
    public String endTime;
    public String pushTitle;
    /**
     * A list of alarm time strings kept beside the single alarmTime; both can be set, and this
     * class does not check one against the other.
     */
    public List<String> alarmArray;

    public List<String> getAlarmArray() {
        return alarmArray;
    }

    public void setAlarmArray(List<String> alarmArray) {
        this.alarmArray = alarmArray;
    }

    public void setAlarmInterval(String alarmInterval) {
        this.alarmInterval = alarmInterval;
    }

    public String getAlarmInterval() {
        return alarmInterval;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPushTitle() {
        return pushTitle;
    }
}
