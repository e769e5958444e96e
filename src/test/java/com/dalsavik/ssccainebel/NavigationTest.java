/*
 * Drives the drawer on the home screen and three Info screens under Robolectric. drawerOpenAfter
 * clicks a view, runs the drawer's slide to its end and reports the panel's state. The tests use
 * it to check that the menu opens the drawer and that each entry closes it and starts the screen
 * mapped to its id.
 */
package com.dalsavik.ssccainebel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	static boolean drawerOpenAfter(Activity activity, int clickedId) {
		activity.findViewById(clickedId).performClick();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Each round advances the main looper 50 ms and draws the window, since the drawer's slide
		// progresses during drawing; 20 rounds cover one second.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			decor.draw(new Canvas(bitmap));
		}
		return ((DrawerLayout) activity.findViewById(R.id.drawer_layout))
				.isDrawerOpen(activity.findViewById(R.id.RightDrawer));
	}

	@Test
	public void launcherOpensHomeAndItsMenuOpensTheDrawer() {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so this checks that MainActivity is the
		// declared launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertTrue(drawerOpenAfter(home, R.id.menu));
	}

	@Test
	public void drawerEntriesOfEveryScreenStartTheirScreenAndBackFinishes() {
		// Without an active network, the Info screens take the toast path seen in InfoTest and
		// load no list.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Map<Integer, Class<?>> targets = new LinkedHashMap<Integer, Class<?>>();
		targets.put(R.id.imageView11, MainActivity.class);
		targets.put(R.id.accueil, MainActivity.class);
		targets.put(R.id.etablissements, EtablissementsActivity.class);
		targets.put(R.id.info, InfoMonthActivity.class);
		targets.put(R.id.activites, ActivitiesActivity.class);
		targets.put(R.id.circulaires, CirculairesDateActivity.class);
		targets.put(R.id.notifications, NewsActivity.class);
		targets.put(R.id.suggestions, SuggestionsActivity.class);
		targets.put(R.id.contact, ContactActivity.class);
		targets.put(R.id.btnSettings, SettingsActivity.class);
		targets.put(R.id.btnSugges, SuggestionsActivity.class);
		targets.put(R.id.btnContact, ContactActivity.class);
		targets.put(R.id.btnAgenda, AgendaCycleActivity.class);
		// Each of these screens is expected to carry the same menu, drawer entries and back view.
		Class<?>[] screens = { MainActivity.class, InfoMonthActivity.class,
				InfoTitlesActivity.class, InfoTextActivity.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class))
					.setup().get();
			for (Map.Entry<Integer, Class<?>> entry : targets.entrySet()) {
				// The drawer is reopened for every entry because the previous entry's click is
				// expected to have closed it.
				assertTrue(drawerOpenAfter(activity, R.id.menu));
				assertFalse(drawerOpenAfter(activity, entry.getKey()));
				// resolving the started intent checks that the manifest declares its screen
				assertEquals(entry.getValue().getName(), activity.getPackageManager()
						.resolveActivity(shadowOf(activity).getNextStartedActivity(), 0)
						.activityInfo.name);
			}
			// Back is tried once all entries pass and must finish the screen.
			activity.findViewById(R.id.back).performClick();
			assertTrue(activity.isFinishing());
		}
	}
}
