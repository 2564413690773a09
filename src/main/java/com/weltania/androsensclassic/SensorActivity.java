/*
 * Shows one sensor's details and its live readings, with a text value and a progress bar per axis.
 * onCreate picks the sensor by the index passed in the intent, filling AndrosensApp first if it is
 * still empty. It then binds the views, writes the fixed details and scales the bars to the
 * sensor's maximum range. onResume registers this activity as listener at the delay chosen in
 * preferences and onPause unregisters it, so readings arrive only while the screen is in front.
 * Each reading updates the x, y and z rows, hiding y and z for sensors with fewer than two values.
 */
package com.weltania.androsensclassic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltania.androsensclassic.format.SensorFormatter;

public class SensorActivity extends Activity implements SensorEventListener {
	private Sensor sensor;

	private TextView nameView;
	private TextView accuracyView;
	private TextView typeView;
	private TextView vendorView;
	private TextView versionView;
	private TextView powerView;

	private TextView xValueView;
	private TextView yValueView;
	private TextView zValueView;

	private LinearLayout yLayout;
	private LinearLayout zLayout;

	private ProgressBar xProgress;
	private ProgressBar yProgress;
	private ProgressBar zProgress;

	/**
	 * Multiplier from a reading to bar units; it stays 1 unless applyMaxRange finds a range of 100
	 * or less.
	 */
	private float progressScale = 1;

	/**
	 * Must run before showSensorInfo, applyMaxRange and any sensor callback, since all of them
	 * write to these fields.
	 */
	private void bindViews() {
		nameView = (TextView) findViewById(R.id.activity_sensor_textView_sensorName);
		accuracyView = (TextView) findViewById(R.id.activity_sensor_textView_sensorAccuracy);
		typeView = (TextView) findViewById(R.id.activity_sensor_textView_typeValue);
		vendorView = (TextView) findViewById(R.id.activity_sensor_textView_vendorValue);
		versionView = (TextView) findViewById(R.id.activity_sensor_textView_versionValue);
		powerView = (TextView) findViewById(R.id.activity_sensor_textView_powerValue);

		yLayout = (LinearLayout) findViewById(R.id.activity_sensor_LL_Y);
		zLayout = (LinearLayout) findViewById(R.id.activity_sensor_LL_Z);

		xProgress = ((ProgressBar) findViewById(R.id.activity_sensor_progressBarX));
		yProgress = ((ProgressBar) findViewById(R.id.activity_sensor_progressBarY));
		zProgress = ((ProgressBar) findViewById(R.id.activity_sensor_progressBarZ));

		xProgress.setIndeterminate(false);
		yProgress.setIndeterminate(false);
		zProgress.setIndeterminate(false);

		xValueView = ((TextView) findViewById(R.id.activity_sensor_textView_xvalue));
		yValueView = ((TextView) findViewById(R.id.activity_sensor_textView_yvalue));
		zValueView = ((TextView) findViewById(R.id.activity_sensor_textView_zvalue));
	}

	/**
	 * Ranges above 100 are used directly as the bar maximum; smaller ones are stretched to about
	 * 100 so that a small range still moves the bar visibly. For a range of 19.6, progressScale is
	 * about 5.1, so a reading of 9.8 gives progress 50, half the bar.
	 */
	private void applyMaxRange(final float maxRange) {
		if (maxRange > 100) {
			setProgressMax((int) maxRange);
		} else {
			progressScale = 100/maxRange;
			setProgressMax((int) (progressScale*maxRange));
		}
	}

	private void setProgressMax(int maxRange) {
		xProgress.setMax(maxRange);
		yProgress.setMax(maxRange);
		zProgress.setMax(maxRange);
	}

	private void showSensorInfo() {
		nameView.setText(sensor.getName());
		typeView.setText(getResources().getString(R.string.activity_sensor_sensor_type_title) + " " + SensorFormatter.getSensorTypeName(this, sensor.getType()));
		vendorView.setText(getResources().getString(R.string.activity_sensor_sensor_vendor_title) + " " + sensor.getVendor());
		versionView.setText(getResources().getString(R.string.activity_sensor_sensor_version_title) + " " + sensor.getVersion());
		powerView.setText(getResources().getString(R.string.activity_sensor_sensor_power_title) + " " + SensorFormatter.formatValue(sensor.getPower(), 4) + " mA");
	}

