/*
 * Holds the SensorManager and sensor list that MainActivity or SensorActivity fill and both read,
 * so a list position chosen on one screen finds the same Sensor on the next.
 */
package com.weltania.androsensclassic;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;
import java.util.Vector;

public class AndrosensApp extends Application {
	private SensorManager sensorManager;
	private List sensors = new Vector();

	public Sensor getSensor(int index) {
		if (index >= 0 && index < sensors.size()) {
			return (Sensor) sensors.get(index);
		} else {
			return null;
		}
	}

	public SensorManager getSensorManager() {
		return sensorManager;
	}

	public void setSensorManager(SensorManager sensorManager) {
		this.sensorManager = sensorManager;
	}

	public void setSensors(List sensors) {
		this.sensors.clear();
		// Copies into the existing Vector, so the reference from getSensors stays the same.
		this.sensors.addAll(sensors);
	}

	public List getSensors() {
		return sensors;
	}

}
