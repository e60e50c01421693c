package com.jaldarix.ushistory.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Shows one of the two children of a frame, the front (child 0) or the back (child 1), and flips
 * between them.
 */
public class ViewSwitcher {

	/**
	 * True until the first swap after the switcher was put on a side; that swap flips away from
	 * the side that isFrontFirst names.
	 */
	public boolean isFirstTime = true;
	/** The side the switcher was put on: true for the front. */
	public boolean isFrontFirst;

	private final View front, back;
	private long duration = 500;

	public ViewSwitcher(FrameLayout frame, boolean frontFirst) {
		front = frame.getChildAt(0);
		back = frame.getChildAt(1);
		show(frontFirst);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public boolean isFrontsideVisible() {
		return front.getVisibility() == View.VISIBLE;
	}

	public boolean isBacksideVisible() {
		return back.getVisibility() == View.VISIBLE;
	}

	public void setFrontsideVisible() {
		show(true);
	}

	public void setBacksideVisible() {
		show(false);
	}

	/** Flips to the other side: the side coming in unfolds from its middle line. */
	public void swap() {
		boolean fromFront = isFirstTime ? isFrontFirst : isFrontsideVisible();
		isFirstTime = false;
		View in = fromFront ? back : front;
		front.setVisibility(fromFront ? View.GONE : View.VISIBLE);
		back.setVisibility(fromFront ? View.VISIBLE : View.GONE);
		Animation unfold = new ScaleAnimation(0f, 1f, 1f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		unfold.setDuration(duration);
		in.startAnimation(unfold);
	}

	private void show(boolean frontSide) {
		isFirstTime = true;
		isFrontFirst = frontSide;
		front.setVisibility(frontSide ? View.VISIBLE : View.GONE);
		back.setVisibility(frontSide ? View.GONE : View.VISIBLE);
	}
}
