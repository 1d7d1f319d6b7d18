/*
 * Binder callback contract with two calls: a focused building as an IndoorBuildingDelegate, and an
 * argument-free level activation.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import ipcbase.IndoorBuildingDelegate;

public interface OnIndoorStateChangeListener extends IInterface {
    void onIndoorBuildingFocused(IndoorBuildingDelegate building) throws RemoteException;

    void onIndoorLevelActivated() throws RemoteException;
}
