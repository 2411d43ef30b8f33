/*
 * Forwards lifecycle events to FramographyApplication: only ON_START, and only when onAny is
 * false, calls onMoveToForeground.
 */
package com.solneza.allinoneframe;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FramographyApplication_LifecycleAdapter implements GeneratedAdapter {
    final FramographyApplication app;

    FramographyApplication_LifecycleAdapter(FramographyApplication app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always happens; with one, only when approveCall returns
            // true.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                app.onMoveToForeground();
            }
            return;
        }
    }
}
