package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's description of an attached pinpad (vendor SDK, not served): its name and type. */
public class PinpadInfo {
    public String name;
    public String type;
}
