// Stand-in for TodayStepCounter (com.today.step.lib, not served): the step service's AIDL interface
// ISportStepInterface.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {
    /** Today's steps. */
    int getCurrentTimeSportStep() throws RemoteException;

    /** Today's step records as a JSON array. */
    String getTodaySportStepArray() throws RemoteException;

    /** The service side; the service runs in the app's process. */
    abstract class Stub extends Binder implements ISportStepInterface {
        static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportStepInterface asInterface(IBinder binder) {
            // Unlike an AIDL-generated Stub, which wraps a binder from another process in a Proxy,
            // this only returns the local object, so a remote binder gives null.
            return binder == null ? null : (ISportStepInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
