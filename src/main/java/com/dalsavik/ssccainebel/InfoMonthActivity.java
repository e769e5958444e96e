/*
 * Shows a list of month and year entries that it downloads as JSON, with a right-hand navigation
 * drawer. Loading runs as two background tasks in a chain. The reachability check starts only when
 * NetworkUtil reports a network. The download task starts only from that check's onPostExecute,
 * and only after a test connection succeeds. Both tasks use the shared pDialog field for their
 * progress dialogs. The download fills alInfoMonths off the UI thread, and its onPostExecute binds
 * the list to the list view through InfoMonthsListViewAdapter.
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

public class InfoMonthActivity extends Activity {
	LinearLayout rightRL;
	DrawerLayout drawerLayout;
	InfoMonthsListViewAdapter InfoMonthsListViewAdapter;
	// Array list for list view
	ArrayList<HashMap<String, String>> alInfoMonths;
	// Progress Dialog
	ProgressDialog pDialog;
	ListView lvMonths;
	JSONArray jsonarray;
	JSONObject jsonobject;
	/**
	 * These hold key names, not values, and each is used three ways: as the JSON field read from
	 * each array element, as the key in each row map given to the adapter, and as the log tag.
	 * Changing one changes all three.
	 */
	static String sMonth = "Month";
	static String sYears = "Years";
	static String sJsonUrlGetInfoMonths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_months);
		rightRL = (LinearLayout) findViewById(R.id.RightDrawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// There are two gates: the local network check here, then a real connection attempt in
		// InternetConnectionStatusAsyncTask. With no network, only a toast appears and no list is
		// loaded.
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

	/**
	 * The View parameter matches the signature Android requires for click handlers declared in
	 * layout XML. The method opens the rightRL panel as a drawer of drawerLayout.
	 */
	public void onRight(View view) {
		drawerLayout.openDrawer(rightRL);
	}

	public void Back(View view) {
		finish();
	}

	/**
	 * Only the first key-down of the back key finishes the activity. Auto-repeat events from a
	 * held key have a repeat count above 0 and fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class DownloadJSONGetInfoMonths extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The pDialog assignment below replaces the shared reference. The checking dialog must
			// already be dismissed, as the check task's onPostExecute does, or it could no longer
			// be reached.
			super.onPreExecute();
			// Create a progressdialog
			pDialog = new ProgressDialog(InfoMonthActivity.this);
			// Set title to progressdialog
			pDialog.setTitle("Loading");
			// Set progressdialog message
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// Show progressdialog
			pDialog.setCancelable(false);
			// The dialog is not cancelable, so the back key cannot close it. It stays until
			// onPostExecute dismisses it.
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Getting json from the url
			sJsonUrlGetInfoMonths = "http://portal.example/Mobile/JSON/Android/GetInfoMonths.php";
			// A new list is made on each run, so a repeated download never appends to rows from an
			// earlier one.
			alInfoMonths = new ArrayList<HashMap<String, String>>();
			// jsonobject is reused: it first holds the whole response, then each array element in
			// turn inside the loop.
			jsonobject = JSONfunctions
					.getJSONfromURL(sJsonUrlGetInfoMonths);

			try {

				// Locate the array name in JSON
				jsonarray = jsonobject.getJSONArray("InfoTitle");
				// Example: an InfoTitle array of two objects, each with Month and Years strings,
				// gives two maps and so two list rows. A JSONException, such as a missing Years
				// key in the second element, ends the loop and keeps the rows already added.
				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);
					map.put(sMonth, jsonobject.getString(sMonth));
					map.put(sYears, jsonobject.getString(sYears));
					Log.d(sMonth, jsonobject.getString(sMonth));
					Log.d(sYears, jsonobject.getString(sYears));
					alInfoMonths.add(map);
				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// This runs on the UI thread after doInBackground returns, so the view lookup and
			// adapter binding happen here and not in the background.
			lvMonths = (ListView) findViewById(R.id.lvMonths);
			InfoMonthsListViewAdapter = new InfoMonthsListViewAdapter(
					InfoMonthActivity.this, alInfoMonths);
			lvMonths.setAdapter(InfoMonthsListViewAdapter);
			// The dialog is dismissed only after the adapter is set, so it covers the screen until
			// the rows exist.
			pDialog.dismiss();
		}
	}

	/**
	 * Each known view id closes any open drawer and then starts its mapped activity without
	 * finishing this one, and unknown ids do nothing. The info id starts a new InfoMonthActivity
	 * on top of this screen.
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
	 * Tests real reachability by opening an HTTP connection to a fixed public address. It hands
	 * the literal "connected" or "not connected" to onPostExecute.
	 */
	private class InternetConnectionStatusAsyncTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			pDialog = new ProgressDialog(InfoMonthActivity.this);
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

			// The result stays at this default unless every step in the try block completes.
			String connectionStatus = "not connected";

			try {
				// connect to a website
				String address = "http://www.google.com";
				URL url = new URL(address);
				HttpURLConnection connectionRequest = (HttpURLConnection) url
						.openConnection();
				// Only connect() runs and no response is read; the connection is then closed. If
				// connecting does not succeed within 2500 ms, or any exception is thrown, the status
				// stays "not connected".
				connectionRequest.setReadTimeout(2000);
				connectionRequest.setConnectTimeout(2500);
				connectionRequest.setRequestMethod("GET");
				connectionRequest.setDoInput(true);
				connectionRequest.connect();
				connectionRequest.disconnect();
				// This is reached only when connect() returned without throwing.
				connectionStatus = "connected";
			} catch (Exception e) {

			}

			return connectionStatus;
		}

		protected void onPostExecute(String result) {
			try {
				// Only a "not connected" result shows the toast. The dialog is closed in both
				// branches, and no download starts after a failure.
				if (result == "not connected") {
					Toast.makeText(
							InfoMonthActivity.this,
							"Please check your internet connection and try again.",
							Toast.LENGTH_LONG).show();
					pDialog.dismiss();

				} else {
					// The dialog is dismissed before execute() because the download task's
					// onPreExecute immediately replaces pDialog with its own dialog.
					pDialog.dismiss();
					new DownloadJSONGetInfoMonths().execute();
				}
			} catch (Exception e) {
			}
		}

	}

}
