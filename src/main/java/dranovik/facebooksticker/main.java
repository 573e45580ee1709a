/*
 * Runs the app's main screen: an Android activity that passes its lifecycle, key, menu and
 * permission callbacks into the B4A event runtime through processBA and activityBA, and hosts
 * three tabbed sticker lists (official, creator, favourite). On first create it makes sure a
 * bundled SQLite database exists, builds the lists and image loader, then downloads a decode key
 * (Job4). That key's arrival sends a settings request (Job3), and the settings decide whether the
 * official and creator lists come from bundled text files or from paged online showcase pages
 * (Job1, Job2). Every download result is handled in _jobdone, which fills parallel image/name/link
 * lists kept as static state. Cell fillers draw items and fetch the next page when the last loaded
 * item is drawn, and cell clicks store the chosen item in the _selected fields before starting the
 * gallery activity.
 */
package dranovik.facebooksticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends  AppCompatActivity implements B4AActivity{
	/**
	 * Set to the running instance in onCreate and onResume and cleared in onPause; every static
	 * handler below reaches views and activityBA through it, and isAnyActivityVisible reads it to
	 * tell whether this screen is showing.
	 */
	public static main mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set only when an instance pauses without finishing; a later non-first onCreate finishes that
     * older instance if it is still alive and is not the new one. Weak so the paused activity is
     * not kept alive by this field, and cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Makes WaitForLayout run afterFirstLayout only once per onCreate; onCreate resets it to false
     * before posting the poller.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of this process has been raised; it chooses the
     * processBA setup branch in onCreate and is passed to activity_create as its FirstTime
     * argument.
     */
    static boolean isFirst = true;
    /**
     * Process-wide runtime object created on the first onCreate; every event, hook and sub lookup
     * in this file goes through it, so it must exist before any callback below runs.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Makes initializeProcessGlobals a one-time step per process even though afterFirstLayout
	 * calls it on every create.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
/**
 * When true, _loadofficial and _loadcreators read the bundled text files instead of downloading,
 * and the cell filler never asks for further pages; _jobdone sets it from the server settings or
 * after a failed settings or key download.
 */
public static boolean _uselocaldata = false;
public static boolean _usedevmode = false;
/**
 * Read by _footer_layoutcreator and _jobdone to decide whether banner and native ads are created;
 * only the server's "ads" setting can turn it on.
 */
public static boolean _showads = false;
/**
 * Opened once per process on sticker.db in the internal folder and kept open across activity
 * recreation; _loadfavourites queries its favourite table.
 */
public static anywheresoftware.b4a.sql.SQL _db = null;
/**
 * Each group of three lists is parallel: index i of _official_image, _official_name and
 * _official_link describe one item, and every Add and Clear below touches all three together so
 * the indices stay aligned. The creator and favourite triples follow the same rule.
 */
public static anywheresoftware.b4a.objects.collections.List _official_image = null;
public static anywheresoftware.b4a.objects.collections.List _official_name = null;
public static anywheresoftware.b4a.objects.collections.List _official_link = null;
public static anywheresoftware.b4a.objects.collections.List _creator_image = null;
public static anywheresoftware.b4a.objects.collections.List _creator_name = null;
public static anywheresoftware.b4a.objects.collections.List _creator_link = null;
public static anywheresoftware.b4a.objects.collections.List _fav_image = null;
public static anywheresoftware.b4a.objects.collections.List _fav_name = null;
public static anywheresoftware.b4a.objects.collections.List _fav_link = null;
/**
 * Lets _showrateprompt read and bump the run counter in setting.txt only on the first resume of
 * each process.
 */
public static boolean _firstrun = false;
public static boolean _showratedialog = false;
/**
 * Written by the three cell click handlers right before the gallery activity is started, holding
 * the clicked item's link, name and image.
 */
public static String _selectedlink = "";
public static String _selectedname = "";
public static String _selectedimage = "";
/**
 * Key/value pairs from the last successful settings reply (Job3); cleared and refilled on each
 * reply.
 */
public static anywheresoftware.b4a.objects.collections.Map _serversettings = null;
/**
 * Lines of the downloaded decode key, empty until Job4 succeeds. _jobdone uses entry 0 to cut a
 * page into entries and entries 1 to 9 as three groups of start marker, stop marker and start
 * offset for link, image and title.
 */
public static String[] _configlines = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Either "top" or "new"; it becomes part of the showcase request path and is switched by the
 * sticker type toggle.
 */
public static String _pagetype = "";
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public static boolean _pendingload = false;
/**
 * Number of items per list section; each section gets its own footer, which is where a native ad
 * can appear.
 */
public static int _itemspersection = 0;
/**
 * Page numbers for the next online request of each list; the cell filler increments them and stops
 * at _maxofficialpages and _maxcreatorpages.
 */
public static int _officialpage = 0;
public static int _maxofficialpages = 0;
public static int _maxcreatorpages = 0;
public static int _creatorpage = 0;
/**
 * How many items of each list have already been placed into its list view; the setting routines
 * lay out only items from this index on, so each new page is appended instead of rebuilding the
 * whole list.
 */
public static int _officialcount = 0;
public static int _creatorcount = 0;
/**
 * Columns per list row; every row holds this many items.
 */
public static int _nb_col = 0;
/**
 * Full screen width divided by _nb_col, in pixels; for a 1080 px wide screen and 4 columns this is
 * 270.0.
 */
public static float _columnwidth = 0f;
public static int[] _columnwidths = null;
/**
 * Static counter shared by the loops of the handlers in this file instead of a local per loop; its
 * value after a loop has no meaning to callers.
 */
public static int _loopindex = 0;
public de.amberhome.locale.AHLocale _locale = null;
public de.donmanfred.AVLoadingIndicatorViewWrapper _loadingindicator = null;
public de.donmanfred.UniversalImageLoader _imageloader = null;
public de.donmanfred.uilOptions _imageoptions = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvofficial = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvcreator = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tsmain = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvfavourite = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _acsstickertype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltabtypeface = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
public dranovik.facebooksticker.gallery _galleryactivity = null;

/**
 * Runs the process-level globals of the HTTP service, this activity and the gallery activity once
 * per process, in that order, turning any checked failure into an unchecked RuntimeException.
 */
public  static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
             try {
                anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
                _process_globals();
                gallery._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
     }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first create in the process builds processBA on the application context, registers
        // this class's subs for lookup and records the display density used for dip conversion.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "dranovik.facebooksticker", "dranovik.facebooksticker.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (main.previousOne != null) {
            Activity p = main.previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Hooks let attached libraries see each lifecycle step; the same pattern repeats in the
        // other callbacks.
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Cleared here and set again in afterFirstLayout, once the new activity's BA exists, so
        // the shared reference never points at the old activity's BA in between.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        // The root is an empty BALayout; designer layouts are only loaded later, in
        // activity_create, after this view has been measured.
        setContentView(this.layout);
        afterFirstLayout = false;
        // WaitForLayout is posted 5 ms later only when startFromActivity returns true; it keeps
        // polling until the layout has a width.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reached only through WaitForLayout, once the root layout is measured. It builds activityBA,
	 * runs the globals, raises activity_create and then activity_resume, and returns early
	 * whenever another instance has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// Percent-based sizes used by the handlers (PerXToCurrent, PerYToCurrent) go through this
		// activityBA, which is why it is created only after the layout has a real size.
		activityBA = new BA(this, layout, processBA, "dranovik.facebooksticker", "dranovik.facebooksticker.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "dranovik.facebooksticker.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must be set before activity globals, and both before activity_create,
        // because _activity_create uses objects that _globals creates, such as _imageloader and
        // _loadingindicator.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create has seen it; the second mostCurrent check
		// catches an instance replaced while activity_create was running, in which case no resume
		// is raised for it.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the options menu is rebuilt after activity_create, letting
        // menu items added there appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Menu items are collected here, typically during activity_create, and turned into real menu
     * entries in onCreateOptionsMenu.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // any reflection failure is logged and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no collected items, returning false leaves the menu hidden.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // Items marked addToBar are placed on the action bar when there is room.
                    if (bmi.addToBar) {
					    Class.forName("android.view.MenuItem").getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // Each click raises an event named after the item's event name, lower-cased with
            // BA.cul, plus "_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the action bar home button is handled here; other items use their own click
        // listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
        @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }  
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler for it exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answers to whether the key handlers exist; null until the first key event looks them
     * up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once and its handler runs later from
			// a posted message, so finishing the activity, if needed, happens after this callback
			// returns.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) { //from API 18 on the back key is handled asynchronously
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older versions, call the handler directly; an unconsumed
				// key falls through to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. False on the back key
		 * finishes the activity and still counts as consumed. False on any other key returns
		 * false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
		        return true;
	        }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key presses: a null or true result consumes the key, false lets the
			// default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
		        return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before afterFirstLayout finished; no
        // pause event is raised then, because no create event was raised either.
        if (_activity == null)
            return;
        // Any open modal dialog is dismissed before the pause event runs.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // mostCurrent is cleared so posted resume messages and visibility checks treat this screen
        // as not showing.
        mostCurrent = null;

		// Only an instance that is not finishing is remembered, so a later create can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    
	@Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is raised from a posted message, after onResume has returned;
        	// ResumeMessage drops it if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
            
        }
        processBA.runHook("onresume", this, null);
	}

	/**
	 * Holds the activity weakly so a queued message does not keep a replaced activity alive.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Skips the resume when this screen was paused or replaced between posting and
			// running.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to processBA first, which passes it to whatever started the request; the
		// hook only gets the request and result codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	/**
	 * Raising "globals" runs _globals, which creates this activity's views and resets the paging
	 * state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
	// One activity_permissionresult event is raised per requested permission, carrying its name
	// and whether it was granted; permissions and grantResults are paired by index.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
			o = new Object[] {permissions[i], true};
		else
			o = new Object[] {permissions[i], false};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

/**
 * True when either this screen or the gallery screen has a current instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (gallery.mostCurrent != null);
return vis;}
/**
 * Resets process-wide state: local data on, developer mode and ads off, fresh empty lists and
 * settings map, and an empty decode key array.
 */
