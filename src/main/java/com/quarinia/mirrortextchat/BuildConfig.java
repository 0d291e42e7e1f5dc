package com.quarinia.mirrortextchat;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
