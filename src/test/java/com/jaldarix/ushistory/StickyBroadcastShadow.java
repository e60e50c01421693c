package com.jaldarix.ushistory;

import android.content.Intent;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the part of the host that Robolectric lacks: it keeps sticky broadcasts and
 * delivers them on registration, but its activity manager ignores removeStickyBroadcast. This
 * shadow takes the sticky down, as a device does. Registered in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class StickyBroadcastShadow extends ShadowContextImpl {

	@Implementation
	protected void removeStickyBroadcast(Intent intent) {
		Map<String, Intent> sticky = ReflectionHelpers.getField(
				Shadow.extract(ShadowInstrumentation.getInstrumentation()), "stickyIntents");
		sticky.remove(intent.getAction());
	}
}
