/*
 * Carries the content, repeat count and callback that a Speaker consumes.
 */
package app.speech;

import app.jaldalia.SpeakCallback;

public class SpeakTask {

    public String content;
    public SpeakCallback speakCallback;
    /**
     * Defaults to one play. Speakers decrement it during playback, so a task that started at one
     * or more ends a run at zero, and reusing it starts from that value.
     */
    public int count = 1;

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public SpeakCallback getSpeakCallback() {
        return speakCallback;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSpeakCallback(SpeakCallback speakCallback) {
        this.speakCallback = speakCallback;
    }
}
