package com.weltania.androsensclassic;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the licence text, scrolling when it is long.
 */
public class LicenseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_license);
	}
}
