/*
 * A bare activity that only shows the fordownloadactivity layout; tapping the download
 * notification opens it.
 */
package com.qualarel.didi.business.me;

import android.app.Activity;
import android.os.Bundle;

import com.qualarel.didi.business.R;

public class ForDownloadActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fordownloadactivity);
		
	}
	
	
	

}
