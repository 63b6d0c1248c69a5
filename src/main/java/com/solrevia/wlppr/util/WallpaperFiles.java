/*
 * Moves wallpaper images between the network, the app's private storage, the public picture folder
 * and memory. downloadWallpaper reads a URL fully into memory and writes it as a private file.
 * copyToPublicPictures copies that private file to a new, randomly named JPEG in the picture
 * folder and returns its absolute path. The load methods decode the private file scaled to the
 * screen height. Failures surface as the app's own checked exceptions instead of raw IOExceptions.
 */
package com.solrevia.wlppr.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.solrevia.wlppr.exception.DownloadException;
import com.solrevia.wlppr.exception.MediaNotMountedException;
import com.solrevia.wlppr.exception.StorageException;
import com.solrevia.wlppr.exception.WallpaperSetException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public class WallpaperFiles {

    public static void downloadWallpaper(Context context, String url, String fileName)
            throws StorageException,DownloadException {
        // MalformedURLException and FileNotFoundException are IOException subclasses, so their
        // clauses must come before the general one. A FileNotFoundException, which openFileOutput
        // can raise, is reported as a storage problem; any other IOException is reported as a
        // download problem.
        try {
            // Creating the URL conn
            URL wallpaperUrl = new URL(url);
            URLConnection wallpaperUrlConn = wallpaperUrl.openConnection();

            // Getting the wallpaper with a yummy input stream
            InputStream wallpaperInput = wallpaperUrlConn.getInputStream();
            // getContentLength gives -1 when the length is unknown, and the buffer then starts at
            // 16384 bytes. A known length such as 250000 sizes it exactly, so it never has to
            // regrow.
            int contentLength = wallpaperUrlConn.getContentLength();
            ByteArrayOutputStream outStream = (contentLength != -1)
                    ? new ByteArrayOutputStream(contentLength)
                    : new ByteArrayOutputStream(16384); // grow if needed

            // Reading the connection input stream
            byte[] buffer = new byte[512];
            int readCount;

            try {
                // Copies 512 bytes at a time until end of stream. The whole image is held in
                // memory before the private file is opened, so a download that fails here leaves
                // the earlier private file untouched.
                while((readCount = wallpaperInput.read(buffer)) != -1) {
                    outStream.write(buffer, 0, readCount);
                }
            } finally {
                wallpaperInput.close();
            }
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns all the
            // bytes read.
            outStream.close();

            // Converting the wallpaper file in a byte stream
            byte[] byteArray = outStream.toByteArray();

            // Preparing the file, erasing..
            FileOutputStream jpgStream = context.openFileOutput(
                    fileName,
                    Activity.MODE_PRIVATE);
            // .. And saving now!
            try {
                // MODE_PRIVATE truncates any existing file of the same name, so the new bytes
                // fully replace the previous wallpaper.
                jpgStream.write(byteArray);
            } finally {
                jpgStream.close();
            }
            Log.d("WLPPR", "Wallpaper saved in internal storage");

        } catch (MalformedURLException e) {
            throw new DownloadException("Malformed Wallpaper Path URL Exception during saveWallpaperInInternalStorage");
        } catch (FileNotFoundException e) {
            throw new StorageException("Internal wallpaper file not found during saveWallpaperInInternalStorage");
        } catch (IOException e) {
            throw new DownloadException("Can't connect/read the wallpaper ressource during saveWallpaperInInternalStorage");
        }
    }

    public static String copyToPublicPictures(Context context, String fileName)
            throws MediaNotMountedException, StorageException {

        // Any state other than MEDIA_MOUNTED fails here, including MEDIA_MOUNTED_READ_ONLY.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new MediaNotMountedException("Media not mounted");
        }

        File pictureDirectory = PictureDirectory.getInstance().getDirectory();
        // mkdirs also creates missing parents, and its result is not checked. If the folder cannot
        // be made, opening the output below fails with FileNotFoundException, reported as
        // StorageException.
        pictureDirectory.mkdirs();

        // A fresh random name on each call, so repeated saves add new files instead of overwriting
        // earlier copies.
        File file = new File(pictureDirectory, generateFileName());

        FileInputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream outputStream = null;
        try {
            // The target is opened first; the source is the private file of the given name, the
            // one downloadWallpaper writes.
            outputStream = new FileOutputStream(file);
            inputStream = context.openFileInput(fileName);
            bufferedInputStream = new BufferedInputStream(inputStream);
            // The buffer is sized from available(), the byte count the stream reports as readable
            // without blocking, and is filled by a single read.
            byte[] buffer = new byte[bufferedInputStream.available()];

            inputStream.read(buffer);
            outputStream.write(buffer);
        } catch (FileNotFoundException e) {
            throw new StorageException("Internal wallpaper file not found during copyWallpaperToPublicDirectoryPictures");
        } catch (IOException e) {
            throw new StorageException("Can't open/read internal wallpaper file during copyWallpaperToPublicDirectoryPictures");
        } finally {
            // A close failure throws StorageException from this finally block, which replaces any
            // exception already thrown from the try.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                throw new StorageException("Can't close FileInputStream, BufferedInputStream or FileOutputStream during copyWallpaperToPublicDirectoryPictures");
            }
        }

        return file.getAbsolutePath();

    }

    private static String generateFileName() {
        StringBuilder sb = new StringBuilder("wlppr-");
        // Gives names such as wlppr-4611686018427387904.jpg. If the bits are Long.MIN_VALUE,
        // Math.abs leaves them negative and the name contains a minus sign.
        sb.append(Math.abs(UUID.randomUUID().getMostSignificantBits())).append(".jpg");
        return sb.toString();
    }

    public static Bitmap loadBitmapFromActivity(Activity activity, String fileName)
            throws WallpaperSetException {
        // The target height is the default display's current height, e.g. 1920 on a 1080x1920
        // portrait screen. The file is read from the activity's private files directory.
        Display display = activity.getWindowManager().getDefaultDisplay();
        String path = new File(activity.getFilesDir(), fileName).getAbsolutePath();
        return decodeScaledBitmap(path, display.getHeight());
    }

    public static Bitmap loadBitmapFromService(Service service, String fileName)
            throws WallpaperSetException {
        // A Service has no getWindowManager, so the display comes from the window system service;
        // otherwise this matches loadBitmapFromActivity.
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        String path = new File(service.getFilesDir(), fileName).getAbsolutePath();
        return decodeScaledBitmap(path, display.getHeight());
    }

    /**
     * The first pass reads only the bounds. The second decodes with a power-of-two sample size,
     * then the result is resized exactly to height, with width in proportion. A missing or
     * undecodable file leaves the bounds unset and throws WallpaperSetException.
     */
    public static Bitmap decodeScaledBitmap(String path, int height) throws WallpaperSetException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outHeight <= 0) {
            throw new WallpaperSetException("Can't decode the internal wallpaper file during decodeScaledBitmap");
        }

        // Width keeps the aspect ratio at the target height: 3000x2000 to height 1920 gives
        // 3000*1920/2000 = 2880. The product is computed in int, so outWidth times height must
        // stay below Integer.MAX_VALUE.
        int scaledWidth = options.outWidth * height / options.outHeight;
        options.inSampleSize = calculateSampleSize(options, scaledWidth, height);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, height, true);
        // createScaledBitmap can return the same object when no resize is needed; the decoded
        // bitmap is freed only when a distinct copy came back.
        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Returns a power of two, and 1 when the image already fits within both bounds.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubling stops as soon as either halved side, divided by the current size, is no
            // longer above its target. For 6000x4000 with targets 1500x1000, the halves 3000x2000
            // exceed both at size 1, giving 2. At 2 they are 1500x1000, not greater, so 2 is
            // returned and the decode is 3000x2000.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
