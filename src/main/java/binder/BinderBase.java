/*
 * Subclasses register under their descriptor as they are constructed. asBinder hands back this
 * object, so the interface and its binder are one instance.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A Binder that is its own IInterface: it attaches itself under the given descriptor, so
 * queryLocalInterface with that descriptor returns this object within the same process.
 */
public class BinderBase extends Binder implements IInterface {
    public BinderBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
