/*
 * Checks that SensorFormatter.formatValue drops trailing zeros, and a trailing decimal separator,
 * under both dot and comma locales.
 */
package com.weltania.androsensclassic.format;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class SensorFormatterTest {

	@Test
	public void formatValueStripsTrailingZerosAndSeparatorInDotAndCommaLocales() {
		// Restored in finally, so later tests keep the default locale.
		Locale saved = Locale.getDefault();
		try {
			for (Locale locale : new Locale[] {Locale.US, Locale.GERMANY}) {
				Locale.setDefault(locale);
				// Comparing with == works because the loop iterates over these same constants.
				String separator = locale == Locale.US ? "." : ",";
				assertEquals("1" + separator + "23", SensorFormatter.formatValue(1.23f, 4));
				assertEquals("5", SensorFormatter.formatValue(5f, 4));
				// Zeros in the integer part stay: 10 becomes "10", not "1".
				assertEquals("10", SensorFormatter.formatValue(10f, 3));
			}
		} finally {
			Locale.setDefault(saved);
		}
	}
}
