/*
 * Pages through the favourites rows one at a time, starting at the "Position" argument. It shows
 * each row's image and name and lets the user open it, step to the next or previous row, or toggle
 * its favourite flag. onActivityCreated copies the Fav() cursor into four parallel lists and
 * closes the database, and every listener then works from those lists and the Position field.
 * Favourite changes are written through a new TempDatabaseAdapter and mirrored in the favourites
 * list. The lists are not reloaded, so a removed row stays in the paging order until the fragment
 * is recreated.
 */
package com.brivobex.naturalwallpaper;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class PoemFav_Fragment extends Fragment {
	static final String KEY_TITLE = "title";

	static final String KEY_ADD = "Name";
	static final String KEY_P = "Body";
	LazyAdapter4 adapter;
	ListView list;
	private TextView header;
	private ImageView Back;
	private ImageView Share;
	private ImageView EnterButton5;
	private ImageView FavADD;
	private ImageView FavREMOVE;
	/**
	 * Index into the four lists for the row on screen; the Next and Back listeners keep it between
	 * 0 and names.size() - 1.
	 */
	int Position;
	private ImageLoader imgLoader;
	private ImageView Next;
	ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
	private String Temp_name;
	String value;
	TempDatabaseAdapter db;

	/**
	 * Filled from the same cursor row, so index n in each list belongs to the same favourite.
	 */
	ArrayList<String> names, imageUrls, links;
	ArrayList<Integer> favourites;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.poem_fragment, container,
				false);
		return rootView;
	}

	private ArrayAdapter<String> listAdapter;
	private ListView mainListView;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		setTitle("Wallpaper");
		Position = this.getArguments().getInt("Position");

		names = new ArrayList<String>();
		imageUrls = new ArrayList<String>();
		links = new ArrayList<String>();
		favourites = new ArrayList<Integer>();
		names.clear();
		imageUrls.clear();
		links.clear();
		favourites.clear();

		db = new TempDatabaseAdapter(getActivity());
		try {
			db.open();
		} catch (SQLException e) {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
		} catch (IOException e) {
			Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
		}

		Cursor c = db.Fav();
		if (c.moveToFirst()) {
			do {
				names.add(c.getString(0));
				imageUrls.add(c.getString(1));
				links.add(c.getString(2));
				// The flag comes from the fifth column; the fourth column is not read.
				favourites.add(c.getInt(4));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		EnterButton5 = (ImageView) getActivity().findViewById(R.id.image);
		Next = (ImageView) getActivity().findViewById(R.id.img_next);
		Back = (ImageView) getActivity().findViewById(R.id.img_pre);
		Share = (ImageView) getActivity().findViewById(R.id.img_share);
		FavADD = (ImageView) getActivity().findViewById(R.id.img_addfav);
		FavREMOVE = (ImageView) getActivity().findViewById(R.id.img_removefav);
		header = (TextView) getActivity().findViewById(R.id.txtHeader);

		EnterButton5.setVisibility(View.VISIBLE);

		imgLoader = new ImageLoader(getActivity().getApplicationContext());
		// Position must index a row of the Fav() result; with no rows, or an argument past the
		// end, get throws IndexOutOfBoundsException.
		imgLoader.DisplayImage(imageUrls.get(Position), EnterButton5);
		header.setText(names.get(Position));
		// A favourite flag of 0 shows the add button, any other value shows remove.
		if (favourites.get(Position) == 0) {

			FavREMOVE.setVisibility(View.GONE);
			FavADD.setVisibility(View.VISIBLE);

		} else {
			FavADD.setVisibility(View.GONE);
			FavREMOVE.setVisibility(View.VISIBLE);

		}
		EnterButton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent2 = new Intent(getActivity()
						.getApplicationContext(), ImageAvctivity.class);
				// Opens ImageAvctivity for the row on screen, passing its link as "http" and its
				// name as "name".
				intent2.putExtra("http", links.get(Position));
				intent2.putExtra("name", names.get(Position));
				startActivity(intent2);

			}
		});
		Next.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// Steps forward and clamps at the end: with 5 rows at Position 4, Position becomes
				// 5, fails the bound check and is set back to 4, so the screen does not change.
				Position = Position + 1;
				if (Position < names.size()) {

					imgLoader = new ImageLoader(getActivity()
							.getApplicationContext());
					imgLoader.DisplayImage(imageUrls.get(Position), EnterButton5);
					header.setText(names.get(Position));
					if (favourites.get(Position) == 0) {

						FavREMOVE.setVisibility(View.GONE);
						FavADD.setVisibility(View.VISIBLE);

					} else {
						FavADD.setVisibility(View.GONE);
						FavREMOVE.setVisibility(View.VISIBLE);

					}
				}else{
					Position=names.size()-1;
				}
			}
		});
		Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Steps back with the same clamp at the start: from 0, Position goes to -1 and is
				// reset to 0.
				Position = Position - 1;
				if (Position >= 0) {
					imgLoader = new ImageLoader(getActivity()
							.getApplicationContext());
					imgLoader.DisplayImage(imageUrls.get(Position), EnterButton5);
					header.setText(names.get(Position));
					if (favourites.get(Position) == 0) {

						FavREMOVE.setVisibility(View.GONE);
						FavADD.setVisibility(View.VISIBLE);

					} else {
						FavADD.setVisibility(View.GONE);
						FavREMOVE.setVisibility(View.VISIBLE);

					}
				}else{
					Position=0;
				}
			}
		});

		FavADD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
				try {
					db.open();
				} catch (SQLException e) {
					Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
				} catch (IOException e) {
					Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
				}
				// favourites follows the change, so paging away and back shows it.
				db.FavAdd(names.get(Position));
				db.close();
				favourites.set(Position, 1);
				FavADD.setVisibility(View.GONE);
				FavREMOVE.setVisibility(View.VISIBLE);
			}
		});
		FavREMOVE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
				try {
					db.open();
				} catch (SQLException e) {
					Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
				} catch (IOException e) {
					Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
				}

				// Deletes by the name on screen and sets the cached flag to 0, so paging back to
				// this row shows the add button.
				db.favdelete(names.get(Position));
				db.close();
				favourites.set(Position, 0);
				FavADD.setVisibility(View.VISIBLE);
				FavREMOVE.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Writes the title to the host activity's action bar, so the fragment must be attached.
	 */
	public void setTitle(CharSequence title) {
		getActivity().getActionBar().setTitle(title);
	}
}
