package dialog;

import androidx.appcompat.app.AlertDialog;

import com.quarinex.common.base.BSBaseView;

/**
 * The "管理" prompt of the shop's own goods list (the picker's 本店商品 tab): the shop's goods are
 * put on and taken off sale in its goods management, not in the picker, which this tells. Shown in
 * the context of the list's view.
 */
public class ManageDialog {

    private final BSBaseView view;

    public ManageDialog(BSBaseView view) {
        this.view = view;
    }

    public void show() {
        new AlertDialog.Builder(view.provideContext())
                .setTitle("商品管理")
                .setMessage("本店商品的上架、下架请在商品管理中操作，完成后回到此页搜索即可看到。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
