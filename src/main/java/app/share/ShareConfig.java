/*
 * Keeps one process-wide ShareConfig in a static holder, reached through getInstance, with an app
 * code and a list of video names that addVideo keeps free of duplicates. The same type has public
 * fields for one share: its data, its channels, the fragments around the dialog, extra parameters,
 * a result subject and three callbacks. Each field can be read and written directly, and most also
 * have a getter and setter. The video-list methods and the getter each treat a null list as empty,
 * so callers may set the public field to null without breaking them.
 */
package app.share;

import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import share.ShareChannel;
import share2.ShareBuilder;

/**
 * Process-wide settings reached through getInstance; an instance of its own also carries one share
 * to the share dialog and its channels (entity, channels, fragments, result subject).
 */
public class ShareConfig {

    /**
     * The nested class is initialized, and INSTANCE built, the first time INSTANCE is read, which
     * getInstance does. INSTANCE is public and not final, so getInstance returns whatever was last
     * assigned to it.
     */
    public static class ConfigHolder {
        public static ShareConfig INSTANCE = new ShareConfig();
    }

    public String appCode;
    public List<String> videoList=new ArrayList<>();

    /**
     * Compares with equals through contains, so a name already present is skipped and the list
     * holds each name once as long as it is filled only here. For example, adding "a", "b", "a"
     * leaves [a, b]. A null name is stored once like any other value.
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
    /**
     * Removes only the first equal entry; a name that is absent leaves the list unchanged.
     */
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
     * Returns the stored list itself, so changes to it change the config. When the field is null,
     * a fresh empty list is returned but not stored, so anything added to it is lost.
     */
    public List<String> getVideoList() {
        return videoList==null?new ArrayList<String>():videoList;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public ShareEntity shareEntity;
    public List<ShareChannel> channels;
    public Fragment fragmentExtra;
    public Fragment fragmentPoster;
    public Fragment fragmentSelf;
    public Fragment fragmentHeader;
    public Fragment fragmentFooter;
    public Map<String, String> externalParams;
    public PublishSubject<Integer> resultSubject;
    public ShareBuilder.ShareParamsLoader keyProvider;
    /** Told which channel was used. */
    public ShareBuilder.ShareListener actionHandler;
    /**
     * Neither actionHandler nor resultReporter has a getter or setter, so both are read and
     * written as fields.
     */
    public ShareBuilder.ShareCallback resultReporter;

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    public List<ShareChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<ShareChannel> channels) {
        this.channels = channels;
    }

    public Fragment getFragmentExtra() {
        return fragmentExtra;
    }

    public void setFragmentExtra(Fragment fragmentExtra) {
        this.fragmentExtra = fragmentExtra;
    }

    public Fragment getFragmentPoster() {
        return fragmentPoster;
    }

    public void setFragmentPoster(Fragment fragmentPoster) {
        this.fragmentPoster = fragmentPoster;
    }

    public Fragment getFragmentSelf() {
        return fragmentSelf;
    }

    public void setFragmentSelf(Fragment fragmentSelf) {
        this.fragmentSelf = fragmentSelf;
    }

    public Fragment getFragmentHeader() {
        return fragmentHeader;
    }

    public void setFragmentHeader(Fragment fragmentHeader) {
        this.fragmentHeader = fragmentHeader;
    }

    public Fragment getFragmentFooter() {
        return fragmentFooter;
    }

    public void setFragmentFooter(Fragment fragmentFooter) {
        this.fragmentFooter = fragmentFooter;
    }

    public Map<String, String> getExternalParams() {
        return externalParams;
    }

    public void setExternalParams(Map<String, String> externalParams) {
        this.externalParams = externalParams;
    }

    public PublishSubject<Integer> getResultSubject() {
        return resultSubject;
    }

    public void setResultSubject(PublishSubject<Integer> resultSubject) {
        this.resultSubject = resultSubject;
    }

    public ShareBuilder.ShareParamsLoader getKeyProvider() {
        return keyProvider;
    }

    public void setKeyProvider(ShareBuilder.ShareParamsLoader keyProvider) {
        this.keyProvider = keyProvider;
    }
}
