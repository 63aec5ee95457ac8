/*
 * Drives the whole app under Robolectric and holds the polling helpers that JobsTest reuses.
 * waitForList and waitUntil pump the main looper so that results posted from background threads
 * get delivered. rows, title and image then read back what the list shows.
 */
package com.lanrelix.mgkhant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import blogger.FeedServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host: launches the launcher activity with the feed
 * stand-in serving the folder that -Dfeed.data names, hands the intent that it starts on to
 * MainActivity as Android would, waits for the feed and prints what the list shows. Its name keeps
 * it out of the plain test run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		FeedServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Builds whichever activity the launch intent's component names, so the test starts the
		// app's actual launcher, not a fixed class.
		Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent next;
		// Polls every 100 ms, with no time limit, until the launcher has started another activity;
		// the looper is not idled here.
		while((next = shadowOf(launcher).getNextStartedActivity()) == null)
			Thread.sleep(100);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Passing null as the old adapter means any adapter set at all ends the wait.
		waitForList(main, null);
		System.out.println("Feed: " + main.currentBlog);
		for(View row : rows(main))
			System.out.println(title(row) + " [" + image(row) + "]");
	}

	/** Waits until the list gets an adapter other than the given one. */
	static void waitForList(MainActivity main, Object before) throws InterruptedException
	{
		// Compares by identity, so a new adapter object counts even if it lists the same rows.
		waitUntil(() -> main.lv.getAdapter() != before);
	}

	/** Runs the main looper's tasks, as they come from background threads, until done holds or 10 s pass. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException
	{
		// 200 rounds of a 50 ms sleep give the 10 s limit. On timeout it returns quietly and
		// leaves the caller's assertions to fail.
		for(int i = 0; i < 200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			// Runs what background threads posted to the main looper; under Robolectric's paused
			// looper those tasks would otherwise wait.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The list's rows as its adapter makes them, once Picasso has delivered their images. */
	static List<View> rows(MainActivity main) throws InterruptedException
	{
		List<View> rows = new ArrayList<View>();
		// A null convertView makes the adapter build a fresh view for each row.
		for(int i = 0; i < main.lv.getAdapter().getCount(); i++)
			rows.add(main.lv.getAdapter().getView(i, null, main.lv));
		// Up to 100 rounds while any row still has no drawable.
		for(int i = 0; i < 100 && rows.stream().anyMatch(row -> image(row).equals("none")); i++)
		{
			Thread.sleep(50);
			// Advancing the looper clock by 200 ms each round lets delayed deliveries run as well.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		return rows;
	}

	static String title(View row)
	{
		return ((TextView)row.findViewById(R.id.tv1)).getText().toString();
	}

	/** Which image a row shows: the launcher icon, a thumbnail, or none yet. */
	static String image(View row)
	{
		Drawable drawable = ((ImageView)row.findViewById(R.id.iv)).getDrawable();
		if(drawable == null)
			return "none";
		// A drawable inflated from ic_launcher counts as the launcher icon; any other drawable,
		// such as a decoded bitmap, is reported as a thumbnail.
		return shadowOf(drawable).getCreatedFromResId() == R.drawable.ic_launcher ? "launcher icon" : "thumbnail";
	}
}
