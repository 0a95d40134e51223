package util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stock count's rules for its lines: amounts as plain numbers, when two lines are the same goods or the same
 * batch, and how counted details become the rows of the count list (one row a goods; a batch goods' batches
 * under one row).
 */
public final class AppConfig {
    private AppConfig() {
    }

    /**
     * An amount as a plain number with no trailing zeros: "2.50" gives "2.5", "007" gives "7", blank gives "0".
     */
    public static String formatAmount(String amount) {
        BigDecimal value = new SafeDecimal(amount).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    public static String formatNumber(String number) {
        return formatAmount(number);
    }

    public static PosProductDetailBean copy(PosProductDetailBean detail) {
        return detail == null ? null : JSON.parseObject(JSON.toJSONString(detail), PosProductDetailBean.class);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * A counted line is the goods picked when the goods codes match and, for a plan counted by location, the
     * location too, and in shelf mode when the line was counted on the current shelf.
     */
    public static boolean isSameGoods(boolean byLocation, boolean isShelfMode, String shelfCode, PosProductDetailBean detail,
                                      PosInventoryGoodsInfoResponse.ResultBean goods) {
        if (detail == null || goods == null || !TextUtils.equals(text(detail.getGoodsCode()), text(goods.getGoodsCode()))) {
            return false;
        }
        if (byLocation && !TextUtils.equals(text(detail.getLocationCode()), text(goods.getLocationCode()))) {
            return false;
        }
        return !isShelfMode || TextUtils.equals(text(detail.getGoodsShelf()), text(shelfCode));
    }

    /**
     * The same batch: batch number, production date and expiry date all equal (missing counts as empty).
     */
    public static boolean isSameBatch(PosProductDetailBean a, PosProductDetailBean b) {
        return TextUtils.equals(text(a.getBatchNum()), text(b.getBatchNum()))
                && TextUtils.equals(text(a.getProductDate()), text(b.getProductDate()))
                && TextUtils.equals(text(a.getExpireDate()), text(b.getExpireDate()));
    }

    /**
     * A new counted line for a goods found by scan or search, with its batch flags, place and stock.
     */
    public static PosProductDetailBean toProductDetail(PosInventoryGoodsInfoResponse.ResultBean goods) {
        PosProductDetailBean detail = new PosProductDetailBean();
        detail.setGoodsCode(goods.getGoodsCode());
        detail.setGoodsName(goods.getGoodsName());
        detail.setGoodsNo(goods.getGoodsNo());
        detail.setBarCode(goods.getBarCode());
        detail.setSkuId(goods.getSkuId());
        detail.setPgoodsCode(goods.getPgoodsCode());
        detail.setBasicUnit(goods.getBaseUnit());
        detail.setGoodsSpec(goods.getGoodsSpec());
        detail.setSaleMod(goods.getSaleMod());
        detail.setUnitRate(goods.getUnitRate());
        detail.setTaxRate(goods.getTaxRate());
        detail.setPurchPrice(goods.getPurchPrice());
        detail.setIsDecimalControl(goods.getIsDecimalControl());
        detail.setSpuFlag(goods.getSpuFlag());
        detail.setSubGroupName1(goods.getSubGroupName1());
        detail.setAttrName1(goods.getAttrName1());
        detail.setSubGroupName2(goods.getSubGroupName2());
        detail.setAttrName2(goods.getAttrName2());
        detail.setBatchGoodsIs(goods.getBatchGoodsIs());
        detail.setBatchNumIs(goods.getBatchNumIs());
        detail.setProductDateIs(goods.getProductDateIs());
        detail.setExpireDateIs(goods.getExpireDateIs());
        detail.setStockAmount(goods.getStockAmount());
        detail.setLocationCode(goods.getLocationCode());
        detail.setLocationName(goods.getLocationName());
        return detail;
    }

    /**
     * Counted details as rows of the count list: a goods that is not a batch goods ("0" or unset) is a row of
     * its own line; the batches of a batch goods (same goods, place and shelf) share one row. Null gives an empty
     * list.
     */
    public static List<PosBaseInventoryBeans> toInventoryBeans(List<PosProductDetailBean> details) {
        List<PosBaseInventoryBeans> rows = new ArrayList<>();
        if (details == null) {
            return rows;
        }
        Map<String, PosBaseInventoryBeans> batchRows = new LinkedHashMap<>();
        for (PosProductDetailBean detail : details) {
            if (detail == null) {
                continue;
            }
            PosBaseInventoryBeans row;
            if (TextUtils.isEmpty(detail.getBatchGoodsIs()) || "0".equals(detail.getBatchGoodsIs())) {
                row = new PosBaseInventoryBeans();
                row.setPosProductDetailBean(detail);
                row.setPosition(-1);
                rows.add(row);
                continue;
            }
            String key = text(detail.getGoodsCode()) + "|" + text(detail.getLocationCode()) + "|" + text(detail.getGoodsShelf());
            row = batchRows.get(key);
            if (row == null) {
                row = new PosBaseInventoryBeans();
                row.setPosProductDetailBeans(new ArrayList<>());
                row.setPosition(-1);
                batchRows.put(key, row);
                rows.add(row);
            }
            row.getPosProductDetailBeans().add(detail);
        }
        return rows;
    }

    /**
     * The lines of a count table as the rows of the entry list (see toInventoryBeans).
     */
    public static List<PosBaseInventoryBeans> toInventoryEntryResult(List<PosProductDetailBean> details) {
        return toInventoryBeans(details);
    }
}
