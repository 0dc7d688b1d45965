/*
 * Stand-in for Phoenix's MediaFormatStrategy (com.guoxiaoxing.phoenix, not served by any registry):
 * the output format a video compression aims at.
 */
package com.guoxiaoxing.phoenix.compress.video.format;

/**
 * A target format, made by MediaFormatStrategyPresets and handed to
 * VideoCompressor.asyncTranscodeVideo. This stand-in has no video encoder, so the compressor keeps
 * the input's streams whatever the target (see VideoCompressor).
 */
public interface MediaFormatStrategy {
}
