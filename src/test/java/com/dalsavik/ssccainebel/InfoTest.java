/*
 * Runs the three Info screens under Robolectric, with a PortalStub server on a free port that
 * serves stubs/info.tsv. Each test starts a screen, waits through load for its list or a toast,
 * and checks the rows. It then checks the static fields that a tap fills and the activity that the
 * tap starts.
 */
package com.dalsavik.ssccainebel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.PortalStub;

/** The Info screens against the portal stand-in, reached as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	static HttpServer portal;

	@BeforeClass
	public static void startPortal() throws Exception {
		portal = PortalStub.start(0, "stubs/info.tsv");
		// HTTP connections made through java.net.URL honour these properties, so every request the
		// screens make reaches the local server, whatever host the URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + portal.getAddress().getPort());
	}

	@AfterClass
	public static void stopPortal() {
		// Clearing the properties keeps later test classes in the same JVM from trying a stopped
		// server.
		portal.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Idles the main looper until the screen's list is filled or a toast shows, ten seconds at most. */
	static ListAdapter load(Activity activity, int listId) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(listId);
		for (int i = 0; i < 400 && list.getAdapter() == null
				&& ShadowToast.getLatestToast() == null; i++) {
			// Idling runs the tasks posted to the main looper, where the adapter or the toast can
			// appear. The 400 rounds of 25 ms make up the ten seconds, and when they run out, the
			// null adapter is returned.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		return list.getAdapter();
	}

	static List<String> rows(ListAdapter adapter) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes getView build each row fresh, so the text read is what the
			// adapter sets for that position.
			rows.add(((TextView) adapter.getView(i, null, null)).getText().toString());
		}
		return rows;
	}

	static String nextStarted(Activity activity) {
		// Robolectric removes the intent it returns, so calls step through the started activities
		// in order.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void monthsListsTheDistinctPairsAndOpensTheTappedMonth() throws Exception {
		Activity activity = Robolectric.setupActivity(InfoMonthActivity.class);
		ListAdapter months = load(activity, R.id.lvMonths);
		// The server dedupes pairs in first-seen order, so the data file gives these three rows.
		assertEquals(Arrays.asList("Septembre 2014", "Octobre 2014", "Novembre 2014"), rows(months));
		months.getView(1, null, null).performClick();
		assertEquals("Octobre", InfoTitlesActivity.sMonth);
		assertEquals("2014", InfoTitlesActivity.sYears);
		assertEquals(InfoTitlesActivity.class.getName(), nextStarted(activity));
		// Only key-down is sent: this screen is expected to finish without waiting for key-up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void titlesListsTheMonthsItemsAndOpensTheTappedOne() throws Exception {
		// The titles screen is expected to list the month held in these fields, so they are set
		// before it is created.
		InfoTitlesActivity.sMonth = "Septembre";
		InfoTitlesActivity.sYears = "2014";
		Activity activity = Robolectric.setupActivity(InfoTitlesActivity.class);
		ListAdapter titles = load(activity, R.id.lvInfoTitles);
		assertEquals(Arrays.asList("Rentrée des classes", "Réunion des parents"), rows(titles));
		titles.getView(1, null, null).performClick();
		assertEquals("2", InfoTextActivity.sID);
		assertEquals("Réunion des parents", InfoTextActivity.sTitle);
		assertEquals("Les parents sont attendus le jeudi 25 septembre à 17h.",
				InfoTextActivity.sContent);
		assertEquals(InfoTextActivity.class.getName(), nextStarted(activity));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void textShowsTheItemAndBackOpensTheTitlesAnew() {
		InfoTextActivity.sTitle = "Sortie au musée";
		InfoTextActivity.sContent = "Les classes de CM2 visitent le musée le 10 octobre.";
		Activity activity = Robolectric.setupActivity(InfoTextActivity.class);
		assertEquals("Sortie au musée",
				((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("Les classes de CM2 visitent le musée le 10 octobre.",
				((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Key-up is sent here as well, and this screen is expected to start the titles screen
		// again while finishing.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(InfoTitlesActivity.class.getName(), nextStarted(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noNetworkOrAFailedProbeShowsTheToastAndNoList() throws Exception {
		String message = "Please check your internet connection and try again.";
		// The closed socket leaves a local port with no listener, so the proxy connection is
		// refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		try {
			Activity activity = Robolectric.setupActivity(InfoMonthActivity.class);
			assertNull(load(activity, R.id.lvMonths));
			assertEquals(message, ShadowToast.getTextOfLatestToast());
		} finally {
			// Restoring the proxy port inside finally keeps other tests reaching the server even
			// if an assertion fails.
			System.setProperty("http.proxyPort", "" + portal.getAddress().getPort());
		}
		ShadowToast.reset();
		// With no active network, NetworkUtil.isConnectedToNetwork returns false, and the titles
		// screen must show the same toast.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity activity = Robolectric.setupActivity(InfoTitlesActivity.class);
		assertNull(load(activity, R.id.lvInfoTitles));
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}
}
