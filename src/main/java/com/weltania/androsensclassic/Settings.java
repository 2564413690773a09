/*
 * Shows the preference screen from R.xml.preferences and attaches click listeners to the entries
 * keyed emaildeveloper, rateApp and showLicense, each given this activity as its context.
 */
package com.weltania.androsensclassic;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

public class Settings extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Must come before the findPreference calls, which only find entries already loaded.
		addPreferencesFromResource(R.xml.preferences);

		Preference emailDeveloperPreference = findPreference("emaildeveloper");
		emailDeveloperPreference.setOnPreferenceClickListener(new EmailDeveloperClickListener(this));

		Preference rateAppPreference = findPreference("rateApp");
		rateAppPreference.setOnPreferenceClickListener(new RateAppClickListener(this));

		Preference showLicensePreference = findPreference("showLicense");
		showLicensePreference.setOnPreferenceClickListener(new LicenseClickListener(this));
	}
}
