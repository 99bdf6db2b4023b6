/*
 * Binder interface with one call, setCallback. Stub unpacks incoming transactions and dispatches
 * them. Code 1 checks the interface descriptor in the parcel, reads a binder, wraps it as a
 * callback and passes it to setCallback. One other code replies with the descriptor, and every
 * other code goes to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsService extends IInterface
{
    void setCallback(final UnusedAppRestrictionsCallback p0);
    
    public abstract static class Stub extends Binder implements UnusedAppRestrictionsService
    {
        public Stub() {
            // Registers this object under the descriptor, so a local caller that queries that
            // descriptor gets this object back.
            this.attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        }
        
        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
                case 1: {
                    data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
                    this.setCallback(UnusedAppRestrictionsCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case 1598968902: {
                    reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
                    return true;
                }
            }
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
