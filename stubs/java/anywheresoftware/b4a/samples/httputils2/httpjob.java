// Stand-in for the HttpUtils2 library: a download that runs on a background thread and raises
// jobdone(job) on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import java.io.InputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	private BA ba;
	private byte[] body = new byte[0];

	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		ba = _ba;
		_jobname = _name;
		return "";
	}

	/** A network error or an HTTP error status fails the job. */
	public String _download(String _link) throws Exception {
		httputils2service._jobs.execute(() -> {
			try (InputStream in = new URL(httputils2service.route(_link)).openStream()) {
				body = in.readAllBytes();
				_success = true;
			} catch (IOException e) {
				BA.LogInfo(_jobname + ": " + e);
				_success = false;
			}
			BA.handler.post(() -> ba.raiseEvent(this, "jobdone", this));
		});
		return "";
	}

	/** A GET with the pairs as the query. */
	public String _download2(String _link, String[] _parameters) throws Exception {
		StringBuilder link = new StringBuilder(_link);
		for (int i = 0; i < _parameters.length; i += 2)
			link.append(i == 0 ? "?" : "&").append(URLEncoder.encode(_parameters[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(_parameters[i + 1], "UTF-8"));
		return _download(link.toString());
	}

	public String _getstring() throws Exception {
		return new String(body, StandardCharsets.UTF_8);
	}

	public String _release() throws Exception {
		body = new byte[0];
		return "";
	}
}
