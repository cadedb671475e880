/*
 * Runs the kiss-test animation. onCreate loads three frames chosen by the static type flag. A long
 * press on the image starts a Timer whose task advances the frame index on a background thread
 * every 200 ms and posts to a Handler, which draws the frame on the UI thread. After five full
 * passes through the frames the task opens ResultScreen, posts a last message that shows the still
 * kiss image, and finishes this screen. The fields current and times are shared between the timer
 * thread and the Handler.
 */
package com.km.prank.kisstest.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dexati.adclient.AdMobManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.prank.kisstest.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class KissTestScreen extends Activity{
	ProgressDialog myProgressDialog = null;
	Bitmap kiss;
	/**
	 * Static and read in onCreate: 1 picks the woman frames and the KissGirl screen name, and 0
	 * picks the man frames and KissBoy.
	 */
	public static int type = 0; // 1 woman 0 man 
	Bitmap []kisses;
	Timer timing;
	private static final String TAG = "KM";
	Handler handler = null;
	/**
	 * Index into kisses of the frame to draw; it cycles through 0, 1 and 2.
	 */
	private int current = 0;
	/**
	 * Counts completed passes through the frames. It is set to -1 as a flag telling the Handler to
	 * show the final still image.
	 */
	private int times = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);		
		final TextView tx = findViewById(R.id.txtinspick);
		Typeface myTif = Typeface.createFromAsset(getAssets(), "love.ttf");
		tx.setTypeface(myTif);

		kisses = new Bitmap [3];

		if (type == 1){
			kisses[0] = getImage(R.drawable.kissloop_woman_fr1);
			kisses[1] = getImage(R.drawable.kissloop_woman_fr2);
			kisses[2] = getImage(R.drawable.kissloop_woman_fr3);
			kiss = getImage(R.drawable.kissloop_woman_fr1);
		}
		else{
			kisses[0] = getImage(R.drawable.kissloop_man_fr1);
			kisses[1] = getImage(R.drawable.kissloop_man_fr2);
			kisses[2] = getImage(R.drawable.kissloop_man_fr3);
			kiss = getImage(R.drawable.kissloop_man_fr1);
		}

		final ImageView imageView = findViewById(R.id.kissImage);
		if (type == 0){
			imageView.setImageResource(R.drawable.kissloop_man_fr1);
		}

		imageView.setOnLongClickListener( new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Resetting both counters restarts the test from the first frame on every long
				// press.
				current = 0;
				times = 0;
				if (timing != null){
					timing.cancel();
				}
				timing = new Timer();
				// Fires now and every 200 ms; the previous long press's Timer is cancelled first.
				timing.schedule(new UpdateTask(), new Date(), 200);
				return true;
			}
		});
		
		// Created on the UI thread in onCreate, so handleMessage runs there and may touch views.
		// The timer thread only posts messages.
		handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
            	// times is -1 only after the fifth pass, just before the last message is posted.
            	if (times == -1){
            		imageView.setImageBitmap(kiss);
            		tx.setText("Kiss On Lips");
            	}else{
            		imageView.setImageBitmap(kisses[current]);
                    tx.setText("Analysing your skill");
            	}            	
            }
		};

		// Records one screen view each time the screen is created, named by type.
		Tracker tracker = ((ApplicationController) getApplication()).getTracker();
		if (type == 0){
			tracker.setScreenName("KissBoy");
		}else{
			tracker.setScreenName("KissGirl");
		}
		tracker.send(new HitBuilders.AppViewBuilder().build());
		if(AdMobManager.isReady(getApplication())) {
	       	 AdMobManager.show();
	    }
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
      // Back shows an ad and finishes only when the ad manager reports ready; otherwise the
      // default Back handling runs.
      if ((keyCode == KeyEvent.KEYCODE_BACK)) {
    	  if(AdMobManager.isReady(getApplication())) {
	       	 AdMobManager.show();
	       	 finish();
	       	 return true;
	       }
      }
      return super.onKeyDown(keyCode, event);
    }
	@Override
	public void onStop(){
	    super.onStop();
	    try{
	       // Cancelling the Timer when the screen leaves view stops further ticks, so the task no
	       // longer posts frames or opens ResultScreen.
	       if (timing!=null){
	    	   timing.cancel();
	       }
	    }catch(Throwable ex){}
	 }
	
  	protected Bitmap getImage(int id) {
		return BitmapFactory.decodeResource(getResources(), id);
	}

  	/**
  	 * Takes a View, the signature used for click handlers declared in a layout. A short tap only
  	 * shows a hint, since the test runs on a long press.
  	 */
  	public void onLightKiss(View v){
  		try{
  			Toast.makeText(this, "Ok light kisser, need a longer Kiss to check your skill.", Toast.LENGTH_LONG).show();
  		}
  		catch(Throwable eth){}
  	}
  	
  	private class UpdateTask extends TimerTask {
     	@Override
     	public void run() {
     		// With three frames, current goes 1, 2, 0, 1 and so on. Each return to 0 completes one
     		// pass.
     		current = (current + 1) % kisses.length;
     		Log.i(TAG,"current ="+current+", length="+kisses.length);
     		if (current == 0){
     			times ++;
     		}
     		// times reaches 5 on the fifth wrap, which is tick 15. The first tick fires at once,
     		// so this happens about 2.8 seconds after the press.
     		if (times >= 5){
     			// Set before posting, so the Handler draws the still kiss image rather than a
     			// frame. cancel then stops further ticks.
     			times = -1;     			
     			startActivity(new Intent(KissTestScreen.this, ResultScreen.class));
     			handler.sendMessage(handler.obtainMessage());
     			cancel();
     			finish();
     		}else{
	     		
	            handler.sendMessage(handler.obtainMessage());
     		}
     		Log.i(TAG,"current ="+current);
     	}
  	}
  	
}
