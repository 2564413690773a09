package com.weltania.androsensclassic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens this app's store page, using the package name so the listing follows the installed app.
 */
class RateAppClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;
	RateAppClickListener(Settings settings) {
		this.settings = settings;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// populate URI string with our package name
		Uri target = Uri.parse("market://details?id=" + settings.getPackageName());
		// create Intent using URI
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW, target);
		// The market: scheme needs a store app to handle it. If none is found, the same listing is
		// opened over http in a browser.
		try {  
			// open google play market
			settings.startActivity(gotoMarket);
		} catch (ActivityNotFoundException e) {
			// activity wasn't found - open browser 
			settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ settings.getPackageName())));
		}
		// True marks the click as handled.
		return true;
	}
}
