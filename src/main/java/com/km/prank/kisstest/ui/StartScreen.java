/*
 * Entry screen whose two button handlers store 0 (onMan) or 1 (onWoman) in KissTestScreen's static
 * type field and then start KissTestScreen.
 */
package com.km.prank.kisstest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.km.prank.kisstest.R;

public class StartScreen extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
	}

	public void onMan(View v){
		pick(0);
	}

	public void onWoman(View v){
		pick(1);
	}

	private void pick(int type){
		// The static field is set before startActivity, so it already holds the choice when the
		// new screen is built.
		KissTestScreen.type = type;
		startActivity(new Intent(this, KissTestScreen.class));
	}
}
