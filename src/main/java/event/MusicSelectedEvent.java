package event;

import com.quarinex.material.model.MusicInfo;

/**
 * Posted when the music picker confirms its choice.
 */
public class MusicSelectedEvent {
    public MusicInfo music;

    public MusicInfo getMusic() {
        return music;
    }

    public void setMusic(MusicInfo music) {
        this.music = music;
    }
}
