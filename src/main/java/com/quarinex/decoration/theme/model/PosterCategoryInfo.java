/*
 * Observable poster category for data binding, holding plain category fields, a visibility flag
 * and a list model of element items. Loading an element response copies its elements into the
 * existing list model and fires change events for both the list and the response, so bound views
 * refresh while the model object itself stays the same.
 */
package com.quarinex.decoration.theme.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.ArrayList;

import jp.lorronia.ListDataModel;
import params.JsParam;

public class PosterCategoryInfo extends BaseObservable implements Serializable, JsParam {

    private String category_id;
    private String intro;
    private String name;
    private String status;


    @Bindable
    private boolean visiable = false;
    @Bindable
    public ListDataModel list = new ListDataModel(new ArrayList(), true);

    @Bindable
    private PosterElementResponse  elementResponse;



    /**
     * elementResponse must be non-null, since getElement is called on it before anything is stored
     * or notified.
     */
    public void setElementResponse(PosterElementResponse elementResponse) {
        this.elementResponse = elementResponse;
        setList(elementResponse.getElement());
        notifyPropertyChanged(cn.udesk.BR.elementResponse);
    }

    /**
     * Keeps the existing list object and swaps its contents; a null argument fails in addAll after
     * the old items have already been cleared.
     */
    public void setList(ArrayList<PosterElementInfo> list){
        this.list.getList().clear();
        this.list.getList().addAll(list);
        notifyPropertyChanged(cn.udesk.BR.list);

    }


    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
        notifyPropertyChanged(cn.udesk.BR.visiable);
    }

    public String getCategory_id() {
        return category_id;
    }

    public PosterElementResponse getElementResponse() {
        return elementResponse;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public boolean isVisiable() {
        return visiable;
    }

    /**
     * Fires only the list property event without changing any data.
     */
    public void notifyPropertyChanged() {
        notifyPropertyChanged(cn.udesk.BR.list);
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
