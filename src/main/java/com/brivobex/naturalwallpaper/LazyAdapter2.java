/*
 * Keeps LazyAdapter's rows but hides each thumbnail instead of downloading it.
 */
package com.brivobex.naturalwallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fav_Fragment's rows: the title only.
 */
public class LazyAdapter2 extends LazyAdapter {

	public LazyAdapter2(Activity a, ArrayList<HashMap<String, String>> d) {
		super(a, d);
	}

	@Override
	protected void showThumbnail(ImageView thumbnail, String url) {
		// GONE also frees the thumbnail's space in the row.
		thumbnail.setVisibility(View.GONE);
	}
}
