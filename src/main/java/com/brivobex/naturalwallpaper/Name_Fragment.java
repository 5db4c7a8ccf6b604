/*
 * Lists every row of the Name_Poem query and opens a Poem_Fragment for the row the user taps.
 * onActivityCreated turns each cursor row into a map for LazyAdapter. In the same pass it appends
 * the row's second column to items, so items and mainlist share indexes. The tap listener reads
 * items by position and replaces the frame_container content, adding the step to the back stack.
 * MainActivity.chk is set to 1 on entry and 2 on a tap.
 */
package com.brivobex.naturalwallpaper;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class Name_Fragment extends Fragment {
	TempDatabaseAdapter db;
	ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
	/**
	 * Keys of each row map given to LazyAdapter; KEY_ADD's value "Name" is also the argument key
	 * that Poem_Fragment receives.
	 */
	static final String KEY_TITLE = "title";
	static final String KEY_THUMB_URL = "thumb_url";
	static final String KEY_ADD = "Name";
	LazyAdapter adapter;
	ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.name_fragment, container,
				false);
		return rootView;
	}

	private ArrayList<String> items;
	private ArrayAdapter<String> listAdapter;
	private ListView mainListView;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		MainActivity.chk = 1;
		mainListView = (ListView) getActivity().findViewById(R.id.list);

		setTitle("Wallpaper List");

		db = new TempDatabaseAdapter(getActivity());

		try {
			db.open();
		} catch (SQLException e) {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
		} catch (IOException e) {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
		}
		Cursor c = db.Name_Poem();
		items = new ArrayList<String>();
		items.clear();
		// mainlist is a field, so it is cleared before filling; otherwise returning here from the
		// back stack would append the rows a second time.
		mainlist.clear();
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				// Title and Name both take the first column; the thumbnail URL and the items entry
				// take the second.
				map.put(KEY_TITLE, c.getString(0));
				map.put(KEY_ADD, c.getString(0));
				map.put(KEY_THUMB_URL, c.getString(1));
				items.add(c.getString(1));
				mainlist.add(map);
			} while (c.moveToNext());
		}
		c.close();
		db.close();

		ListView list = (ListView) getActivity().findViewById(R.id.list);
		LazyAdapter adapter = new LazyAdapter(getActivity(), mainlist);
		list.setAdapter(adapter);
		// Click event for single list row

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MainActivity.chk = 2;
				Fragment newFragment = new Poem_Fragment();
				Bundle args = new Bundle();
				// The "Name" argument is the tapped row's second column, not its title: tapping
				// the fourth row passes items.get(3) and Position 3.
				args.putString(KEY_ADD, items.get(position));
				args.putInt("Position", position);
				newFragment.setArguments(args);
				FragmentManager fragmentManager = getFragmentManager();  
			       fragmentManager.beginTransaction() 
			                .replace(R.id.frame_container, newFragment, null)  
			                .addToBackStack(null).commit();
			}

		});
	}

	public void setTitle(CharSequence title) {
		getActivity().getActionBar().setTitle(title);
	}
}
