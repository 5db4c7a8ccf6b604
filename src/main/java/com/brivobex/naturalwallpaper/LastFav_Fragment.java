/*
 * Shows the body text and favourite state of one entry picked by the "Name" argument, and lets the
 * user resize the text, share it or toggle the favourite. onCreateView only inflates the layout.
 * onActivityCreated then finds every view through the activity and reads the arguments. It runs
 * one Poemtable1 query on a TempDatabaseAdapter, fills the heading and body, and picks which
 * favourite button to show. The listeners share fields set there: textSize for resizing, txthead
 * and mainText for sharing, and Name for the favourite calls, each of which opens and closes its
 * own adapter.
 */
package com.brivobex.naturalwallpaper;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class LastFav_Fragment extends Fragment {
	static ArrayList<String> items = new ArrayList<String>();
	static ArrayList<String> items2 = new ArrayList<String>();

	static int i = 0;
	int ID[] = new int[500];
	String lis[] = new String[500];
	static int v1 = 0;
	String Name;
	private TextView mainText;
	private TextView txthead;
	private String newHead, newmain;
	/**
	 * Text size in dip for mainText, seeded to 25 and moved only in steps of 2, so it stays odd.
	 */
	private int textSize;
	private ImageView minus;
	private ImageView plus;
	private ImageView favadd;
	private ImageView favremove;
	/**
	 * Favourite flag from the third column of the matched row; it is read once, and the favourite
	 * buttons only swap visibility without changing it.
	 */
	int favmark;
	private ImageView share;
	String value;
	private TextView txtPlus;
	private ArrayAdapter<String> listAdapter;
	private ListView mainListView;
	String ArabicName;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.last_fragment, container,
				false);
		return rootView;
	}
	ArrayList<String> items1;	
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		items1 = this.getArguments().getStringArrayList("Item");
		// The wallpaper shown is the one the "Name" argument names.
		Name = this.getArguments().getString("Name");
		value = Name;
		// The "Item" list argument is used only for this toast, which shows how many entries it
		// holds.
		Toast.makeText(getActivity(), ""+items1.size(), Toast.LENGTH_SHORT).show();
		setTitle("Loading Image");
		textSize = 25;
		// The ids are looked up on the activity, not on the inflated root, so they must be
		// reachable from the activity's window when onActivityCreated runs.
		txthead = (TextView) getActivity().findViewById(R.id.txtHeader);
		mainText = (TextView) getActivity().findViewById(R.id.maintextview);
		minus = (ImageView) getActivity().findViewById(R.id.img_minus);
		plus = (ImageView) getActivity().findViewById(R.id.img_plus);
		favadd = (ImageView) getActivity().findViewById(R.id.img_addfav);
		favremove = (ImageView) getActivity().findViewById(
				R.id.img_removefav);
		share = (ImageView) getActivity().findViewById(R.id.img_share);

     				TempDatabaseAdapter db = new TempDatabaseAdapter(
						getActivity());
				// A failed open is only logged, and the query below still runs on the same
				// adapter.
				try {
					db.open();

				} catch (SQLException e) {
					Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
				} catch (IOException e) {
					Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
				}
		
				newmain = " ";
				// Name picks the rows and value the one shown; both hold the "Name" argument.
				Cursor c = db.Poemtable1(Name);
				// Scans every row and keeps the last one whose first column equals value; with no
				// match newmain stays " " and favmark stays 0.
				if (c.moveToFirst()) {

					do {
						if (value.equals(c.getString(0))) {
							newmain = c.getString(1);
							newHead = c.getString(0);
							favmark = c.getInt(2);
						}
					} while (c.moveToNext());
				}
				// Cursor and adapter are closed before any listener is set, so the favourite
				// listeners each open a new adapter.
				c.close();
				db.close();
								mainText.setText(newmain);
				txthead.setText(value);
				// With no row matched favmark is 0, so the add button shows.
				if (favmark == 0) {

					favremove.setVisibility(View.GONE);
					favadd.setVisibility(View.VISIBLE);

				} else {
					favadd.setVisibility(View.GONE);
					favremove.setVisibility(View.VISIBLE);

				}

				minus.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// The size applied is textSize - 2 before textSize changes, so once textSize
						// falls below 14 each press shows 2 less than textSize but textSize stays put,
						// and repeated presses never shrink the text further.
						mainText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 2);
						// Starting from 25, textSize goes 23, 21 ... 15, 13 and stops at 13, so
						// the smallest size shown is 11.
						if (textSize >= 14)

							textSize -= 2;

					}
				});
		
				plus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Mirrors the minus button: shown size is textSize + 2, and textSize stops
						// growing once it passes 50, so the largest shown size is 54 (textSize 52 + 2).
						mainText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 2);
						// Because textSize stays odd, it climbs 25, 27 ... 49, 51 and stops at 51,
						// so the largest size shown is 53.
						if (textSize <= 50)
							textSize += 2;

					}
				});
				share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Plain-text send intent whose body joins the heading, ArabicName and the
						// current body text; the system chooser picks the target app.
						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent
								.putExtra(
										android.content.Intent.EXTRA_SUBJECT,
										"الشعر العربي");
						sharingIntent
								.putExtra(
										android.content.Intent.EXTRA_TEXT,
										"إسم القصيدة : "
												+ txthead.getText()
														.toString() + "\n"
												+ " " + "للشاعر : "
												+ ArabicName + "\n \n"
												+ mainText.getText().toString());
						startActivity(Intent.createChooser(sharingIntent,
								"Share via"));
					}
				});
			
					favadd
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
									try {
										db.open();
									} catch (SQLException e) {
										Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
									} catch (IOException e) {
										Log.e("TEMP",
												"PROBLEM WITH OPEN DATABASE", e);
									}
									// Marks Name as a favourite, then shows the remove button in
									// place of the add button.
									db.FavAdd(Name);
									db.close();
									favadd.setVisibility(View.GONE);
									favremove.setVisibility(View.VISIBLE);
								}
							});
			
			
					favremove
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
							try {
								db.open();
							} catch (SQLException e) {
								Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
							} catch (IOException e) {
								Log.e("TEMP",
										"PROBLEM WITH OPEN DATABASE", e);
							}
							
							// Mirrors the add listener: deletes Name from the favourites and swaps
							// the buttons back.
							db.favdelete(Name);
							db.close();
							favadd.setVisibility(View.VISIBLE);
							favremove.setVisibility(View.GONE);
						}
					});
			
					}
 
	public void setTitle(CharSequence title) {
		getActivity().getActionBar().setTitle(title);
	}
}
