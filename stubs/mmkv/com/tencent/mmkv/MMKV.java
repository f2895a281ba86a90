// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library cannot load on the JVM.
// Only the members the app calls: a key-value map per id, kept in a file under the root directory
// given to initialize() (the app's files dir), rewritten on every change.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values;

    public static String initialize(Context context) {
        return initialize(context, context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static synchronized String initialize(Context context, String root) {
        // the instances belong to their root directory
        if (!root.equals(rootDir)) instances.clear();
        rootDir = root;
        new File(root).mkdirs();
        return root;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    /**
     * This stub ignores mode, so MULTI_PROCESS_MODE gives no sharing between processes as it does
     * in MMKV. Each id keeps one in-memory map per process and one file under rootDir.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID.isEmpty() ? "mmkv.unnamed" : mmapID));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> read = null;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Object>) in.readObject();
            } catch (Exception ignored) {
            }
        }
        values = read != null ? read : new HashMap<>();
    }

    /**
     * This stub serializes the whole map and rewrites the file on every change, where MMKV appends
     * to a memory-mapped file. If the write fails, the change stays in memory and false is
     * returned.
     */
    private synchronized boolean write(String key, Object value) {
        if (value == null) values.remove(key); else values.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private synchronized Object read(String key, Class<?> type) {
        Object v = values.get(key);
        return type.isInstance(v) ? v : null;
    }

    public boolean encode(String key, boolean value) { return write(key, value); }
    public boolean encode(String key, int value) { return write(key, value); }
    public boolean encode(String key, long value) { return write(key, value); }
    public boolean encode(String key, float value) { return write(key, value); }
    public boolean encode(String key, String value) { return write(key, value); }
    public boolean encode(String key, byte[] value) { return write(key, value == null ? null : value.clone()); }
    public boolean encode(String key, Set<String> value) { return write(key, value == null ? null : new HashSet<>(value)); }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = read(key, Boolean.class);
        return v != null ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = read(key, Integer.class);
        return v != null ? (Integer) v : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = read(key, Long.class);
        return v != null ? (Long) v : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object v = read(key, String.class);
        return v != null ? (String) v : defaultValue;
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = read(key, byte[].class);
        return v != null ? ((byte[]) v).clone() : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = read(key, Set.class);
        return v != null ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    public String getString(String key, String defValue) { return decodeString(key, defValue); }

    public synchronized boolean containsKey(String key) { return values.containsKey(key); }
    public void removeValueForKey(String key) { write(key, null); }

    public synchronized void clearAll() {
        values.clear();
        write("", null);
    }
}
