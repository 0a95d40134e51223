/*
 * Builds a SpeakTask through chained with-calls and hands it to the chosen Speaker. setSpeakerType
 * picks a MediaSpeaker for local mp3 files or a XunfeiSpeaker for synthesized speech, and speak
 * passes the task on.
 */
package app.speech;

import app.jaldalia.SpeakCallback;

public class TtsManager {

    public enum SpeakerType {
        MEDIA_SPEAKER,
        XUNFEI_SPEAKER,
    }

    public SpeakTask task;
    public Speaker speaker;

    public TtsManager() {
        this.task = new SpeakTask();
    }

    /**
     * Returns a fresh manager on each call, so settings never carry over between uses.
     */
    public static TtsManager getInstance() {
        return new TtsManager();
    }

    public TtsManager setSpeakerType(SpeakerType speakerType) {
        // A null speakerType throws NullPointerException at this switch.
        switch (speakerType) {
            case MEDIA_SPEAKER://播放本地MP3语音的播音器
                speaker = new MediaSpeaker();
                break;
            case XUNFEI_SPEAKER:
                speaker = new XunfeiSpeaker();
                break;
            default:
                //默认讯飞播音器
                speaker = new XunfeiSpeaker();
                break;
        }
        return this;
    }

    public TtsManager withContent(String content) {
        task.setContent(content);
        return this;
    }

    public TtsManager withCount(int count) {
        task.setCount(count);
        return this;
    }

    public TtsManager withCallback(SpeakCallback callback) {
        task.setSpeakCallback(callback);
        return this;
    }

    public void speak() {
        // Without a prior setSpeakerType the speaker is null, and speak does nothing and fires no
        // callback.
        if (speaker != null && task != null) {
            speaker.speak(task);
        }
    }
}
