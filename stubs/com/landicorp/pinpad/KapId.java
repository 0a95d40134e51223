package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's key area id (vendor SDK, not served): a group and an index; {@code c} is the default area. */
public class KapId {
    public static final KapId c = new KapId(0, 0);

    public final int group;
    public final int index;

    public KapId(int group, int index) {
        this.group = group;
        this.index = index;
    }
}
