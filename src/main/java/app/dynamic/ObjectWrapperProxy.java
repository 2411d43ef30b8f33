/*
 * Holds the binder it was given and returns that same binder from asBinder, so the remote object
 * is passed on unchanged.
 */
package app.dynamic;

import android.os.IBinder;

/** An IObjectWrapper for a binder of another process: it wraps that remote binder. */
public class ObjectWrapperProxy implements IObjectWrapper {
    private final IBinder remote;

    public ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
