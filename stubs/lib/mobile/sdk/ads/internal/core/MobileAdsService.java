package lib.mobile.sdk.ads.internal.core;

import android.os.RemoteException;

import lib.mobile.sdk.ads.wrap.SafeListener;

/**
 * Stand-in for the mobile ads SDK's service (lib.mobile.sdk): initialisation does nothing.
 */
public class MobileAdsService {
    public void setInitListener(EmptyInitListener listener) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    public void startInit(String appId, SafeListener<?> listener) throws RemoteException {
    }
}