public static String _process_globals() throws Exception{
_uselocaldata = anywheresoftware.b4a.keywords.Common.True;
_usedevmode = anywheresoftware.b4a.keywords.Common.False;
_showads = anywheresoftware.b4a.keywords.Common.False;
_db = new anywheresoftware.b4a.sql.SQL();
_official_image = new anywheresoftware.b4a.objects.collections.List();
_official_name = new anywheresoftware.b4a.objects.collections.List();
_official_link = new anywheresoftware.b4a.objects.collections.List();
_creator_image = new anywheresoftware.b4a.objects.collections.List();
_creator_name = new anywheresoftware.b4a.objects.collections.List();
_creator_link = new anywheresoftware.b4a.objects.collections.List();
_fav_image = new anywheresoftware.b4a.objects.collections.List();
_fav_name = new anywheresoftware.b4a.objects.collections.List();
_fav_link = new anywheresoftware.b4a.objects.collections.List();
_firstrun = anywheresoftware.b4a.keywords.Common.True;
_showratedialog = anywheresoftware.b4a.keywords.Common.False;
_selectedlink = "";
_selectedname = "";
_selectedimage = "";
_serversettings = new anywheresoftware.b4a.objects.collections.Map();
_configlines = new String[(int) (0)];
java.util.Arrays.fill(_configlines,"");
return "";
}
/**
 * Per-activity setup, run on every create: fresh view objects, page numbers reset to 1 and
 * placed-item counts reset to 0.
 */
