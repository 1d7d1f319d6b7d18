/*
 * Implements GoogleMapDelegate by turning each call into a Binder transaction on the remote map.
 * Every method takes a parcel from obtainData, writes its single argument if it has one, and sends
 * it. Calls without a result go through transactVoid. addTileOverlay and getUiSettings instead use
 * transactWithReply, read a binder from the reply, wrap it as a local interface and recycle the
 * reply. The listener setters differ only in listener type and transaction code, so the code is
 * what tells them apart.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.TileOverlayOptions;

import ipcbase.ParcelCodec;
import ipcbase.BaseProxy;
import remote.TileOverlayDelegate;
import remote.TileOverlayDelegateStub;

/**
 * Proxy for the remote map delegate.
 */
public final class GoogleMapProxy extends BaseProxy implements GoogleMapDelegate {

    /**
     * Package-private, so a proxy can be built only inside this package; the descriptor passed to
     * BaseProxy must match the interface that the remote binder implements.
     */
    GoogleMapProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final TileOverlayDelegate addTileOverlay(final TileOverlayOptions tileOverlayOptions) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, tileOverlayOptions);
        // Code 13 carries the options parcel, and the reply holds the binder of the overlay that
        // the remote side created.
        final Parcel reply = transactWithReply(13, data);
        // The binder must be read before the reply is recycled on the next line, because a
        // recycled parcel can no longer be read.
        final TileOverlayDelegate tileOverlayDelegate = TileOverlayDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return tileOverlayDelegate;
    }

    @Override
    public final void moveCamera(final IObjectWrapper cameraUpdate) throws RemoteException {
        final Parcel data = obtainData();
        // The update is sent as a strong interface, the form in which
        // CameraUpdateFactoryProxy.newLatLngZoom returns it, and no reply is read.
        ParcelCodec.writeStrongInterface(data, cameraUpdate);
        transactVoid(4, data);
    }

    @Override
    public final void setOnCameraMoveStartedListener(final OnCameraMoveStartedListener listener) throws RemoteException {
        final Parcel data = obtainData();
        // Every setter below has this same shape: one strong interface, one fixed code and no
        // reply.
        ParcelCodec.writeStrongInterface(data, listener);
        // The four camera-move listeners use neighbouring codes: started 96, move 97, canceled 98,
        // idle 99.
        transactVoid(96, data);
    }

    @Override
    public final void setOnMarkerClickListener(final OnMarkerClickListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(30, data);
    }

    @Override
    public final void setOnCameraIdleListener(final OnCameraIdleListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(99, data);
    }

    @Override
    public final void setOnPolygonClickListener(final OnPolygonClickListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        // The shape-click listeners use codes in the 80s: polygon 85, polyline 87, circle 89, and
        // ground overlay 83 further down.
        transactVoid(85, data);
    }

    @Override
    public final void setOnInfoWindowCloseListener(final OnInfoWindowCloseListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(86, data);
    }

    @Override
    public final void setOnMapLongClickListener(final OnMapLongClickListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(29, data);
    }

    @Override
    public final void setOnIndoorStateChangeListener(final OnIndoorStateChangeListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(45, data);
    }

    @Override
    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(36, data);
    }

    @Override
    public final void setOnMarkerDragListener(final OnMarkerDragListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        // Map click 28, map long click 29, marker click 30, marker drag 31 and info window click
        // 32 form one consecutive run.
        transactVoid(31, data);
    }

    @Override
    public final void setOnCircleClickListener(OnCircleClickListener listener) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(89, data);
    }

    @Override
    public final void setOnPolylineClickListener(final OnPolylineClickListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(87, data);
    }

    @Override
    public final void setOnMyLocationButtonClickListener(final OnMyLocationButtonClickListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(37, data);
    }

    @Override
    public final void setOnPoiClickListener(final OnPoiClickListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(80, data);
    }

    @Override
    public final void setOnCameraMoveListener(final OnCameraMoveListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(97, data);
    }

    @Override
    public final void setOnGroundOverlayClickListener(final OnGroundOverlayClickListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(83, data);
    }

    @Override
    public final void setOnCameraMoveCanceledListener(final OnCameraMoveCanceledListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(98, data);
    }

    @Override
    public final UiSettingsDelegate getUiSettings() throws RemoteException {
        // The request carries no arguments beyond what obtainData writes.
        final Parcel reply = transactWithReply(25, obtainData());
        // If the reply carries no binder, the method returns null instead of building a proxy.
        final IBinder binder = reply.readStrongBinder();
        UiSettingsDelegate uiSettings;
        if (binder == null) {
            uiSettings = null;
        } else {
            // queryLocalInterface yields an object only when the binder lives in this process
            // under this descriptor. That object is then used directly, with no marshalling;
            // otherwise a GoogleUiSettingsProxy wraps the binder.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (localInterface instanceof UiSettingsDelegate) uiSettings = (UiSettingsDelegate)localInterface;
            else uiSettings = new GoogleUiSettingsProxy(binder);
        }
        // The reply is recycled on every path, including when the binder is null, and only after
        // the binder has been read.
        reply.recycle();
        return uiSettings;
    }

    @Override
    public final void setOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(27, data);
    }

    @Override
    public final void setOnMapClickListener(final OnMapClickListener listener) throws RemoteException {
        final Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(28, data);
    }

    @Override
    public final void setOnMyLocationClickListener(OnMyLocationClickListener listener) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        // My-location click uses code 107, while the my-location button (37) and location change
        // (36) listeners are registered under separate codes.
        transactVoid(107, data);
    }

    @Override
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        transactVoid(32, data);
    }

    @Override
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, listener);
        // This method catches nothing, so any RemoteException from transactVoid reaches the caller
        // unchanged; the same holds for every method in this class.
        transactVoid(84, data);
    }
}
