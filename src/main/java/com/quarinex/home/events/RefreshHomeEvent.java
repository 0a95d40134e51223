/*
 * Marker type with no fields that implements Bean and carries no data.
 */
package com.quarinex.home.events;

import bean.Bean;

public class RefreshHomeEvent implements Bean {
}
