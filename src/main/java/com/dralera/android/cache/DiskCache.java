/*
 * Stores byte values on disk through a DiskLruCache opened in a named subdirectory of the app's
 * cache directory. The store is opened lazily by init, and every read and write checks for it and
 * gives up with false or null if it is absent. Strings are carried as UTF-8 bytes over put and
 * get, and each entry holds one value in slot 0. put and get are synchronized on the instance, so
 * one thread at a time reads or writes through it.
 */
package com.dralera.android.cache;

import android.content.Context;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.DiskLruCache.Editor;
import com.jakewharton.disklrucache.DiskLruCache.Snapshot;
import com.dralera.android.LibSettings;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.StorageDirs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache
{
    /**
     * Stays null until init opens the store. Each operation tests it first.
     */
    private DiskLruCache diskLruCache = null;
    /**
     * When set, put and get also write debug logs naming the key.
     */
    private boolean verbose = false;

    public DiskCache(String name, int cacheSizeMB)
    {
        init(false, name, cacheSizeMB);
    }

    /**
     * Gives null only when the File constructor throws, which init treats as a failed setup.
     */
    private File getDiskCacheDir2(Context context, String uniqueName){

        File dirObj = StorageDirs.getCacheDir(context);
    	File dirObj_sub = null;
        try {
        	dirObj_sub = new File(dirObj , uniqueName);
        } catch (Exception e) {
        	AppLogger.logException("[DraleraDiskCache]getDiskCacheDir(), try to new file: " + dirObj.getAbsoluteFile() + File.separator + uniqueName, e);
		}
    	
    	return dirObj_sub;
    }

    /**
     * Only the first successful open takes effect. Later calls return early even with a different
     * name or size. If open fails, diskLruCache stays null, every operation returns false or null,
     * and a later init can try again.
     */
    synchronized public void init(boolean verbose, String uniqueName, int cacheSizeMB)
    {
        if(diskLruCache != null){
            return ;
        }

        this.verbose = verbose;

        try {
            File diskCacheDir2 = getDiskCacheDir2(LibSettings.getContext(), uniqueName);
            if (diskCacheDir2 == null){
                AppLogger.logError("[DraleraDiskCache]init(), null diskCacheDir");
                return;
            }    
            if(this.verbose) Log.d("DISC_CACHE", "disk cache directory: " + diskCacheDir2);
            // Converts megabytes to bytes, for example 50 becomes 50*1024*1024 = 52,428,800.
            long cacheSize = cacheSizeMB*1024*1024;
            try {
                // App version 1 and one value per entry. This is why writeBytes and get both use
                // index 0.
                diskLruCache = DiskLruCache.open(diskCacheDir2,1,1 /*slots of each entry*/,cacheSize);
            } catch (Exception e) {
                AppLogger.logException("[DraleraDiskCache] DiskLruCache.open: " + diskCacheDir2.getAbsolutePath(), e);
            }
        } catch (Exception e) {
            AppLogger.logException("[DraleraDiskCache]init()", e);
        }
    }

    /**
     * Gives true or throws. The stream is closed before put commits so that all buffered bytes are
     * in the entry file.
     */
    private boolean writeBytes(byte[] bytes, Editor editor) throws IOException
    {
        OutputStream outputStream = new BufferedOutputStream(editor.newOutputStream(0));
        outputStream.write(bytes);
        outputStream.close();
        return true;
    }

    public boolean putString(String key, String data)
    {
        boolean ret = false;
        try {
            // A null data throws here and is caught, so the result is false.
            ret = put(key, data.getBytes("utf-8"));
        } catch (Exception e) {
            AppLogger.logException("[DraleraDiskCache]putString()", e);
        }
        return ret;
    }

    /**
     * Gives false when the store is not open, when edit gives no editor because the key is already
     * being edited, or when writing fails.
     */
    synchronized public boolean put(String key, byte[] data)
    {
        boolean ret = false;

        if(diskLruCache == null){
            AppLogger.logError("[DraleraDiskCache]put(): null mDiskCache");
            return ret;
        }

        Editor editor = null;
        try {
            // The editor objects also lock the entry for editing, so you must be sure to call either commit() or abort()
            // on each edit to avoid starving concurrent editors.
            editor = diskLruCache.edit(key);

            if(editor != null){
                // there may be no editor instance if this entry is already being edited
                if (writeBytes(data, editor)){
                    diskLruCache.flush();
                    // The new value only becomes visible to get and hasItem after this commit.
                    editor.commit();
                    if(verbose) Log.d("CACHE_DISK", "data put on disk cache " + key);
                    ret = true;
                }
                else {
                    editor.abort();
                    if(verbose) Log.d("CACHE_DISK", "ERROR on: data put on disk cache " + key);
                    ret = false;
                }
            }
        } catch (Exception e) {
            AppLogger.logException("[DraleraDiskCache]put()", e);
            if(verbose) Log.d("CACHE_DISK", "ERROR on: data put on disk cache " + key);
            // The abort releases the entry's edit lock. Without it, later edits of this key would
            // get no editor.
            if(editor != null){
                try {
                    editor.abort();
                } catch (Exception ex) {
                    AppLogger.logException("[DraleraDiskCache]put()", e);
                }
            }
            ret = false;
        }

        return ret;
    }

    public String getString(String key)
    {
        String retString = null;
        try {
            // A null from get makes the String constructor throw, and that is swallowed, so a
            // missing or unreadable entry yields null.
            retString = new String(get(key), "utf-8");
        } catch (Exception ignored) {
        }
        return retString;
    }

    /**
     * Opens a snapshot only to test that an entry exists, and closes it at once so no file handle
     * stays open.
     */
    public boolean hasItem(String key)
    {
        if(diskLruCache == null){
            return false;
        }
        boolean ret = false;
        try {
            Snapshot snapshot = diskLruCache.get(key);
            if(snapshot != null){
                snapshot.close();
                ret = true;
            }

        } catch (IOException e) {
            AppLogger.logException("[DraleraDiskCache]hasItem()", e);
        }
        return ret;
    }

    /**
     * Reads the whole value in slot 0 into memory. It gives null when the store is closed, the key
     * is absent or reading fails.
     */
    synchronized public byte[] get(String key)
    {
        if(diskLruCache == null){
            AppLogger.logError("[DraleraDiskCache]get(): null mDiskCache");
            return null;
        }

        byte[] ret = null;

        Snapshot snapshot = null;
        try {
            snapshot = diskLruCache.get(key);
            if(snapshot != null) {
                InputStream inputStream = snapshot.getInputStream(0);
                if (inputStream != null) {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    ret = org.apache.commons.io.IOUtils.toByteArray(bufferedInputStream);
                }
            }
        } catch (Exception e) {
            AppLogger.logException("[DraleraDiskCache]get()", e);
        } finally {
            if(snapshot != null){
                // Closing in finally releases the entry's stream even when the read throws.
                snapshot.close();
            }
        }
        if(verbose) Log.d("CACHE_DISK_", String.format("cache read from disk: %s - %s", key, ret == null ? "" : ret));
        return ret;
    }
}
