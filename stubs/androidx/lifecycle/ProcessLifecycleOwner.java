// Stand-in for the AndroidX lifecycle-process library's ProcessLifecycleOwner (served only as an
// AAR): the lifecycle of the whole app, driven by the platform's activity lifecycle callbacks.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's lifecycle: CREATED once attached, STARTED (ON_START) when the first activity has
 * started, back to CREATED (ON_STOP) when the last started activity stops.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {

    private static ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private int startedActivities;

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Starts a fresh lifecycle for the context's application (one per process), moves it to
     * CREATED and follows that application's activities.
     */
    public static void attach(Context context) {
        final ProcessLifecycleOwner owner = instance = new ProcessLifecycleOwner();
        owner.lifecycle.dispatch(Lifecycle.Event.ON_CREATE);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    // After-start, so the application's own onActivityStarted has already run
                    // when observers get ON_START.
                    @Override
                    public void onActivityPostStarted(Activity activity) {
                        if (owner.startedActivities++ == 0) {
                            // Only ON_START is sent here; AndroidX also sends ON_RESUME and
                            // ON_PAUSE as activities resume and pause.
                            owner.lifecycle.dispatch(Lifecycle.Event.ON_START);
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        if (--owner.startedActivities == 0) {
                            // Sent at once, whereas AndroidX waits about 700 ms after the last
                            // pause before ON_PAUSE and ON_STOP.
                            owner.lifecycle.dispatch(Lifecycle.Event.ON_STOP);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /** Holds the state and the observers, each wrapped by Lifecycling into an event observer. */
    private class ProcessLifecycle extends Lifecycle {

        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.INITIALIZED;

        /** Adds the observer and brings it up to the current state, one event at a time. */
        @Override
        public void addObserver(LifecycleObserver observer) {
            LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, eventObserver);
            State reached = State.INITIALIZED;
            while (reached.compareTo(state) < 0) {
                Event event = Event.upFrom(reached);
                eventObserver.onStateChanged(ProcessLifecycleOwner.this, event);
                reached = event.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        /** Moves to the event's target state and tells every observer. */
        void dispatch(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver eventObserver : new ArrayList<>(observers.values())) {
                eventObserver.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }
}
