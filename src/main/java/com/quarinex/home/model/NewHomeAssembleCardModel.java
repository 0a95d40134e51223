/*
 * Defines the numeric type codes that the home-screen item models return from getType. It also
 * defines a card item that pairs a NewHomePage with a refresh flag.
 */
package com.quarinex.home.model;

import params.JsParam;
import typed.TypedModel;

public class NewHomeAssembleCardModel implements JsParam {

    /**
     * Codes run from 1 to 5: store edit 1, KPI 2, notice 3, task report 4, card 5. Two models that
     * returned the same code could not be told apart by getType.
     */
    public static int TYPE_KPI = 2;
    public static int TYPE_NOTICE = 3;
    public static int TYPE_TASK_REPORT = 4;
    public static int TYPE_CARD = 5;
    public static int TYPE_STORE_EDIT = 1;

    public static class CardModel implements TypedModel {
        /**
         * Defaults to false and is only a flag; nothing here reloads data.
         */
        public boolean refresh;
        public NewHomePage data;

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }

        public NewHomePage getData() {
            return data;
        }

        public void setData(NewHomePage data) {
            this.data = data;
        }

        @Override
        public int getType() {
            // Reads the static TYPE_CARD field each time it is called.
            return TYPE_CARD;
        }
    }
}
