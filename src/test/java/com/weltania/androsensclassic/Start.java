package com.weltania.androsensclassic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start, not a test: Robolectric is the host and its sensor manager stands in for the
 * device. Puts three sensors on it, launches the manifest's launcher activity and prints each row
 * of the sensor list. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** A device sensor as the stand-in sensor manager lists it. */
	static Sensor addSensor(int type, String name, String vendor, float range) {
		Sensor sensor = ShadowSensor.newInstance(type);
		shadowOf(sensor).setName(name);
		shadowOf(sensor).setMaximumRange(range);
		ReflectionHelpers.setField(sensor, "mVendor", vendor);
		ReflectionHelpers.setField(sensor, "mVersion", 2);
		ReflectionHelpers.setField(sensor, "mResolution", 0.0125f);
		ReflectionHelpers.setField(sensor, "mPower", 0.25f);
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
		return sensor;
	}

	/** The texts that a row of the sensor list shows, in MainActivity's field order. */
	static String[] row(MainActivity main, int position) {
		ListView list = main.getListView();
		View view = list.getAdapter().getView(position, null, list);
		String[] texts = new String[main.viewIds.length];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = ((TextView) view.findViewById(main.viewIds[i])).getText().toString();
		}
		return texts;
	}

	@Test
	public void start() throws Exception {
		addSensor(Sensor.TYPE_ACCELEROMETER, "Three-axis accelerometer", "Example Motion Inc.", 19.6133f);
		addSensor(Sensor.TYPE_LIGHT, "Ambient light sensor", "Example Optics Ltd.", 10000f);
		addSensor(Sensor.TYPE_PRESSURE, "Barometer", "Example Air Co.", 1100f);

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();

		for (int i = 0; i < main.getListView().getCount(); i++) {
			System.out.println(String.join(" | ", row(main, i)));
		}
	}
}
