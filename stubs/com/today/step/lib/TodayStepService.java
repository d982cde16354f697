// Stand-in for TodayStepCounter's TodayStepService (com.today.step.lib, not served): counts today's
// steps from the device's step-counter sensor (which counts since boot) and serves them through ISportStepInterface.
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayStepService extends Service implements SensorEventListener {
    private SharedPreferences prefs;
    private SensorManager sensorManager;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return todaySteps();
        }

        @Override
        public String getTodaySportStepArray() {
            try {
                JSONObject day = new JSONObject().put("sportDate", today()).put("stepNum", todaySteps());
                return new JSONArray().put(day).toString();
            } catch (JSONException e) {
                return "[]";
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("today_step", MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    private static String today() {
        return DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    private int todaySteps() {
        return today().equals(prefs.getString("date", "")) ? prefs.getInt("steps", 0) : 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int total = (int) event.values[0];
        int steps = todaySteps();
        int last = prefs.getInt("last", -1);
        // The sensor's count since boot only grows; a smaller value means a reboot.
        if (last >= 0 && total >= last) steps += total - last;
        prefs.edit().putString("date", today()).putInt("steps", steps).putInt("last", total).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
