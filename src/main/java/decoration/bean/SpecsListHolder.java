/*
 * Plain holder for a list of SpecsProductInfo, whose accessors are named getList and setList
 * rather than after the field.
 */
package decoration.bean;

import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;

public class SpecsListHolder {

    public ArrayList<SpecsProductInfo> specsList;

    public ArrayList<SpecsProductInfo> getList() {
        return specsList;
    }

    public void setList(ArrayList<SpecsProductInfo> specsList) {
        this.specsList = specsList;
    }
}
