/*
 * Checks each job of the app against the local feed server. Every test points feed.data at a fresh
 * temporary folder and writes HOST.json post files there, from which the server builds the feeds
 * it answers with. Tests open the list through startList, which waits for the first adapter, and
 * change category through select, which presses a menu item by its title and waits for a
 * replacement adapter. goOffline fakes network loss, and the MyData preferences file is read as
 * the app's feed cache, keyed by feed URL.
 */
package com.lanrelix.mgkhant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import blogger.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** One test for each job of the app, then the rules they rest on, with the feed stand-in serving this test's own folder. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	/**
	 * URL of the feed the list starts on, and so its key in the cache.
	 */
	static final String FEED00 = "https://feed00.example/feeds/posts/default?alt=json";

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Before
	public void serveFeeds() throws Exception
	{
		// The server reads this property on every request, so each test's folder takes effect even
		// though FeedServer.start only starts the server the first time.
		System.setProperty("feed.data", data.getRoot().getPath());
		FeedServer.start();
		// The thumbnail URLs written by writePosts point at /thumb.png, which the server serves
		// from this folder.
		Files.copy(Paths.get("stubs/feed-sample/thumb.png"), data.getRoot().toPath().resolve("thumb.png"));
	}

	/** Writes the host's posts, titled prefix + number; all but the first have a thumbnail. */
	void writePosts(String host, String prefix, int count) throws Exception
	{
		JSONArray posts = new JSONArray();
		for(int i = 0; i < count; i++)
		{
			JSONObject post = new JSONObject().put("title", prefix + i).put("content", "<p>" + prefix + i + "</p>");
			// Post 0 gets no thumbnail, so its row shows the launcher icon; with a count of 3,
			// Post 1 and Post 2 carry thumbnails.
			if(i > 0)
				post.put("thumbnail", "https://" + host + "/thumb.png");
			posts.put(post);
		}
		// FeedServer finds a host's posts by this HOST.json name, matched against the request's
		// Host header.
		Files.write(new File(data.getRoot(), host + ".json").toPath(), posts.toString().getBytes());
	}

	SharedPreferences cache()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyData", Context.MODE_PRIVATE);
	}

	MainActivity startList() throws Exception
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppStart.waitForList(main, null);
		return main;
	}

	@Test
	public void splashStartsTheListAfterTwoSecondsUnlessLeftBefore() throws Exception
	{
		ActivityController<splash> left = Robolectric.buildActivity(splash.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// Timing starts before the second splash is created, so the 2000 ms check covers its whole
		// delay.
		long created = System.currentTimeMillis();
		splash activity = Robolectric.buildActivity(splash.class).setup().get();
		assertFalse(activity.getActionBar().isShowing());
		// Sleeps up to 5 s in real time, without idling the looper, while the splash finishes
		// itself.
		for(int i = 0; i < 100 && !activity.isFinishing(); i++)
			Thread.sleep(50);
		assertTrue(System.currentTimeMillis() - created >= 2000);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void listShowsAllPostsOfTheFeedWithThumbnailsAndCachesIt() throws Exception
	{
		writePosts("feed00.example", "Post ", 30);
		// A stored font_main of 2 must be read back into currentFont.
		cache().edit().putInt("font_main", 2).commit();
		MainActivity main = startList();
		Dialog connecting = ShadowDialog.getLatestDialog();
		assertTrue(connecting.isShowing());
		assertEquals(2, main.currentFont);
		List<View> rows = AppStart.rows(main);
		assertEquals(30, rows.size());
		// Row 29 is the last of the 30 posts; row 0 has no thumbnail and row 1 has one.
		assertEquals("Post 29", AppStart.title(rows.get(29)));
		assertEquals("launcher icon", AppStart.image(rows.get(0)));
		assertEquals("thumbnail", AppStart.image(rows.get(1)));
		// All 30 entries reach the cache although the server's default page is 25, so the app must
		// ask for max-results of at least 30.
		assertEquals(30, new JSONObject(cache().getString(FEED00, "")).getJSONObject("feed").getJSONArray("entry").length());
		// The connecting dialog still shows after the list is filled and must be gone after 8 s of
		// looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertFalse(connecting.isShowing());
	}

	void goOffline()
	{
		ConnectivityManager network = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app sees as having no connection.
		shadowOf(network).setActiveNetworkInfo(null);
	}

	@Test
	public void offlineListsTheCacheUpToAnEntryItCannotReadOrNothing() throws Exception
	{
		goOffline();
		// Offline with nothing cached, the list gets an empty adapter instead of failing.
		assertEquals(0, startList().lv.getAdapter().getCount());
		// org.json accepts these single-quoted strings. The second entry has no title, so listing
		// stops there and only A is shown. A keeps the launcher icon although it names a
		// thumbnail.
		cache().edit().putString(FEED00, "{'feed':{'entry':[{'title':{'$t':'A'},'content':{'$t':'a'},'media$thumbnail':{'url':'https://feed00.example/thumb.png'}},"
			+ "{'content':{'$t':'b'}},{'title':{'$t':'C'},'content':{'$t':'c'}}]}}").commit();
		List<View> rows = AppStart.rows(startList());
		assertEquals(1, rows.size());
		assertEquals("A", AppStart.title(rows.get(0)));
		assertEquals("launcher icon", AppStart.image(rows.get(0)));
	}

	void press(MainActivity main, String title)
	{
		Menu menu = shadowOf(main).getOptionsMenu();
		// Matches items by their shown title, and presses every item that matches.
		for(int i = 0; i < menu.size(); i++)
			if(menu.getItem(i).getTitle().equals(title))
				main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
	}

	void select(MainActivity main, String title) throws Exception
	{
		// Remembering the current adapter makes the wait end only when a new adapter replaces it.
		Object before = main.lv.getAdapter();
		press(main, title);
		AppStart.waitForList(main, before);
	}

	@Test
	public void aCategorySwitchesFeedAndCacheKeyAndRefreshReloadsIt() throws Exception
	{
		writePosts("feed00.example", "Post ", 1);
		writePosts("feed25.example", "Other ", 2);
		MainActivity main = startList();
		assertEquals(26, shadowOf(main).getOptionsMenu().size());
		select(main, "Other Stories");
		// Other Stories maps to the feed25.example host.
		assertEquals("https://feed25.example/feeds/posts/default?alt=json", main.currentBlog);
		assertEquals("Other 1", AppStart.title(main.lv.getAdapter().getView(1, null, main.lv)));
		assertTrue(cache().getString(main.currentBlog, "").contains("Other 1"));
		// The server rereads HOST.json on each request, so rewriting the file changes what Refresh
		// downloads.
		writePosts("feed25.example", "New ", 3);
		select(main, "Refresh");
		assertEquals(3, main.lv.getAdapter().getCount());
		// The first category's cache entry survives the switch to another feed.
		assertTrue(cache().getString(FEED00, "").contains("Post 0"));
		// a download still running when the network drops and the category changes
		String moral = "https://feed01.example/feeds/posts/default?alt=json";
		writePosts("feed01.example", "Moral ", 1);
		// Pressed without waiting, so its download is still under way when the network drops and
		// the category changes.
		press(main, "Moral Stories");
		goOffline();
		select(main, "Other Stories");
		// The Moral download, started before going offline, must still land in the cache under its
		// own URL.
		AppStart.waitUntil(() -> cache().contains(moral));
		assertTrue(cache().getString(moral, "").contains("Moral 0"));
		// The list shows the Other feed's cached refresh, which has 3 entries, and not the Moral
		// feed.
		assertTrue(cache().getString(main.currentBlog, "").contains("New 2"));
		assertEquals(3, main.lv.getAdapter().getCount());
	}

	@Test
	public void aFailedDownloadListsNothingAndKeepsTheCacheForOffline() throws Exception
	{
		// A lone [ is not a JSON array, so building the feed throws and the request fails.
		Files.write(new File(data.getRoot(), "feed00.example.json").toPath(), "[".getBytes());
		cache().edit().putString(FEED00, "{'feed':{'entry':[{'title':{'$t':'A'},'content':{'$t':'a'}}]}}").commit();
		// Online, a failed download lists nothing even though a cached entry exists.
		assertEquals(0, startList().lv.getAdapter().getCount());
		goOffline();
		// The failure left the cache untouched, so offline the cached entry is listed.
		assertEquals(1, startList().lv.getAdapter().getCount());
	}

	@Test
	public void tappingAPostOpensItInTheViewer() throws Exception
	{
		writePosts("feed00.example", "Post ", 2);
		MainActivity main = startList();
		// Clicks position 1, which is Post 1, without passing a row view.
		main.lv.performItemClick(null, 1, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ViewerActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Post 1", opened.getStringExtra("title"));
		assertEquals("<p>Post 1</p>", opened.getStringExtra("content"));
	}

	ViewerActivity openViewer()
	{
		Intent post = new Intent(RuntimeEnvironment.getApplication(), ViewerActivity.class)
			.putExtra("title", "The Title").putExtra("content", "<p>The content</p>");
		return Robolectric.buildActivity(ViewerActivity.class, post).setup().get();
	}

	@Test
	public void viewerShowsThePostInItsWebView()
	{
		ViewerActivity viewer = openViewer();
		// The page handed to loadDataWithBaseURL wraps the title and the content in coloured
		// markup.
		String page = shadowOf(viewer.wv).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("<h2 style='color:black'>The Title</h2>"));
		assertTrue(page.contains("<p style='color:green'><p>The content</p>"));
		assertEquals(24, viewer.wv.getSettings().getDefaultFontSize());
		assertTrue(viewer.wv.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void backInTheViewerGoesBackThenLeavesShowingEachTimeTheLoadedInterstitial()
	{
		ViewerActivity viewer = openViewer();
		// Two history entries give the first back press a page to go back to.
		shadowOf(viewer.wv).pushEntryToHistory("https://feed00.example/a");
		shadowOf(viewer.wv).pushEntryToHistory("https://feed00.example/b");
		// Cleared so that only the Ads log lines from the two presses are compared.
		ShadowLog.clear();
		viewer.onBackPressed();
		assertEquals(1, shadowOf(viewer.wv).getGoBackInvocations());
		assertFalse(viewer.isFinishing());
		viewer.onBackPressed();
		assertTrue(viewer.isFinishing());
		List<String> ads = ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList());
		// Each press shows the interstitial, which the stub opens and closes at once, and a new
		// load follows; so each press logs opened, closed and loaded.
		assertEquals(Arrays.asList("onAdOpened", "onAdClosed", "onAdLoaded", "onAdOpened", "onAdClosed", "onAdLoaded"), ads);
	}

	@Test
	public void backOnTheListAsksBeforeQuitting() throws Exception
	{
		MainActivity main = startList();
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("Quit?", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets the dismissal posted to the main looper run before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void downloadGivesEveryLineEndedOrNothingOnError() throws Exception
	{
		Files.write(new File(data.getRoot(), "page.txt").toPath(), "one\r\ntwo".getBytes());
		// The file's CRLF comes back as \n, and the last line, which had no line end, gets one
		// too.
		assertEquals("one\ntwo\n", JSONDownloader.download("https://feed00.example/page.txt"));
		// A missing file (404) gives an empty string rather than an exception.
		assertEquals("", JSONDownloader.download("https://feed00.example/none.txt"));
	}
}
