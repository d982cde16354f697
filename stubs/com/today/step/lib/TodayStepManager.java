// Stand-in for TodayStepCounter (com.today.step.lib, not served): TodayStepManager, which starts
// the step service.
package com.today.step.lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public class TodayStepManager {
    public static void startTodayStepService(Context context) {
        // A bare Application object has no base context to start a service with; the caller's own
        // startService/bindService then starts it.
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) return;
        context.startService(new Intent(context, TodayStepService.class));
    }
}
