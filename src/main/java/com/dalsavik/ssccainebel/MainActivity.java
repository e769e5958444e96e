/*
 * Home screen: onCreate finds the drawer and its right panel once, and layout-wired handlers use
 * them. onRight opens the panel, Back finishes, and clickHandler maps the clicked view's id to the
 * screen it starts. Each matched id closes the drawers before starting its target.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The launcher and home screen: the header and the right drawer that leads to every section.
 */
public class MainActivity extends Activity {
	/**
	 * The right panel and the layout that holds it; onRight and clickHandler use both, so they
	 * need onCreate to have run first.
	 */
	LinearLayout rightRL;
	DrawerLayout drawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		rightRL = (LinearLayout) findViewById(R.id.RightDrawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	}

	/**
	 * Whatever view is passed, the same right panel opens; the parameter exists only for the
	 * public void (View) shape that layout onClick attributes require.
	 */
	public void onRight(View view) {
		drawerLayout.openDrawer(rightRL);
	}

	public void Back(View view) {
		finish();
	}

	/**
	 * Drawers are closed before each start, so returning here finds the panel shut; NavigationTest
	 * expects it closed after every entry.
	 */
	public void clickHandler(View v) {
		switch (v.getId()) {
		// The header image and the accueil entry both start MainActivity again.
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
		// Suggestions and Contact each have two ids leading to them.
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
		// Any other id starts nothing and leaves the drawer as it is.
		default:
			break;
		}
	}
}
