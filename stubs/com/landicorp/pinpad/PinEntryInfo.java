package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's PIN entry state (vendor SDK, not served); the manager reads none of it. */
public class PinEntryInfo {
}
