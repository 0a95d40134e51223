/*
 * Holds one static bind method for an inventory view and code; its body is empty.
 */
package app.pandian2;

import com.daldenia.app.pos.pandian.ui.mvp.PosBaseInventoryContract;

public final class InventoryUtils {

    public static void bind(PosBaseInventoryContract.View view, String code) {
    }
}
