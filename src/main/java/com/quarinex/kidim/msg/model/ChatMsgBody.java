/*
 * Base message body with two separate serialized forms. The JSON form written by persistent and
 * read by dPersistentExtra carries only controlType, while the Parcel form carries only enabled,
 * so neither round trip keeps both fields. buildSendContent sends the JSON form as a string.
 */
package com.quarinex.kidim.msg.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import sn.Persistable;

public class ChatMsgBody implements Parcelable, Persistable {
    public boolean enabled = true;
    public String controlType;

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatMsgBody() {
    }

    public void dPersistentExtra(JSONObject extraJson) {

        if (extraJson == null) {
            return;
        }
        // optString gives an empty string, not null, when the key is missing.
        controlType = extraJson.optString("controlType");
    }


    @Override
    public Object persistent() {
        JSONObject extraPersistent = new JSONObject();
        try {
            // org.json drops the key when the value is null, so an unset controlType yields "{}".
            extraPersistent.put("controlType", controlType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraPersistent;
    }

    public ChatMsgBody(Parcel in) {
        // Reads the single int written by writeToParcel; any value other than 1 gives false.
        this.enabled = in.readInt() == 1;
    }

    public static final Creator<ChatMsgBody> CREATOR = new Creator<ChatMsgBody>() {
        @Override
        public ChatMsgBody createFromParcel(Parcel source) {
            return new ChatMsgBody(source);
        }

        @Override
        public ChatMsgBody[] newArray(int size) {
            return new ChatMsgBody[size];
        }
    };

    @Override
    public void dePersistent(String data) {
    }


    @Override
    public String buildSendContent() {
        return persistent().toString();
    }

    /**
     * Base bodies show nothing; subclasses override this to pick their display field.
     */
    public String getShowContent() {
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enabled ? 1 : 0);
    }
}
