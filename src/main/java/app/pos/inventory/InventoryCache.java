/*
 * Process-wide holder for the current stock-count plan and the locally kept count records.
 * getInstance creates the single instance on first use.
 */
package app.pos.inventory;

import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class InventoryCache {

    public static InventoryCache instance;
    /**
     * 盘点参数
     */
    public PosInventoryPlanInfoResponse.ResultBean planResult = new PosInventoryPlanInfoResponse.ResultBean();
    /**
     * 盘点数据本地存储
     */
    public List<PosBaseInventoryBeans> listCar = new ArrayList<>();

    public static InventoryCache getInstance() {
        if (null == instance) {
            instance = new InventoryCache();
        }
        return instance;
    }

    /**
     * Drops both values and the instance itself, so the next getInstance starts fresh with an
     * empty plan and an empty list.
     */
    public void clear() {
        listCar = null;
        planResult = null;
        instance = null;
    }

    public List<PosBaseInventoryBeans> getListCar() {
        // When the field is null, the getter returns a new empty object but does not store it.
        // Changes made to that object are lost unless it is passed to the setter.
        return listCar == null ? new ArrayList<>() : listCar;
    }

    public void setListCar(List<PosBaseInventoryBeans> listCar) {
        this.listCar = listCar;
    }


    public PosInventoryPlanInfoResponse.ResultBean getPlanResultBean() {
        return planResult == null ? new PosInventoryPlanInfoResponse.ResultBean() : planResult;
    }

    public void setPlanResultBean(PosInventoryPlanInfoResponse.ResultBean resultBean) {
        planResult = resultBean;
    }


}
