package com.quavivia.doyouringo;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
