package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderBase;

/**
 * Binder interface for wrapped objects, identified by the IObjectWrapper descriptor.
 */
public interface IObjectWrapper extends IInterface {
  /** {@link IBinder} stub. */
  abstract class Stub extends BinderBase implements IObjectWrapper {
    public Stub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    /** Returns an {@link IObjectWrapper} interface for the given {@link IBinder}, or null if it is null. */
    public static IObjectWrapper asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      // A local interface means the binder lives in this process, so it is returned directly. Any
      // other binder is wrapped in a proxy that forwards the calls.
      if (iInterface instanceof IObjectWrapper) {
        return (IObjectWrapper) iInterface;
      }
      return new ObjectWrapperProxy(binder);
    }
  }
}
