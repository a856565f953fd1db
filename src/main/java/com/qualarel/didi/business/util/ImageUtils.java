/*
 * Shrinks and saves images as JPEG, and checks whether external storage is mounted.
 * scaleAndSaveImage is the core path that compressImage and compressToCache call with their own
 * quality and bounds. It decodes the source, with subsampling for large files, and turns it
 * upright from its EXIF orientation. It then scales it down to fit the bounds and writes it
 * through saveBitmap. The public static bounds are shared by every caller, so changing them
 * affects all later calls.
 */
package com.qualarel.didi.business.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import com.qualarel.didi.business.common.CacheDirs;
import com.qualarel.didi.business.debug.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Bounds used by compressToCache for cache thumbnails.
     */
    public static int thumbWidth = 600;
    public static int thumbHeight = 600;
    /**
     * Default bounds for compressImage, and the bounds decodeSampledBitmap measures against when
     * it picks a sample size.
     */
    public static int maxWidth = 1400;
    public static int maxHeight = 1400;

    /**
     * 判断SD卡是否存在
     */
    public static boolean isSdCardMounted() {
        boolean flag = false;
        // Only the exact MEDIA_MOUNTED state counts; a read-only mount or any other state gives
        // false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Writes the bitmap as JPEG at the given quality (0 to 100) and returns true once the stream
     * is flushed and closed. An IOException, including failure to open the file, is logged and
     * gives false. A null bitmap still creates the file, empty, and returns true.
     */
    public static boolean saveBitmap(File fileName, Bitmap bitmap, int quality) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(fileName);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            }
            output.flush();
            output.close();
            return true;
        } catch (IOException e) {
            Log.e("Storage", e.toString());
        } finally {
            // Closes the stream again when an exception skipped the close in the try block; any
            // error from this second close is ignored.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /**
     * 根据路径压缩图片并保存到指定文件夹
     *
     * @param imagePath 原始图片路径
     * @param outPath   保存的文件夹路径
     * @param fileName  保存的文件名
     * @param inDensity
     * @return 是否保存成功
     */
    public static boolean compressImage(String imagePath, String outPath,
                                        String fileName, int inDensity) {
        // Quality 75 with the shared maxWidth and maxHeight bounds.
        int quality = 75;
        return scaleAndSaveImage(imagePath, outPath, fileName, inDensity, quality, maxWidth, maxHeight);
    }

    /**
     * 根据路径压缩图片 保存到缓存文件夹(压缩后的文件存在缓存文件夹)
     *
     * @param bitmapPath 原始图片路径
     * @param fileName   保存的文件名
     * @return 是否保存成功
     */
    public static boolean compressToCache(String bitmapPath, String fileName, int inDensity) {

        File cacheFile = CacheDirs.getAvatarsDir();
        // A null avatars directory gives false without reading the image; otherwise the image is
        // saved at full JPEG quality within the thumbnail bounds.
        if (cacheFile != null) {
            return scaleAndSaveImage(bitmapPath, cacheFile.getAbsolutePath(), fileName, inDensity, 100, thumbWidth, thumbHeight);
        }
        return false;
    }

    /**
     * 根据路径把原始图片压缩并且保存
     *
     * @param bitmapPath 原始图片路径
     * @param targetPath 压缩后的图片保存路径(文件夹路径)
     * @param fileName   保存的文件名
     * @return 是否保存成功
     */
    public static boolean scaleAndSaveImage(String bitmapPath, String targetPath, String fileName, int inDensity,
                                            int picQuality, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        try {

            File bfile = new File(bitmapPath);
            // A missing or empty source falls through to false. Files over 500 KB (512000 bytes)
            // are decoded with subsampling to limit memory; smaller ones are decoded at full size.
            if (bfile.exists() && bfile.length() > 0) {
                if (bfile.length() > 500 * 1024) {
                    bitmap = decodeSampledBitmap(bitmapPath, inDensity);
                } else {
                    bitmap = BitmapFactory.decodeFile(bitmapPath);
                }
                if (bitmap != null) {
                    // Orientation is read from the source file's EXIF data. Only the three
                    // rotation values map to an angle, so any other orientation keeps angle 0.
                    ExifInterface exif = new ExifInterface(bitmapPath);
                    int angle = 0;
                    int orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            angle = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            angle = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            angle = 270;
                            break;
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    float wRatio = (float) width / (float) maxWidth;
                    float hRatio = (float) height / (float) maxHeight;
                    float ratio = 1.0f;
                    Logger.info("Storage", "wRatio = " + wRatio + " , hRatio = "
                            + hRatio + " ,width=" + width + " ,height=" + height);
                    // The larger overshoot wins so both sides fit, and images already inside the
                    // bounds keep ratio 1 and are never enlarged. Example: 2800x2100 with 1400
                    // bounds gives wRatio 2.0 and hRatio 1.5, so ratio is 2.0 and the output is
                    // 1400x1050.
                    if (wRatio > 1 || hRatio > 1) {
                        if (wRatio > hRatio) {
                            ratio = wRatio;
                        } else {
                            ratio = hRatio;
                        }
                    }
                    // 缩放图片
                    Matrix m = new Matrix();
                    // Rotation goes into the matrix before the uniform scale; because both axes
                    // get the same factor, the order does not change the final size.
                    m.postRotate(angle);//图片方向
                    m.postScale(1f / ratio, 1f / ratio);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m,
                            true);
                    File baseFile = new File(targetPath + File.separator + fileName);
                    Log.i("Storage", "Save File=" + baseFile.getAbsolutePath());
                    // The save runs before the finally block recycles the bitmap, so the pixels
                    // are still valid while they are compressed.
                    return saveBitmap(baseFile, bitmap, picQuality);
                }

            }
            return false;
        } catch (IOException e) {
            Log.i("Storage", "IOException e=" + e);
        } catch (OutOfMemoryError oom) {
            Log.i("Storage", "OutOfMemoryError oom=" + oom);
        } finally {
            // Recycles whichever bitmap the variable holds last, which after a successful
            // transform is the rotated and scaled copy.
            if (bitmap != null) {
                // 回收
                bitmap.recycle();
            }
        }
        return false;
    }

    /**
     * 从路径中加载bitmap,并且压缩避免出现OutOfMemoryError
     *
     * @param file
     * @return
     */
    private static Bitmap decodeSampledBitmap(String file, int inDensity) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            // 初始化options对象,查询当前bitmap大小
            BitmapFactory.decodeFile(file, options);
            // 计算采样率
            int sampledSize = 8;
            // Ratios are rounded up. Example: a 4000x3000 source gives wmRatio ceil(2.86)=3 and
            // hmRatio ceil(2.14)=3; they are equal, so the else branch sets a sample size of 3. A
            // ratio of 6 or more leaves the sample size at 8. When neither ratio exceeds 1, no
            // sample size is set.
            int wmRatio = (int) Math.ceil((float) options.outWidth / (float) maxWidth);
            int hmRatio = (int) Math.ceil((float) options.outHeight / (float) maxHeight);
            Logger.info("Storage", "wmRatio1 = " + wmRatio + " , hmRatio1 = " + hmRatio);
            if (wmRatio > 1 || hmRatio > 1) {
                if (wmRatio > hmRatio) {
                    if (wmRatio < 6) {
                        sampledSize = wmRatio;
                    }
                    options.inSampleSize = sampledSize;
                } else {
                    if (hmRatio < 6) {
                        sampledSize = hmRatio;
                    }
                    options.inSampleSize = sampledSize;
                }
            }

            // The second pass decodes real pixels, using the same density for source, screen and
            // target.
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inDensity = inDensity;
            options.inScreenDensity = inDensity;
            options.inTargetDensity = inDensity;

            bitmap = BitmapFactory.decodeFile(file, options);
        } catch (OutOfMemoryError oom) {
            Log.i("AlertDialogMenu", "OutOfMemoryError oom=" + oom);
        }
        return bitmap;
    }

    /**
     * 缩放图片，原图会被回收
     *
     * @param bitmap
     * @param scale
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Bitmap result = null;
        if (bitmap != null) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                // Both axes scale by the same factor. The input is consumed: it is recycled unless
                // createBitmap returned the same object, so callers must use only the returned
                // bitmap. On out-of-memory the result is null and the input is still recycled.
                result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            } catch (OutOfMemoryError oom) {
                Log.i("AlertDialogMenu", "OutOfMemoryError oom=" + oom);
            } finally {
                // createBitmap可能直接返回原图，此时不能回收
                if (bitmap != null && bitmap != result) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        } else {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        return result;
    }

}
