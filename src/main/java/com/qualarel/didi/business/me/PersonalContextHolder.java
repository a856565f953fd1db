/*
 * PersonalCallback implementation that only stores the Context it is constructed with.
 */
package com.qualarel.didi.business.me;

import android.content.Context;

public class PersonalContextHolder implements PersonalCallback {

    private Context context;

    public PersonalContextHolder(Context context) {
        this.context = context;
    }

}
