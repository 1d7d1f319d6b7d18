/*
 * All four listener setters go through setListener. Each writes its listener into a fresh parcel
 * as a strong binder interface and sends it with that setter's own transaction code: 15, 16, 17 or
 * 20. The proxy holds no state of its own beyond what BaseProxy receives in the constructor.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseProxy;
import ipcbase.ParcelCodec;

/**
 * Client-side proxy for the remote street view panorama delegate.
 */
final class StreetViewPanoramaDelegateProxy extends BaseProxy implements MapListenerRegistry {
    StreetViewPanoramaDelegateProxy(IBinder iBinder) {
        // This descriptor is given to BaseProxy with the binder, and every transaction below goes
        // through that binder.
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    @Override
    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) throws RemoteException {
        setListener(15, listener);
    }

    @Override
    public void setOnStreetViewPanoramaCameraChangeListener(OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException {
        setListener(16, listener);
    }

    @Override
    public void setOnStreetViewPanoramaClickListener(OnStreetViewPanoramaClickListener listener) throws RemoteException {
        setListener(17, listener);
    }

    @Override
    public void setOnStreetViewPanoramaLongClickListener(OnStreetViewPanoramaLongClickListener listener) throws RemoteException {
        setListener(20, listener);
    }

    /**
     * Only the code differs between the setters. A code copied to the wrong setter would register
     * the listener with a different remote method, and nothing here would detect it.
     */
    private void setListener(int code, IInterface listener) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(code, data);
    }
}
