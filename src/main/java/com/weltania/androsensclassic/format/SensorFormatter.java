/*
 * Static helpers that turn raw sensor data into display text: how many values a sensor type
 * reports, a float without trailing zeros, and a localized type name. getValueCount decides how
 * many axis rows SensorActivity shows, formatValue shapes every number on both screens, and
 * getSensorTypeName labels the type in the list and in the detail view. The private constructor
 * keeps the class from being instantiated.
 */
package com.weltania.androsensclassic.format;

import android.content.Context;
import android.hardware.Sensor;

import com.weltania.androsensclassic.R;

import java.text.DecimalFormatSymbols;

public class SensorFormatter {
	private SensorFormatter() {}

	/**
	 * This method return count of sensor's values.
	 * @param type Sensor type constant
	 * @return Return 0 for undefined sensor and unknown sensor. In other case return value count.
	 */
	public static byte getValueCount(int type) {
		// Starts at 0, so a type with no matching case, such as a platform type not listed below,
		// returns 0.
		byte valueCount = 0;

		switch (type) {
			// TYPE_ALL is the query constant passed to getSensorList rather than a single sensor's
			// type, hence the explicit 0.
			case Sensor.TYPE_ALL: // undefined
				valueCount = 0;
				break;

			// One-value types, including the step and significant-motion sensors, make
			// SensorActivity hide its y and z rows.
			case Sensor.TYPE_LIGHT:
			case Sensor.TYPE_PRESSURE:
			case Sensor.TYPE_TEMPERATURE:
			case Sensor.TYPE_PROXIMITY:
			case Sensor.TYPE_RELATIVE_HUMIDITY:
			case Sensor.TYPE_AMBIENT_TEMPERATURE:
			case Sensor.TYPE_SIGNIFICANT_MOTION:
			case Sensor.TYPE_STEP_DETECTOR:
			case Sensor.TYPE_STEP_COUNTER:
				valueCount = 1;
				break;

			case Sensor.TYPE_ACCELEROMETER:
			case Sensor.TYPE_MAGNETIC_FIELD:
			case Sensor.TYPE_ORIENTATION:
			case Sensor.TYPE_GYROSCOPE:
			case Sensor.TYPE_GRAVITY:
			case Sensor.TYPE_LINEAR_ACCELERATION:
			case Sensor.TYPE_GAME_ROTATION_VECTOR:
			case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
				valueCount = 3;
				break;

			case Sensor.TYPE_ROTATION_VECTOR:
				valueCount = 4;
				break;

			case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
			case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
				valueCount = 6;
				break;
		}

		return valueCount;
	}

	public static String formatValue(float value, int numDigits) {
		// Builds a pattern such as "%.4f"; String.format then rounds to that many decimals using
		// the default locale's separator.
		String format = "%." + numDigits + "f";
		String result = String.format(format, value);
		// Strips trailing zeros and a '.' directly before them: "1.5000" becomes "1.5" and
		// "2.0000" becomes "2". With a comma separator, "2,0000" only loses its zeros and becomes
		// "2,".
		result = result.replaceAll("\\.?0*$", "");

		// Taken from the default locale, matching the separator String.format used.
		char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

		// Drops a separator left at the end, so "2," becomes "2"; the backslash escapes the
		// character for the regex.
		return result.replaceAll("\\" + separator + "$", "");
	}

	/**
	 * Maps a type constant to a localized name. Any unlisted type, including later platform types,
	 * gets the unknown-type string. The cases use the same constants as getValueCount.
	 */
	public static String getSensorTypeName(Context context, int type) {
		String result;

		// Needs the Context only for its resources; every case ends in break, so exactly one
		// string is read.
		switch (type) {
			case Sensor.TYPE_ALL:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_ALL);
				break;
			case Sensor.TYPE_ACCELEROMETER:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_ACCELEROMETER);
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_MAGNETIC_FIELD);
				break;
			case Sensor.TYPE_ORIENTATION:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_ORIENTATION);
				break;
			case Sensor.TYPE_GYROSCOPE:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GYROSCOPE);
				break;
			case Sensor.TYPE_LIGHT:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_LIGHT);
				break;
			case Sensor.TYPE_PRESSURE:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_PRESSURE);
				break;
			case Sensor.TYPE_TEMPERATURE:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_TEMPERATURE);
				break;
			case Sensor.TYPE_PROXIMITY:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_PROXIMITY);
				break;
			case Sensor.TYPE_GRAVITY:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GRAVITY);
				break;
			case Sensor.TYPE_LINEAR_ACCELERATION:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_LINEAR_ACCELERATION);
				break;
			case Sensor.TYPE_ROTATION_VECTOR:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_ROTATION_VECTOR);
				break;
			case Sensor.TYPE_RELATIVE_HUMIDITY:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_RELATIVE_HUMIDITY);
				break;
			case Sensor.TYPE_AMBIENT_TEMPERATURE:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_AMBIENT_TEMPERATURE);
				break;
			case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_MAGNETIC_FIELD_UNCALIBRATED);
				break;
			case Sensor.TYPE_GAME_ROTATION_VECTOR:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GAME_ROTATION_VECTOR);
				break;
			case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GYROSCOPE_UNCALIBRATED);
				break;
			case Sensor.TYPE_SIGNIFICANT_MOTION:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_SIGNIFICANT_MOTION);
				break;
			case Sensor.TYPE_STEP_DETECTOR:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_STEP_DETECTOR);
				break;
			case Sensor.TYPE_STEP_COUNTER:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_STEP_COUNTER);
				break;
			case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GEOMAGNETIC_ROTATION_VECTOR);
				break;
			default:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_UNKNOWN);
				break;
		}

		return result;
	}
}
