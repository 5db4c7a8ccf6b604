package com.brivobex.naturalwallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
