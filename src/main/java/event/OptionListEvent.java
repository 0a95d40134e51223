package event;

import com.quarinex.decoration.marketing.model.OptionInfo;
import java.util.ArrayList;

/**
 * Event posted on the event bus; carries the list its subscribers read.
 */
public class OptionListEvent {

    private ArrayList<OptionInfo> list;

    public ArrayList<OptionInfo> getList() {
        return list;
    }

    public void setList(ArrayList<OptionInfo> list) {
        this.list = list;
    }
}
