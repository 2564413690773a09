/*
 * Opens LicenseActivity from the Settings screen when its preference is clicked; returning true
 * tells the framework the click was handled.
 */
package com.weltania.androsensclassic;

import android.content.Intent;
import android.preference.Preference;

class LicenseClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	LicenseClickListener(Settings settings) {
		this.settings = settings;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent i = new Intent(settings, LicenseActivity.class);
		settings.startActivity(i);
		return true;
	}
}