public static String _globals() throws Exception{
_pagetype = "top";
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_pendingload = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._locale = new de.amberhome.locale.AHLocale();
_itemspersection = (int) (12);
mostCurrent._loadingindicator = new de.donmanfred.AVLoadingIndicatorViewWrapper();
_officialpage = (int) (1);
// Upper limits for the page numbers the cell filler may request.
_maxofficialpages = (int) (28);
_maxcreatorpages = (int) (139);
_creatorpage = (int) (1);
_officialcount = (int) (0);
_creatorcount = (int) (0);
mostCurrent._imageloader = new de.donmanfred.UniversalImageLoader();
mostCurrent._imageoptions = new de.donmanfred.uilOptions();
_nb_col = (int) (4);
// Needs activityBA to be measured; with a 1080 px wide screen and 4 columns this gives 270.0.
_columnwidth = (float) ((double) anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
_columnwidths = new int[_nb_col];
{
final int step17 = 1;
final int limit17 = (int) (_nb_col-1);
_loopindex = (int) (0) ;
for (;(step17 > 0 && _loopindex <= limit17) || (step17 < 0 && _loopindex >= limit17) ;_loopindex = ((int)(0 + _loopindex + step17))  ) {
// Every column gets the same width, truncated to an int; 270.6 would become 270.
_columnwidths[_loopindex] = (int) (_columnwidth);
 }
};
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ulvofficial = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ulvcreator = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._tsmain = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._ulvfavourite = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._acsstickertype = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._lbltabtypeface = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
// The bundled database is copied to the internal folder only when no copy exists there, so
// favourites stored in it persist across runs and updates.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sticker.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sticker.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sticker.db");
 };
mostCurrent._activity.LoadLayout("main_layout",mostCurrent.activityBA);
// The settings map, locale and the nine lists are initialized again on every create.
_serversettings.Initialize();
mostCurrent._locale.Initialize();
if (_firsttime) { 
// Opened only on the first create, because _db is process-wide and stays open when the activity is
// recreated.
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sticker.db",anywheresoftware.b4a.keywords.Common.False);};
_official_image.Initialize();
_official_name.Initialize();
_official_link.Initialize();
_creator_image.Initialize();
_creator_name.Initialize();
_creator_link.Initialize();
_fav_image.Initialize();
_fav_name.Initialize();
_fav_link.Initialize();
 //Universal Image Loader setup
mostCurrent._imageoptions.Initialize(processBA);
// Images are decoded as RGB 565, cached on disk but not in memory, and loaded without delay.
mostCurrent._imageoptions.bitmapConfig565().cacheInMemory(anywheresoftware.b4a.keywords.Common.False).cacheOnDisc(anywheresoftware.b4a.keywords.Common.True).delayBeforeLoading((int) (0));
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// unknown.png from the assets is shown wherever an image fails to load.
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"unknown.png").getObject()));
mostCurrent._imageoptions.showImageOnFail((android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._imageloader.Initialize(processBA,"UIL",mostCurrent._imageoptions.build());
mostCurrent._loadingindicator.Initialize(processBA,(int) (23));
// Centers a 200 by 200 dip indicator: its left edge is half the width minus 100 dip, e.g. 540
// minus 300 gives 240 px on a 1080 px wide screen at density 3; its top is found the same way from
// the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._loadingindicator.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
mostCurrent._loadingindicator.setIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (20),(int) (20),(int) (20)));
mostCurrent._loadingindicator.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Starts the download chain: the decode key comes first, its arrival requests the server settings,
// and those settings load the lists.
_loaddecodekey();
_tabstrip_setting();
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Favourites are re-read from the database on every resume, so the tab matches the table each time
 * this screen returns; the rate prompt check follows.
 */
public static String _activity_resume() throws Exception{
_loadfavourites();
_showrateprompt();
return "";
}
/**
 * Switching type sets _pagetype, clears both online lists and their data and resets paging, then
 * asks for the settings again; the reply loads the lists anew through _jobdone. Favourites are
 * left as they are.
 */
public static String _acsstickertype_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_pagetype = "new";
 }else {
_pagetype = "top";
 };
mostCurrent._ulvofficial.ClearContent(mostCurrent.activityBA);
mostCurrent._ulvcreator.ClearContent(mostCurrent.activityBA);
_official_image.Clear();
_official_name.Clear();
_official_link.Clear();
_creator_image.Clear();
_creator_name.Clear();
_creator_link.Clear();
_officialpage = (int) (1);
_creatorpage = (int) (1);
_officialcount = (int) (0);
_creatorcount = (int) (0);
_verifyapp();
return "";
}
/**
 * Creates a smart banner and places it along the bottom edge, its top at the screen height minus
 * the chosen ad height.
 */
public static String _loadbannerad(String _adsunitid) throws Exception{
int _adheight = 0;
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"bannerAds",_adsunitid,anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
// Screens under about 6 inches with a scale below 2 get a 32 dip banner in landscape (width
// greater than height) and 50 dip in portrait; other screens get 90 dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6 && anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale<2) { 
 //landscape mode gets the lower banner
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else if(!(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>=6) && !(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale>=2)){ 
_adheight = (int) (0);
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._bannerad.LoadAd();
return "";
}
/**
 * Shows the loading indicator, then fills the creator list either from bundled creator.txt, laying
 * it out at once and returning, or by requesting page _creatorpage online, whose reply arrives in
 * _jobdone as Job2.
 */
public static String _loadcreators() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job2 = null;
anywheresoftware.b4a.objects.collections.List _csvlines = null;
String[] _values = null;
mostCurrent._loadingindicator.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_uselocaldata==anywheresoftware.b4a.keywords.Common.True) { 
_csvlines = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"creator.txt");
{
final int step8 = 1;
final int limit8 = (int) (_csvlines.getSize()-1);
_loopindex = (int) (0) ;
for (;(step8 > 0 && _loopindex <= limit8) || (step8 < 0 && _loopindex >= limit8) ;_loopindex = ((int)(0 + _loopindex + step8))  ) {
 //each line: name,image,link
_values = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_csvlines.Get(_loopindex)));
_creator_image.Add((Object)(_values[(int) (1)]));
_creator_link.Add((Object)(_values[(int) (2)]));
_creator_name.Add((Object)(_values[(int) (0)]));
 }
};
_ulvcreator_setting();
return "";
};
_job2 = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job2._initialize(processBA,"Job2",main.getObject());
// A device country of TH requests the Thai page, any other country the English one; the page
// number goes as a request parameter.
if (mostCurrent._locale.getCountry().toUpperCase().equals("TH")) { 
_job2._download2("https://store.line.me/stickershop/showcase/"+_pagetype+"_creators/th",new String[]{"page",BA.NumberToString(_creatorpage)});
 }else {
_job2._download2("https://store.line.me/stickershop/showcase/"+_pagetype+"_creators/en",new String[]{"page",BA.NumberToString(_creatorpage)});
 };
return "";
}
/**
 * The reply to Job4 fills _configlines and then triggers _verifyapp from _jobdone.
 */
