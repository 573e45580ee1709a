/*
 * Test helper that runs the app the way a new process would. serve copies the server files into a
 * temp folder and starts the local server once per JVM. launch resets the static start flags,
 * points the download service at that server, answers dialogs and builds main up to its first
 * layout. waitFor moves Robolectric's main looper forward until a condition holds, and end stops
 * the download pool. data and address are shared static state: serve or start must set them before
 * settings or launch, and tests change files under data.
 */
package dranovik.facebooksticker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.samples.httputils2.httputils2service;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

/** Runs the app as its host does: a new process for each start, its downloads on the stand-in server of stubs/server. */
class AppHost {
	static Path data;
	static String address;

	/** Serves a copy of stubs/server, so that a test can change its files. */
	static void serve() throws Exception {
		// Later calls reuse the same folder and server, so a test that renames a file must rename
		// it back itself.
		if (address != null)
			return;
		data = Files.createTempDirectory("stickerserver");
		for (String file : new String[] { "stickerdecodekey.txt", "official.txt", "creators.txt", "sticker.png" })
			Files.copy(Path.of("stubs/server", file), data.resolve(file));
		address = start(data);
	}

	/** Runs java stubs/server/StickerServer.java PORT FOLDER on a free port, and returns its address. */
	static String start(Path folder) throws Exception {
		int port;
		// Port 0 asks the system for a free port; the socket is closed right away so the server
		// process can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/server/StickerServer.java", String.valueOf(port), folder.toString()).redirectErrorStream(true).redirectOutput(new File("target/stickerserver.log")).start();
		// The server process is killed when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Tries to connect every 100 ms; the first connection that succeeds returns the address,
		// and after 60 s the assertion fails.
		for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(100)) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return "http://127.0.0.1:" + port;
			} catch (IOException e) {
				assertTrue("the stand-in server did not start", System.currentTimeMillis() < end);
			}
		}
	}

	/** The settings service's answer for this app: key=value lines. */
	static void settings(String... lines) throws IOException {
		// Overwrites the whole file, so entries from earlier calls do not carry over.
		Files.write(data.resolve("settings-facebook.txt"), List.of(lines));
	}

	/** Starts main in a new process, and answers every message box with the button given. */
	static ActivityController<main> launch(int answer) throws Exception {
		// These flags, together with main's private processGlobalsRun, make the next create behave
		// as a new process's first start.
		main.isFirst = true;
		gallery.isFirst = true;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		// The download service reads this property to reach the local server instead of a remote
		// host.
		System.setProperty(httputils2service.SERVER_PROPERTY, address);
		// Returning true keeps the handler for the rest of the test, so every dialog showing
		// whenever the queue goes idle is answered with the given button; a dialog that is not an
		// AlertDialog would fail the cast.
		Looper.myQueue().addIdleHandler(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs())
				if (dialog.isShowing())
					((AlertDialog) dialog).getButton(answer).performClick();
			return true;
		});
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		// setup runs create, start and resume, but the layout poll is posted with a delay, so the
		// looper is moved forward until afterFirstLayout has run.
		waitFor(() -> main.afterFirstLayout);
		return controller;
	}

	/** Ends the process: its downloads finish, and what they post to the main thread goes with the test. */
	static void end() throws InterruptedException {
		// shutdownNow interrupts the running downloads; the wait allows up to 20 s for them to
		// stop.
		httputils2service._jobs.shutdownNow();
		httputils2service._jobs.awaitTermination(20, TimeUnit.SECONDS);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each pass fails after 20 s, moves the main looper's clock on by 20 ms and sleeps 5 ms of
		// real time so that download threads can make progress.
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(5)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** The texts that the grid shows, as scrolling through it makes each row. */
	static List<String> names(UltimateListViewWrapper grid) {
		ListView list = grid.getObject();
		List<String> names = new ArrayList<String>();
		// Builds every adapter position with no recycled view, including rows that are off screen,
		// so each row is made fresh.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts(list.getAdapter().getView(i, null, list), names);
		return names;
	}

	static void texts(View view, List<String> texts) {
		// Skips GONE and INVISIBLE views together with all their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Checked before ViewGroup; since Button is a TextView, button labels are collected too.
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), texts);
	}
}
