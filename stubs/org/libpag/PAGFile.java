/*
 * Stand-in for libpag (the PAG animation renderer): a PAG file that can be read is loaded as a composition
 * without layers (nothing is decoded); one that can't be read loads as null. Replaced texts are kept.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PAGFile extends PAGComposition {
    private final Map<Integer, PAGText> texts = new HashMap<>();

    public static PAGFile Load(String path) {
        return new File(path).canRead() ? new PAGFile() : null;
    }

    public static PAGFile Load(AssetManager assets, String fileName) {
        try (InputStream in = assets.open(fileName)) {
            return new PAGFile();
        } catch (IOException e) {
            return null;
        }
    }

    public PAGText getTextData(int index) {
        PAGText text = texts.get(index);
        return text != null ? text : new PAGText();
    }

    public void replaceText(int index, PAGText text) {
        texts.put(index, text);
    }
}