public static String _loaddecodekey() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job4 = null;
_job4 = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job4._initialize(processBA,"Job4",main.getObject());
_job4._download("https://sticker-api.example/sticker/stickerdecodekey.txt");
return "";
}
/**
 * Rebuilds the favourite lists from every row of the favourite table, taking the imagelink, name
 * and gallerylink columns, then rebuilds the favourite list view.
 */
public static String _loadfavourites() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_fav_image.Clear();
_fav_name.Clear();
_fav_link.Clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cursor is wrapped so rows can be reached by position and closed once all rows are copied.
_cursor.setObject((android.database.Cursor)(_db.ExecQuery("SELECT * FROM favourite")));
{
final int step3 = 1;
final int limit3 = (int) (_cursor.getRowCount()-1);
_loopindex = (int) (0) ;
for (;(step3 > 0 && _loopindex <= limit3) || (step3 < 0 && _loopindex >= limit3) ;_loopindex = ((int)(0 + _loopindex + step3))  ) {
_cursor.setPosition(_loopindex);
_fav_image.Add((Object)(_cursor.GetString("imagelink")));
_fav_name.Add((Object)(_cursor.GetString("name")));
_fav_link.Add((Object)(_cursor.GetString("gallerylink")));
 }
};
_cursor.Close();
_ulvfavourite_setting();
return "";
}
/**
 * Same flow as _loadcreators, using official.txt, the official lists and page _officialpage; an
 * online reply arrives in _jobdone as Job1.
 */
public static String _loadofficial() throws Exception{
anywheresoftware.b4a.objects.collections.List _csvlines = null;
String[] _values = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job1 = null;
mostCurrent._loadingindicator.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_uselocaldata==anywheresoftware.b4a.keywords.Common.True) { 
_csvlines = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"official.txt");
{
final int step8 = 1;
final int limit8 = (int) (_csvlines.getSize()-1);
_loopindex = (int) (0) ;
for (;(step8 > 0 && _loopindex <= limit8) || (step8 < 0 && _loopindex >= limit8) ;_loopindex = ((int)(0 + _loopindex + step8))  ) {
 //each line: name,image,link
_values = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_csvlines.Get(_loopindex)));
_official_image.Add((Object)(_values[(int) (1)]));
_official_link.Add((Object)(_values[(int) (2)]));
_official_name.Add((Object)(_values[(int) (0)]));
 }
};
_ulvofficial_setting();
return "";
};
_job1 = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job1._initialize(processBA,"Job1",main.getObject());
if (mostCurrent._locale.getCountry().toUpperCase().equals("TH")) { 
_job1._download2("https://store.line.me/stickershop/showcase/"+_pagetype+"/th",new String[]{"page",BA.NumberToString(_officialpage)});
 }else {
_job1._download2("https://store.line.me/stickershop/showcase/"+_pagetype+"/en",new String[]{"page",BA.NumberToString(_officialpage)});
 };
return "";
}
public static String _nativeads_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("native received");
return "";
}
/**
 * Counts app starts in setting.txt: a missing file is written with run = 1; otherwise the stored
 * count is increased and saved, e.g. a stored 4 becomes 5 and turns the dialog on. This happens
 * only on the first resume of each process.
 */
public static String _showrateprompt() throws Exception{
anywheresoftware.b4a.objects.collections.Map _setting = null;
int _runcount = 0;
int _diagresult = 0;
anywheresoftware.b4a.objects.IntentWrapper _it = null;
if (_firstrun==anywheresoftware.b4a.keywords.Common.True) { 
_setting = new anywheresoftware.b4a.objects.collections.Map();
_setting.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting.txt")==anywheresoftware.b4a.keywords.Common.False) { 
_firstrun = anywheresoftware.b4a.keywords.Common.False;
_setting.Put((Object)("run"),(Object)(1));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting.txt",_setting);
 }else {
_firstrun = anywheresoftware.b4a.keywords.Common.False;
_setting = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting.txt");
_runcount = (int) (BA.ObjectToNumber(_setting.Get((Object)("run")))+1);
_setting.Put((Object)("run"),(Object)(_runcount));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_runcount));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"setting.txt",_setting);
 //ask for a rating on the 5th, 15th and 30th start
if (_runcount==5 || _runcount==15 || _runcount==30) { 
_showratedialog = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
if (_showratedialog==anywheresoftware.b4a.keywords.Common.True) { 
// The dialog is modal; either answer turns the flag off, and only Ok opens the store page of this
// package.
_diagresult = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Thanks for using our app, please review and give rate for us"),BA.ObjectToCharSequence("Thank you"),"Ok","Later","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_diagresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_showratedialog = anywheresoftware.b4a.keywords.Common.False;
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_it.getObject()));
 }else {
_showratedialog = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
/**
 * Loads the three page layouts into the tab strip, each titled with a word plus an icon character,
 * gives every tab label the typeface of _lbltabtypeface, then colours the tabs as if page 0 were
 * selected.
 */
public static String _tabstrip_setting() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
mostCurrent._tsmain.LoadLayout("official_layout",BA.ObjectToCharSequence("MASTER "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (59471)))));
mostCurrent._tsmain.LoadLayout("creator_layout",BA.ObjectToCharSequence("CREATIVE "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (59516)))));
mostCurrent._tsmain.LoadLayout("favourite_layout",BA.ObjectToCharSequence("FAVOURITE "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (59448)))));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
{
final anywheresoftware.b4a.BA.IterableList group3 = _gettabtextviews(mostCurrent._tsmain);
final int groupLen3 = group3.getSize();
for (int index3 = 0;index3 < groupLen3 ;index3++){
_lbl.setObject((android.widget.TextView)(group3.Get(index3)));
_lbl.setTypeface(mostCurrent._lbltabtypeface.getTypeface());
 }
};
_tsmain_pageselected((int) (0));
return "";
}
/**
 * Reaches the tab label views through reflection on the tabStrip field and its tabsContainer
 * child, keeping only children that are TextViews; this depends on those internal field names of
 * the tab strip class.
 */
