package com.quarinex.appcashier.eventbus;

/**
 * The red packet of a paid order was shared.
 */
public class RedShareEvent {
}
