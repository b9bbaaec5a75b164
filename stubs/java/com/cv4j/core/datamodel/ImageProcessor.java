// Stand-in for cv4j's ImageProcessor (com.cv4j.core.datamodel): the pixels of a CV4JImage.
package com.cv4j.core.datamodel;

public interface ImageProcessor {
    CV4JImage getImage();
}
