package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's key area description (vendor SDK, not served); the manager reads none of it. */
public class KapInfo {
}
