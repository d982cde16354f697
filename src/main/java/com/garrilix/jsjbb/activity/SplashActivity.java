/*
 * Registers with AppConfigManager and routes on success and failure alike, so a failed config
 * still opens a screen. Routing reads two LocalStore flags and starts exactly one activity. It
 * then finishes, so back never returns to the splash.
 */
package com.garrilix.jsjbb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.LoginActivity;

import unnamed.AppConfigManager;
import unnamed.LocalStore;
import unnamed.ResultCallback;

/**
 * The start: loads the app config, then opens the mode's first screen. Tool mode
 * (KEY_TO_MAIN_ACTIVITY 1) opens MainActivity; walk mode opens LoginActivity until the login page
 * has been shown once, then HomeActivity.
 */
public class SplashActivity extends Activity implements ResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Waits for the start's load of the app config (App.onCreate).
        AppConfigManager.instance.whenLoaded(this);
    }

    @Override
    public void onSuccess(int errCode, String errMessage) {
        route();
    }

    @Override
    public void onFail(int errCode, String errMessage) {
        route();
    }

    private void route() {
        // The config may answer after the user has left; a finishing splash starts nothing.
        if (isFinishing()) return;
        Class<?> target;
        // With no stored value the default 1 picks MainActivity, so a fresh install opens tool
        // mode.
        if (LocalStore.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1) {
            target = MainActivity.class;
        } else if (LocalStore.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false)) {
            target = HomeActivity.class;
        } else {
            target = LoginActivity.class;
        }
        startActivity(new Intent(this, target));
        finish();
    }
}
