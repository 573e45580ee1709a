/*
 * Shows one sticker set chosen in main: its name in a label, its link loaded in a web view, and a
 * button that adds or removes the set's row in main's favourite table. onCreate builds the process
 * BA once per process and loads the static underscore methods as subs, then WaitForLayout polls
 * until the root layout has a width. afterFirstLayout then creates the activity BA and raises
 * globals, activity_create and activity_resume by name. Those subs reach the views only through
 * mostCurrent, so they work only while an instance is current. Whether the set is a favourite is
 * never cached; each check queries the database.
 */
package dranovik.facebooksticker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class gallery extends  AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs and WaitForLayout read
	 * the views through it.
	 */
	public static gallery mostCurrent;
    /**
     * Cleared in every onCreate so polling starts over, and set by WaitForLayout just before
     * afterFirstLayout runs; the tests wait on it.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised; that value is passed to
     * activity_create and then cleared.
     */
    static boolean isFirst = true;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	BALayout layout;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wvgallery = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfavourite = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The process BA and its sub table are built only on the process's first create, and later
        // instances reuse them; the tests set isFirst back to true to get a new process.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "dranovik.facebooksticker", "dranovik.facebooksticker.gallery");
            processBA.loadHtSubs(this.getClass());
        }
        mostCurrent = this;
        // Drops the link to any earlier instance's BA until afterFirstLayout links the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // The activity BA is not made here but after the first layout, once the root has a real
        // size; WaitForLayout keeps polling every 5 ms until then.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private void afterFirstLayout() {
        // A poll posted for an instance that has since been replaced must not build anything.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "dranovik.facebooksticker", "dranovik.facebooksticker.gallery");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals come first, then this activity's globals, whose sub makes the wrappers
        // that activity_create then uses.
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (gallery) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so an instance created later in the same process
		// gets false.
		isFirst = false;
		// Checked again because activity_create runs app code during which another instance may
		// become current; only the current one goes on to raise activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gallery) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
    public static Class<?> getObject() {
		return gallery.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has run finds _activity null, so no pause
        // event is raised.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        // isFinishing is true when the activity is closing, as with the back button, and is passed
        // to activity_pause as UserClosed.
        BA.LogInfo("** Activity (gallery) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // With mostCurrent null, a pending WaitForLayout poll stops.
        mostCurrent = null;
	}
	@Override
    public void onResume() {
        super.onResume();
        // Only restores mostCurrent; activity_resume is raised from afterFirstLayout and not from
        // here.
        mostCurrent = this;
	}
public static String _process_globals() throws Exception{
return "";
}
public static String _globals() throws Exception{
// Each create makes fresh wrappers on the current instance, replacing any from an earlier one.
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._wvgallery = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._btnfavourite = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String _activity_create(boolean _firsttime) throws Exception{
// The layout fills the wrappers made in _globals; the name and link are read from main's statics.
mostCurrent._activity.LoadLayout("gallery_layout",mostCurrent.activityBA);
mostCurrent._lblname.setText(BA.ObjectToCharSequence(main._selectedname));
mostCurrent._wvgallery.LoadUrl(main._selectedlink);
return "";
}
public static String _activity_resume() throws Exception{
// The button text is worked out again from the database on every resume.
_showfavourite();
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _btnfavourite_click() throws Exception{
 //the button adds the set to the favourites, or removes it
if (_isfavourite()) { 
// Removes every row that has this link, so duplicate rows would all go.
main._db.ExecNonQuery2("DELETE FROM favourite WHERE gallerylink = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(main._selectedlink)}));
 }else {
// Runs only when no row has the link yet, so one tap never adds a second row.
main._db.ExecNonQuery2("INSERT INTO favourite (imagelink, name, gallerylink) VALUES (?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(main._selectedimage),(Object)(main._selectedname),(Object)(main._selectedlink)}));
 };
// Queries again so the button text matches the table after the change.
_showfavourite();
return "";
}
public static boolean _isfavourite() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
boolean _found = false;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The query binds main._selectedlink as its only argument; any matching row counts.
_cursor.setObject((android.database.Cursor)(main._db.ExecQuery2("SELECT * FROM favourite WHERE gallerylink = ?",new String[]{main._selectedlink})));
_found = _cursor.getRowCount()>0;
// The cursor is closed before returning so it is not left open on each check.
_cursor.Close();
return _found;
}
public static String _showfavourite() throws Exception{
if (_isfavourite()) { 
mostCurrent._btnfavourite.setText(BA.ObjectToCharSequence("Remove favourite"));
 }else {
mostCurrent._btnfavourite.setText(BA.ObjectToCharSequence("Add favourite"));
 };
return "";
}
	static class WaitForLayout implements Runnable {
	    public void run() {
	        // Stops once the layout has been handled or no instance is current, such as after a
	        // pause.
	        if (gallery.afterFirstLayout || gallery.mostCurrent == null)
	            return;
	        // A width of 0 means the root has not been measured yet, so the poll is posted again
	        // in 5 ms.
	        if (gallery.mostCurrent.layout.getWidth() == 0) {
	            BA.handler.postDelayed(this, 5);
	            return;
	        }
	        // Pins the root's layout params to the measured pixel size, so later layouts keep the
	        // size the create sub saw.
	        gallery.mostCurrent.layout.getLayoutParams().height = gallery.mostCurrent.layout.getHeight();
	        gallery.mostCurrent.layout.getLayoutParams().width = gallery.mostCurrent.layout.getWidth();
	        // Set before the call, so a poll that was already posted returns at once instead of
	        // running create twice.
	        gallery.afterFirstLayout = true;
	        gallery.mostCurrent.afterFirstLayout();
	    }
	}
}
