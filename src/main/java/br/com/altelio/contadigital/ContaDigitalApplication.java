/*
 * Sets up process-wide state once at app start. It forces light mode, initializes file storage,
 * registers the session activity callbacks and starts the runtime agent. It then starts Heartbeat
 * with a callback that stores the sync ID in ApiClient.pendingToken, and initializes the document
 * SDK.
 */
package br.com.altelio.contadigital;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import api.ApiClient;

import app.document.SdkInitializer;

import app.lifecycle.SessionActivityCallbacks;

import app.storage.FileStorageUtil;

import br.com.calretec.heartbeat.Heartbeat;
import br.com.calretec.heartbeat.StartCallback;

public final class ContaDigitalApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Mode 1 is AppCompatDelegate.MODE_NIGHT_NO, so the app always uses the light theme.
        AppCompatDelegate.setDefaultNightMode(1);
        FileStorageUtil.init(this);
        registerActivityLifecycleCallbacks(new SessionActivityCallbacks());
        com.appdynamics.eumagent.runtime.Agent.start(getApplicationContext());
        StartCallback startCallback = new StartCallback()
        {
            @Override
            public final void onSuccess(int i) {
                String label = ApiClient.label;
                // Runs only when Heartbeat reports success; on failure pendingToken keeps its
                // previous value.
                ApiClient.pendingToken = Heartbeat.getSyncID(ContaDigitalApplication.this.getApplicationContext());
            }

            @Override
            public final void onFailure(int i) {
            }
        };
        // Any exception is swallowed. If Heartbeat.start throws, SdkInitializer.initialize is
        // never reached.
        try {
            Heartbeat.start(getApplicationContext(), "TOPAZ_CLIENT_ID", startCallback);
            SdkInitializer.getInstance().initialize(this);
        } catch (Exception unused) {

        }
    }
}
