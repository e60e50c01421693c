package com.belnonor.breastlite;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
