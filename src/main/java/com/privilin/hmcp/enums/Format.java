package com.privilin.hmcp.enums;

/**
 * Audio format of a recording.
 */
public enum Format {
    PCM
}
