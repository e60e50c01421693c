package com.jaldarix.ushistory.views;

import android.content.Context;

/**
 * The same swipe, tap and long tap calls as OnSwipeTouchListener, used for the back image.
 */
public class CustomeOnSwipeTouchListener extends OnSwipeTouchListener {

	public CustomeOnSwipeTouchListener(Context ctx) {
		super(ctx);
	}
}
