/*
 * Wraps an activity in StatusActivityBase and forwards its refresh call to the owning
 * StatusListActivity's refresh.
 */
package app.whatsapp;

import android.app.Activity;

import app.ui.StatusActivityBase;

public class StatusActivityBridge extends StatusActivityBase {
    public final StatusListActivity host;

    public StatusActivityBridge(StatusListActivity owner, Activity activity) {
        super(activity);
        host = owner;
    }

    @Override
    public void refresh() {
        host.refresh();
    }
}
