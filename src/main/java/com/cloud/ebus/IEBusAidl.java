/*
 * Binder interface for passing events between processes: a peer reports its process id and
 * receives an event name together with its data as JSON.
 */
package com.cloud.ebus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** 跨进程事件接口 */
public interface IEBusAidl extends IInterface {

    int getProcessId() throws RemoteException;

    void receiveEBusData(String eventName, String dataJson) throws RemoteException;

    abstract class Stub extends Binder implements IEBusAidl {
        private static final String DESCRIPTOR = "com.cloud.ebus.IEBusAidl";

        public Stub() {
            // Attaching under the descriptor makes a local query for that descriptor return this
            // object itself.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
