/*
 * Shrinks and re-encodes images given by Uri. resizeImage first reads only the bounds with
 * getBmpOptions, then asks shouldResizeImage whether the ImageOption limits or quality call for
 * work. It computes the target size with getImageDimensBasedOnConstraints and decodes at a
 * power-of-two sample from calculateInSampleSize. One Matrix then applies the exact scale and the
 * EXIF rotation, and the result is compressed into a new cache temp file. When nothing needs to
 * change, or an IOException occurs, the original Uri is returned. The remaining methods map mime
 * types to compress formats and extensions.
 */
package com.priratra.globallibs.file;

import app.dispatch.PlatformCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.priratra.globallibs.AppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图像相关操作库
 */
public abstract class ImageUtil {
    static public boolean isImageType(Uri fileUri, Context context) {
        return isContentType("image/", fileUri, context);
    }

    /**
     * Default resize caps width at 2400 and uses quality 85; maxHeight keeps whatever ImageOption
     * defaults to.
     */
    static public Uri resizeImage(Uri imageUri, FileInfo f) {
        ImageOption opt = new ImageOption();
        opt.maxWidth = 2400;
        opt.quality = 85;
        return resizeImage(imageUri, f, opt);
    }

    /**
     * Returns false straight away only when both limits are 0 and quality is 100. The second test
     * compares the limits as they are, zero included: with maxWidth 2400, maxHeight 0 and quality
     * 100, a 1000x800 image returns true because 0 < 800. Beyond that, any quality other than 100
     * forces re-encoding on its own.
     */
    static public boolean shouldResizeImage(int w, int h, ImageOption opt) {
        if (opt.maxWidth == 0 && opt.maxHeight == 0 && opt.quality == 100) {
            return false;
        }
        if (opt.maxWidth < w || opt.maxHeight < h) {
            return true;
        }
        if (opt.quality != 100) {
            return true;
        }
        return false;
    }

    static public Uri resizeImage(Uri imageUri, FileInfo f, ImageOption opt) {
        BitmapFactory.Options options = ImageUtil.getBmpOptions(imageUri);
        if (shouldResizeImage(options.outWidth, options.outHeight, opt)) {
            InputStream inputStream = null;
            Bitmap resizeBitmap = null;

            try {
                // Opens a fresh stream because the bounds pass in getBmpOptions has already read
                // and closed its own.
                inputStream = FileUtil.getInputStream(imageUri);
                int[] dims = getImageDimensBasedOnConstraints(options.outWidth, options.outHeight, opt);
                int newWidth = dims[0];
                int newHeight = dims[1];

                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // The sample size only cuts memory in powers of two; the Matrix below does the
                // exact scaling. For an 8000x6000 source and a 2400x1800 target, inSampleSize is
                // 2, the decoded bitmap is 4000x3000, and the matrix scales by 0.6.
                decodeOptions.inSampleSize = calculateInSampleSize(options, newWidth, newHeight);
                decodeOptions.inJustDecodeBounds = false;
                int degree = getOrientatioDegree(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
                // Only IOException is caught here, so this exception leaves the method: an
                // undecodable image is thrown to the caller instead of returning imageUri.
                if (bitmap == null)
                    throw new IllegalArgumentException("decodeStream failed");

                // 创建操作图片是用的matrix对象
                Matrix matrix = new Matrix();
                final int oldWidth = bitmap.getWidth();
                final int oldHeight = bitmap.getHeight();

                if (oldWidth != newWidth || oldHeight != newHeight) {
                    // The scale factors are taken against the decoded, already sampled size, so
                    // before rotation the result is exactly newWidth by newHeight.
                    float sx = ((float) newWidth) / oldWidth;
                    float sy = ((float) newHeight) / oldHeight;
                    matrix.setScale(sx, sy);
                }

                // Rotation is applied after scaling, so at 90 or 270 degrees the output's width
                // and height are swapped relative to newWidth and newHeight.
                matrix.postRotate(degree);

                // 创建缩放的图片
                resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
                // The temp file's extension follows the compress format used below: "png" for
                // "image/png" and "jpg" for every other mime type, null included.
                Uri outfileUri = FilePathUtil.file2Uri(FileUtil.createTmpFile(
                        getBitmapCompressFormat(f.mimeType) == Bitmap.CompressFormat.PNG ? "png" : "jpg"));
                try (OutputStream out = FileUtil.getOutStream(outfileUri)) {
                    resizeBitmap.compress(getBitmapCompressFormat(f.mimeType), opt.quality, out);
                }
                return outfileUri;
            } catch (IOException e) {
                AppUtil.e(e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        AppUtil.e(e);
                    }
                }
                // Only the result bitmap is recycled here, once it has been compressed.
                if (resizeBitmap != null && !resizeBitmap.isRecycled()) {
                    resizeBitmap.recycle();
                }
            }
        }

        return imageUri;
    }

