/*
 * Holds the Context given at construction and declares no further behavior for PersonMyListener.
 */
package com.qualarel.didi.business.me;

import android.content.Context;

public class PersonContextHolder implements PersonMyListener {

	private Context context;

	public PersonContextHolder(Context context){
		this.context = context;
	}

}
