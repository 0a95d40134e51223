package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's a remotely loaded key (vendor SDK, not served); the manager only passes it on. */
public class RemoteKeyData {
}
