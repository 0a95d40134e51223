package selection;

import com.daldenia.component.garnorex.model.MKTTypeListModel;

import java.util.List;

/**
 * The marketing-type pick of the goods picker's activity list, posted on the event bus: the type
 * picked (info) and the whole type list with its selection flags (allList).
 */
public class SelectBuilder {

    private MKTTypeListModel.ListBean info;
    private List<MKTTypeListModel.ListBean> allList;

    public MKTTypeListModel.ListBean getInfo() {
        return info;
    }

    public void setInfo(MKTTypeListModel.ListBean info) {
        this.info = info;
    }

    public List<MKTTypeListModel.ListBean> getAllList() {
        return allList;
    }

    public void setAllList(List<MKTTypeListModel.ListBean> allList) {
        this.allList = allList;
    }
}
