/*
 * Starts an activity that carries the action and param extras; that activity finishes in onCreate
 * without reading them.
 */
package com.garrilix.walk.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The target of app addresses that no screen of the app handles ("action" is the address's host,
 * "param" its argument). None of them has a screen here, so it closes at once.
 */
public class DispatchActivity extends Activity {

    public static void open(Context context, String action, String param) {
        Intent intent = new Intent(context, DispatchActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("param", param);
        // Starting an activity from a non-Activity context, such as an application or a service,
        // requires a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
