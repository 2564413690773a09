/*
 * Lists every sensor on the device, one row each, and opens SensorActivity for a tapped row or
 * Settings from the menu. onCreate gets the SensorManager and stores it with the full sensor list
 * in AndrosensApp. It then turns that list into row maps with buildSensorRows and hands them to a
 * SimpleAdapter. A row's position equals the sensor's index in AndrosensApp, which lets
 * SensorActivity look the sensor up by the passed index.
 */
package com.weltania.androsensclassic;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.weltania.androsensclassic.format.SensorFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MainActivity extends ListActivity {
	SensorManager sensorManager;
	List sensorItems = new ArrayList();
	SimpleAdapter adapter;

	/**
	 * Builds one string map per sensor, in list order, holding the formatted text for each column;
	 * for example, a power of 0.25 becomes "0.25 mA".
	 */
	private List buildSensorRows(List sensors) {
		List items = new Vector();
		Iterator i = sensors.iterator();

		while(i.hasNext()) {
			Sensor sensor = (Sensor) i.next();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("SENSOR_NAME", sensor.getName());
			map.put("SENSOR_VENDOR", sensor.getVendor());
			map.put("SENSOR_VERSION", SensorFormatter.getSensorTypeName(this, sensor.getType()) + " v" + sensor.getVersion());
			map.put("SENSOR_POWER", SensorFormatter.formatValue(sensor.getPower(), 4) + " mA");
			map.put("SENSOR_MAXRANGE", SensorFormatter.formatValue(sensor.getMaximumRange(), 3) + " max");
			map.put("SENSOR_RESOLUTION", SensorFormatter.formatValue(sensor.getResolution(), 4) + " res");
			items.add(map);
		}

		return items;
	}

	private void refreshSensorList() {
		// Refills sensorItems in place instead of replacing it, because the adapter keeps a
		// reference to this same list.
		sensorItems.clear();
		sensorItems.addAll(buildSensorRows(((AndrosensApp) getApplication()).getSensors()));
	}

	/**
	 * Parallel to keys: SimpleAdapter writes the value under keys[i] into the view viewIds[i], so
	 * both arrays must keep the same order.
	 */
	int[] viewIds = {
			R.id.textView_SensorName,
			R.id.textView_SensorVendor,
			R.id.textView_SensorVersion,
			R.id.textView_SensorMaxRange,
			R.id.textView_SensorResolution,
			R.id.textView_SensorPower
	};

	String[] keys = {
			"SENSOR_NAME",
			"SENSOR_VENDOR",
			"SENSOR_VERSION",
			"SENSOR_MAXRANGE",
			"SENSOR_RESOLUTION",
			"SENSOR_POWER"
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		((AndrosensApp) getApplication()).setSensorManager(sensorManager);
		((AndrosensApp) getApplication()).setSensors(sensorManager.getSensorList(Sensor.TYPE_ALL));

		refreshSensorList();

		adapter = new SimpleAdapter(this, sensorItems, R.layout.list_item_layout, keys, viewIds);
		setListAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		Intent i = new Intent(this, SensorActivity.class);
		// The row position is passed as the sensor index; the two match because rows are built in
		// the order of the stored list.
		i.putExtra("SENSORINDEX", position);
		startActivity(i);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
			case R.id.action_settings:
				startActivity(new Intent(this, Settings.class));
				handled = true;
				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}
}
