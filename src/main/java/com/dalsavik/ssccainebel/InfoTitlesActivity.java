/*
 * Lists the info titles for one month and year, downloaded as JSON with a query built from the
 * static sMonth and sYears. As on the months screen, a local network check gates an HTTP
 * reachability test, and only a successful test starts the download task. Both tasks share pDialog
 * for their progress dialogs. The download builds alInfoTitles from ID, Title and Content maps in
 * the background, and onPostExecute binds them to the list through InfoTitlesListViewAdapter.
 */
package com.dalsavik.ssccainebel;

import JSON.JSONfunctions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.NetworkUtil;

public class InfoTitlesActivity extends Activity {

	DrawerLayout drawerLayout;
	LinearLayout rightRL;

	InfoTitlesListViewAdapter InfoTitlesListViewAdapter;
	// Array list for list view
	ArrayList<HashMap<String, String>> alInfoTitles;

	// Progress Dialog
	ProgressDialog pDialog;
	ListView lvInfoTitles;

	JSONArray jsonarray;
	JSONObject jsonobject;

	static String sJsonUrlGetInfoTitles;
	/**
	 * These hold the selected month and year values and must be set before this activity starts.
	 * They are read only when the download task builds its URL, so a later change takes effect on
	 * the next load.
	 */
	public static String sMonth;
	public static String sYears;
	/**
	 * These are key names used both to read each JSON element and as keys in the row maps given to
	 * the adapter. Unlike sMonth and sYears, they hold field names, not values.
	 */
	static String sTitle = "Title";
	static String sID = "ID";
	static String sContent = "Content";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_titles);
		rightRL = (LinearLayout) findViewById(R.id.RightDrawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// A network reported here leads to the connection test, and only a passing test leads to
		// the download. Otherwise only a toast appears.
		if (NetworkUtil.isConnectedToNetwork(getBaseContext())) {
			try {
				new InternetConnectionStatusAsyncTask().execute();
			} catch (Exception e) {
			}
		} else {
			Toast.makeText(
					getBaseContext(),
					"Please check your internet connection and try again.",
					Toast.LENGTH_LONG).show();
		}
	}

	public void onRight(View view) {
		drawerLayout.openDrawer(rightRL);
	}

	public void Back(View view) {
		finish();
	}

	/**
	 * Only the first back key-down finishes the activity, and repeated events from a held key go
	 * to the default handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class DownloadJSONGetInfoTitles extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The pDialog assignment below replaces the checking dialog's reference. This is why
			// the check task dismisses its dialog before starting this task.
			super.onPreExecute();
			// Create a progressdialog
			pDialog = new ProgressDialog(InfoTitlesActivity.this);
			// Set title to progressdialog
			pDialog.setTitle("Loading");
			// Set progressdialog message
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// Show progressdialog
			pDialog.setCancelable(false);
			// The dialog can't be cancelled by the user and stays up until onPostExecute dismisses
			// it.
			pDialog.show();
		}

		/**
		 * sMonth and sYears are appended to the query as they stand. For example, sMonth "5" gives
		 * a query containing Month=5.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// Getting json from the url
			sJsonUrlGetInfoTitles = "http://portal.example/Mobile/JSON/Android/GetInfoTitles.php?Month="
					+ sMonth + "&Years=" + sYears;
			Log.d("Linl", sJsonUrlGetInfoTitles);
			// A new list is made on each run, so reloading never keeps rows from an earlier
			// download.
			alInfoTitles = new ArrayList<HashMap<String, String>>();
			// jsonobject holds the whole response here and is then overwritten with each array
			// element in the loop.
			jsonobject = JSONfunctions
					.getJSONfromURL(sJsonUrlGetInfoTitles);

			try {

				// Locate the array name in JSON
				jsonarray = jsonobject.getJSONArray("InfoTitle");
				// Each element must carry all three keys. A JSONException on any key ends the loop
				// but keeps earlier rows. For example, with three elements where the second lacks
				// Content, only the first row is shown.
				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);
					map.put(sID, jsonobject.getString(sID));
					map.put(sTitle, jsonobject.getString(sTitle));
					map.put(sContent, jsonobject.getString(sContent));
					alInfoTitles.add(map);
				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// This runs on the UI thread once doInBackground has finished, so it is where the list
			// view is found and bound.
			lvInfoTitles = (ListView) findViewById(R.id.lvInfoTitles);
			InfoTitlesListViewAdapter = new InfoTitlesListViewAdapter(
					InfoTitlesActivity.this, alInfoTitles);
			lvInfoTitles.setAdapter(InfoTitlesListViewAdapter);
			// The dialog is dismissed after the adapter is set, so it stays up until the rows are
			// in place.
			pDialog.dismiss();
		}
	}

	/**
	 * Each known id closes the drawers and then starts its activity on top of this one. Both
	 * imageView11 and accueil lead to MainActivity.
	 */
	public void clickHandler(View v) {
		switch (v.getId()) {
		case R.id.imageView11:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.accueil:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.etablissements:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, EtablissementsActivity.class));
			break;
		case R.id.info:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, InfoMonthActivity.class));
			break;
		case R.id.activites:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, ActivitiesActivity.class));
			break;
		case R.id.circulaires:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, CirculairesDateActivity.class));
			break;
		case R.id.notifications:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, NewsActivity.class));
			break;
		case R.id.suggestions:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, SuggestionsActivity.class));
			break;
		case R.id.contact:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, ContactActivity.class));
			break;
		case R.id.btnSettings:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.btnSugges:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, SuggestionsActivity.class));
			break;
		case R.id.btnContact:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, ContactActivity.class));
			break;

		case R.id.btnAgenda:
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, AgendaCycleActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Opens an HTTP connection to a fixed public address to confirm real reachability. It passes
	 * "connected" or "not connected" to onPostExecute.
	 */
	private class InternetConnectionStatusAsyncTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			pDialog = new ProgressDialog(InfoTitlesActivity.this);
			// Set title to progressdialog
			pDialog.setTitle("Checking Internet Connection");
			// Set progressdialog message
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// Show progressdialog
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			// This default is returned whenever any step in the try block throws.
			String connectionStatus = "not connected";

			try {
				// connect to a website
				String address = "http://www.google.com";
				URL url = new URL(address);
				HttpURLConnection connectionRequest = (HttpURLConnection) url
						.openConnection();
				// Only the connect step runs, and the connection is then closed. A failed or slow
				// connect (over 2500 ms), or any exception, leaves "not connected".
				connectionRequest.setReadTimeout(2000);
				connectionRequest.setConnectTimeout(2500);
				connectionRequest.setRequestMethod("GET");
				connectionRequest.setDoInput(true);
				connectionRequest.connect();
				connectionRequest.disconnect();
				// This is set only after connect() completes without an exception.
				connectionStatus = "connected";
			} catch (Exception e) {

			}

			return connectionStatus;
		}

		protected void onPostExecute(String result) {
			try {
				// A "not connected" result shows the toast and closes the dialog, and no download
				// is started.
				if (result == "not connected") {
					Toast.makeText(
							InfoTitlesActivity.this,
							"Please check your internet connection and try again.",
							Toast.LENGTH_LONG).show();
					pDialog.dismiss();

				} else {
					// The dialog is dismissed first because DownloadJSONGetInfoTitles reassigns
					// pDialog in its onPreExecute.
					pDialog.dismiss();
					new DownloadJSONGetInfoTitles().execute();
				}
			} catch (Exception e) {
			}
		}

	}
}
