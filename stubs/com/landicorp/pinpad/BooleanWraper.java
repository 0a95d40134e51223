package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's boolean holder (vendor SDK, not served); the manager only passes it on. */
public class BooleanWraper {
}
