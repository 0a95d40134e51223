package trackitem;

import android.content.Context;

import com.quarinex.statistics.bean.ReportPointItem;

/**
 * Makes tracking records: log type (10000 page, 20000 click, 40000 event), business type, page, view
 * and click with their parameters.
 */
public class ReportItemFactory {

    public final Context context;

    public ReportItemFactory(Context context) {
        this.context = context;
    }

    public ReportPointItem create(String logtype, String biztype, String pagelevelid, String viewid,
                                  String viewparam, String clickid, String clickparam) {
        ReportPointItem item = new ReportPointItem();
        item.logtype = logtype;
        item.biztype = biztype;
        item.pagelevelid = pagelevelid;
        item.viewid = viewid;
        item.viewparam = viewparam;
        item.clickid = clickid;
        item.clickparam = clickparam;
        return item;
    }
}
