// Stand-in for TodayStepCounter (com.today.step.lib, not served): TodayStepManager, whose init
// (scrambled ఒ) starts the step service.
package com.today.step.lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public class u1e2a {
    public static void ఒ(Context context) {
        // A bare Application object has no base context to start a service with; the caller's own
        // startService/bindService then starts it.
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) return;
        context.startService(new Intent(context, TodayStepService.class));
    }
}
