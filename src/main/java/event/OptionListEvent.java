package event;

import com.quarinex.decoration.marketing.model.OptionInfo;
import java.util.List;

/**
 * Event posted on the event bus; carries the list its subscribers read.
 */
public class OptionListEvent {

    private List<OptionInfo> list;

    public List<OptionInfo> getList() {
        return list;
    }

    public void setList(List<OptionInfo> list) {
        this.list = list;
    }
}
