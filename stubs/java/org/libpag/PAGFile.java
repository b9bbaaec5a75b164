// Stand-in for libpag's PAGFile (org.libpag, native PAG animation engine, not served on Maven Central).
// It only remembers which file was loaded; the stand-in cannot read a PAG file's layers, so it
// offers no editable texts or images.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {

    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    /** Loads a file from the assets; null when there is no such asset. */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream ignored = manager.open(path)) {
            return new PAGFile("assets://" + path);
        } catch (IOException e) {
            return null;
        }
    }

    /** Loads a file from disk; null when there is no such file. */
    public static PAGFile Load(String path) {
        return path != null && new File(path).isFile() ? new PAGFile(path) : null;
    }

    public String path() {
        return path;
    }

    public int numTexts() {
        return 0;
    }

    public PAGText getTextData(int index) {
        return null;
    }

    public void replaceText(int index, PAGText textData) {
    }

    public int numImages() {
        return 0;
    }

    public void replaceImage(int index, PAGImage image) {
    }
}
