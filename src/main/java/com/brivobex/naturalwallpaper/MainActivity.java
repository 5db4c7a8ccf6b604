package com.brivobex.naturalwallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

@SuppressLint("NewApi")
public class MainActivity extends Activity {
	// Set by the fragments: 1 while a list shows, 2 once a wallpaper is opened.
	static int chk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only on a first start; after recreation the fragment manager restores the shown
		// fragment, and adding one here would stack a second.
		if (savedInstanceState == null) {
			showFragment(new Name_Fragment());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.wallpaper_list:
			showFragment(new Name_Fragment());
			return true;
		case R.id.favourite_list:
			showFragment(new Fav_Fragment());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void showFragment(Fragment fragment) {
		FragmentManager fragmentManager = getFragmentManager();
		// The fragments look their views up through the activity, and the new one is created
		// before a replace takes the old one out: the old one goes first, so that the new one
		// does not find the old one's list under the same id.
		Fragment shown = fragmentManager.findFragmentById(R.id.frame_container);
		if (shown != null) {
			// commitNow finishes the removal before this method goes on, unlike commit, which only
			// queues it.
			fragmentManager.beginTransaction().remove(shown).commitNow();
		}
		// Plain commit: the new fragment appears on a later main-thread pass, which is why the
		// tests idle the looper after each menu click.
		fragmentManager.beginTransaction()
				.replace(R.id.frame_container, fragment).commit();
	}
}
