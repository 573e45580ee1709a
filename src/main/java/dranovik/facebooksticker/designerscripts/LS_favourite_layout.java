package dranovik.facebooksticker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_favourite_layout{

public static void LS_general (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) {
// Set the rate before scaling, since scaleAll uses the current rate.
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
	}
}
