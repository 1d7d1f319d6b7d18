package remote;

import ipcbase.ParcelCodec;

/** ipcbase.ParcelCodec under the name some callers use: the same static methods. */
public final class ParcelUtils extends ParcelCodec {

    private ParcelUtils() {
    }
}
