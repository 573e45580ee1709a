// Stand-in for the AppCompat wrapper library's switch: appcompat's SwitchCompat, raising <name>_checkedchange.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.SwitchCompat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACSwitchCompatWrapper extends ViewWrapper<SwitchCompat> {
	@Override
	public void innerInitialize(final BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setOnCheckedChangeListener((button, checked) -> ba.raiseEvent(getObject(), this.eventName + "_checkedchange", checked));
	}
}
