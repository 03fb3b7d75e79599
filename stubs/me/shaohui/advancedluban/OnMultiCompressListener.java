package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

/**
 * Stand-in for AdvancedLuban's OnMultiCompressListener (library not served by Maven Central): told
 * on the main thread when compressing several images starts, and then either the compressed files
 * (in the order of the originals) or the error that stopped it.
 */
public interface OnMultiCompressListener {

    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
