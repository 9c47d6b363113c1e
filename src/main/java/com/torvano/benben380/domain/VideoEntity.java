package com.torvano.benben380.domain;

/**
 * A local video in the picker grid. As VideoGridAdapter reads them: videoUrl is the file path,
 * videoHeight the duration in milliseconds and videoWidth the file size in bytes.
 */
public class VideoEntity {
    public String videoUrl;
    public int videoHeight;
    public long videoWidth;
}
