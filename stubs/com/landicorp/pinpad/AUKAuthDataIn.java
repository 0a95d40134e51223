package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's authentication input (vendor SDK, not served); the manager only passes it on. */
public class AUKAuthDataIn {
}
