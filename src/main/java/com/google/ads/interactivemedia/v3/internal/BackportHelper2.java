package com.google.ads.interactivemedia.v3.internal;

/* Empty synthetic backport class. */
public final class BackportHelper2 { }
