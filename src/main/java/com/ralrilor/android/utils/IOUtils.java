package com.ralrilor.android.utils;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    // Reads the whole stream as UTF-8 text; the stream is left open
    public static String toString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }

    // Closes and ignores errors; null is allowed
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    // AssetFileDescriptor is Closeable only from API 19, and minSdk is 16
    public static void closeSilently(AssetFileDescriptor afd) {
        if (afd == null) {
            return;
        }
        try {
            afd.close();
        } catch (IOException ignored) {
        }
    }
}
