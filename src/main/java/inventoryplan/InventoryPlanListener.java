package inventoryplan;

import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;

/**
 * What a count plan row of the plan list hands to its screen: a tap on the row, on its type and on its
 * profit-and-loss link, and whether that link shows.
 */
public interface InventoryPlanListener {
    void onItemClickListener(PosInventoryPlanInfoResponse.ResultBean resultBean);

    void onItemTypeClickListener(PosInventoryPlanInfoResponse.ResultBean resultBean);

    void onItemGotoSunyiClickListener(PosInventoryPlanInfoResponse.ResultBean resultBean);

    boolean onItemShowSunyiEntry();
}