    /**
     * Decodes only the header (inJustDecodeBounds) to fill outWidth, outHeight and outMimeType
     * without allocating pixels. On an IOException the options come back with those fields left
     * unset by the decode.
     */
    static public BitmapFactory.Options getBmpOptions(Uri imageUri) {
        InputStream tmpInputStream;
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            tmpInputStream = FileUtil.getInputStream(imageUri);
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(tmpInputStream, null, options);
            tmpInputStream.close();
        } catch (IOException e) {
            AppUtil.e(e);
        }

        return options;
    }

    /**
     * Maps "image/gif" and "image/png" to their extensions. Null and every other value, non-image
     * types included, give "jpg".
     */
    static public String getFileTypeFromMime(String mime) {
        if (mime == null)
            return "jpg";
        else {
            switch (mime) {
                case "image/gif":
                    return "gif";
                case "image/png":
                    return "png";
                default:
                    return "jpg";
            }
        }
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, still exceed the
     * request, so the decoded image stays at least as large as the target on each side. Example:
     * 8000x6000 to 2400x1800 gives halves 4000 and 3000; at sample 1 both exceed, so it becomes 2.
     * At 2, height 1500 is not above 1800, so it stops at 2.
     */
    static public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Fits width first and then height, each step keeping the aspect ratio, and a limit of 0 means
     * no limit. Example: 4000x3000 with maxWidth 2400 and maxHeight 1200 becomes 2400x1800 after
     * the width step and 1600x1200 after the height step. The int casts truncate any fraction.
     */
    static public int[] getImageDimensBasedOnConstraints(int width, int height, ImageOption opt) {
        int maxWidth = opt.maxWidth;
        int maxHeight = opt.maxHeight;

        if (maxWidth != 0 && maxWidth < width) {
            height = (int) (((float) maxWidth / (float) width) * height);
            width = maxWidth;
        }
        if (maxHeight != 0 && maxHeight < height) {
            width = (int) (((float) maxHeight / (float) height) * width);
            height = maxHeight;
        }
        return new int[]{width, height};
    }

    /**
     * On API level 24 and below, returns 0 without reading the image. Otherwise maps the EXIF
     * orientation tag to 90, 180 or 270. Normal, flipped and transposed orientations, a missing
     * tag, and an IOException while reading all give 0.
     */
    static public int getOrientatioDegree(Uri uri) {
        if (Build.VERSION.SDK_INT <= 24) {
            return 0;
        }
        int degree = 0;
        try (InputStream tmpInputStream = FileUtil.getInputStream(uri)) {

            ExifInterface exif = PlatformCompat.readExif(tmpInputStream);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

            tmpInputStream.close();
            return degree;
        } catch (IOException e) {
            AppUtil.e(e);
        }
        return degree;
    }

    /**
     * Only "image/png" maps to PNG; everything else, including "image/gif" and null, is encoded as
     * JPEG.
     */
    static public Bitmap.CompressFormat getBitmapCompressFormat(String mime) {
        if (mime == null) {
            return Bitmap.CompressFormat.JPEG;
        } else {
            switch (mime) {
                case "image/jpeg":
                    return Bitmap.CompressFormat.JPEG;
                case "image/png":
                    return Bitmap.CompressFormat.PNG;
                default:
                    return Bitmap.CompressFormat.JPEG;
            }
        }
    }

    /**
     * File Uris are typed from their extension. Every other scheme asks the content resolver,
     * which can return null.
     */
    static public String getMimeType(Uri fileUri, Context context) {
        String uriScheme = fileUri.getScheme();
        if (uriScheme.equals("file")) {
            return getMimeTypeFromFileUri(fileUri);
        } else {
            return context.getContentResolver().getType(fileUri);
        }
    }

    /**
     * MimeTypeMap takes the extension from the Uri string. The result is null when there is no
     * extension or the map does not know it.
     */
    static public String getMimeTypeFromFileUri(Uri fileUri) {
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
        String mime = myMime.getMimeTypeFromExtension(extension);
        return mime;
    }

    static public boolean isImage(String mimetype) {
        // Matches "image/" anywhere in the string, not only as a prefix. A null mimetype throws.
        return mimetype.contains("image/");
    }

    static public boolean isContentType(String contentType, Uri filepath, Context context) {
        String mimetype = getMimeType(filepath, context);
        // A null mime type gives false. contentType is matched anywhere in the mime string, not
        // only as a prefix.
        return mimetype != null && mimetype.contains(contentType);
    }
}
