// Stand-in for the UniversalImageLoader wrapper library: the display options, handed on to Universal Image Loader.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class uilOptions extends AbsObjectWrapper<DisplayImageOptions.Builder> {
	public void Initialize(BA ba) {
		setObject(new DisplayImageOptions.Builder());
	}

	public uilOptions bitmapConfig565() {
		getObject().bitmapConfig(Bitmap.Config.RGB_565);
		return this;
	}

	public uilOptions cacheInMemory(boolean cache) {
		getObject().cacheInMemory(cache);
		return this;
	}

	public uilOptions cacheOnDisc(boolean cache) {
		getObject().cacheOnDisk(cache);
		return this;
	}

	public uilOptions delayBeforeLoading(int milliseconds) {
		getObject().delayBeforeLoading(milliseconds);
		return this;
	}

	public uilOptions showImageOnFail(Drawable drawable) {
		getObject().showImageOnFail(drawable);
		return this;
	}

	public DisplayImageOptions build() {
		return getObject().build();
	}
}
