// Stand-in for the HttpUtils2 library: what the download jobs share.
package anywheresoftware.b4a.samples.httputils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
	/** Set to an address such as http://127.0.0.1:8080, it takes every download, keeping path and query. */
	public static final String SERVER_PROPERTY = "httputils2.server";
	public static ExecutorService _jobs;

	/** The jobs run one after another on a background thread. */
	public static String _process_globals() throws Exception {
		_jobs = Executors.newSingleThreadExecutor(r -> {
			Thread thread = new Thread(r, "httputils2");
			thread.setDaemon(true);
			return thread;
		});
		return "";
	}

	/**
	 * HttpUtils2 itself has no such rerouting and fetches each link as given.
	 */
	public static String route(String link) {
		String server = System.getProperty(SERVER_PROPERTY);
		return server == null ? link : link.replaceFirst("^\\w+://[^/]+", server);
	}
}
