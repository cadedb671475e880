/*
 * Shows the test result screen. It picks one of five backgrounds at random, records a Results
 * screen view with the shared tracker, and shows an ad when the ad manager is ready. The Back key
 * and the onBack click handler both close the screen.
 */
package com.km.prank.kisstest.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dexati.adclient.AdMobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.prank.kisstest.R;

import java.util.Random;

public class ResultScreen extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);

		final LinearLayout  linLay = findViewById(R.id.resultBackground);		
		Random rand = new Random();
		// nextInt(5) yields 0 to 4, one value per background. For example, val 2 selects
		// background3, and 4 falls through to the final else.
		int val = rand.nextInt(5);
		if (val == 0){
			linLay.setBackgroundResource(R.drawable.background1);		
		}else
		if (val == 1){
			linLay.setBackgroundResource(R.drawable.background2);
		}else
		if (val == 2){
			linLay.setBackgroundResource(R.drawable.background3);
		}else
		if (val == 3){
			linLay.setBackgroundResource(R.drawable.background4);
		}else{
			linLay.setBackgroundResource(R.drawable.background5);
		}
		Tracker tracker = ((ApplicationController) getApplication()).getTracker();
		tracker.setScreenName("Results");
		tracker.send(new HitBuilders.AppViewBuilder().build());

		if(AdMobManager.isReady(getApplication())) {
          	 AdMobManager.show();
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // Finishes after showing an ad only when one is ready; otherwise the default Back handling
	    // runs.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    	if(AdMobManager.isReady(getApplication())) {
           	 AdMobManager.show();
           	 finish();
           	 return true;
	        }
	    }
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * Takes a View like a layout-declared click handler and closes this screen.
	 */
	public void onBack(View v){
		try{
			finish();
		}catch(Throwable tr){}
	}
}
