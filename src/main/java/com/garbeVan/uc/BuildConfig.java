package com.garbeVan.uc;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
