/*
 * Shows one info item's title and content, read from the static sTitle and sContent fields when
 * the activity is created. It offers the same right-drawer navigation as the list screens. The
 * hardware back key opens a fresh InfoTitlesActivity instead of returning to the screen below.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoTextActivity extends Activity {

	DrawerLayout drawerLayout;
	LinearLayout rightRL;
	TextView tvDescription;
	/**
	 * These are public static so another screen can store the item before launching this one.
	 * onCreate reads them once, so later changes do not update a screen already shown.
	 */
	public static String sTitle;
	public static String sContent;
	public static String sID;
	ImageView ivImage;
	TextView tvTitle;

	JSONArray jsonarrayPDF;
	JSONObject jsonobjectPDf;
	ArrayList<HashMap<String, String>> alPDF;
	// Progress Dialog
	private ProgressDialog pDialog;
	static String pdffile = "pdffile";
	static String sJsonUrlGetPDF;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_content);

		tvDescription = (TextView) findViewById(R.id.tvDescription);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ivImage = (ImageView) findViewById(R.id.ivPicture);

		// LinkMovementMethod lets the user tap and follow link spans inside both text views.
		tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
		tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

		tvTitle.setText(sTitle);
		tvDescription.setText(sContent);

		rightRL = (LinearLayout) findViewById(R.id.RightDrawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	}

	public void onRight(View view) {
		drawerLayout.openDrawer(rightRL);
	}

	/**
	 * The layout's back button only finishes this screen, unlike the hardware back key handled in
	 * onBackPressed.
	 */
	public void Back(View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(InfoTextActivity.this,
				InfoTitlesActivity.class));
		finish();
	}

	/**
	 * The mapping is the same as on the list screens: each known id closes the drawers and starts
	 * its activity, and other ids are ignored.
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

}
