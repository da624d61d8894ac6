/*
 * Reports the host activity's lifecycle to ActivityTracker, so an activity can be tracked by
 * adding this fragment instead of calling the client's lifecycle hooks. The event mapping matches
 * AnalyticsClient's.
 */
package com.quaroria.sdk;

import android.os.Bundle;

public class SessionFragment extends BaseFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fires once the host activity's onCreate has finished, not when the fragment is attached.
        ActivityTracker.getInstance().onResumed(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().onPaused(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.getInstance().onStopped(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.getInstance().onStarted(getActivity());
    }
}
