/*
 * Stand-in for Phoenix's MediaFormatStrategyPresets (com.guoxiaoxing.phoenix, not served by any
 * registry): ready-made target formats for VideoCompressor.
 */
package com.guoxiaoxing.phoenix.compress.video.format;

public final class MediaFormatStrategyPresets {

    private MediaFormatStrategyPresets() {
    }

    /** The 480p target (what a device encoder would scale the video down to). */
    public static MediaFormatStrategy createAndroid480pFormatStrategy() {
        return new MediaFormatStrategy() {
            @Override
            public String toString() {
                return "480p";
            }
        };
    }
}
