package com.daldenia.component.garnorex.eventbus;

/**
 * Posted when goods were taken out of the current selection (the chosen goods dialog); the product
 * pool lists redraw their check marks.
 */
public class OnRemoveSelectedGoodsEvent {
}
