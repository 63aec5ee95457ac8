/*
 * Shows a list of posts from a chosen JSON feed and opens one in ViewerActivity when tapped, with
 * a banner ad and an interstitial ad alongside. onCreate sets up the ads, the list and a timed
 * progress dialog, then calls refresh. When the network is up, refresh starts DownloadTask;
 * otherwise it reads the copy of the feed cached in the "MyData" preferences under the feed's URL.
 * Both paths lead to processJSON, which rebuilds the shared posts list from jsonStr and attaches a
 * fresh MyAdapter. Choosing a category in the options menu changes currentBlog and runs refresh
 * again.
 */
package com.lanrelix.mgkhant;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity 
{
 	WebView wv;
	/**
	 * Font setting read from preferences key "font_main" in onCreate; it is FONT_NONE when no
	 * value was ever saved.
	 */
	int currentFont = 0;
	final int FONT_ZAWGYI = 1;
	final int FONT_UNI = 2;
	final int FONT_NONE = 0;
	ListView lv;
	/**
	 * Raw feed text that processJSON parses; it comes from DownloadTask or the preferences cache,
	 * and is "" when neither has anything.
	 */
	String jsonStr = "";
	MyAdapter adapter;
	/**
	 * Rebuilt by each processJSON call; MyAdapter and ItemClickListener both index into it by list
	 * position, so they read whichever list was built last.
	 */
	List<PostItem> posts;
	int totalPosts = 0;
	/**
	 * Feed URL in use; it doubles as the preferences key under which that feed's JSON is cached.
	 */
	String currentBlog = "https://feed00.example/feeds/posts/default?alt=json";
	ProgressDialog pd;
	/**
	 * Set by refresh; getView fetches thumbnails only while it is true, so lists shown offline
	 * from the cache use the launcher icon.
	 */
	boolean online = false;
	private AdView adview;
	private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
	{
	ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
		
		// The interstitial is requested once here and again after each close in
		// InterstitialListener.onAdClosed.
		mInterstitialAd = new InterstitialAd(this); 
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); 
		AdRequest ar1 = new AdRequest.Builder().build(); 
		mInterstitialAd.loadAd(ar1);
		
		mInterstitialAd.setAdListener(new InterstitialListener());
		
		adview = (AdView) findViewById(R.id.adView); 
		AdRequest ar = new AdRequest.Builder().build(); 
		adview.loadAd(ar);
		
		// create listview
		lv = (ListView)findViewById(R.id.lv);
		lv.setOnItemClickListener(new ItemClickListener());
		
		// show progress dialog
		ProgressDialog progress = new ProgressDialog(this);
		progress.setTitle("Connecting");
		progress.setMessage("Please wait to connect...");
		progress.show();
		// HideDialogTask closes the dialog after 8000 ms, whatever state the download is in.
		new Handler().postDelayed(new HideDialogTask(progress), 8000);
		
		// define actionbar color
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(Html.fromHtml("<font color='#D74646'></font>"));
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.rgb(0,204,204)));
		
		// get font from shared preferences
		SharedPreferences settings = getSharedPreferences("MyData", Context.MODE_PRIVATE);
		currentFont = settings.getInt("font_main",FONT_NONE);
		
		// refresh data
		refresh();
    }
	
	
   
   /**
    * Offline example: for a feed never downloaded, the cache lookup returns "", processJSON then
    * hits a JSONException on it, and an empty list is shown. Online, the list appears later, when
    * DownloadTask finishes.
    */
   private void refresh()
   {
         // refresh data
		if(isOnline()) {
			online = true;
			// download json
			DownloadTask task = new DownloadTask();
			task.execute(currentBlog);
		}
		else
		{
			// load JSON from preferences
			online = false;
			jsonStr = getSharedPreferences("MyData",Context.MODE_PRIVATE).getString(currentBlog, "");
			try
			{
				processJSON();
			}
			catch(Exception ex)
			{
				Toast.makeText(this, ex.toString(),Toast.LENGTH_LONG).show();
			}
		}
   }
   
   /**
    * Returns true when an active network exists and is connected or connecting; a null active
    * network counts as offline.
    */
   protected boolean isOnline() {
      ConnectivityManager cm = (ConnectivityManager)
		   getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if(ni!=null && ni.isConnectedOrConnecting())
		   return true;   
		return false;
	}
	

	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Only "Refresh" is pinned to the action bar. onOptionsItemSelected matches these titles
		// by exact text, so a title changed here must be changed there too.
		menu.add("Refresh").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add("Moral Stories");
		menu.add("General Stories");
		menu.add("Animal Stories");
		menu.add("Inspirational Stories");
		menu.add("Motivational Stories");
		menu.add("Classic Stories");
		menu.add("Bedtime Stories");
		menu.add("Aladdin Stories");
		menu.add("Akbar-Birbal Stories");
		menu.add("Panchatantra Stories");
		menu.add("Family Stories");
		menu.add("Kid Stories");
		menu.add("Life Stories");
		menu.add("Education Stories");
		menu.add("Fables Stories");
		menu.add("Comical Stories");
		menu.add("Love Stories");
		menu.add("Funny Stories");
		menu.add("Arabian Nights Stories");
		menu.add("Student Stories");
		menu.add("Humorous Stories");
		menu.add("Long Stories");
		menu.add("English Quotes");
		menu.add("English Proverbs");
		menu.add("Other Stories");
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Each category branch sets currentBlog first, so that refresh and the DownloadTask it
		// starts use the new feed; a title that matches nothing just goes to super.
		if(item.getTitle().equals("Refresh"))
			refresh();
		else if(item.getTitle().equals("Moral Stories"))
		{
			currentBlog = "https://feed01.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("General Stories"))
		{
			currentBlog = "https://feed02.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Animal Stories"))
		{
			currentBlog = "https://feed03.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Inspirational Stories"))
		{
			currentBlog = "https://feed04.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Motivational Stories"))
		{
			currentBlog = "https://feed05.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Classic Stories"))
		{
			currentBlog = "https://feed06.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Bedtime Stories"))
		{
			currentBlog = "https://feed07.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Aladdin Stories"))
		{
			currentBlog = "https://feed08.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Akbar-Birbal Stories"))
		{
			currentBlog = "https://feed09.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Panchatantra Stories"))
		{
			currentBlog = "https://feed10.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Family Stories"))
		{
			currentBlog = "https://feed11.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Kid Stories"))
		{
			currentBlog = "https://feed12.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Life Stories"))
		{
			currentBlog = "https://feed13.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Education Stories"))
		{
			currentBlog = "https://feed14.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Fables Stories"))
		{
			currentBlog = "https://feed15.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Comical Stories"))
		{
			currentBlog = "https://feed16.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Love Stories"))
		{
			currentBlog = "https://feed17.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Funny Stories"))
		{
			currentBlog = "https://feed18.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Arabian Nights Stories"))
		{
			currentBlog = "https://feed19.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Student Stories"))
		{
			currentBlog = "https://feed20.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Humorous Stories"))
		{
			currentBlog = "https://feed21.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Long Stories"))
		{
			currentBlog = "https://feed22.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("English Quotes"))
		{
			currentBlog = "https://feed23.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("English Proverbs"))
		{
			currentBlog = "https://feed24.example/feeds/posts/default?alt=json";
			refresh();
		}
		else if(item.getTitle().equals("Other Stories"))
		{
			currentBlog = "https://feed25.example/feeds/posts/default?alt=json";
			refresh();
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Expects {"feed":{"entry":[...]}} where each entry has title.$t and content.$t. A missing
	 * title or content throws out of the loop and keeps the entries already added. A missing
	 * "entry" gives an empty list. Example: three complete entries give three PostItems in feed
	 * order.
	 */
	private void processJSON()
	{
		posts = new ArrayList<PostItem>();
		// get json object from string
		try
		{
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject feedObj = jsonObj.getJSONObject("feed");
			JSONArray entryArray = feedObj.getJSONArray("entry");
			for(int i = 0; i < entryArray.length(); i++)
			{
				PostItem item = new PostItem();
				JSONObject postObj = entryArray.getJSONObject(i);
				// access title
				JSONObject titObj = postObj.getJSONObject("title");
				String title = titObj.getString("$t");
				// access content
				JSONObject conObj = postObj.getJSONObject("content");
				String content = conObj.getString("$t");
				item.title = title;
				item.content = content;
				// The item is added before the thumbnail lookup, so an entry without
				// "media$thumbnail" stays listed, with thumbnailUrl left as "".
				posts.add(item);
				try
				{
					// get thumbnail url
					JSONObject thuObj = postObj.getJSONObject("media$thumbnail");
					String thuUrl = thuObj.getString("url");
					item.thumbnailUrl = thuUrl;
				}
				catch(Exception ex){}
			}
		}
		catch(JSONException e)
		{
		}
		// show posts in the list
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
	}

	
	/**
	 * Reads the outer posts field on every call, so it reflects whichever list processJSON built
	 * last.
	 */
	class MyAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return posts.size();
		}
		@Override
		public Object getItem(int index)
		{
			return posts.get(index);
		}
		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0; ItemClickListener uses the position instead.
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Inflates only when no recycled row is offered; a recycled row has both its views
			// reset below.
			if(convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.item_layout, null);
			
			TextView tv = (TextView)convertView.findViewById(R.id.tv1);
			ImageView iv = (ImageView)convertView.findViewById(R.id.iv);
			// load thumbnail
			if(posts.get(position).thumbnailUrl.length() > 0 && online) {
			   Picasso.with(getApplicationContext())
				.load(android.text.Html.fromHtml(posts.get(position).thumbnailUrl).toString())
				.into(iv);
			}else{ 
			
			iv.setImageResource(R.drawable.ic_launcher);
				
			}
				
			tv.setText(posts.get(position).title);
			return convertView;
		}
	}
	
	/**
	 * Opens ViewerActivity for the tapped row, passing the post's title and content as the "title"
	 * and "content" extras; the position indexes posts directly.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
		{
			// goto viewer activity
			Intent it = new Intent(MainActivity.this, ViewerActivity.class);
			// pass data to that activity
			PostItem item = posts.get(position);
			it.putExtra("title", item.title);
			it.putExtra("content", item.content);
			startActivity(it);
		}
		
		
  	}
	
	// downloads the feed, then again with all posts, and caches it
	private class DownloadTask extends AsyncTask<String, Void, String>
	{
		// the feed that this task downloads, which stays its cache key when the category changes
		String blog = currentBlog;
	    @Override
		protected String doInBackground(String... params)
		{

			// The first request only learns the post count. Example: an openSearch$totalResults.$t
			// of "42" turns ...?alt=json into ...?alt=json&max-results=42 for a second request. If
			// the first reply is "" or lacks that field, parsing throws, the catch leaves json
			// unchanged, and that first reply is returned.
			String json = JSONDownloader.download(params[0]);
		
			// get total posts
			try
			{
				JSONObject jsonObj = new JSONObject(json);
				JSONObject feedObj = jsonObj.getJSONObject("feed");
				JSONObject totalObj = feedObj.getJSONObject("openSearch$totalResults");
				totalPosts = Integer.parseInt(totalObj.getString("$t")); 
				// download all json
				String url = params[0];
				StringBuffer allUrl = new StringBuffer();
				// Uses "&" rather than "?" because every feed URL already carries the ?alt=json
				// query.
				allUrl.append(url + "&max-results=");
				allUrl.append(totalPosts + "");
				// A failed second download returns "", which replaces the first reply and so
				// reaches onPostExecute as "".
				json = JSONDownloader.download(allUrl.toString());
			}
			catch(Exception ex){}
			return json;
			
		} 

		@Override
		public void onPostExecute(String result)
		{
			// This runs on the UI thread. The result is stored under this task's feed URL, unless it
			// is the "" of a failed download, and listed only while that feed is still the current one.
			jsonStr = result;
			// save json to preferences
			SharedPreferences.Editor editor = getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
			if(result.length() > 0)
				editor.putString(blog, result);
			// commit writes the editor synchronously on the UI thread before the list is rebuilt.
			editor.commit();
			if(blog.equals(currentBlog))
				processJSON();
			
		}
	}
	
	// closes the progress dialog
	class HideDialogTask implements Runnable
	{
		ProgressDialog pd;
		/**
		 * Keeps the dialog passed in at construction so that run can cancel it when the Handler
		 * fires.
		 */
		public HideDialogTask(ProgressDialog progress)
		{
			pd = progress;
		}
		@Override
		public void run()
		{
			pd.cancel();
		}
	}

	
	/**
	 * Back asks for confirmation instead of leaving: "Yes" calls finish through QuitClickListener,
	 * and "No" only dismisses the dialog.
	 */
	@Override
	public void onBackPressed() 
	{
	// create exit popup
    AlertDialog dlg = new AlertDialog.Builder(MainActivity.this).create();
    dlg.setTitle("Quit?");
    dlg.setMessage("Are you sure want to Quit?");
    dlg.setButton("Yes", new QuitClickListener());
    dlg.setButton2("No", new CancelClickListener());
    dlg.show();
	}
	
	class QuitClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			finish();
		}
	}
	
	class CancelClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	
	@Override
	public void onPause()
	{
		// The banner is paused before super.onPause, resumed after super.onResume and destroyed
		// before super.onDestroy; each call is guarded against a null view.
		if(adview != null) 
		 {
		adview.pause(); 
		 }
		
		super.onPause();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume(); 
		if(adview != null) 
		{
		 adview.resume(); 
		}
	}
	
	@Override
	public void onDestroy()
	{
		if(adview != null) 
		{
		 adview.destroy();
		} 
		super.onDestroy();
	}
	
	/**
	 * Logs each interstitial event under the "Ads" tag; onAdClosed also requests a new
	 * interstitial so that one is loaded for next time.
	 */
	class InterstitialListener extends AdListener

{
	@Override
	public void onAdLoaded() 
	{
		Log.i("Ads", "onAdLoaded"); } 
	@Override
	public void onAdFailedToLoad(int errorCode) { 
	Log.i("Ads", "onAdFailedToLoaded"); 
	} 
	
	@Override
	public void onAdOpened() 
	{
		Log.i("Ads", "onAdOpened"); }
		
		@Override
		public void onAdLeftApplication() { 
		Log.i("Ads", "onAdLeftApplication"); } 
		
		@Override
		public void onAdClosed()
		{
			Log.i("Ads", "onAdClosed");
			// Load the next interstitial
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		} 
	
}

}
