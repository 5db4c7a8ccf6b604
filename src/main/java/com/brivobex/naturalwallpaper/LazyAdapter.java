/*
 * Turns a list of string maps into list rows. getView reuses the recycled row when the list passes
 * one, or else inflates list_row, then sets the title from the row's KEY_TITLE entry and hands the
 * thumbnail view and its KEY_THUMB_URL to showThumbnail. Subclasses can override that hook.
 */
package com.brivobex.naturalwallpaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Name_Fragment's rows: each wallpaper's title with its thumbnail.
 */
public class LazyAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * The caller's list itself, held by reference.
	 */
	private final ArrayList<HashMap<String, String>> data;
	private final ImageLoader imageLoader;

	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		// One loader per adapter, but its url map and thread pool are static, so all loaders share
		// them.
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A null convertView means no recycled row is on hand. Passing false for attachToRoot
		// leaves adding the row to the list.
		if (vi == null) {
			vi = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
		}
		HashMap<String, String> row = data.get(position);
		((TextView) vi.findViewById(R.id.title)).setText(row.get(Name_Fragment.KEY_TITLE));
		showThumbnail((ImageView) vi.findViewById(R.id.thumbnail), row.get(Name_Fragment.KEY_THUMB_URL));
		return vi;
	}

	/**
	 * When a row is recycled, the view is pointed at the new url, so a late picture for the old
	 * url is dropped.
	 */
	protected void showThumbnail(ImageView thumbnail, String url) {
		imageLoader.DisplayImage(url, thumbnail);
	}
}
