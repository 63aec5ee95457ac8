/*
 * Shows the splash layout without an action bar for two seconds, then opens MainActivity and
 * finishes. The task runs on the Timer's own thread, which onDestroy cancels.
 */
package com.lanrelix.mgkhant;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class splash extends Activity {

	Timer timer;


	@Override

	protected void onCreate(Bundle savedInstanceState){
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		timer = new Timer();
		getActionBar().hide(); 

		// Delay is 2000 ms; finish() keeps back from MainActivity from returning to the splash.
		timer.schedule(new TimerTask() {
				@Override
				public void run() {
					startActivity(new Intent(splash.this,MainActivity.class));
					finish();
				}
			},2000);
		}

	// Stops the timer's thread, and its task when the user leaves before it runs.
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	}