public static anywheresoftware.b4a.objects.collections.List  _gettabtextviews(anywheresoftware.b4a.objects.TabStripViewPager _tabstrip) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.List _textviews = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_tabstrip));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _jo.GetField("tabStrip");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_r.GetField("tabsContainer")));
_textviews = new anywheresoftware.b4a.objects.collections.List();
_textviews.Initialize();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int groupLen5 = _p.getSize();
for (int index5 = 0;index5 < groupLen5 ;index5++){
_v.setObject((android.view.View)(_p.Get(index5)));
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_textviews.Add((Object)(_v.getObject()));
 };
 }
};
return _textviews;
}
/**
 * The tab at the given position is drawn white and all others dark gray; _pnlindex counts the
 * labels in order, e.g. position 1 whitens only the second label.
 */
public static String _tsmain_pageselected(int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _pnlindex = 0;
anywheresoftware.b4a.keywords.Common.Log("Current page: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_position)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
{
final anywheresoftware.b4a.BA.IterableList group4 = _gettabtextviews(mostCurrent._tsmain);
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++){
_lbl.setObject((android.widget.TextView)(group4.Get(index4)));
if (_pnlindex==_position) { 
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
_pnlindex = (int) (_pnlindex+1);
 }
};
return "";
}
/**
 * Items are added to the list by their own index in steps of _nb_col, so row holds the index of
 * the row's first item and row plus column is the clicked item, e.g. row 8 and column 2 give item
 * 10. Cells past the end of a partly filled last row are ignored.
 */
public static String _ulvcreator_cellclick(long _row,byte _column,int _value,anywheresoftware.b4a.objects.PanelWrapper _itemview) throws Exception{
int _index = 0;
_index = (int) (_column+_row);
if (_index<_creator_image.getSize()) { 
_selectedlink = BA.ObjectToString(_creator_link.Get(_index));
_selectedname = BA.ObjectToString(_creator_name.Get(_index));
_selectedimage = BA.ObjectToString(_creator_image.Get(_index));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(gallery.getObject()));
 };
return "";
}
/**
 * Called after each batch of creator items arrives; it adds sections only for items not yet
 * placed, using _creatorcount as the start, and then sets _creatorcount to the full size.
 */
