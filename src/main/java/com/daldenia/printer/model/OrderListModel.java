/*
 * Response wrapper implementing JsParam. The ticket entries sit at result.list, so callers unwrap
 * two levels to reach the TicketPrintModel items.
 */
package com.daldenia.printer.model;

import java.util.List;

import params.JsParam;

public class OrderListModel implements JsParam {

    private OrderReslutBean result;


    public OrderReslutBean getResult() {
        return result;
    }

    public void setResult(OrderReslutBean result) {
        this.result = result;
    }

    public static class OrderReslutBean implements JsParam{

        private List<TicketPrintModel> list;


        public List<TicketPrintModel> getList() {
            return list;
        }

        public void setList(List<TicketPrintModel> list) {
            this.list = list;
        }


    }
}
