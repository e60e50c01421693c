/*
 * Every touch event goes through onTouch to one GestureDetector, whose listener turns it into one
 * of the six calls below.
 */
package com.jaldarix.ushistory.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a view into swipes, taps and long taps. Override the calls that are needed;
 * each does nothing by default. onSwipeTop is a finger moving up.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context ctx) {
		gestureDetector = new GestureDetector(ctx, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true makes onTouch claim the down event, so the view keeps sending the
				// rest of the gesture here.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onTap();
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				onLongTap();
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				// The start event can be missing, and without it there is no distance to measure.
				if (e1 == null) {
					return false;
				}
				float diffX = e2.getX() - e1.getX();
				float diffY = e2.getY() - e1.getY();
				// The larger move picks the axis: dx 150 and dy 40 is horizontal; equal sizes
				// count as vertical.
				if (Math.abs(diffX) > Math.abs(diffY)) {
					// Both the distance and the speed must reach 100, so a 120-pixel move at 80
					// per second is ignored.
					if (Math.abs(diffX) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
						return false;
					}
					if (diffX > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
				} else {
					if (Math.abs(diffY) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
						return false;
					}
					if (diffY > 0) {
						onSwipeBottom();
					} else {
						onSwipeTop();
					}
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}

	public void onTap() {
	}

	public void onLongTap() {
	}
}
