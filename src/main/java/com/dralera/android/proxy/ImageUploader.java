/*
 * Uploads a local image through the Qiniu UploadManager, optionally shrinking it first, and
 * reports to an optional ImageUploadCallback. uploadImage checks the path, rewrites the file in
 * place when compressing, checks the session upload token and then hands the file to the manager.
 * Three helper objects read this instance's callback and cancelled fields while the upload runs.
 * saveAndUpload writes a Bitmap to the upload directory as PNG and sends it down the same path.
 * getPictureUrl builds the public URL from a file key and switches host in a test environment.
 */
package com.dralera.android.proxy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dralera.android.LibSettings;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.StorageDirs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUploader {

    /**
     * Also read by the progress and response listeners, and when it is null all results are
     * dropped.
     */
    ImageUploadCallback callback;
    /**
     * Polled through UploadCancelChecker during an upload, and a true value asks the SDK to stop.
     */
    boolean cancelled = false;

    /**
     * Taken once at construction, so this instance never sees a token refreshed later. An empty
     * token fails every upload with code 1001.
     */
    private final String uploadToken;
    public ImageUploader() {
        uploadToken = UserSession.getUploadToken();
        Logger2.info("uploadToken is "+ uploadToken);
    }

    public void uploadImage(String orUri, Bundle description, boolean isCompress) {

        if(orUri == null) {
            Logger2.d("old uri is null");
            if(callback != null) {
                callback.onError(-1, "old uri is null");
            }
            return;
        }
        Logger2.d("old uri is "+orUri);
        // When compressing, the file at orUri is rewritten as JPEG and the same path comes back.
        // The result is null if the file is missing or the write fails, and the path is unchanged
        // if the file can't be decoded.
        String uri = isCompress ? compressImage(orUri) : orUri;

        if(uri == null) {
            Logger2.d("new uri is null");
            if(callback != null) {
                callback.onError(-1, "new uri is null");
            }
            return;
        }
        Logger2.d("new uri is "+uri);

        // The token check runs after compression, so an empty token still leaves the file
        // rewritten. It also starts an auth check besides the error callback.
        if(TextUtils.isEmpty(uploadToken)) {
            Logger2.d("token error");
            if(callback != null) {
                callback.onError(1001, "token error");
            }
            UserStatusSync.startAuthCheck();
            return;
        }

        // In a test environment uploads go to the host server, as the API calls do (AppConfig).
        UploadManager manager = !BuildEnvironment.isTestEnvironment() ? new UploadManager()
                : new UploadManager(new Configuration.Builder().urlConverter(new UrlConverter() {
                    // Each upload URL is replaced by the test server's picture base, so requests
                    // go there instead of the host the SDK picks.
                    public String convert(String url) { return getPictureUrl(""); }
                }).build());
        // The storage key is the description's filename and the result goes to
        // UploadResponseListener. The third UploadOptions argument turns on the CRC check.
        manager.put(uri, description.getString("filename"), uploadToken, new UploadResponseListener(this), new UploadOptions(null, null, true, new UploadProgressListener(this), new UploadCancelChecker(this)));
    }

    /**
     * Overload that always compresses before uploading.
     */
    public void uploadImage(String uri, Bundle description) {
        uploadImage(uri, description, true);
    }

    /**
     * Writes the bitmap as lossless PNG under filename and recycles it, then uploads that path
     * with compression, which overwrites it as JPEG. A failed write is only logged, and the upload
     * is still attempted.
     */
    public void saveAndUpload(Bitmap bitmap, String filename, Bundle description) {
        File f = new File(StorageDirs.getUploadDir(), filename);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            if(bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }catch (Exception e){
            Logger2.d("Doesn't find the head picture !!!");
        } finally {
            if (fos != null) {
                try{
                    fos.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
        uploadImage(f.getAbsolutePath(), description, true);
    }

    public void setCallback(ImageUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * In a test environment the base is the stage handler's URL plus /qiniu/, otherwise it is a
     * fixed picture host. The filename is appended as is, so an empty one yields just the base.
     */
    public String getPictureUrl(String filename) {
        return (BuildEnvironment.isTestEnvironment() ? LibSettings.stageHandler.getBaseUrl() + "/qiniu/"
                : "http://pic.example/") + filename;
    }

    //压缩图片
    public static String compressImage(String file) {


        // Bounds for the long side: width over 1280 for landscape images, height over 720 for
        // portrait ones.
        int ret_width = 1280;
        int ret_height = 720;


        File f = new File(file);
        if (!f.exists()) return null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the dimensions into opts and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, opts);
        opts.inJustDecodeBounds = false;

        int scale;

        int j, k;
        j = opts.outWidth;
        k = opts.outHeight;
        Logger2.info("before compress size: w="+j+"   h="+k);

        // inSampleSize is the integer ratio of the long side to its bound. For example 4000x3000
        // gives 4000/1280 = 3 and 3000x4000 gives 4000/720 = 5, while square images always use 1.
        // The decoder may round the value down to a power of two.
        scale = (j > k && j > ret_width) ? (opts.outWidth / ret_width) : ((j < k && k > ret_height) ? (opts.outHeight / ret_height) : 1);

        if (scale <= 0) scale = 1;

        Logger2.info("after compress size: w="+j+"   h="+k);

        opts.inSampleSize = scale;
        Bitmap bmp = BitmapFactory.decodeFile(file, opts);
        // An undecodable file is returned and uploaded unchanged.
        if (bmp == null) return file;
        return writeCompressed(f, bmp);
    }

    /**
     * Re-encodes bmp as JPEG into memory and overwrites f with it. It returns f's path, or null if
     * writing or closing fails.
     */
    private static String writeCompressed(File f, Bitmap bmp) {
        int quality = 100;
        FileOutputStream fos = null;
        // The existing file is moved to a name with a timestamp suffix and then deleted, so that f
        // is created fresh.
        if(f.exists()){
            Logger2.info("before compressImage file is "+f.getPath());
            File file1 = new File(f.getAbsolutePath() + System.currentTimeMillis());
            f.renameTo(file1);
            file1.delete();
        }

        Logger2.info("after compressImage file is "+f.getPath());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first measurement is at quality 100, and the loop runs only when that is too large.
        // Its first pass repeats quality 100 before stepping down.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        long l = baos.toByteArray().length;

        // Re-encodes at quality 100, 90, 80... until the size in whole KB is at most 180 or
        // quality 0 has been tried. Integer division lets up to 185343 bytes pass.
        while (l/1024 > 180 && quality >= 0) {
            baos.reset();//重置baos即清空baos
            //这里压缩quality%，把压缩后的数据存放到baos中
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            l = baos.toByteArray().length;
            quality -= 10;
        }
        try {
            fos = new FileOutputStream(f);
            // The last encoding left in baos is written even if it is still over the limit after
            // quality 0.
            baos.writeTo(fos);
        }catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return f.getPath();
    }

}
