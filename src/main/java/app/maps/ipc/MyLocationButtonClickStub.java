package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.ParcelCodec;
import ipcbase.BaseStub;

/**
 * Interface definition for a callback to be invoked when the My Location button has been tapped.
 */
public abstract class MyLocationButtonClickStub extends BaseStub
    implements OnMyLocationButtonClickListener {

  /**
   * The descriptor has to match the interface token the remote caller writes, or the transaction
   * will not reach this stub.
   */
  public MyLocationButtonClickStub() {
    super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
  }

  @Override
  protected final boolean dispatchTransaction(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only transaction code 1 is handled. Any other code returns false and is left unhandled here.
    if (code == 1) {
      boolean result = onMyLocationButtonClick();
      // The exception header is written before the result because the reading side expects it
      // first.
      reply.writeNoException();
      ParcelCodec.writeBoolean(reply, result);
      return true;
    }
    return false;
  }
}
