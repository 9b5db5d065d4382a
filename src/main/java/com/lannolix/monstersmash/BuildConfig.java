package com.lannolix.monstersmash;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
