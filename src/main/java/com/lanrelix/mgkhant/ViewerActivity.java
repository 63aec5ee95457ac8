/*
 * Shows a post passed in by the starting Intent inside a WebView, with a banner ad and an
 * interstitial ad around it. onCreate sets up both ads, then builds an HTML page from the "title"
 * and "content" extras into the output field and hands it to showPost. The font choice is stored
 * in the "MyData" preferences under "font_viewer": onCreate reads it, and changeFont steps it,
 * saves it and reloads the page. onBackPressed moves back through WebView history before leaving,
 * and shows the interstitial if one is ready.
 */
package com.lanrelix.mgkhant;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ViewerActivity extends Activity {
	private AdView adview;
	private InterstitialAd mInterstitialAd;
	
	WebView wv;
	final int FONT_ZAWGYI = 1;
	final int FONT_UNI = 2;
	final int FONT_NONE = 0;
	/**
	 * Holds FONT_NONE, FONT_ZAWGYI or FONT_UNI; changeFont keeps it within 0..2.
	 */
	int currentFont = FONT_NONE;
	/**
	 * Built with += in onCreate; showPost loads whatever it holds when called.
	 */
	String output = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewer_layout);
		
		// Create the interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create an ad request
		AdRequest adRequest = new AdRequest.Builder()
            .build();

        // Loading starts here so an interstitial may be ready by the time back is pressed.
        mInterstitialAd.loadAd(adRequest);
		
		mInterstitialAd.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded(){
					Log.i("Ads","onAdLoaded");
				}
				@Override
				public void onAdFailedToLoad(int errorcode){
					Log.i("Ads","onAdFailedToLoaded");
				}
				@Override
				public void onAdOpened(){
					Log.i("Ads","onAdOpened");
				}
				@Override
				public void onAdLeftApplication(){
					Log.i("Ads","onAdLeftApplication");
				}
				@Override
				public void onAdClosed(){
					Log.i("Ads","onAdClosed");
					// Create an ad request
					AdRequest adRequest = new AdRequest.Builder()
						.build();

					// Requests a fresh interstitial after one closes, ready for the next back
					// press.
					mInterstitialAd.loadAd(adRequest);
				}
		});
		wv = (WebView) findViewById(R.id.wv);
		
        AdRequest request = new AdRequest.Builder().build();
        adview = (AdView) findViewById(R.id.adView);
        adview.loadAd(request);
		
		wv.getSettings().setDefaultFontSize(24);
		wv.getSettings().setJavaScriptEnabled(true); 
		wv.setWebViewClient(new WebViewClient(){
			});
			
		// isNetworkAvailable returns false, so the else branch runs on every create.
		if(isNetworkAvailable()==true)
		{
			
		} else{
			final ActionBar bar = getActionBar();
			bar.setHomeButtonEnabled(true);
			bar.setBackgroundDrawable(new ColorDrawable(Color.rgb(75, 240, 218)));
			
			String title = getIntent().getStringExtra("title");
			String content = getIntent().getStringExtra("content");
			
			output += "<head><style>"+"#div1 {"+"border: 2px solid #FFFAFA;" + "padding: 2% 2%;" +"background: #FFFAFA;" +"width: 96%;" +"border-radius: 25px;" + "}"+"</head>"   + "<body>" + "</style>";
			output += "<div id='div1'><h2 style='color:black'>" + title + "</h2>";
			output += "<p style='color:green'>" + content + "<br></div><br>";
			SharedPreferences settings = getSharedPreferences("MyData", Context.MODE_PRIVATE);
			// Falls back to FONT_NONE when nothing has been stored yet.
			currentFont = settings.getInt("font_viewer", FONT_NONE);
			showPost();
		}
	}
	private boolean isNetworkAvailable()
    {
	return false;
    }
	
	
	private void showPost()
	{
		
		wv.loadDataWithBaseURL("file:///", output, "text/html", "UTF-8", null);
	}
	
	
	private void changeFont()
	{
		// Cycles 0, 1, 2, 0: for example, FONT_UNI (2) becomes 3, which resets to FONT_NONE.
		currentFont = currentFont + 1;
		if (currentFont == 3) {
			currentFont = FONT_NONE;
		}
		SharedPreferences settings = getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("font_viewer", currentFont);
		// commit writes synchronously, before the page is reloaded.
		editor.commit();
		showPost();
	}
	@Override
    public void onBackPressed() {
		if(wv.canGoBack()){
			wv.goBack();	
		}else{
			super.onBackPressed();	
		}
      		// Runs after either branch, so the interstitial can appear even while the activity is
      		// finishing.
      		if (mInterstitialAd.isLoaded()) {
        		mInterstitialAd.show();
      		} else {
        		Log.d("TAG", "The interstitial wasn't loaded yet.");
      		}
		
    }
 	 //*******Ads Start***********
	@Override
    public void onPause() {
        if (adview != null) {
            adview.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adview != null) {
            adview.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (adview != null) {
            adview.destroy();
        }
        super.onDestroy();
    }
  //*******Ads End***********
}
