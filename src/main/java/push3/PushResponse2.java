/*
 * Serializable wrapper for a push reply, holding a cancel flag and a list of PushData entries; the
 * list stays null until it is set.
 */
package push3;

import java.io.Serializable;
import java.util.List;

public class PushResponse2 implements Serializable{
    public boolean cancel;
    public List<PushData> data;

    public void setData(List<PushData> data) {
        this.data = data;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isCancel() {
        return cancel;
    }

    public List<PushData> getData() {
        return data;
    }

}
