package com.weltania.androsensclassic.format;

import android.content.Context;

import com.weltania.androsensclassic.R;

import java.text.DecimalFormatSymbols;

/**
 * Static helpers only. The private constructor keeps callers from creating instances.
 */
public class SensorFormatter {
	private static SensorFormatter instance = new SensorFormatter();

	private SensorFormatter() {}

	/**
	 * This method return count of sensor's values.
	 * @param type Sensor type constant
	 * @return Return 0 for undefined sensor and unknown sensor. In other case return value count.
	 */
	public static byte getValueCount(int type) {
		// Types not listed, such as ones added in later platform levels, fall through to 0, the
		// same as TYPE_ALL.
		byte valueCount = 0;

		switch (type) {
			case -1: // Sensor.TYPE_ALL - undefined
				valueCount = 0;
				break;

			case 5: // Sensor.TYPE_LIGHT
			case 6: // Sensor.TYPE_PRESSURE
			case 7: // Sensor.TYPE_TEMPERATURE
			case 8: // Sensor.TYPE_PROXIMITY
			case 12: // Sensor.TYPE_RELATIVE_HUMIDITY
			case 13: // Sensor.TYPE_AMBIENT_TEMPERATURE
			case 17: // Sensor.TYPE_SIGNIFICANT_MOTION
			case 18: // Sensor.TYPE_STEP_DETECTOR
			case 19: // Sensor.TYPE_STEP_COUNTER
				valueCount = 1;
				break;

			case 1: // Sensor.TYPE_ACCELEROMETER
			case 2: // Sensor.TYPE_MAGNETIC_FIELD
			case 3: // Sensor.TYPE_ORIENTATION
			case 4: // Sensor.TYPE_GYROSCOPE
			case 9: // Sensor.TYPE_GRAVITY
			case 10: // Sensor.TYPE_LINEAR_ACCELERATION
			case 15: // Sensor.TYPE_GAME_ROTATION_VECTOR
			case 20: // Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR
				valueCount = 3;
				break;

			case 11: // Sensor.TYPE_ROTATION_VECTOR
				valueCount = 4;
				break;

			case 14: // Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED
			case 16: // Sensor.TYPE_GYROSCOPE_UNCALIBRATED
				valueCount = 6;
				break;
		}

		return valueCount;
	}

	public static String formatValue(float value, int numDigits) {
		// With numDigits 4 the pattern is "%.4f", so 1.23f becomes "1.2300". String.format uses
		// the default locale, whose decimal separator may be a comma.
		String format = "%." + numDigits + "f";
		String result = String.format(format, value);
		// Strips trailing zeros and a '.' directly before them. "1.2300" becomes "1.23" and
		// "5.0000" becomes "5". The optional dot matches only '.', so "5,0000" keeps its comma
		// here.
		result = result.replaceAll("\\.?0*$", "");

		char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

		return result.replaceAll("\\" + separator + "$", "");
	}

	/**
	 * Maps a type constant to a localized name. Any unlisted type, including later platform types,
	 * gets the unknown-type string. The cases use the same numbers as getValueCount.
	 */
	public static String getSensorTypeName(Context context, int type) {
		String result;

		switch (type) {
			case -1:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_ALL);
				break;
			case 1:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_ACCELEROMETER);
				break;
			case 2:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_MAGNETIC_FIELD);
				break;
			case 3:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_ORIENTATION);
				break;
			case 4:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GYROSCOPE);
				break;
			case 5:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_LIGHT);
				break;
			case 6:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_PRESSURE);
				break;
			case 7:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_TEMPERATURE);
				break;
			case 8:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_PROXIMITY);
				break;
			case 9:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GRAVITY);
				break;
			case 10:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_LINEAR_ACCELERATION);
				break;
			case 11:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_ROTATION_VECTOR);
				break;
			case 12:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_RELATIVE_HUMIDITY);
				break;
			case 13:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_AMBIENT_TEMPERATURE);
				break;
			case 14:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_MAGNETIC_FIELD_UNCALIBRATED);
				break;
			case 15:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GAME_ROTATION_VECTOR);
				break;
			case 16:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GYROSCOPE_UNCALIBRATED);
				break;
			case 17:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_SIGNIFICANT_MOTION);
				break;
			case 18:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_STEP_DETECTOR);
				break;
			case 19:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_STEP_COUNTER);
				break;
			case 20:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_GEOMAGNETIC_ROTATION_VECTOR);
				break;
			default:
				result = context.getResources().getString(R.string.SENSORINFO_TYPE_UNKNOWN);
				break;
		}

		return result;
	}
}