public static String _ulvcreator_setting() throws Exception{
int _footerheight = 0;
int _sectionindex = 0;
_footerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (134));
mostCurrent._ulvcreator.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ulvcreator.AddRowLayout("LIST_CREATOR","Item_RowLayoutCreator","Item_RowContentFiller",(int) (_columnwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(byte) (_nb_col),_columnwidths,(int) (0x0),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvcreator.AddLayout("LIST_FOOTER","Footer_LayoutCreator","",_footerheight,anywheresoftware.b4a.keywords.Common.False);
 //one section per _itemspersection newly loaded items
{
final int step3 = 1;
// Number of new sections, e.g. 30 items with 12 already placed gives ceil(18 / 12) minus 1 = 1, so
// sections 0 and 1 are added.
final int limit3 = (int) (anywheresoftware.b4a.keywords.Common.Ceil((double) (_creator_image.getSize()-_creatorcount)/(double)_itemspersection)-1);
_loopindex = (int) (0) ;
for (;(step3 > 0 && _loopindex <= limit3) || (step3 < 0 && _loopindex >= limit3) ;_loopindex = ((int)(0 + _loopindex + step3))  ) {
mostCurrent._ulvcreator.AddSection("Creator"+BA.NumberToString(_creatorpage)+BA.NumberToString(_loopindex),"","LIST_CREATOR","LIST_FOOTER");
// Footer ids are 60000 plus page times 10 plus section index, e.g. page 3, section 1 gives 60031;
// names likewise join page and section numbers.
mostCurrent._ulvcreator.SetSectionFooter((int) (60000+_creatorpage*10+_loopindex),"Creator"+BA.NumberToString(_creatorpage)+BA.NumberToString(_loopindex));
 }
};
 //one list row holds _nb_col items, so only every row start is added
{
final int step9 = _nb_col;
final int limit9 = (int) (_creator_image.getSize()-1);
_loopindex = _creatorcount ;
for (;(step9 > 0 && _loopindex <= limit9) || (step9 < 0 && _loopindex >= limit9) ;_loopindex = ((int)(0 + _loopindex + step9))  ) {
// A row moves to the next section once its end would pass the section's item count; with 12 per
// section and 4 columns, rows starting at offsets 0, 4 and 8 stay in section 0, and offset 12 (12
// + 4 > 12) starts section 1.
if (_loopindex-_creatorcount+_nb_col>(_sectionindex+1)*_itemspersection) {
_sectionindex = (int) (_sectionindex+1);};
mostCurrent._ulvcreator.AddItemToSection((long) (_loopindex),"Creator"+BA.NumberToString(_creatorpage)+BA.NumberToString(_sectionindex));
 }
};
_creatorcount = _creator_image.getSize();
// The indicator is hidden only once the new rows are in place.
mostCurrent._loadingindicator.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same row plus column rule as the creator list, reading the favourite lists.
 */
public static String _ulvfavourite_cellclick(long _row,byte _column,int _value,anywheresoftware.b4a.objects.PanelWrapper _itemview) throws Exception{
int _index = 0;
_index = (int) (_column+_row);
if (_index<_fav_image.getSize()) { 
_selectedlink = BA.ObjectToString(_fav_link.Get(_index));
_selectedname = BA.ObjectToString(_fav_name.Get(_index));
_selectedimage = BA.ObjectToString(_fav_image.Get(_index));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(gallery.getObject()));
 };
return "";
}
/**
 * Unlike the other two lists, favourites are rebuilt from nothing on each call, clearing content
 * and layouts first, because they are reloaded on every resume.
 */
public static String _ulvfavourite_setting() throws Exception{
int _footerheight = 0;
int _sectionindex = 0;
mostCurrent._ulvfavourite.ClearContent(mostCurrent.activityBA);
mostCurrent._ulvfavourite.ClearAllLayouts();
_footerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (134));
mostCurrent._ulvfavourite.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ulvfavourite.AddRowLayout("LIST_FAVOURITE","Item_RowLayoutCreator","Item_RowContentFiller",(int) (_columnwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(byte) (_nb_col),_columnwidths,(int) (0x0),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvfavourite.AddLayout("LIST_FOOTER","Footer_LayoutCreator","",_footerheight,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulvfavourite.AddLayout("LIST_FOOTER_END","Footer_LayoutCreator","",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.False);
{
final int step4 = 1;
// 13 favourites give ceil(13 / 12) minus 1 = 1, so two sections; with no favourites the limit is
// minus 1 and neither loop adds anything.
final int limit4 = (int) (anywheresoftware.b4a.keywords.Common.Ceil((double) (_fav_image.getSize())/(double)_itemspersection)-1);
_loopindex = (int) (0) ;
for (;(step4 > 0 && _loopindex <= limit4) || (step4 < 0 && _loopindex >= limit4) ;_loopindex = ((int)(0 + _loopindex + step4))  ) {
 //the last section gets the taller footer
if (_loopindex<limit4) { 
mostCurrent._ulvfavourite.AddSection("Favourite"+BA.NumberToString(_loopindex),"","LIST_FAVOURITE","LIST_FOOTER");
 }else {
mostCurrent._ulvfavourite.AddSection("Favourite"+BA.NumberToString(_loopindex),"","LIST_FAVOURITE","LIST_FOOTER_END");
 };
// Footer ids are 70000 plus the section index.
mostCurrent._ulvfavourite.SetSectionFooter((int) (70000+_loopindex),"Favourite"+BA.NumberToString(_loopindex));
 }
};
{
final int step10 = _nb_col;
final int limit10 = (int) (_fav_image.getSize()-1);
_loopindex = (int) (0) ;
for (;(step10 > 0 && _loopindex <= limit10) || (step10 < 0 && _loopindex >= limit10) ;_loopindex = ((int)(0 + _loopindex + step10))  ) {
// Same section rule as the creator list, counted from item 0 because the whole list is rebuilt.
if (_loopindex+_nb_col>(_sectionindex+1)*_itemspersection) {
_sectionindex = (int) (_sectionindex+1);};
mostCurrent._ulvfavourite.AddItemToSection((long) (_loopindex),"Favourite"+BA.NumberToString(_sectionindex));
 }
};
return "";
}
/**
 * Same row plus column rule as the creator list, reading the official lists.
 */
public static String _ulvofficial_cellclick(long _row,byte _column,int _value,anywheresoftware.b4a.objects.PanelWrapper _itemview) throws Exception{
int _index = 0;
_index = (int) (_column+_row);
if (_index<_official_image.getSize()) { 
_selectedlink = BA.ObjectToString(_official_link.Get(_index));
_selectedname = BA.ObjectToString(_official_name.Get(_index));
_selectedimage = BA.ObjectToString(_official_image.Get(_index));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(gallery.getObject()));
 };
return "";
}
public static String _ulvofficial_setting() throws Exception{
int _footerheight = 0;
int _sectionindex = 0;
_footerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (134));
mostCurrent._ulvofficial.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ulvofficial.AddRowLayout("LIST_OFFICIAL","Item_RowLayoutCreator","Item_RowContentFiller",(int) (_columnwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(byte) (_nb_col),_columnwidths,(int) (0x0),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvofficial.AddLayout("LIST_FOOTER","Footer_LayoutCreator","",_footerheight,anywheresoftware.b4a.keywords.Common.False);
 //one section per _itemspersection newly loaded items
{
final int step4 = 1;
// Counts new sections from the items added since _officialcount, as in the creator list.
final int limit4 = (int) (anywheresoftware.b4a.keywords.Common.Ceil((double) (_official_image.getSize()-_officialcount)/(double)_itemspersection)-1);
_loopindex = (int) (0) ;
for (;(step4 > 0 && _loopindex <= limit4) || (step4 < 0 && _loopindex >= limit4) ;_loopindex = ((int)(0 + _loopindex + step4))  ) {
mostCurrent._ulvofficial.AddSection("Official"+BA.NumberToString(_officialpage)+BA.NumberToString(_loopindex),"","LIST_OFFICIAL","LIST_FOOTER");
// Footer ids are 50000 plus page times 10 plus section index.
mostCurrent._ulvofficial.SetSectionFooter((int) (50000+_officialpage*10+_loopindex),"Official"+BA.NumberToString(_officialpage)+BA.NumberToString(_loopindex));
 }
};
 //one list row holds _nb_col items, so only every row start is added
{
final int step10 = _nb_col;
final int limit10 = (int) (_official_image.getSize()-1);
_loopindex = _officialcount ;
for (;(step10 > 0 && _loopindex <= limit10) || (step10 < 0 && _loopindex >= limit10) ;_loopindex = ((int)(0 + _loopindex + step10))  ) {
if (_loopindex-_officialcount+_nb_col>(_sectionindex+1)*_itemspersection) {
_sectionindex = (int) (_sectionindex+1);};
mostCurrent._ulvofficial.AddItemToSection((long) (_loopindex),"Official"+BA.NumberToString(_officialpage)+BA.NumberToString(_sectionindex));
 }
};
// Recorded so the next page is laid out after the items already shown.
_officialcount = _official_image.getSize();
mostCurrent._loadingindicator.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sends the settings request (Job3), choosing its type from a substring of the package name and
 * adding the current time in milliseconds so each request differs. Every matching substring sends
 * its own request; a package name that matches none sends nothing.
 */
public static String _verifyapp() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job3 = null;
_job3 = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job3._initialize(processBA,"Job3",main.getObject());
if (anywheresoftware.b4a.keywords.Common.Application.getPackageName().toLowerCase().contains("linestickerth")) { 
_job3._download("https://sticker-api.example/sticker/stickerverify.php?type=lineth&d="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
if (anywheresoftware.b4a.keywords.Common.Application.getPackageName().toLowerCase().contains("linestickeren")) { 
_job3._download("https://sticker-api.example/sticker/stickerverify.php?type=lineen&d="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
if (anywheresoftware.b4a.keywords.Common.Application.getPackageName().toLowerCase().contains("facebooksticker")) { 
_job3._download("https://sticker-api.example/sticker/stickerverify.php?type=facebook&d="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
if (anywheresoftware.b4a.keywords.Common.Application.getPackageName().toLowerCase().contains("whatsappsticker")) { 
_job3._download("https://sticker-api.example/sticker/stickerverify.php?type=whatsapp&d="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
return "";
}
/**
 * The banner ad handlers only log.
 */
public static String  _bannerads_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("banner dismissed");
        return "";
    }

public static String  _bannerads_failedtoreceivead(String _errorreason) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("banner failed: "+_errorreason);
        return "";
    }

public static String  _bannerads_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("banner received");
        return "";
    }

/**
 * Called for each footer: with ads on, a 134 dip native ad fills its width; with ads off the
 * footer stays as empty space of that height.
 */
public static String _footer_layoutcreator(String _itemlayoutname,anywheresoftware.b4a.objects.PanelWrapper _itemlayout) throws Exception{
anywheresoftware.b4a.admobwrapper.AdViewWrapper.NativeExpressAdWrapper _nativead = null;
if (_showads==anywheresoftware.b4a.keywords.Common.True) { 
_nativead = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.NativeExpressAdWrapper();
_nativead.Initialize(mostCurrent.activityBA,"nativeAds","ca-app-pub-0000000000000000/0000000000",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (134)));
_itemlayout.AddView((android.view.View)(_nativead.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_itemlayout.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (134)));
_nativead.LoadAd();
 };
return "";
}
public static String  _nativeads_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("native dismissed");
        return "";
    }

public static String  _nativeads_failedtoreceivead(String _errorreason) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("native failed: "+_errorreason);
        return "";
    }

/**
 * Fills one cell with the item at row plus column. The cell is hidden first and shown only when
 * that index exists in the list, so cells past the end stay blank.
 */
public static String _item_rowcontentfiller(long _row,String _templatename,anywheresoftware.b4a.objects.PanelWrapper _itemlayout,byte _column,int _value) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
anywheresoftware.b4a.objects.LabelWrapper _lblitemtitle = null;
int _index = 0;
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.setObject((android.widget.ImageView)(_itemlayout.GetView((int) (0)).getObject()));
_lblitemtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblitemtitle.setObject((android.widget.TextView)(_itemlayout.GetView((int) (1)).getObject()));
_index = (int) (_row+_column);
_itemlayout.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_templatename.equals("LIST_OFFICIAL")) { 
if (_index<_official_image.getSize()) { 
_lblitemtitle.setText(BA.ObjectToCharSequence(_official_name.Get(_index)));
mostCurrent._imageloader.loadimg(BA.ObjectToString(_official_image.Get(_index)),(android.widget.ImageView)(_imgview.getObject()));
_itemlayout.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 //reaching the last loaded item fetches the next online page
if (_index==_official_image.getSize()-1 && _officialpage<_maxofficialpages && _uselocaldata==anywheresoftware.b4a.keywords.Common.False) { 
_officialpage = (int) (_officialpage+1);
_loadofficial();
 };
 };
// Same paging rule for creators, capped at _maxcreatorpages.
if (_templatename.equals("LIST_CREATOR")) { 
if (_index<_creator_image.getSize()) { 
_lblitemtitle.setText(BA.ObjectToCharSequence(_creator_name.Get(_index)));
mostCurrent._imageloader.loadimg(BA.ObjectToString(_creator_image.Get(_index)),(android.widget.ImageView)(_imgview.getObject()));
_itemlayout.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_index==_creator_image.getSize()-1 && _creatorpage<_maxcreatorpages && _uselocaldata==anywheresoftware.b4a.keywords.Common.False) { 
_creatorpage = (int) (_creatorpage+1);
_loadcreators();
 };
 };
// Favourites never request more pages; they come whole from the database.
if (_templatename.equals("LIST_FAVOURITE") && _index<_fav_image.getSize()) { 
_lblitemtitle.setText(BA.ObjectToCharSequence(_fav_name.Get(_index)));
mostCurrent._imageloader.loadimg(BA.ObjectToString(_fav_image.Get(_index)),(android.widget.ImageView)(_imgview.getObject()));
_itemlayout.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Builds a cell's views in a fixed order: the image view first at index 0, then the title label at
 * index 1, matching the GetView indices the filler uses.
 */
public static String _item_rowlayoutcreator(String _itemlayoutname,anywheresoftware.b4a.objects.PanelWrapper _itemlayout,byte _column) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
anywheresoftware.b4a.objects.LabelWrapper _lblitemtitle = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _lbldrawable = null;
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.Initialize(mostCurrent.activityBA,"");
_imgview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The image takes the cell height minus 30 dip; rows are the column width plus 30 dip tall, so the
// image is about as tall as the column is wide.
_itemlayout.AddView((android.view.View)(_imgview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_itemlayout.getWidth(),(int) (_itemlayout.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_lblitemtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Alpha 0 makes the label background fully transparent.
_lbldrawable.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (13),(int) (176),(int) (220)),(int) (0));
_lblitemtitle.Initialize(mostCurrent.activityBA,"");
_lblitemtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL|anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_lblitemtitle.setBackground((android.graphics.drawable.Drawable)(_lbldrawable.getObject()));
_lblitemtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblitemtitle.setTextSize((float) (12));
_lblitemtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
// The label sits below the image, 30 dip tall and inset by 2 dip.
_itemlayout.AddView((android.view.View)(_lblitemtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_imgview.getHeight(),(int) (_itemlayout.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_itemlayout.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Handles every finished download. Pages (Job1, Job2) are parsed and appended to their lists,
 * settings (Job3) pick the data mode and ads, and the decode key (Job4) is stored before the
 * settings request is sent. Failures show an error or fall back to bundled data.
 */
public static String _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String[] _lineparts = null;
int _linkstart = 0;
int _linkstop = 0;
String _link = "";
int _imagestart = 0;
int _imagestop = 0;
String _imageurl = "";
int _titlestart = 0;
int _titlestop = 0;
String _title = "";
anywheresoftware.b4a.objects.IntentWrapper _it = null;
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
if (_job._jobname.equals("Job1") || _job._jobname.equals("Job2")) { 
 //the page is cut into entries; markers and offsets come from the downloaded decode key
_lineparts = anywheresoftware.b4a.keywords.Common.Regex.Split(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_configlines[(int) (0)].trim())),_job._getstring());
{
final int step5 = 1;
final int limit5 = (int) (_lineparts.length-1);
_loopindex = (int) (1) ;
// Starts at part 1, since part 0 is the text before the first entry marker.
for (;(step5 > 0 && _loopindex <= limit5) || (step5 < 0 && _loopindex >= limit5) ;_loopindex = ((int)(0 + _loopindex + step5))  ) {
_linkstart = _lineparts[_loopindex].indexOf(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_configlines[(int) (1)].trim())));
_linkstop = _lineparts[_loopindex].indexOf(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_configlines[(int) (2)].trim())));
// The link runs from its start marker plus the key's offset up to its stop marker; offsets are
// parsed as doubles and truncated to int.
_link = _lineparts[_loopindex].substring((int) (_linkstart+Double.parseDouble(_configlines[(int) (3)].trim())),_linkstop);
// Image markers are searched from the link's stop marker on and title markers from the image's
// stop marker on, so each entry must hold link, image and title in that order.
_imagestart = _lineparts[_loopindex].indexOf(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_configlines[(int) (4)].trim())),_linkstop);
_imagestop = _lineparts[_loopindex].indexOf(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_configlines[(int) (5)].trim())),_linkstop);
_imageurl = _lineparts[_loopindex].substring((int) (_imagestart+Double.parseDouble(_configlines[(int) (6)].trim())),_imagestop);
_titlestart = _lineparts[_loopindex].indexOf(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_configlines[(int) (7)].trim())),_imagestop);
_titlestop = _lineparts[_loopindex].indexOf(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_configlines[(int) (8)].trim())),_imagestop);
_title = _lineparts[_loopindex].substring((int) (_titlestart+Double.parseDouble(_configlines[(int) (9)].trim())),_titlestop);
if (_job._jobname.equals("Job1")) { 
_official_image.Add((Object)(_imageurl));
_official_link.Add((Object)(_link));
_official_name.Add((Object)(_title));
 }else if(_job._jobname.equals("Job2")) { 
_creator_image.Add((Object)(_imageurl));
_creator_link.Add((Object)(_link));
_creator_name.Add((Object)(_title));
 };
 }
};
// A parsed page only adds new sections and rows to the matching list view.
if (_job._jobname.equals("Job1")) { 
_ulvofficial_setting();
 };
