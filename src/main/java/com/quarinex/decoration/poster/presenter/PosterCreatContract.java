/*
 * Defines the callbacks a poster creation screen receives and the loads its presenter can start.
 * In PosterCreatPresenter, loadParams and loadNewParams answer through a success and failed pair.
 * loadBackground, loadQcodeFromH5 and loadShortName answer only through a success method, and
 * getQcode answers through getQcodeSuccess, with its share-key errors going to showToast.
 */
package com.quarinex.decoration.poster.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.template.model.CmsModel;
import com.daldenia.app.poster.ui.model.ParamsInfo;

import java.util.ArrayList;

public interface PosterCreatContract {
    /**
     * getBackgroundSuccess is also called when the background image fails to load, with fallback
     * dimensions, so there is no background failure callback.
     */
    interface View extends BSBaseView {
        /**
         * 获取参数模块成功
         *
         * @param modules
         */
        void getParamsListSuccess(ArrayList<ParamsInfo> modules);

        /**
         * 获取参数模块失败
         *
         * @param message
         */
        void getParamsListFailed(String message);


        /**
         * 获取背景数据成功
         *
         * @param posterBackgroundBean
         */
        void getBackgroundSuccess(BBSSharePicEntry posterBackgroundBean);

        /**
         * 获取二维码数据成功
         *
         * @param qcodeBitmap
         */
        void getQcodeSuccess(Bitmap qcodeBitmap);

        /**
         * 获取店铺shortname成功
         */
        void getShortNameSuccess();

        /**
         * 获取新接口的数据
         *
         * @param modules
         */
        void getNewParamsListSuccess(ArrayList<CmsModel> modules);

        /**
         * 获取新接口数据失败
         *
         * @param message
         */
        void getNewParamsListFailed(String message);

        /**
         * H5获取到的Bitmap
         *
         * @param qcodeBitmap
         */
        void getQcodeFromH5Success(Bitmap qcodeBitmap);
    }

    /**
     * The implementation treats the loadBackground argument as an image URL for Glide and passes
     * the loadNewParams argument to the CMS template request. getQcode first fetches a share key
     * internally.
     */
    interface PresenterActions {
        /**
         * 加载参数选项
         *
         * @param shareKey
         * @param posterType
         */
        void loadParams(String shareKey, String posterType);

        /**
         * 获取背景
         *
         * @param posterKey
         */
        void loadBackground(String posterKey);

        /**
         * 获取二维码
         */
        void getQcode();

        /**
         * 获取店铺简称
         */
        void loadShortName(Context context);

        /**
         * 加载新的海报参数
         *
         * @param templateId
         */
        void loadNewParams(String templateId);

        /**
         * H5获取二维码
         *
         * @param url
         */
        void loadQcodeFromH5(String url);
    }
}
