/*
 * A lazily created, process-wide singleton using the holder idiom: the instance is built on the
 * first getInstance call, and class initialisation makes that thread-safe. It owns the pending
 * queue, the list of spoken msgSendIds and the one JaldaLiaManager. Callers lock on the returned
 * queue object itself.
 */
package app.jaldalia;

import com.quarinex.common.jaldalia.model.JaldaLiaModel;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One shared holder for the speak queue, the ids already spoken and the single JaldaLiaManager.
 */
public class JaldaLiaState {
    /**
     * Unbounded FIFO, so put never waits for space.
     */
    private LinkedBlockingQueue<JaldaLiaModel> queue;
    /**
     * 已经播放信息
     */
    private CopyOnWriteArrayList<String> speakedMessages;
    /**
     * 推送维护者
     */
    private JaldaLiaManager jaldaLia;

    private static class InstanceHolder {
        private static JaldaLiaState instance = new JaldaLiaState();
    }

    private JaldaLiaState() {
        queue = new LinkedBlockingQueue<>();
        speakedMessages = new CopyOnWriteArrayList<>();
        // The JaldaLiaManager constructor does not call getInstance, so building it here does not
        // recurse.
        jaldaLia = new JaldaLiaManager();
    }

    public static JaldaLiaState getInstance() {
        return InstanceHolder.instance;
    }


    public JaldaLiaManager getJaldaLia() {
        return jaldaLia;
    }

    public LinkedBlockingQueue<JaldaLiaModel> getQueue() {
        return queue;
    }

    public CopyOnWriteArrayList<String> getSpeakedMessage() {
        return speakedMessages;
    }

    public void setQueue(LinkedBlockingQueue<JaldaLiaModel> queue) {
        this.queue = queue;
    }

    public void setSpeakedMessage(CopyOnWriteArrayList<String> speakedMessages) {
        this.speakedMessages = speakedMessages;
    }
}