if (_job._jobname.equals("Job2")) { 
_ulvcreator_setting();
 };
 }else if(_job._jobname.equals("Job3")) { 
 //server settings come as comma separated key,value pairs
_lineparts = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_job._getstring());
anywheresoftware.b4a.keywords.Common.Log(_job._getstring());
_serversettings.Clear();
{
final int step51 = (int) (2);
final int limit51 = (int) (_lineparts.length-1);
_loopindex = (int) (0) ;
for (;(step51 > 0 && _loopindex <= limit51) || (step51 < 0 && _loopindex >= limit51) ;_loopindex = ((int)(0 + _loopindex + step51))  ) {
// Parts are read in pairs, e.g. "ads,true,1.2,1" gives ads to true and 1.2 to 1.
_serversettings.Put((Object)(_lineparts[_loopindex]),(Object)(_lineparts[(int) (_loopindex+1)]));
anywheresoftware.b4a.keywords.Common.Log(_lineparts[_loopindex]+">"+_lineparts[(int) (_loopindex+1)]);
 }
};
// With no ads key, _showads keeps its current value.
if (_serversettings.Get((Object)("ads"))!= null) { 
_showads = BA.ObjectToBoolean(_serversettings.Get((Object)("ads")));
 };
if (_showads==anywheresoftware.b4a.keywords.Common.True) { 
_loadbannerad("ca-app-pub-0000000000000000/1111111111");
 };
 //the entry for this version name: "-1" forces an update, "1" loads online data, "0" the bundled lists
