package com.priratra.globallibs.file;

/**
 * Limits for resizing a picked image; 0 means no limit, quality 100 means no recompression.
 */
public class ImageOption {
    public int maxWidth = 0;
    public int maxHeight = 0;
    public int quality = 100;
}
