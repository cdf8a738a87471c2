/*
 * A Runnable that brings a LifecycleCallback up to the lifecycle state its host has already
 * reached. Type 0 treats the host as a PlatformLifecycleHost and any other type as a
 * SupportLifecycleHost. Both branches read the host's lifecycleState and savedState in the same
 * way. The callback's saved Bundle is looked up under the fixed tag
 * "ConnectionlessLifecycleHelper".
 */
package app.gms.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleDispatch implements Runnable {
    public final int callbackType;
    public final Object callback;
    public final LifecycleCallback state;
    public final String tag;

    public LifecycleDispatch(LifecycleHost host, LifecycleCallback lifecycleCallback, int type) {
        this.callbackType = type;
        // The host is kept as Object and cast in run according to callbackType, so a mismatched
        // pair fails there with ClassCastException.
        this.callback = host;
        this.state = lifecycleCallback;
        this.tag = "ConnectionlessLifecycleHelper";
    }

    // Replays the lifecycle steps the host has already reached onto the callback.
    @Override
    public final void run() {
        int type = this.callbackType;
        String key = this.tag;
        LifecycleCallback lifecycleCallback = this.state;
        Object obj = this.callback;
        // Steps are cumulative and run in order. A state of 3, for example, calls c, then f, then
        // d, but not g.
        switch (type) {
            case 0:
                PlatformLifecycleHost platformHost = (PlatformLifecycleHost) obj;
                Bundle bundle = null;
                // A state of 0 calls nothing. When the host has no saved state the Bundle stays
                // null, and c still receives it.
                if (platformHost.lifecycleState > 0) {
                    if (platformHost.savedState != null) {
                        bundle = platformHost.savedState.getBundle(key);
                    }
                    lifecycleCallback.c(bundle);
                }
                if (platformHost.lifecycleState >= 2) {
                    lifecycleCallback.f();
                }
                if (platformHost.lifecycleState >= 3) {
                    lifecycleCallback.d();
                }
                if (platformHost.lifecycleState >= 4) {
                    lifecycleCallback.g();
                }
                if (platformHost.lifecycleState >= 5) {
                    lifecycleCallback.getClass();
                    return;
                }
                return;
            default:
                SupportLifecycleHost supportHost = (SupportLifecycleHost) obj;
                Bundle bundle2 = null;
                if (supportHost.lifecycleState > 0) {
                    if (supportHost.savedState != null) {
                        bundle2 = supportHost.savedState.getBundle(key);
                    }
                    lifecycleCallback.c(bundle2);
                }
                if (supportHost.lifecycleState >= 2) {
                    lifecycleCallback.f();
                }
                if (supportHost.lifecycleState >= 3) {
                    lifecycleCallback.d();
                }
                if (supportHost.lifecycleState >= 4) {
                    lifecycleCallback.g();
                }
                if (supportHost.lifecycleState >= 5) {
                    lifecycleCallback.getClass();
                    return;
                }
                return;
        }
    }
}
