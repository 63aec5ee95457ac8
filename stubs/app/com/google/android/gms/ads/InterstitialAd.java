// Stand-in for the ads SDK's InterstitialAd (the SDK is not served here): it serves a blank ad
// that loads at once and closes as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		loaded = true;
		// Calls back inside loadAd itself; the SDK calls back later, once loading completes.
		if(listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if(!loaded)
			return;
		loaded = false;
		if(listener != null)
		{
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
