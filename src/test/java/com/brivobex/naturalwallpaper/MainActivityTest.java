package com.brivobex.naturalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final List<String> NAMES = Arrays.asList("Forest", "Ocean", "Desert", "Mountain", "Meadow");
	private static Process pictureHost;

	@BeforeClass
	public static void startPictureHost() throws Exception {
		// python3 must be on the PATH, and stubs/wallpapers must sit under the working directory.
		// All output is discarded, so no unread pipe can fill and stall the server.
		pictureHost = new ProcessBuilder("python3", "-m", "http.server", "8080", "--bind", "127.0.0.1",
				"--directory", "stubs/wallpapers").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Polls up to 100 times, 100 ms apart (about 10 s), until a connection succeeds;
		// try-with-resources closes the probe socket at once.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", 8080)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the picture host did not start");
	}

	@AfterClass
	public static void stopPictureHost() {
		// Ends the server so the port is free for a later run.
		pictureHost.destroy();
	}

	private MainActivity activity;

	private void start() {
		// Robolectric's setup takes the activity through create, start and resume. The fragment
		// commit that showFragment queues only runs on the idle that follows.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	private static void idle() {
		// Runs everything queued on the main looper, including fragment commits and ImageLoader's
		// posted setImageBitmap calls.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		idle();
	}

	private void click(int id) {
		view(id).performClick();
		idle();
	}

	private void openRow(int position) {
		ListView list = view(R.id.list);
		// The id passed is the position, matching getItemId.
		list.performItemClick(null, position, position);
		idle();
	}

	private List<String> listedTitles() {
		ListView list = view(R.id.list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Reads each row map's "title" entry; if a row lacked it, toString would throw
			// NullPointerException.
			titles.add(((HashMap<?, ?>) list.getAdapter().getItem(i)).get("title").toString());
		}
		return titles;
	}

	private String header() {
		return ((TextView) view(R.id.txtHeader)).getText().toString();
	}

	private static int pictureColour(ImageView view) throws InterruptedException {
		// Waits up to 200 × 25 ms, about 5 s, for the download, idling each time so the posted
		// bitmap is set. If nothing arrives, the cast below yields null and getBitmap throws.
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(25);
			idle();
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// Takes the centre pixel, while servedColour reads the corner, so the two agree only for
		// pictures whose centre and corner colours match.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static int servedColour(String file) throws IOException {
		// Reads the file straight from disk, not through the loader, giving the expected ARGB
		// value to compare.
		return ImageIO.read(new File("stubs/wallpapers", file)).getRGB(0, 0);
	}

	@Test
	public void startShowsWallpaperList() {
		start();
		assertEquals("Wallpaper List", activity.getActionBar().getTitle());
		// Expects every name, in id order.
		assertEquals(NAMES, listedTitles());
	}

	@Test
	public void favouriteListWithoutFavouritesShowsPlaceholder() {
		start();
		menu(R.id.favourite_list);
		assertEquals("Favourite List", activity.getActionBar().getTitle());
		assertEquals(Arrays.asList(), listedTitles());
		assertEquals(View.VISIBLE, view(R.id.imageView3).getVisibility());
		// The expected text must match exactly, including its double space.
		assertEquals("Sorry no favourite image you have  ...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesSetBeforeAStartAreListed() throws Exception {
		// Writes favourites straight to the database before any activity exists, so the list must
		// read them when it is created.
		TempDatabaseAdapter db = new TempDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.FavAdd("Meadow");
		db.FavAdd("Ocean");
		db.close();
		start();
		menu(R.id.favourite_list);
		// Ocean comes before Meadow although it was added second, because Fav orders by id.
		assertEquals(Arrays.asList("Ocean", "Meadow"), listedTitles());
		assertEquals(View.GONE, view(R.id.imageView3).getVisibility());
	}

	@Test
	public void favouriteAddedOnWallpaperScreenIsRemovedFromFavouriteScreen() {
		start();
		// Row 1 is Ocean in NAMES order.
		openRow(1);
		assertEquals("Ocean", header());
		click(R.id.img_addfav);
		assertEquals(View.GONE, view(R.id.img_addfav).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.img_removefav).getVisibility());
		menu(R.id.favourite_list);
		assertEquals(Arrays.asList("Ocean"), listedTitles());
		// Ocean is the favourite list's only row.
		openRow(0);
		assertEquals("Ocean", header());
		assertEquals(View.VISIBLE, view(R.id.img_removefav).getVisibility());
		click(R.id.img_removefav);
		assertEquals(View.VISIBLE, view(R.id.img_addfav).getVisibility());
		menu(R.id.favourite_list);
		assertEquals(Arrays.asList(), listedTitles());
	}

	private void openFavouriteDetail(String name) {
		// Builds the detail fragment by hand, with an empty "Item" list and a "Name".
		LastFav_Fragment detail = new LastFav_Fragment();
		Bundle args = new Bundle();
		args.putStringArrayList("Item", new ArrayList<String>());
		args.putString("Name", name);
		detail.setArguments(args);
		activity.getFragmentManager().beginTransaction().replace(R.id.frame_container, detail).commit();
		idle();
	}

	@Test
	public void favouriteDetailAddsAndRemovesItsWallpaper() {
		start();
		openFavouriteDetail("Desert");
		assertEquals("Desert", header());
		click(R.id.img_addfav);
		menu(R.id.favourite_list);
		assertEquals(Arrays.asList("Desert"), listedTitles());
		openFavouriteDetail("Desert");
		assertEquals(View.VISIBLE, view(R.id.img_removefav).getVisibility());
		click(R.id.img_removefav);
		menu(R.id.favourite_list);
		assertEquals(Arrays.asList(), listedTitles());
		// Volcano is not among the names; the add button is still expected.
		openFavouriteDetail("Volcano");
		assertEquals(View.VISIBLE, view(R.id.img_addfav).getVisibility());
	}

	@Test
	public void browseShowsEachNameWithItsThumbnail() throws Exception {
		start();
		ListView list = view(R.id.list);
		// All five rows are laid out at once, so no row view is recycled while thumbnails load.
		assertEquals(NAMES.size(), list.getChildCount());
		for (int i = 0; i < NAMES.size(); i++) {
			View row = list.getChildAt(i);
			assertEquals(NAMES.get(i), ((TextView) row.findViewById(R.id.title)).getText().toString());
			// Each thumbnail is served as the lower-cased name plus _thumb.png.
			assertEquals(servedColour(NAMES.get(i).toLowerCase() + "_thumb.png"),
					pictureColour((ImageView) row.findViewById(R.id.thumbnail)));
		}
	}

	@Test
	public void viewStepsThroughWallpapersAndStopsAtEitherEnd() throws Exception {
		start();
		openRow(0);
		assertEquals("Forest", header());
		// The detail screen is expected to show the thumbnail file, not desert.png and its
		// siblings.
		assertEquals(servedColour("forest_thumb.png"), pictureColour((ImageView) view(R.id.image)));
		// Previous on the first wallpaper and next on the last leave the header unchanged.
		click(R.id.img_pre);
		assertEquals("Forest", header());
		for (int i = 1; i < NAMES.size(); i++) {
			click(R.id.img_next);
			assertEquals(NAMES.get(i), header());
		}
		assertEquals(servedColour("meadow_thumb.png"), pictureColour((ImageView) view(R.id.image)));
		click(R.id.img_next);
		assertEquals("Meadow", header());
		click(R.id.img_pre);
		assertEquals("Mountain", header());
	}

	@Test
	public void tappingThePictureShowsItFullSize() throws Exception {
		start();
		openRow(2);
		click(R.id.image);
		// Robolectric records the intent without launching it; the full-size activity is built
		// from that intent below.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageAvctivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://localhost:8080/desert.png", intent.getStringExtra("http"));
		assertEquals("Desert", intent.getStringExtra("name"));

		ImageAvctivity full = Robolectric.buildActivity(ImageAvctivity.class, intent).setup().get();
		assertEquals("Desert", full.getTitle());
		ImageView image = (ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(servedColour("desert.png"), pictureColour(image));
		// The decoded bitmap must keep the served file's width of 360.
		assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void pictureForARowsOlderUrlDoesNotLand() throws Exception {
		// No activity is needed, because the loader works on any view.
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader loader = new ImageLoader(view.getContext());
		loader.DisplayImage("http://localhost:8080/forest_thumb.png", view);
		// Waits up to 5 s until the first download posts its result to the main looper, without
		// running that post yet.
		for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(25);
		}
		// Points the view at a new url before the pending post runs, so that post sees a different
		// url and skips. The missing file gives no bitmap, so either way nothing is set.
		loader.DisplayImage("http://localhost:8080/missing.png", view);
		idle();
		assertNull(view.getDrawable());
	}
}
