package com.quarinex.appcashier.model;

import adapter.ListItem;
import params.JsParam;

/**
 * A card of the card list: its name, balance and the amount it pays, in fen.
 */
public class CardDetailModel implements ListItem, JsParam {

    private String name;
    private int balance;
    private int amount;

    @Override
    public int getOrder() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
