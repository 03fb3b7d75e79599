package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AdvancedLuban (library not served by Maven Central): compresses images into JPEG
 * files under the app's cache dir ("luban"), on a background thread. Every image is decoded with a
 * power-of-two inSampleSize that brings its longer side to at most 1280 px. The first gear writes it
 * at quality 60. Gear 4 (custom) lowers the quality from 90 in steps of 10, and halves the size when
 * even quality 10 is too big, until the file is at most setMaxSize KB.
 */
public class Luban {

    public static final int FIRST_GEAR = 1;
    private static final int CUSTOM_GEAR = 4;
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<File> files;
    private int gear = FIRST_GEAR;
    private int maxSizeKb;

    private Luban(Context context, List<File> files) {
        this.context = context.getApplicationContext();
        this.files = files;
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    /**
     * Any gear other than 4 is compressed as the first gear in this stub, while AdvancedLuban also
     * has a third gear with its own way of compressing.
     */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /**
     * The largest size, in KB, of a file compressed with gear 4.
     */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> result = new ArrayList<>();
                    for (File file : files) {
                        result.add(compress(file));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a readable image: " + file);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = gear == CUSTOM_GEAR ? 90 : 60;
        while (true) {
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + file);
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (gear == CUSTOM_GEAR && out.size() > maxSizeKb * 1024 && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            int width = bitmap.getWidth();
            bitmap.recycle();
            if (gear != CUSTOM_GEAR || out.size() <= maxSizeKb * 1024 || width <= 1) {
                break;
            }
            sample *= 2;
            quality = 90;
        }
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, System.nanoTime() + ".jpg");
        OutputStream stream = new FileOutputStream(target);
        try {
            out.writeTo(stream);
        } finally {
            stream.close();
        }
        return target;
    }
}
