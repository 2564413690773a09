/*
 * Drives the app as a user would, through the activities' own entry points, while a sensor manager
 * shadow plays the device and records the last sampling rate. Before each test, two sensors are
 * put on that manager and MainActivity is launched. The sensor list, a sensor's live screen,
 * restoring that screen in a fresh process, the sample rate chosen in Settings, and the Settings
 * links for mail, rating and licence are then checked, mostly by following each started intent
 * into the next activity.
 */
package com.weltania.androsensclassic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;

/**
 * The app's jobs as a user reaches them: MainActivity launched in the Application from the
 * manifest, with Robolectric's sensor manager as the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.RateRecordingSensorManager.class)
public class AppTest {

	/** Robolectric's sensor manager, keeping the sampling rate of the last registration too. */
	@Implements(SensorManager.class)
	public static class RateRecordingSensorManager extends ShadowSensorManager {
		/**
		 * Stays -1 until the first registration, so a test can tell that no listener was ever
		 * registered.
		 */
		int rate = -1;

		@Implementation
		@Override
		protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate) {
			// The rate is recorded before delegating, so it is kept even when the shadow refuses
			// the registration.
			this.rate = rate;
			return super.registerListener(listener, sensor, rate);
		}
	}

	private Sensor accelerometer;
	private Sensor light;
	private RateRecordingSensorManager device;
	private MainActivity main;

	@Before
	public void launch() {
		// The sensors must be on the manager before MainActivity is built, because the list is
		// read when the activity starts.
		accelerometer = Start.addSensor(Sensor.TYPE_ACCELEROMETER, "Accel", "Motion Inc.", 20f);
		light = Start.addSensor(Sensor.TYPE_LIGHT, "Light", "Optics Ltd.", 1000f);
		// This is the shadow instance that the Config installs for the application's sensor
		// manager, so events sent through it reach the app's listeners.
		device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		// setup() runs create, start and resume, so the list is filled and shown once this
		// returns.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the activity that from asked for last, as Android would. */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// This takes the queued intent off the queue. If nothing was started it returns null, and
		// getComponent throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The new activity is built with the same intent, so extras such as the sensor index reach
		// it.
		return Robolectric.buildActivity(type, intent).setup();
	}

	private ActivityController<SensorActivity> tapRow(int position) {
		// The position is passed as the row id too, and the clicked view is null, so the list's
		// click handler must rely on the position alone.
		main.getListView().performItemClick(null, position, position);
		return next(main, SensorActivity.class);
	}

	private Settings openSettings() {
		RoboMenu menu = new RoboMenu(main);
		// The menu has to be created first, otherwise findItem finds no settings item to select.
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		return next(main, Settings.class).get();
	}

	private static void click(Settings settings, String key) {
		// This relies on each preference's order matching its row in the settings list.
		int position = settings.findPreference(key).getOrder();
		settings.getListView().performItemClick(null, position, position);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ProgressBar bar(Activity activity, int id) {
		return (ProgressBar) activity.findViewById(id);
	}

	@Test
	public void sensorListShowsOneRowPerSensor() {
		// One row for each of the two sensors added in launch().
		assertEquals(2, main.getListView().getCount());
		// Version, resolution and power come from the values that Start.addSensor sets on every
		// sensor.
		assertArrayEquals(new String[] {"Accel", "Motion Inc.", "Accelerometer v2", "20 max", "0.0125 res", "0.25 mA"},
				Start.row(main, 0));
		assertEquals("Light v2", Start.row(main, 1)[2]);
	}

	@Test
	public void threeValueReadingFillsEachAxisWithItsBar() {
		SensorActivity screen = tapRow(0).get();
		assertEquals("Accel", text(screen, R.id.activity_sensor_textView_sensorName));
		assertEquals("Type: Accelerometer", text(screen, R.id.activity_sensor_textView_typeValue));
		assertEquals("Vendor: Motion Inc.", text(screen, R.id.activity_sensor_textView_vendorValue));
		assertEquals("Version: 2", text(screen, R.id.activity_sensor_textView_versionValue));
		assertEquals("Power: 0.25 mA", text(screen, R.id.activity_sensor_textView_powerValue));

		device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {-5f, 9.5f, 0f}).build());
		assertEquals("-5", text(screen, R.id.activity_sensor_textView_xvalue));
		assertEquals("9.5", text(screen, R.id.activity_sensor_textView_yvalue));
		assertEquals("0", text(screen, R.id.activity_sensor_textView_zvalue));
		// A range of 20 is stretched to bars of 100.
		assertEquals(100, bar(screen, R.id.activity_sensor_progressBarX).getMax());
		// The expected numbers follow the value scaled by 100/20: 9.5 becomes 47.5, shown as 47,
		// and -5 gives a bar of 25.
		assertEquals(25, bar(screen, R.id.activity_sensor_progressBarX).getProgress());
		assertEquals(47, bar(screen, R.id.activity_sensor_progressBarY).getProgress());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_sensor_LL_Z).getVisibility());

		screen.onAccuracyChanged(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		assertEquals("ACCURACY HIGH", text(screen, R.id.activity_sensor_textView_sensorAccuracy));
		// A value outside the SensorManager accuracy constants gets the fallback text.
		screen.onAccuracyChanged(accelerometer, 7);
		assertEquals("unknow accuracy", text(screen, R.id.activity_sensor_textView_sensorAccuracy));
	}

	@Test
	public void oneValueReadingHidesYAndZ() {
		SensorActivity screen = tapRow(1).get();
		device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {250.5f}).build());
		assertEquals("250.5", text(screen, R.id.activity_sensor_textView_xvalue));
		// A range above 100 is used unscaled.
		assertEquals(1000, bar(screen, R.id.activity_sensor_progressBarX).getMax());
		// 250.5 is expected as 250 on a bar whose maximum is the sensor's own range of 1000.
		assertEquals(250, bar(screen, R.id.activity_sensor_progressBarX).getProgress());
		assertEquals(View.GONE, screen.findViewById(R.id.activity_sensor_LL_Y).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.activity_sensor_LL_Z).getVisibility());
	}

	@Test
	public void sensorScreenRestoredInANewProcessShowsItsSensor() {
		// A restarted process's Application holds no sensor manager and no list until MainActivity runs.
		AndrosensApp app = (AndrosensApp) main.getApplication();
		// With no manager and an empty list, the screen has to find the sensor by itself from the
		// index extra.
		app.setSensorManager(null);
		app.setSensors(new ArrayList());
		// Index 1 is the second sensor added in launch(), the light sensor.
		SensorActivity screen = Robolectric.buildActivity(SensorActivity.class, new Intent(app, SensorActivity.class).putExtra("SENSORINDEX", 1)).setup().get();
		assertEquals("Light", text(screen, R.id.activity_sensor_textView_sensorName));
		// Checks that the rebuilt screen registered itself for that very sensor.
		assertTrue(device.hasListener(screen, light));
	}

	@Test
	public void sampleRateChosenInSettingsIsRegisteredOnResume() {
		ActivityController<SensorActivity> screen = tapRow(0);
		// Without a saved choice, the screen registers at the normal rate.
		assertEquals(SensorManager.SENSOR_DELAY_NORMAL, device.rate);
		screen.pause();
		// Pausing must drop the listener, otherwise the new rate could not take effect on resume.
		assertFalse(device.hasListener(screen.get()));

		Settings settings = openSettings();
		// The default value "3" equals the value of SENSOR_DELAY_NORMAL.
		assertEquals("3", ((ListPreference) settings.findPreference("sensorDelay")).getValue());
		click(settings, "sensorDelay");
		AlertDialog rates = ShadowAlertDialog.getLatestAlertDialog();
		// The test expects item 0 to map to SENSOR_DELAY_FASTEST.
		shadowOf(rates).clickOnItem(0);
		// ListPreference dismisses its dialog after a choice through a post that Robolectric drops.
		rates.dismiss();
		// Runs the main-thread work still queued, so the choice is settled before the screen
		// resumes.
		shadowOf(Looper.getMainLooper()).idle();
		// Resuming registers again and picks up the newly stored rate.
		screen.resume();
		assertEquals(SensorManager.SENSOR_DELAY_FASTEST, device.rate);
		assertTrue(device.hasListener(screen.get(), accelerometer));
	}

	@Test
	public void emailOpensAMailToTheDeveloper() {
		Settings settings = openSettings();
		click(settings, "emaildeveloper");
		Intent mail = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + settings.getString(R.string.developer_email), mail.getDataString());
		// The subject is the app name resource.
		assertEquals("Sensor Viewer", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateOpensTheStoreAppOrElseTheStorePage() {
		Settings settings = openSettings();
		click(settings, "rateApp");
		// Without activity checking, the store intent is started even though nothing resolves it.
		assertEquals("market://details?id=com.weltania.androsensclassic", shadowOf(settings).getNextStartedActivity().getDataString());

		String page = "http://play.google.com/store/apps/details?id=com.weltania.androsensclassic";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		// From here, starting an intent that no activity resolves fails. The store intent then
		// fails, and only the web page, resolved by the browser added above, can be opened.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(settings, "rateApp");
		assertEquals(page, shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void licenceOpensLicenseActivityWithItsText() {
		Settings settings = openSettings();
		click(settings, "showLicense");
		LicenseActivity licence = next(settings, LicenseActivity.class).get();
		// The content's first child is the scrolling container, which holds the licence TextView.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) licence.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(licence.getString(R.string.license_text), ((TextView) scroll.getChildAt(0)).getText().toString());
	}
}
