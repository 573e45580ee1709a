// Stand-in for the UniversalImageLoader wrapper library: hands on to Universal Image Loader.
package de.donmanfred;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class UniversalImageLoader {
	/** Sets the loader up anew with these options. */
	public void Initialize(BA ba, String eventName, DisplayImageOptions options) {
		ImageLoader loader = ImageLoader.getInstance();
		if (loader.isInited())
			loader.destroy();
		loader.init(new ImageLoaderConfiguration.Builder(ba.context).defaultDisplayImageOptions(options).build());
	}

	/** Shows the picture, or the options' failure image where it can't be loaded. */
	public void loadimg(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(httputils2service.route(url), view);
	}
}
