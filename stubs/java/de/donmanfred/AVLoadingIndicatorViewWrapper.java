// Stand-in for the AVLoadingIndicatorView library: Android's spinning ProgressBar.
package de.donmanfred;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<ProgressBar> {
	/** One kind of indicator here, whatever the type. */
	public void Initialize(BA ba, int indicatorType) {
		setObject(new ProgressBar(ba.context));
		innerInitialize(ba, "");
	}

	public void setIndicatorColor(int color) {
		getObject().setIndeterminateTintList(ColorStateList.valueOf(color));
	}
}
