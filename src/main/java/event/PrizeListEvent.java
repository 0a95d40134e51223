package event;

import com.quarinex.decoration.marketing.model.PrizeInfo;
import java.util.ArrayList;

/**
 * Event posted on the event bus; carries the list its subscribers read.
 */
public class PrizeListEvent {

    private ArrayList<PrizeInfo> list;

    public ArrayList<PrizeInfo> getList() {
        return list;
    }

    public void setList(ArrayList<PrizeInfo> list) {
        this.list = list;
    }
}
