package com.brivobex.naturalwallpaper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the full-size picture at the "http" extra across the screen, titled with the "name" extra.
 */
public class ImageAvctivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setBackgroundColor(Color.LTGRAY);
		setContentView(image);
		setTitle(getIntent().getStringExtra("name"));
		// A new loader per screen, but its map of views and its download threads are static, so
		// every loader shares them.
		new ImageLoader(getApplicationContext()).DisplayImage(getIntent().getStringExtra("http"), image);
	}
}