	/**
	 * Read sensor delay parameter from preferences.
	 * @return One of {@link SensorManager#SENSOR_DELAY_FASTEST}, {@link SensorManager#SENSOR_DELAY_GAME},
	 *     {@link SensorManager#SENSOR_DELAY_UI}, {@link SensorManager#SENSOR_DELAY_NORMAL}
	 */
	private int readSampleDelay() {
		int delay = SensorManager.SENSOR_DELAY_NORMAL;

		// Read sensor delay
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Stored values "0" to "3" map to fastest, game, UI and normal; the fallback "3" and any
		// other number give normal. For example, "1" gives SENSOR_DELAY_GAME.
		switch(Integer.valueOf(prefs.getString("sensorDelay", "3"))) {
			case 0:
				delay = SensorManager.SENSOR_DELAY_FASTEST;
				break;
			case 1:
				delay = SensorManager.SENSOR_DELAY_GAME;
				break;
			case 2:
				delay = SensorManager.SENSOR_DELAY_UI;
				break;
			default:
			// default sits before case 3 and falls into it, so unlisted numbers share the
			// assignment for normal.
			case 3:
				delay = SensorManager.SENSOR_DELAY_NORMAL;
				break;
		}
		return delay;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title removal must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sensor);

		// get intent and extras
		Intent intent = this.getIntent();
		int selectedSensorIndex = 0;
		if(null != intent) {
			// Without the extra, index 0, the first stored sensor, is used.
			selectedSensorIndex = intent.getIntExtra("SENSORINDEX", 0);
		}

		// When the process was restarted on this screen, MainActivity has not filled the app yet.
		AndrosensApp app = (AndrosensApp) getApplication();
		if (null == app.getSensorManager()) {
			SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			app.setSensorManager(sensorManager);
			app.setSensors(sensorManager.getSensorList(Sensor.TYPE_ALL));
		}

		sensor = app.getSensor(selectedSensorIndex);

		bindViews();
		showSensorInfo();
		applyMaxRange(sensor.getMaximumRange());
	}

	/**
	 * Pairs with the registration in onResume; both use the shared SensorManager from
	 * AndrosensApp, so the same listener is removed.
	 */
	@Override
	protected void onPause() {
		((AndrosensApp) getApplication()).getSensorManager().unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The delay is read again on every resume, so a change made in Settings takes effect on
		// returning here.
		super.onResume();
		((AndrosensApp) getApplication()).getSensorManager().registerListener(this, sensor, readSampleDelay());
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Any other value shows the fallback text.
		switch(accuracy) {
			case SensorManager.SENSOR_STATUS_UNRELIABLE:
				accuracyView.setText("STATUS UNRELIABLE");
				break;
			case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
				accuracyView.setText("ACCURACY LOW");
				break;
			case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
				accuracyView.setText("ACCURACY MEDIUM");
				break;
			case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
				accuracyView.setText("ACCURACY HIGH");
				break;

			default:
				accuracyView.setText("unknow accuracy");
				break;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// check number of values
		if (SensorFormatter.getValueCount(sensor.getType()) > 1) {
			// Types with more than one value show all three rows and read values[0] to values[2];
			// four-value rotation vectors and six-value uncalibrated types show only their first
			// three.
			yLayout.setVisibility(View.VISIBLE);
			zLayout.setVisibility(View.VISIBLE);

			xValueView.setText(SensorFormatter.formatValue(sensorEvent.values[0], 3));
			yValueView.setText(SensorFormatter.formatValue(sensorEvent.values[1], 3));
			zValueView.setText(SensorFormatter.formatValue(sensorEvent.values[2], 3));

			// abs makes negative readings fill the bar like positive ones; the value is scaled by
			// progressScale and cast down to an int.
			xProgress.setProgress((int) (Math.abs(sensorEvent.values[0]) * progressScale));
			yProgress.setProgress((int) (Math.abs(sensorEvent.values[1]) * progressScale));
			zProgress.setProgress((int) (Math.abs(sensorEvent.values[2]) * progressScale));

		} else {
			// Single-value types, and types getValueCount does not list (count 0), show only the x
			// row.
			yLayout.setVisibility(View.GONE);
			zLayout.setVisibility(View.GONE);

			xValueView.setText(SensorFormatter.formatValue(sensorEvent.values[0], 3));
			xProgress.setProgress((int) (Math.abs(sensorEvent.values[0]) * progressScale));
		}
	}
}
