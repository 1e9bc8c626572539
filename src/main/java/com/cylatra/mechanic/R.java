package com.cylatra.mechanic;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class integer {
        public static final int frames=0x7f0f0003;
        public static final int height=0x7f0f0005;
        public static final int movement=0x7f0f0006;
        public static final int number_of_actors=0x7f0f0008;
        public static final int states=0x7f0f0009;
        public static final int width=0x7f0f000b;
    }
}
