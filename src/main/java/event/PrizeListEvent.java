package event;

import com.quarinex.decoration.marketing.model.PrizeInfo;
import java.util.List;

/**
 * Event posted on the event bus; carries the list its subscribers read.
 */
public class PrizeListEvent {

    private List<PrizeInfo> list;

    public List<PrizeInfo> getList() {
        return list;
    }

    public void setList(List<PrizeInfo> list) {
        this.list = list;
    }
}
