package app.share;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide settings reached through getInstance.
 */
public class ShareConfig {

    /**
     * The holder class creates the instance only when getInstance first touches it.
     */
    public static class ConfigHolder {
        public static ShareConfig INSTANCE = new ShareConfig();
    }

    public String appCode;
    public List<String> videoList=new ArrayList<>();

    /**
     * Ignores names already in the list and recreates the list if it was set to null.
     */
    public void addVideo(String videoName){
        if(videoList==null){
            videoList=new ArrayList<>();
        }
        if(videoList.contains(videoName)){
            return;
        }
        videoList.add(videoName);
    }
    public void removeVideo(String videoName){
        if(videoList==null){
            videoList=new ArrayList<>();
        }
        videoList.remove(videoName);
    }

    public ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return ConfigHolder.INSTANCE;
    }

    public String getAppCode() {
        return appCode;
    }
    /**
     * Returns the live list, or a new empty list while the field is null.
     */
    public List<String> getVideoList() {
        return videoList==null?new ArrayList<String>():videoList;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
