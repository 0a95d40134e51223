/*
 * Base for poster components: init stores the context and model and then calls bindData, so
 * nothing is bound before init. Subclasses supply the edit, preview and displayed views, image
 * loading and the edit-state toggles. The id set here is exposed through getId.
 */
package app.poster;

import android.content.Context;
import android.view.View;

import com.quarinex.template.model.CmsModel;

/**
 * 自定义下海报组件基类
 */
public abstract class PosterComponent {

    public int componentId;
    public CmsModel model;
    public Context context;

    /**
     * 设置组件id
     */
    public void setId(int componentId) {
        this.componentId = componentId;
    }

    /**
     * 获取组件id
     */
    public int getId() {
        return componentId;
    }

    /**
     * 初始化
     *
     * @param model 自定义组件json所关联的实体model
     */
    public void init(Context context, CmsModel model) {
        // Both are assigned before bindData runs, because subclass bindData returns early while
        // context or model is null.
        this.context = context;
        this.model = model;
        bindData();
    }

    /**
     * 绑定数据
     */
    public abstract void bindData();

    public abstract void loadImage();

    /**
     * 显示编辑态样式
     */
    public abstract void showEdit();

    /**
     * 隐藏编辑态样式
     */
    public abstract void hideEdit();

    /**
     * 获取实体model
     */
    public CmsModel getCmsModel() {
        return model;
    }


    /**
     * 可编辑view，由子类返回
     */
    public abstract View getEditView();

    /**
     * 仅用于展示，由子类返回
     */
    public abstract View getPreviewView();

    /**
     * 重置子controller数据
     */
    public void reset() {

    }

    /**
     * 获取展示view
     */
    public abstract View getView();

    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Goes through getEditView, so any side effect a subclass puts there, such as showing a
        // tip, also happens here.
        getEditView().setOnClickListener(onClickListener);
    }
}
