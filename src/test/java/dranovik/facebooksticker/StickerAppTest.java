/*
 * Robolectric tests that drive the app against the local server. Each test gets fresh settings,
 * launches main as a new process through AppHost and waits on main's static lists or on dialogs.
 * The gallery tests move from main to gallery and back by hand with Activity controllers,
 * following the order Android would use. Files that a test renames under data are restored in
 * finally blocks, because the folder is shared by every test.
 */
package dranovik.facebooksticker;

import static dranovik.facebooksticker.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.samples.httputils2.httputils2service;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class StickerAppTest {
	/**
	 * Every dialog in these tests is answered with the positive button.
	 */
	static final int OK = DialogInterface.BUTTON_POSITIVE;
	/**
	 * The official list as the tests expect it from the bundled data, in order.
	 */
	static final List<String> BUNDLED = Arrays.asList("Happy Bear", "Sleepy Cat", "Brave Bunny", "Tiny Dino", "Lucky Duck", "Busy Bee",
			"Cool Penguin", "Shy Fox", "Jolly Frog", "Silly Monkey", "Calm Panda", "Proud Lion", "Kind Whale", "Quick Rabbit");

	@Before
	public void serveSettings() throws Exception {
		serve();
		// With the 1.0 entry at 0 the tests expect the 14 bundled sets; tests that need the online
		// lists write 1.0=1 instead.
		settings("ads=false", "1.0=0");
	}

	@After
	public void endProcess() throws Exception {
		end();
	}

	static String message() {
		// Reads the message of the last dialog shown, whether or not it is still open.
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	/** The width of the picture that the grid's first cell shows, once the loader has shown one. */
	static int firstPictureWidth(UltimateListViewWrapper grid) throws InterruptedException {
		ListView list = grid.getObject();
		// Goes from row 0 to its first cell and then to that cell's first child, which is the
		// picture.
		ImageView picture = (ImageView) ((ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).getChildAt(0);
		// The picture is loaded asynchronously, so its drawable is null at first.
		waitFor(() -> picture.getDrawable() != null);
		return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void firstStartCopiesTheDatabaseAndShowsTheBundledListsInThreeTabs() throws Exception {
		launch(OK);
		waitFor(() -> main._creator_name.getSize() > 0);
		// The first start copies sticker.db into the app's files folder.
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "sticker.db").exists());
		List<Object> titles = main._gettabtextviews(main.mostCurrent._tsmain).getObject();
		// The three titles are checked only by prefix, so whatever follows each prefix is free to
		// change.
		assertEquals(3, titles.size());
		assertTrue(((TextView) titles.get(0)).getText().toString().startsWith("MASTER "));
		assertTrue(((TextView) titles.get(1)).getText().toString().startsWith("CREATIVE "));
		assertTrue(((TextView) titles.get(2)).getText().toString().startsWith("FAVOURITE "));
		assertEquals(BUNDLED, names(main.mostCurrent._ulvofficial));
		assertEquals(14, names(main.mostCurrent._ulvcreator).size());
		// 14 sets: a section of three rows of four and one of a row, each with its footer
		assertEquals(6, main.mostCurrent._ulvofficial.getObject().getAdapter().getCount());
		// 32 is the width of the unknown.png placeholder named in the assertion message.
		assertEquals("unknown.png", 32, firstPictureWidth(main.mostCurrent._ulvofficial));
	}

	@Test
	public void onlineListsComeFromTheStoreAndTheNextPageAtTheLastItem() throws Exception {
		settings("ads=false", "1.0=1");
		launch(OK);
		// The first page of each online list holds 16 sets.
		waitFor(() -> main._official_name.getSize() == 16 && main._creator_name.getSize() == 16);
		// The link comes from the page data, and the image URL is rewritten to the local server.
		assertEquals("https://store.line.me/stickershop/product/3000100/en", main._official_link.Get(0));
		assertEquals(address + "/image/3000100.png", main._official_image.Get(0));
		assertEquals("Sunny Seal", main._official_name.Get(0));
		ListView list = main.mostCurrent._ulvofficial.getObject();
		// Selection only works once the list has laid out rows.
		waitFor(() -> list.getChildCount() > 0);
		assertEquals(16, main._official_name.getSize());
		// Selecting the last item asks for the next page, which takes the list from 16 to 20
		// names.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> main._official_name.getSize() == 20);
		assertEquals("Funky Flamingo", names(main.mostCurrent._ulvofficial).get(19));
		// 24 is the width of the server's own sticker.png, not of the placeholder.
		assertEquals("the server's sticker.png", 24, firstPictureWidth(main.mostCurrent._ulvofficial));
	}

	@Test
	public void aFailedPageDownloadSaysCannotConnect() throws Exception {
		settings("ads=false", "1.0=1");
		// Without official.txt the official page download fails; finally renames it back because
		// data is shared with later tests.
		Files.move(data.resolve("official.txt"), data.resolve("official.off"));
		try {
			launch(OK);
			// The creator list still loads, so only the list whose download failed is affected.
			waitFor(() -> main._creator_name.getSize() == 16);
			waitFor(() -> ShadowDialog.getLatestDialog() != null);
			// Asserted after the creator list is full and a dialog has appeared.
			assertEquals("Cannot connect to internet", message());
			assertEquals(0, main._official_name.getSize());
		} finally {
			Files.move(data.resolve("official.off"), data.resolve("official.txt"));
		}
	}

	@Test
	public void theVersionEntryDecidesBetweenUpdateAndBundledLists() throws Exception {
		// With 1.0=-1 the app asks for an update and opens the updlink.
		settings("ads=false", "1.0=-1", "updlink=market://details?id=dranovik.update");
		ActivityController<main> app = launch(OK);
		// The app finishes itself after the update message has been answered.
		waitFor(() -> app.get().isFinishing());
		assertEquals("New version available, you have to update", message());
		assertEquals("market://details?id=dranovik.update", shadowOf(app.get()).getNextStartedActivity().getDataString());
		assertEquals(0, main._official_name.getSize());

		// When the file has no 1.0 entry, the bundled lists come.
		settings("ads=false");
		launch(OK);
		waitFor(() -> main._official_name.getSize() == 14 && main._creator_name.getSize() == 14);

		// When there is no settings file at all, the bundled lists come too.
		Files.delete(data.resolve("settings-facebook.txt"));
		launch(OK);
		waitFor(() -> main._official_name.getSize() == 14 && main._creator_name.getSize() == 14);
		assertEquals(BUNDLED, names(main.mostCurrent._ulvofficial));

		// no network at all: the bundled lists come once
		Files.move(data.resolve("stickerdecodekey.txt"), data.resolve("stickerdecodekey.off"));
		try {
			launch(OK);
			// Blocks the test until an empty job submitted after launch has run on the download
			// pool.
			httputils2service._jobs.submit(() -> {}).get();
			// Waiting for at least 14 and then asserting exactly 14 catches the bundled lists
			// being added twice.
			waitFor(() -> main._official_name.getSize() >= 14);
			assertEquals(BUNDLED, names(main.mostCurrent._ulvofficial));
			assertEquals(14, main._creator_name.getSize());
		} finally {
			Files.move(data.resolve("stickerdecodekey.off"), data.resolve("stickerdecodekey.txt"));
		}
	}

	@Test
	public void theSwitchReloadsBothListsNewestFirst() throws Exception {
		settings("ads=false", "1.0=1");
		launch(OK);
		waitFor(() -> main._official_name.getSize() == 16 && main._creator_name.getSize() == 16);
		// Checking the switch reloads both lists; the wait again expects a full first page of 16.
		main.mostCurrent._acsstickertype.getObject().setChecked(true);
		waitFor(() -> main._official_name.getSize() == 16 && main._creator_name.getSize() == 16);
		// Newest first: the set that was 20th on the second page now comes first.
		assertEquals("Funky Flamingo", names(main.mostCurrent._ulvofficial).get(0));
		assertEquals("Starry Sock", names(main.mostCurrent._ulvcreator).get(0));
	}

	@Test
	public void tappingATabShowsItsPageAndTurnsOnlyItsTitleWhite() throws Exception {
		launch(OK);
		List<Object> titles = main._gettabtextviews(main.mostCurrent._tsmain).getObject();
		// The first tab's title is white at start.
		assertEquals(Color.WHITE, ((TextView) titles.get(0)).getCurrentTextColor());
		((View) titles.get(1)).performClick();
		// Runs the handling that the click posts to the main thread.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(Color.DKGRAY, ((TextView) titles.get(0)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) titles.get(1)).getCurrentTextColor());
		assertEquals(Color.DKGRAY, ((TextView) titles.get(2)).getCurrentTextColor());
		assertTrue(main.mostCurrent._ulvcreator.getObject().isShown());
		assertFalse(main.mostCurrent._ulvofficial.getObject().isShown());
	}

	/** Taps the first laid out row's cell, and opens the gallery that the tap starts. */
	static ActivityController<gallery> open(ActivityController<main> app, UltimateListViewWrapper grid, int column) throws Exception {
		ListView list = grid.getObject();
		waitFor(() -> list.getChildCount() > 0);
		((ViewGroup) list.getChildAt(0)).getChildAt(column).performClick();
		// Robolectric records the started intent instead of running it, and the test checks that
		// it targets gallery.
		Intent intent = shadowOf(app.get()).getNextStartedActivity();
		assertEquals(gallery.class.getName(), intent.getComponent().getClassName());
		// Main is paused and stopped before the gallery is built, in the order Android uses.
		app.pause().stop();
		ActivityController<gallery> page = Robolectric.buildActivity(gallery.class, intent).setup();
		waitFor(() -> gallery.afterFirstLayout);
		return page;
	}

	static void back(ActivityController<main> app, ActivityController<gallery> page) {
		// onBackPressed finishes the gallery; the controller then takes it through pause, stop and
		// destroy.
		page.get().onBackPressed();
		page.pause().stop().destroy();
		// Main's resume runs again, so it can show the changed favourites.
		app.restart().start().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void aTappedSetOpensTheGalleryWhichAddsAndRemovesTheFavourite() throws Exception {
		ActivityController<main> app = launch(OK);
		waitFor(() -> main._official_name.getSize() == 14);
		// Column 1 of the first row is the second bundled set, Sleepy Cat.
		ActivityController<gallery> page = open(app, main.mostCurrent._ulvofficial, 1);
		assertEquals("Sleepy Cat", gallery.mostCurrent._lblname.getObject().getText().toString());
		// The web view has loaded that set's link from main's official list.
		assertEquals(main._official_link.Get(1), shadowOf(gallery.mostCurrent._wvgallery.getObject()).getLastLoadedUrl());
		TextView button = gallery.mostCurrent._btnfavourite.getObject();
		assertEquals("Add favourite", button.getText().toString());
		button.performClick();
		assertEquals("Remove favourite", button.getText().toString());
		back(app, page);
		// The set added in the gallery shows in the favourites grid after coming back.
		assertEquals(Arrays.asList("Sleepy Cat"), names(main.mostCurrent._ulvfavourite));

		((View) main._gettabtextviews(main.mostCurrent._tsmain).Get(2)).performClick();
		page = open(app, main.mostCurrent._ulvfavourite, 0);
		button = gallery.mostCurrent._btnfavourite.getObject();
		assertEquals("Remove favourite", button.getText().toString());
		button.performClick();
		assertEquals("Add favourite", button.getText().toString());
		back(app, page);
		// Removing the favourite in the gallery leaves the grid empty.
		assertEquals(Arrays.asList(), names(main.mostCurrent._ulvfavourite));
	}

	@Test
	public void theFifthStartAsksForARatingAndOkOpensTheStorePage() throws Exception {
		// setting.txt in the files folder holds the start count as run=N.
		File setting = new File(RuntimeEnvironment.getApplication().getFilesDir(), "setting.txt");
		ActivityController<main> app = launch(OK);
		waitFor(() -> main._official_name.getSize() == 14);
		assertTrue(Files.readAllLines(setting.toPath()).contains("run=1"));
		// A pause and resume is not a new start, so run stays 1 and no dialog opens.
		app.pause().resume();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue("a resume is not a start", Files.readAllLines(setting.toPath()).contains("run=1"));
		assertNull(ShadowDialog.getLatestDialog());

		// Setting run=4 makes the next launch the fifth start, which asks for a rating; answering
		// OK opens the store page, and run becomes 5.
		Files.write(setting.toPath(), Arrays.asList("run=4"));
		app = launch(OK);
		assertEquals("Thanks for using our app, please review and give rate for us", message());
		assertEquals("market://details?id=dranovik.facebooksticker", shadowOf(app.get()).getNextStartedActivity().getDataString());
		assertTrue(Files.readAllLines(setting.toPath()).contains("run=5"));
	}

	@Test
	public void adsPutTheStandInInTheBannerAndTheGridFooters() throws Exception {
		settings("ads=true", "1.0=0");
		launch(OK);
		waitFor(() -> main._official_name.getSize() == 14);
		// With ads=true the banner's view is placed straight into main's root layout.
		assertSame(main.mostCurrent.layout, main.mostCurrent._bannerad.getObject().getParent());
		// The Ad text counts because names collects grid footers as well as sets.
		assertTrue(names(main.mostCurrent._ulvofficial).contains("Ad"));
	}
}
