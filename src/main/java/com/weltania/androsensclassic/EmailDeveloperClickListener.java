package com.weltania.androsensclassic;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens a mail composer addressed to the developer, with the app's name as subject. Returning true
 * marks the click as handled.
 */
class EmailDeveloperClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	EmailDeveloperClickListener(Settings settings) {
		this.settings = settings;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + settings.getString(R.string.developer_email)));
		i.putExtra(Intent.EXTRA_SUBJECT, settings.getString(R.string.app_name));
		settings.startActivity(i);
		return true;
	}
}
