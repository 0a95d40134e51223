package com.quarinex.router.facade.template;

/**
 * A route table. loadInto() fills it; the table then answers lookups as a routing.CmdValue.
 */
public interface IRouteRoot {

    void loadInto();
}
