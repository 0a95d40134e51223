/*
 * Defines how a presenter is asked for the music list and how the view receives it, either as a
 * material list or as a failure message.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

import java.util.ArrayList;

public interface MaterialAddMusicContract {

    interface View extends BSBaseView {

        void getListSuccess(ArrayList<Material> list);
        void getListFailed(String msg);
    }

    interface MusicListPresenter {
        void getMusicList();
    }
}
