/*
 * Holds the tools page data: raw entry lists, the tab and the menu groups. parseItems turns them
 * into an ordered row list of channel, notice, banner, tab and then every menu group, and
 * parseOnlyMenuItems returns just the menu groups. Each parse also writes tabIndex and each menu
 * group's position and first flag, so those values only hold after a parse.
 */
package com.quarinex.tool.model;

import android.text.TextUtils;

import com.quarinex.module_tool.R;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class LSB2BToolsModel implements JsParam {

    private List<LSB2BToolsBaseModel> channel;
    private List<LSB2BToolsBaseModel> notice;
    private List<LSB2BToolsBaseModel> banner;
    private LSB2BToolsTabModel tab;
    private List<LSB2BToolsMenuModel> menu;
    private List<LSB2BToolsBaseModel> entrance;
    private ArrayList<LSB2BToolsBaseModel> allMenu;
    /**
     * When non-empty, this list replaces channel as the source of the channel row's entries.
     */
    private List<LSB2BToolsBaseModel> customMenu;

    /**
     * parse sets this only when it adds a tab row, so otherwise it keeps its earlier value (0 on a
     * new model).
     */
    private int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public List<LSB2BToolsBaseModel> getChannel() {
        return channel;
    }

    public void setChannel(List<LSB2BToolsBaseModel> channel) {
        this.channel = channel;
    }

    public List<LSB2BToolsBaseModel> getCustomMenu() {
        return customMenu;
    }

    public void setCustomMenu(List<LSB2BToolsBaseModel> customMenu) {
        this.customMenu = customMenu;
    }

    public List<LSB2BToolsBaseModel> getEntrance() {
        return entrance;
    }

    public void setEntrance(List<LSB2BToolsBaseModel> entrance) {
        this.entrance = entrance;
    }

    public List<LSB2BToolsBaseModel> getNotice() {
        return notice;
    }

    public void setNotice(List<LSB2BToolsBaseModel> notice) {
        this.notice = notice;
    }

    public List<LSB2BToolsBaseModel> getBanner() {
        return banner;
    }

    public void setBanner(List<LSB2BToolsBaseModel> banner) {
        this.banner = banner;
    }

    public LSB2BToolsTabModel getTab() {
        return tab;
    }

    public void setTab(LSB2BToolsTabModel tab) {
        this.tab = tab;
    }

    public List<LSB2BToolsMenuModel> getMenu() {
        return menu;
    }

    public void setMenu(List<LSB2BToolsMenuModel> menu) {
        this.menu = menu;
    }

    public ArrayList<LSB2BToolsBaseModel> getAllMenu() {
        return allMenu;
    }

    public void setAllMenu(ArrayList<LSB2BToolsBaseModel> allMenu) {
        this.allMenu = allMenu;
    }

    public List<LSB2BToolsItemModel> parseItems() {
        return parse(false);
    }

    public List<LSB2BToolsItemModel> parseOnlyMenuItems() {
        return parse(true);
    }

    /**
     * A section is added only when it has content, so row indices depend on the data. For example,
     * with channel, notice, banner and tab all present, the tab is at 3 and the first menu is at
     * 4. The tab and the menu groups go in as the same instances held here, not copies.
     */
    private List<LSB2BToolsItemModel> parse(boolean onlyMenu) {
        List<LSB2BToolsItemModel> items = new ArrayList<>();

        if (!onlyMenu) {
            // This check looks at channel, not customMenu. If channel is null or empty, no channel
            // row appears even when customMenu has entries.
            if (channel != null && !channel.isEmpty()) {
                LSB2BToolsChannelModel channelModel = new LSB2BToolsChannelModel();
                if (customMenu == null || customMenu.isEmpty()) {
                    // Copying into a new ArrayList keeps the trim and the add below from changing
                    // channel or customMenu.
                    channelModel.setChannel(new ArrayList<>(channel));
                } else {
                    channelModel.setChannel(new ArrayList<>(customMenu));
                }

                // Keeps at most 7 entries. The subList view is backed by the new ArrayList, and
                // adding through it still works, so the row ends with at most 8 entries. For
                // example, 10 source entries give 7 + 1 = 8, and 3 give 4.
                if (channelModel.getItem() != null && channelModel.getItem().size() > 7) {
                    channelModel.setChannel(channelModel.getItem().subList(0, 7));
                }

                //增加自定义
                LSB2BToolsBaseModel inventedBaseModel = new LSB2BToolsBaseModel();
                inventedBaseModel.setLocalImageRes(R.drawable.tool_icon_add_menu);
                inventedBaseModel.setText("自定义");
                inventedBaseModel.setLink("editbabytools");

                channelModel.getItem().add(inventedBaseModel);
                items.add(channelModel);
            }

            if (notice != null && !notice.isEmpty()) {
                ArrayList<LSB2BToolsBaseModel> noticeFF = new ArrayList<>();
                for (LSB2BToolsBaseModel noticeItem : notice) {
                    // Drops entries with null or empty text. If none are left, no notice row is
                    // added.
                    if (TextUtils.isEmpty(noticeItem.getText())) {
                        continue;
                    }
                    noticeFF.add(noticeItem);
                }

                if (noticeFF.size() != 0) {
                    LSB2BToolsNoticeModel noticeModel = new LSB2BToolsNoticeModel();
                    noticeModel.setNotice(noticeFF);
                    items.add(noticeModel);
                }
            }

            if (banner != null && !banner.isEmpty()) {
                LSB2BToolsBannerModel bannerModel = new LSB2BToolsBannerModel();
                // Unlike channel, the banner list is passed as is, so the row and this model share
                // the same list.
                bannerModel.setBanner(banner);
                items.add(bannerModel);
            }

            if (tab != null && !tab.isEmpty()) {
                items.add(tab);
                // Records the tab's slot in the row list. For example, it is 3 when channel,
                // notice and banner rows come before it.
                tabIndex = items.indexOf(tab);
            }
        }

        if (menu != null && !menu.isEmpty()) {
            // Positions continue after the rows already added. In onlyMenu mode the first menu
            // gets 0, and otherwise it gets, for example, 4 after four leading rows.
            int position = items.size();
            boolean first = true;
            for (LSB2BToolsMenuModel menuModel : menu) {
                items.add(menuModel);
                menuModel.setPosition(position);
                menuModel.setFirst(first);
                position++;
                first = false;
            }
        }
        return items;
    }

}
