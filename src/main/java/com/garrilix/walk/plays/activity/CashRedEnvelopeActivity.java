/*
 * Builds its whole layout in code: one centred TextView holding the screen's title is set as the
 * content view, with no layout resource, and savedInstanceState is only passed to super.
 */
package com.garrilix.walk.plays.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The cash red-packet screen, opened from the home tab's red-packet entry. What it would show is not
 * part of this app's code: it shows its title only.
 */
public class CashRedEnvelopeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("现金红包");
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
