/*
 * Holds string constants: a key for the POS inventory entry setting and three status codes kept as
 * strings.
 */
package inventory;

public interface InventoryConstants {


    /**
     * 设置的key
     */
    interface PosInventorySettingKeys {
        String ENTRY_SETTING_KEY = "pos_inventory_entry_setting";
    }

    interface ResultCodes {
        String STATUS_0 = "0";
        String STATUS_1 = "1";
        String STATUS_2 = "2";

    }
}
