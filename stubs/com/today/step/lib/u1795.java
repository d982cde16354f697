// Stand-in for TodayStepCounter (com.today.step.lib, not served): the step service's AIDL interface
// ISportStepInterface, kept under the scrambled names the app calls.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface u1795 extends IInterface {
    /** getCurrentTimeSportStep: today's steps. */
    int ఒ() throws RemoteException;

    /** getTodaySportStepArray: today's step records as a JSON array. */
    String ᢥ() throws RemoteException;

    /** Stub: the service side; ᖵ is asInterface (the service runs in the app's process). */
    abstract class uc12 extends Binder implements u1795 {
        static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";

        public uc12() {
            attachInterface(this, DESCRIPTOR);
        }

        public static u1795 ᖵ(IBinder binder) {
            return binder == null ? null : (u1795) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
