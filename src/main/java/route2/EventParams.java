/*
 * Carries event parameters (event id, code, invite code, login flag and sid) with chainable
 * setters that return this, and copies them into and out of a Bundle under the keys in ParamKeys.
 * toBundle and fromBundle use the same five keys, so a round trip gives back the same values.
 */
package route2;

import android.os.Bundle;

public class EventParams implements Bundleable<EventParams> {


    /*事件ID*/
    public int eventId;
    public int code;
    public String inviteCode;
    public boolean hasLogin;
    public String sid;

    public EventParams setInvitecode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public EventParams setCode(int code) {
        this.code = code;
        return this;
    }

    public EventParams setEventid(int eventid) {
        this.eventId = eventid;
        return this;
    }

    public EventParams setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public EventParams setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
        return this;
    }

    public int getCode() {
        return code;
    }

    public int getEventid() {
        return eventId;
    }

    public String getInvitecode() {
        return inviteCode;
    }

    public String getSid() {
        return sid;
    }

    public boolean isHasLogin() {
        return hasLogin;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Every field is written, null strings included, so fromBundle finds each key present.
        bundle.putInt(ParamKeys.KEY_EVENT_ID, eventId);
        bundle.putInt(ParamKeys.KEY_CODE, code);
        bundle.putString(ParamKeys.KEY_INVITE_CODE, inviteCode);
        bundle.putBoolean(ParamKeys.KEY_LOGIN, hasLogin);
        bundle.putString(ParamKeys.KEY_SID, sid);
        return bundle;
    }

    @Override
    public EventParams fromBundle(Bundle bundle) {
        // fromBundle leaves this object unchanged and returns a new instance, so it can be called
        // on any EventParams.
        EventParams params = new EventParams();
        // A key that is missing falls back to the Bundle default: 0 for an int, false for the
        // boolean and null for a string.
        params.setEventid(bundle.getInt(ParamKeys.KEY_EVENT_ID));
        params.setCode(bundle.getInt(ParamKeys.KEY_CODE));
        params.setInvitecode(bundle.getString(ParamKeys.KEY_INVITE_CODE));
        params.setHasLogin(bundle.getBoolean(ParamKeys.KEY_LOGIN));
        params.setSid(bundle.getString(ParamKeys.KEY_SID));
        return params;
    }

    /**
     * Renaming a key here changes the writer and the reader together, but a Bundle already built
     * under the old name would no longer be read.
     */
    public interface ParamKeys {
        String KEY_EVENT_ID = "eventid";
        String KEY_CODE = "code";
        String KEY_INVITE_CODE = "invite";
        String KEY_LOGIN = "login";
        String KEY_SID = "sid";
    }
}
