// Stand-in for the AHLocale library: the device's locale.
package de.amberhome.locale;

import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;

public class AHLocale extends AbsObjectWrapper<Locale> {
	public void Initialize() {
		setObject(Locale.getDefault());
	}

	/** The country code, such as TH. */
	public String getCountry() {
		return getObject().getCountry();
	}
}
