/*
 * Tracks who is in an RTC room and what tracks they have, keyed by user id in users and ordered in
 * userList. addUser and removeUser keep both views in step and place isLocal users first in the
 * list. The getters flatten tracks in that list order. Track changes go through the user found by
 * id and are ignored for unknown ids.
 */
package app.rtc;

import android.text.TextUtils;

import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcUserRegistry {
    public Map<String, RtcUser> users = new HashMap<>();
    public List<RtcUser> userList = new ArrayList<>();

    public RtcUserRegistry() {
    }

    /**
     * True only for a known user flagged isLocal; unknown ids give false.
     */
    public boolean isPinned(String userId) {
        RtcUser user = users.get(userId);
        return user != null && user.isLocal;
    }

    public void addUserTracks(String userId, List<QNTrackInfo> infoList) {
        RtcUser user = getUser(userId);
        if (user == null) {
            return;
        }
        user.addTracks(infoList);
    }

    public void removeUserTracks(String userId, List<QNTrackInfo> infoList) {
        RtcUser user = getUser(userId);
        if (user == null) {
            return;
        }
        user.removeTracks(infoList);
    }

    /**
     * A repeated id replaces the user along with its tracks, and the old entry leaves the list by
     * userId equality. Example: with list [A, B], addUser(C, local) gives [C, A, B], while
     * addUser(B, remote) gives [A, B] again with a fresh B.
     */
    public void addUser(String userId, String userData, boolean isLocal) {
        final RtcUser rtcUser = new RtcUser(userId, userData, isLocal);
        RtcUser oldUser = users.put(userId, rtcUser);
        if (oldUser != null) {
            userList.remove(oldUser);
        }
        if (isLocal) {
            userList.add(0, rtcUser);
        } else {
            userList.add(rtcUser);
        }
    }

    public void removeUser(String userId) {
        RtcUser user = users.remove(userId);
        if (user != null) {
            userList.remove(user);
        }
    }

    public List<RtcTrack> getRTCAudioTracks() {
        List<RtcTrack> audioTracks = new ArrayList<>();
        for (RtcUser user : userList) {
            if (user.getAudioTrack() != null) {
                audioTracks.add(user.getAudioTrack());
            }
        }
        return audioTracks;
    }

    /**
     * Each call builds a new list, so changing the result does not change any user's own track
     * list.
     */
    public List<RtcTrack> getRTCVideoTracks() {
        List<RtcTrack> videoTracks = new ArrayList<>();
        for (RtcUser user : userList) {
            if (user.getVideoTracks() != null) {
                videoTracks.addAll(user.getVideoTracks());
            }
        }
        return videoTracks;
    }

    /**
     * Skips localUserId; true when any remaining user flagged isLocal (the hosts: addRemoteUser
     * flags userData "admin") has an audio or video track, else false.
     */
    public boolean hasRemoteTracks(String localUserId) {
        List<RtcTrack> videoTracks = new ArrayList<>();
        for (RtcUser user : userList) {
            if (TextUtils.equals(localUserId, user.getUserId())) continue;
            if (user.isLocal) {
                boolean hasVideoTrack = user.getVideoTracks() != null && !user.getVideoTracks().isEmpty();
                boolean hasAudioTrack = user.getAudioTrack() != null;
                if (hasVideoTrack || hasAudioTrack) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps every other user in the registry but drops their tracks; the local user's tracks stay.
     */
    public void clearOtherTracks(String localUserId) {
        for (String userId : users.keySet()) {
            if (TextUtils.equals(userId, localUserId)) continue;
            RtcUser user = getUser(userId);
            if (user == null) {
                continue;
            }
            user.clearTracks();
        }
    }

    public RtcUser getUser(String userId) {
        return users.get(userId);
    }

    /**
     * Position follows userList order; an index outside 0..getUserCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public RtcUser getUserAt(int position) {
        return userList.get(position);
    }

    public int getUserCount() {
        return userList.size();
    }
}
