/*
 * Runs one remote call through MasterControlClient. `request` writes the method code and the
 * subclass's arguments into a Parcel, sends it with the stored package and request code, then
 * hands the reply back to the subclass. Shared helpers write ByteSerializable items as byte arrays
 * and lists as a count followed by items. `readList` and `readInto` read a list back in that same
 * layout.
 */
package emv.client;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import java.util.ArrayList;
import java.util.List;

import runtime.MasterControlClient;

import device.msg.ByteSerializable;

import codec.ByteUtils;

/**
 * Subclasses supply `writeRequest` and `readResponse` and may override `onRequestError`, which is
 * empty here.
 */
public abstract class ParcelRequest {
    public String clientPackage;
    public int requestCode;

    public void onRequestError(RequestException requestException) {
    }

    public abstract void readResponse(Parcel parcel);

    public abstract void writeRequest(Parcel parcel);

    /**
     * Takes the package name from the MasterControlClient singleton, so that client must already
     * be usable when this constructor runs.
     */
    public ParcelRequest(int requestCode) {
        this.requestCode = requestCode;
        this.clientPackage = MasterControlClient.getInstance().getClientPackageName();
    }

    public ParcelRequest(String clientPackage, int requestCode) {
        this.clientPackage = clientPackage;
        this.requestCode = requestCode;
    }

    /**
     * Returns 0 when the reply has no data and otherwise the reply's leading int. It returns -1
     * after a RequestException, once onRequestError has run.
     */
    public final int request(int methodCode) {
        int readInt;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The finally block recycles both Parcels on every path, so no Parcel may be kept after
        // this method returns.
        try {
            // The method code goes first, ahead of anything writeRequest adds.
            data.writeInt(methodCode);
            writeRequest(data);
            MasterControlClient.getInstance().sendCode(this.clientPackage, this.requestCode, data, reply);
            // On an empty reply readResponse is still called, so subclasses must cope with a reply
            // that holds nothing.
            if (reply.dataAvail() == 0) {
                readResponse(reply);
                return 0;
            }
            readInt = reply.readInt();
            readResponse(reply);
            return readInt;
        } catch (RequestException e) {
            e.printStackTrace();
            onRequestError(e);
            return -1;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public void writeItem(Parcel parcel, ByteSerializable item) {
        parcel.writeByteArray(item.toBytes());
    }

    public static void readItem(Parcel parcel, ByteSerializable item) {
        item.fromBytes(parcel.createByteArray());
    }

    /**
     * Writes the size and then each element in order. Every element must be ByteSerializable, or
     * the cast throws ClassCastException.
     */
    public void writeList(Parcel parcel, List list) {
        parcel.writeInt(list.size());
        for (int i = 0; i < list.size(); i++) {
            writeItem(parcel, (ByteSerializable) list.get(i));
        }
    }

    /**
     * Uses the same count-then-entries layout as writeList, turning each string into a byte array
     * through ByteUtils.
     */
    public void writeStringList(Parcel parcel, List<String> list) {
        parcel.writeInt(list.size());
        for (int i = 0; i < list.size(); i++) {
            parcel.writeByteArray(ByteUtils.stringToBytes(list.get(i)));
        }
    }

    public static <T extends ByteSerializable> List<T> readList(Parcel parcel, Class<T> cls) {
        ArrayList arrayList = new ArrayList();
        readInto(parcel, cls, arrayList);
        return arrayList;
    }

    /**
     * Adds elements to `list` and does not clear it. `cls` needs a no-argument constructor that
     * newInstance can reach.
     */
    public static void readInto(Parcel parcel, Class<? extends ByteSerializable> cls, List list) {
        // The loop runs `count` times. For example, a count of 2 reads two byte arrays into two
        // new instances, and a count of 0 or less adds nothing.
        int count = parcel.readInt();
        while (true) {
            int remaining = count - 1;
            if (count > 0) {
                ByteSerializable byteSerializable = null;
                try {
                    byteSerializable = cls.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e2) {
                    e2.printStackTrace();
                }
                readItem(parcel, byteSerializable);
                list.add(byteSerializable);
                count = remaining;
            } else {
                return;
            }
        }
    }
}
