package com.mirefen.my_kids_room_demo.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
