package com.solvero.wallet;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
