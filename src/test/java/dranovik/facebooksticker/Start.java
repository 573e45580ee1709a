/*
 * Launches main against the files under stubs/server and prints each tab's title with the names in
 * its grid.
 */
package dranovik.facebooksticker;

import static dranovik.facebooksticker.AppHost.*;

import android.content.DialogInterface;
import android.widget.TextView;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

/**
 * The app's start (not one of the tests): main launched by its host, Robolectric, with its downloads on the
 * stand-in server of stubs/server; prints the tab titles and the names in each tab's grid.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Serves the folder itself rather than the temp copy that serve makes, so nothing here may
		// change its files.
		data = Path.of("stubs/server");
		address = AppHost.start(data);
		launch(DialogInterface.BUTTON_POSITIVE);
		// Both the online and the bundled lists pass this wait once each list has at least one
		// name.
		waitFor(() -> main._official_name.getSize() > 0 && main._creator_name.getSize() > 0);
		UltimateListViewWrapper[] grids = { main.mostCurrent._ulvofficial, main.mostCurrent._ulvcreator, main.mostCurrent._ulvfavourite };
		for (int tab = 0; tab < grids.length; tab++)
			System.out.println(((TextView) main._gettabtextviews(main.mostCurrent._tsmain).Get(tab)).getText() + ": " + String.join(", ", names(grids[tab])));
		end();
	}
}
