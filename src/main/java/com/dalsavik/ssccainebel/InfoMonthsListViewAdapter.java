/*
 * Shows each month map as one text row of its month and year values, read with InfoMonthActivity's
 * keys. A tap copies that pair into InfoTitlesActivity's static fields, then starts that screen,
 * so the fields carry the choice between the two screens.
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
 * One row a month: its month and year. Tapping a row opens that month's titles.
 */
public class InfoMonthsListViewAdapter extends
		ArrayAdapter<HashMap<String, String>> {

	public InfoMonthsListViewAdapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		super(context, android.R.layout.simple_list_item_1, arraylist);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because simple_list_item_1 is a single TextView, and the view may be a
		// recycled one, so the text and listener are set again for every position.
		TextView view = (TextView) super.getView(position, convertView, parent);
		final HashMap<String, String> item = getItem(position);
		view.setText(item.get(InfoMonthActivity.sMonth) + " "
				+ item.get(InfoMonthActivity.sYears));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are written before startActivity so they already hold the tapped
				// pair; in the tests, tapping row 1 stores Octobre and 2014.
				InfoTitlesActivity.sMonth = item.get(InfoMonthActivity.sMonth);
				InfoTitlesActivity.sYears = item.get(InfoMonthActivity.sYears);
				getContext().startActivity(
						new Intent(getContext(), InfoTitlesActivity.class));
			}
		});
		return view;
	}
}
