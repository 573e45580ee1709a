// A plain stand-in for the AdMob library: no ad service is reached. A view shows where the ad sits,
// and LoadAd answers that no ad was received.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

	/**
	 * adUnitId and adSize are ignored in this stub; the AdMob library builds its ad view with
	 * both.
	 */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		TextView view = new TextView(ba.context);
		view.setText("Ad");
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.LTGRAY);
		setObject(view);
		innerInitialize(ba, eventName);
	}

	public void LoadAd() {
		ba.raiseEventFromUI(getObject(), eventName + "_failedtoreceivead", "no ad service here");
	}

	public static class NativeExpressAdWrapper extends AdViewWrapper {
		public void Initialize(BA ba, String eventName, String adUnitId, int width, int height) {
			Initialize2(ba, eventName, adUnitId, null);
		}
	}
}
