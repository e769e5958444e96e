package JSON;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class JSONfunctions {

	/**
	 * GETs the URL and returns its body parsed as a JSON object. Any failure is logged and gives
	 * an empty object, so the callers find no array in it and list nothing.
	 */
	public static JSONObject getJSONfromURL(String url) {
		try (InputStream is = new URL(url).openStream();
				Scanner scanner = new Scanner(is, "UTF-8")) {
			return new JSONObject(scanner.useDelimiter("\\A").next());
		} catch (Exception e) {
			Log.e("JSONfunctions", "Error reading " + url, e);
			return new JSONObject();
		}
	}
}
