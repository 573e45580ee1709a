// Stand-in for the B4A runtime: the keywords (Common) that the app calls, done with Android's own classes.
package anywheresoftware.b4a.keywords;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1f;

	public static void Log(String message) {
		BA.LogInfo(message);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	/** Percent of the activity's height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static double Ceil(double number) {
		return Math.ceil(number);
	}

	public static String SmartStringFormatter(String format, Object value) {
		// format is ignored in this stub, while B4A applies a non-empty format to the value.
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		// Copies into a growable ArrayList in this stub; B4A's ArrayToList wraps the array itself,
		// so that list cannot grow.
		list.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics metrics = ba.context.getResources().getDisplayMetrics();
		LayoutValues values = new LayoutValues();
		values.Width = metrics.widthPixels;
		values.Height = metrics.heightPixels;
		values.Scale = metrics.density;
		return values;
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;

		/** The diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(Width, Height) / 160 / Scale;
		}
	}

	/** Starts an Intent, or the activity of a class. */
	public static void StartActivity(BA ba, Object activity) {
		// Starts at once and takes only an Intent or a Class here; B4A also accepts an activity's
		// name as a string and starts the activity only once the message queue is free.
		ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
		try (InputStream in = File.OpenInput(dir, fileName)) {
			bitmap.setObject(BitmapFactory.decodeStream(in));
		}
		return bitmap;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.show(ba, title, message, "OK", "", "", null);
	}

	/** Returns the DialogResponse of the button pressed. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return Msgbox.show(ba, title, message, positive, cancel, negative, icon);
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
	}

	public static class Colors {
		public static final int White = android.graphics.Color.WHITE;
		public static final int DarkGray = android.graphics.Color.DKGRAY;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}

		public static int ARGB(int a, int r, int g, int b) {
			return android.graphics.Color.argb(a, r, g, b);
		}
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
		public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
		public static final int TOP = android.view.Gravity.TOP;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return text.split(pattern);
		}
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}

		/** The versionName of the manifest. */
		public static String getVersionName() throws Exception {
			return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
	}

	/** Files: the app's assets (read only) and its internal folder. */
	public static class File {
		private static final String assets = "AssetsDir";

		public static String getDirAssets() {
			return assets;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static boolean Exists(String dir, String fileName) {
			return new java.io.File(dir, fileName).exists();
		}

		public static InputStream OpenInput(String dir, String fileName) throws IOException {
			return dir.equals(assets) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName));
		}

		public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
			try (InputStream in = OpenInput(dirSource, fileSource)) {
				Files.copy(in, new java.io.File(dirTarget, fileTarget).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}

		/** The file's lines. */
		public static List ReadList(String dir, String fileName) throws IOException {
			List list = new List();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(OpenInput(dir, fileName), StandardCharsets.UTF_8))) {
				list.setObject(new ArrayList<Object>(Arrays.asList(reader.lines().toArray())));
			}
			return list;
		}

		/** A small key=value text file. */
		public static Map ReadMap(String dir, String fileName) throws IOException {
			Properties properties = new Properties();
			try (InputStream in = OpenInput(dir, fileName)) {
				properties.load(in);
			}
			Map map = new Map();
			map.Initialize();
			map.getObject().putAll(properties);
			return map;
		}

		public static void WriteMap(String dir, String fileName, Map map) throws IOException {
			Properties properties = new Properties();
			for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
				properties.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
				properties.store(out, null);
			}
		}
	}
}
