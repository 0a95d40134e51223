/*
 * Carries a message, a selected PD_RelatedSkuList item, a count and a nextStep value for the
 * event's receiver. message, specModel and number are public fields and also have accessors, while
 * nextStep is reachable only through its getter and setter.
 */
package com.quarinex.component.eventbus;

import app.event.BaseEvent;

import com.quarinex.component.mvp.PD_RelatedSkuList;

public class ProductAddToCartEvent extends BaseEvent {

    public String message;
    public PD_RelatedSkuList specModel;
    public int number;
    private int nextStep;

    public ProductAddToCartEvent(int eventid, String message, PD_RelatedSkuList item, int number, int nextStep) {
        super(eventid);
        this.message = message;
        this.specModel = item;
        this.number = number;
        this.nextStep = nextStep;
    }

    public ProductAddToCartEvent(int eventid, String message, PD_RelatedSkuList item) {
        // The short form fills number with 0 and nextStep with -1, so receivers see those defaults
        // when only a message and an item are given.
        this(eventid, message, item, 0, -1);
    }

    public String getMessage() {
        return message;
    }

    public int getNextStep() {
        return nextStep;
    }

    public int getNumber() {
        return number;
    }

    public PD_RelatedSkuList getSpecModel() {
        return specModel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNextStep(int nextStep) {
        this.nextStep = nextStep;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSpecModel(PD_RelatedSkuList specModel) {
        this.specModel = specModel;
    }
}
