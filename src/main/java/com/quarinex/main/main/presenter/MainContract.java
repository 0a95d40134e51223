/*
 * Groups the presenter and view interfaces for the main screen. The presenter side loads the
 * bottom tabs, returns cached tabs, fetches config and loads pop-up tasks; the view side shows a
 * pop-up task dialog, updates the bottom tabs and supplies default navigation.
 */
package com.quarinex.main.main.presenter;

import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.main.main.model.MainPopScreenTask;

import java.util.List;

public class MainContract {

    public interface Presenter {

        void loadBottomTabs(String from);

        List<BottomBarModel> getCacheTabs();

        void getConfig();

        void loadPopTask(String from);

    }

    public interface View extends BSBaseView {

        void showPopScreenTaskDialog(MainPopScreenTask task);

        void updateBottomTabs(List<BottomBarModel> tabs);

        List<BottomBarModel> getDefaultNav();

    }
}
