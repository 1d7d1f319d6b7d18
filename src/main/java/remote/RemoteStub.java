package remote;

import ipcbase.BaseStub;

/** ipcbase.BaseStub under the name some stubs extend. */
public abstract class RemoteStub extends BaseStub {

    protected RemoteStub(String descriptor) {
        super(descriptor);
    }
}
