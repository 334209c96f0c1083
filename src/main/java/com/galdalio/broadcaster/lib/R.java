package com.galdalio.broadcaster.lib;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int cropToParent;
        public static int denominator;
        public static int numerator;

        private attr() {
        }
    }

    public static final class styleable {
        public static int[] SurfaceViewWithAutoAR = new int[0];
        public static int SurfaceViewWithAutoAR_cropToParent;
        public static int SurfaceViewWithAutoAR_denominator = 1;
        public static int SurfaceViewWithAutoAR_numerator = 2;

        private styleable() {
        }
    }
}
