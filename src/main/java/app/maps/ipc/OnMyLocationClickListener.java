/*
 * Binder callback contract whose single call carries an android.location.Location for the click.
 */
package app.maps.ipc;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnMyLocationClickListener extends IInterface {
    void onMyLocationClick(Location location) throws RemoteException;
}
