/*
 * Runs the official layout's general script: fixes LayoutBuilder's scale rate, then scales all
 * views in the map.
 */
package dranovik.facebooksticker.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_official_layout{

public static void LS_general (java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) {
// Setting the rate first makes the scaling below use 0.3.
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
	}
}
