/*
 * Receives location-change events from the remote side. For transaction code 1,
 * dispatchTransaction turns the binder argument into an IObjectWrapper, passes it to the
 * subclass's onMyLocationChanged and writes a no-exception reply. Any other code returns false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipcbase.BaseStub;

/** Interface definition for a callback to be invoked when the map's location changes. */
public abstract class OnMyLocationChangeStub extends BaseStub implements OnMyLocationChangeListener {

  public OnMyLocationChangeStub() {
    super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
  }

  @Override
  protected final boolean dispatchTransaction(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 1) {
      onMyLocationChanged(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    return false;
  }
}
