/*
 * Receives my-location click events. For transaction code 1, dispatchTransaction reads a Location
 * with Location.CREATOR, hands it to onMyLocationClick, writes a no-exception reply and returns
 * true. Any other code returns false.
 */
package app.maps.ipc;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.ParcelCodec;
import ipcbase.BaseStub;

/** An interface for listening to "My Location" on-click events. */
public abstract class OnMyLocationClickStub extends BaseStub
    implements OnMyLocationClickListener{

  public OnMyLocationClickStub() {
    super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
  }

  @Override
  protected final boolean dispatchTransaction(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 1) {
      onMyLocationClick(ParcelCodec.readParcelable(data, Location.CREATOR));
      reply.writeNoException();
      return true;
    }
    return false;
  }
}
