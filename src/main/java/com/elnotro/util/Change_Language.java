package com.elnotro.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Change_Language {

	/**
	 * Applies the language ("en" or "es") to the app's resources, so strings loaded from now on
	 * come in that language.
	 */
	public void setLocale(Context context, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Resources res = context.getResources();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, res.getDisplayMetrics());
	}
}
