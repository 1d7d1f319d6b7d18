package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseProxy;

/** ipcbase.BaseProxy under the call names some proxies use; it adds no behaviour of its own. */
public class RemoteProxy extends BaseProxy {

    protected RemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected Parcel obtainParcel() {
        return obtainData();
    }

    protected Parcel transactForResult(int code, Parcel data) throws RemoteException {
        return transactWithReply(code, data);
    }

    protected void transactOneway(int code, Parcel data) throws RemoteException {
        transactVoid(code, data);
    }
}
