/*
 * Creates one SyncAdapter, the first time any instance of the service is created, and hands its
 * binder to every bind. The class lock stops two concurrent creations from making two adapters.
 */
package com.ralrilor.android.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the sync framework the SyncAdapter, one per process.
 */
public class SyncService extends Service {

    private static SyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (SyncService.class) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onCreate before onBind, so the adapter is already set here.
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
