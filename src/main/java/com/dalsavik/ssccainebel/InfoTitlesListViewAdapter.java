/*
 * Shows each info item map as one text row of its title, read with InfoTitlesActivity's keys. A
 * tap copies the item's ID, title and content into InfoTextActivity's static fields, then starts
 * that screen, which therefore depends on those fields being set first.
 */
package com.dalsavik.ssccainebel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row an info item: its title. Tapping a row opens the item's text.
 */
public class InfoTitlesListViewAdapter extends
		ArrayAdapter<HashMap<String, String>> {

	public InfoTitlesListViewAdapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		super(context, android.R.layout.simple_list_item_1, arraylist);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because simple_list_item_1 is a single TextView, and recycled views get
		// their text and listener replaced here.
		TextView view = (TextView) super.getView(position, convertView, parent);
		final HashMap<String, String> item = getItem(position);
		view.setText(item.get(InfoTitlesActivity.sTitle));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the tests, tapping the second September 2014 row stores ID 2, its title and
				// its content before the text screen starts.
				InfoTextActivity.sID = item.get(InfoTitlesActivity.sID);
				InfoTextActivity.sTitle = item.get(InfoTitlesActivity.sTitle);
				InfoTextActivity.sContent = item.get(InfoTitlesActivity.sContent);
				getContext().startActivity(
						new Intent(getContext(), InfoTextActivity.class));
			}
		});
		return view;
	}
}
