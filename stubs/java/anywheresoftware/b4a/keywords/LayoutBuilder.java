// Stand-in for the B4A runtime: loads a layout file into a view and binds its views to the activity's fields.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final View view;

		ViewWrapperAndAnchor(View view) {
			this.view = view;
		}
	}

	/**
	 * Inflates res/layout/NAME.xml into the parent, puts each view that has an id into the activity's
	 * field "_" + the id in lower case, then runs the layout's designer script.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		Context context = ba.context;
		// Inflates an Android XML layout resource, where B4A itself reads the layout from the
		// designer's .bal file in the app's assets.
		View root = LayoutInflater.from(context).inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()), parent, false);
		parent.addView(root);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		bind(root, ba, views);
		Class.forName(context.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, parent.getWidth(), parent.getHeight(), Common.Density);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void bind(View view, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		if (view.getId() != View.NO_ID) {
			String id = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			views.put(id, new ViewWrapperAndAnchor(view));
			Field field = ba.activity.getClass().getField("_" + id);
			ViewWrapper wrapper = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
			wrapper.setObject(view);
			wrapper.innerInitialize(ba, id);
			field.set(ba.activity, wrapper);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba, views);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's size, place and text by a factor that grows with the rate and with how much bigger the screen is than a phone's. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics metrics = BA.applicationContext.getResources().getDisplayMetrics();
		double delta = (metrics.widthPixels + metrics.heightPixels) / (750 * Common.Density) - 1;
		float scale = (float) (1 + scaleRate * delta);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewGroup.LayoutParams lp = v.view.getLayoutParams();
			if (lp.width > 0)
				lp.width *= scale;
			if (lp.height > 0)
				lp.height *= scale;
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				((ViewGroup.MarginLayoutParams) lp).leftMargin *= scale;
				((ViewGroup.MarginLayoutParams) lp).topMargin *= scale;
			}
			if (v.view instanceof TextView)
				((TextView) v.view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) v.view).getTextSize() * scale);
		}
	}
}
