/*
 * Plain holder wrapping a single SalableMarketingListItem, reachable through the public field or
 * its getter and setter.
 */
package decoration.bean;

import com.quarinex.decoration.marketing.model.SalableMarketingListItem;

public class MarketingItemHolder {
    public SalableMarketingListItem info;

    public SalableMarketingListItem getInfo() {
        return info;
    }

    public void setInfo(SalableMarketingListItem info) {
        this.info = info;
    }
}
