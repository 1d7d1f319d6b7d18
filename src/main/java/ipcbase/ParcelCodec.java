/*
 * Static helpers that write and read values in one parcel layout: an int flag before each nullable
 * parcelable, booleans as ints, and interfaces as their binders.
 */
package ipcbase;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** How values travel in a parcel: a nullable parcelable is preceded by 1, or 0 for null. */
public class ParcelCodec {

    protected ParcelCodec() {
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Must mirror writeParcelable: a 0 flag returns null without calling the creator, and any
        // other value reads the object that follows.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
