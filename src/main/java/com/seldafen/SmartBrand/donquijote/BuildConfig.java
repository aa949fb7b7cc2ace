package com.seldafen.SmartBrand.donquijote;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
