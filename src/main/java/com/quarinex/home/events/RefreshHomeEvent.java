package com.quarinex.home.events;

import event.Bean;

/**
 * Has no fields; the type alone is the signal.
 */
public class RefreshHomeEvent implements Bean {
}
