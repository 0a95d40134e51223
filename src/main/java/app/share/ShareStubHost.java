package app.share;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A page hosted in the share sheet's stub: it gets the share's config and a subject on which it
 * reports the channel the user picks. The bind* names are the ones the stub calls.
 */
public interface ShareStubHost {

    void applyConfig(ShareConfig shareConfig);

    void setChannelSubject(BehaviorSubject<String> channelSubject);

    default void bindShareParamBox(ShareConfig shareConfig) {
        applyConfig(shareConfig);
    }

    default void bindChannelSubject(BehaviorSubject<String> channelSubject) {
        setChannelSubject(channelSubject);
    }
}
