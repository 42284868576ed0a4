/*
 * One-shot result callback that reports a boolean outcome for an "openIntentAsync" event. Only the
 * first call to a(z) acts. When z and b are both true it first calls B on the listener. It then
 * stores z in map d under e's "event_id" value and sends d to the listener.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

import o6.EventTarget;

import q6.ResultCallback;

public final class ll implements ResultCallback {
    public final boolean b;
    public final EventTarget c;
    public final Map d;
    public final Map e;
    /**
     * Set before the event is sent, so any repeated a(...) call is ignored.
     */
    public boolean a;

    public ll(boolean b, EventTarget c, HashMap d, Map e) {
        super();
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.a = false;
    }

    @Override // q6.ResultCallback
    public final void C(int i) {
    }

    @Override // q6.ResultCallback
    public final void a(boolean z) {
        if (!a) {
            EventTarget listener = this.c;
            if (z && this.b) {
                ((i70) listener).B();
            }
            a = true;
            String eventId = (String) this.e.get("event_id");
            Map params = this.d;
            Boolean bool = z;
            // d is the same map on every call, so the outcome is written into the caller's map.
            params.put(eventId, bool);
            ((om) listener).a("openIntentAsync", params);
        }
    }
}
