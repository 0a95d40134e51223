/*
 * Declares the contract for the tool search screen: the View methods for tips, results, the empty
 * state, hot keys and the default key, plus the two actions the screen triggers, loading hot keys
 * and searching.
 */
package com.quarinex.tool.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.tool.model.LSHotDefaultKeyModel;

import java.util.List;

public class LSSearchToolsContract {
    public interface View extends BSBaseView {
        void showSearchTip(String text);

        void showSearchResults(List results);

        void showEmptyResult(String text);

        void showHotKeys(List keys);

        void setDefaultKey(LSHotDefaultKeyModel.DefaultKeyBean defaultKeyBean);
    }

    public interface SearchToolsActions {
        void loadHotKeys();

        void search(String key);
    }
}
