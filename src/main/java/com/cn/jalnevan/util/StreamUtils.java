/*
 * Copies files through buffered streams and closes any number of streams, catching each close
 * error so one failing stream does not stop the rest from closing.
 */
package com.cn.jalnevan.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StreamUtils {

    // 关闭流
    public static void close(Closeable... ios) {
        if ((ios != null) && (ios.length != 0)) {
            for (Closeable io : ios) {
                if (io != null) {
                    try {
                        io.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static boolean copyFile(File source, File dest) {
        File path = dest.getParentFile();
        // Missing parent directories are created first; if that fails, no copy is attempted and
        // false is returned.
        if (!path.exists() && !path.mkdirs()) {
            return false;
        }
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        boolean result = false;
        try {
            in = new BufferedInputStream(new FileInputStream(source));
            out = new BufferedOutputStream(new FileOutputStream(dest));
            // Copies in 4 KB chunks, writing only the len bytes each read returned, since the last
            // read is usually shorter.
            byte[] buffer = new byte[1024 * 4];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; a stream left null by a failed open is skipped by
            // close.
            close(in, out);
        }
        return result;
    }
}
