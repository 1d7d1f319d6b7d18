package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/** An interface for listening to taps on the My Location button. */
public interface OnMyLocationButtonClickListener extends IInterface {
    /**
     * The boolean result is written to the reply parcel by MyLocationButtonClickStub.
     */
    boolean onMyLocationButtonClick() throws RemoteException;
}
