/*
 * Loads the banner ad, reads the "http" argument into Name and sets the title, on the same
 * last_fragment layout the favourites detail screen uses. No view other than the ad is touched,
 * and Name is only stored.
 */
package com.brivobex.naturalwallpaper;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Last_Fragment extends Fragment {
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
	private int textSize;
	private ImageView minus;
	private ImageView plus;
	private ImageView favadd;
	private ImageView favremove;
	Integer favmark;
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
		
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The ad view is found through the activity, so the inflated layout must be attached when
		// onActivityCreated runs.
		AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Arguments must be set before the fragment is added; a missing "http" key leaves Name
		// null.
		Name=this.getArguments().getString("http");
		setTitle("Loading Image");
	}
	public void setTitle(CharSequence title) {
		getActivity().getActionBar().setTitle(title);
	}
}
