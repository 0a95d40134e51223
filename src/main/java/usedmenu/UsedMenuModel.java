package usedmenu;

import com.quarinex.tool.model.LSToolsResponse;

import params.JsParam;

/**
 * The user's recently used tools as last loaded, kept in the model cache for the next start of the
 * tools page.
 */
public class UsedMenuModel implements JsParam {

    private LSToolsResponse usedMenu;

    public LSToolsResponse getUsedMenu() {
        return usedMenu;
    }

    public void setUsedMenu(LSToolsResponse usedMenu) {
        this.usedMenu = usedMenu;
    }
}
