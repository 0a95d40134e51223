package ut;

import com.landicorp.pinpad.PinEntryEvent;

/** Stand-in for the Landi pinpad SDK's PIN entry listener, under the minified name the code uses: told each event of an entry. */
public interface AppInfoUtils {
    int onPinEntryEvent(PinEntryEvent event);
}
