/*
 * Renders text as a QR code bitmap using ZXing's QRCodeWriter. Each dark module gets a solid color
 * or the matching pixel of a pattern bitmap, and light modules get the background color. An
 * optional logo is then painted centered on top. The short overload fills in UTF-8, error
 * correction level H, margin 4, and black dots on a transparent background.
 */
package com.daltano.ecar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    @Nullable
    public static Bitmap createQrCode(String data, int size, @Nullable Bitmap logo, float logoPercent) {
        // Level H is ZXing's highest error correction, leaving the most redundancy for a logo that
        // covers the center.
        return createQrCode(data,
                size,
                "UTF-8", "H", "4",
                Color.BLACK,
                Color.TRANSPARENT,
                null,
                logo,
                logoPercent);
    }

    @Nullable
    public static Bitmap createQrCode(@Nullable String data,
                                      int size,
                                      @Nullable String characterSet,
                                      @Nullable String errorCorrection,
                                      @Nullable String margin,
                                      @ColorInt int dotsColor,
                                      @ColorInt int backgroundColor,
                                      @Nullable Bitmap dotsBm,
                                      @Nullable Bitmap logo,
                                      float logoPercent) {
        // Null or empty data and a non-positive size return null before any encoding work.
        if (TextUtils.isEmpty(data)) return null;
        if (size <= 0) return null;

        Bitmap bitmap;

        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();

            // Each hint is added only when non-empty, so an omitted value leaves ZXing's default
            // in place.
            if (!TextUtils.isEmpty(characterSet))
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);            //二维码的字符编码格式
            if (!TextUtils.isEmpty(errorCorrection))
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);      //二维码的纠错等级
            if (!TextUtils.isEmpty(margin))
                hints.put(EncodeHintType.MARGIN, margin);                         //二维码周围白色区域大小
            BitMatrix matrix = new QRCodeWriter().encode(
                    data, BarcodeFormat.QR_CODE, size, size, hints);              //生成二维码

            // Scaling the pattern to size by size keeps getPixel(x, y) in range for every pixel
            // read below.
            if (dotsBm != null)
                dotsBm = Bitmap.createScaledBitmap(dotsBm, size, size, false);

            // The pixel buffer is row-major: with size 200, x=3 and y=2 land at index 403.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        if (dotsBm != null)
                            pixels[y * size + x] = dotsBm.getPixel(x, y);
                        else
                            pixels[y * size + x] = dotsColor;
                    } else {
                        pixels[y * size + x] = backgroundColor;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            // The logo is composed after the pixels are set, so it covers the modules beneath it.
            if (logo != null)
                bitmap = overlayLogo(bitmap, logo, logoPercent);
        } catch (WriterException e) {
            e.printStackTrace();

            bitmap = null;
        }

        return bitmap;
    }

    @Nullable
    private static Bitmap overlayLogo(@Nullable Bitmap bitmap, @Nullable Bitmap logo, float percent) {
        if (bitmap == null) return null;
        if (logo == null) return bitmap;
        // A fraction outside 0 to 1 is replaced with 0.2.
        if (percent < 0 || percent > 1) percent = 0.2f;

        int bitmapWidth  = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth    = logo.getWidth();
        int logoHeight   = logo.getHeight();

        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Scaling about the center lets the logo be drawn at native size and still end up
        // centered. Width and height scale independently, so the logo takes the bitmap's aspect
        // ratio. For example, a 400 px bitmap, a 100 px logo and 0.2 give a factor of 0.8 and an
        // 80 px logo.
        canvas.scale(bitmapWidth * percent / logoWidth, bitmapHeight * percent / logoHeight, bitmapWidth / 2, bitmapHeight / 2);
        canvas.drawBitmap(logo, bitmapWidth / 2 - logoWidth / 2, bitmapHeight / 2 - logoHeight / 2, null);

        return result;
    }

}
