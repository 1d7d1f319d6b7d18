package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.MarkerDelegate;

/** The marker-click listener (sent on code 30): true when the click was handled. */
public interface OnMarkerClickListener extends IInterface {
    boolean onMarkerClick(MarkerDelegate marker) throws RemoteException;
}