if (_serversettings.Get((Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName()))!= null) { 
if (_serversettings.Get((Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName())).equals("-1")) { 
// The modal message is shown first, then the update link from the settings is opened and this
// screen finishes.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("New version available, you have to update"),BA.ObjectToCharSequence("Notify"),mostCurrent.activityBA);
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize("android.intent.action.VIEW",BA.ObjectToString(_serversettings.Get((Object)("updlink"))));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_it.getObject()));
mostCurrent._activity.Finish();
 }else if(_serversettings.Get((Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName())).equals("1")) { 
_uselocaldata = anywheresoftware.b4a.keywords.Common.False;
_loadofficial();
_loadcreators();
_ulvfavourite_setting();
 }else if(_serversettings.Get((Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName())).equals("0")) { 
_uselocaldata = anywheresoftware.b4a.keywords.Common.True;
_loadofficial();
_loadcreators();
_ulvfavourite_setting();
 };
 }else {
// No entry for this version name falls back to the bundled lists.
_uselocaldata = anywheresoftware.b4a.keywords.Common.True;
_loadofficial();
_loadcreators();
_ulvfavourite_setting();
 };
 }else if(_job._jobname.equals("Job4")) { 
// The key is split into lines so each entry can be used by index in the page parsing.
_configlines = anywheresoftware.b4a.keywords.Common.Regex.Split("\n",_job._getstring());
 //the settings are asked once the decode key is here, as online pages need it
_verifyapp();
 };
}else if(_job._success==anywheresoftware.b4a.keywords.Common.False) { 
// A failed page download hides the indicator and reports a connection error; page numbers already
// increased stay as they are.
if (_job._jobname.equals("Job1") || _job._jobname.equals("Job2")) { 
mostCurrent._loadingindicator.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cannot connect to internet"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(_job._jobname.equals("Job3") || _job._jobname.equals("Job4")) { 
// A failed settings or key download still fills the official and creator lists, from the bundled
// files.
_uselocaldata = anywheresoftware.b4a.keywords.Common.True;
_loadofficial();
_loadcreators();
_ulvfavourite_setting();
 };
 };
// Every job is released here, whether it succeeded or not.
_job._release();
return "";
}
	/**
	 * Raises the menu item's click event with the item's title as sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its layout params to the
	 * measured pixel size and runs afterFirstLayout once. It stops quietly when that already
	 * happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
	    public void run() {
	        if (main.afterFirstLayout || main.mostCurrent == null)
	            return;
	        if (main.mostCurrent.layout.getWidth() == 0) {
	            BA.handler.postDelayed(this, 5);
	            return;
	        }
	        main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
	        main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
	        main.afterFirstLayout = true;
	        main.mostCurrent.afterFirstLayout();
	    }
	}
}
