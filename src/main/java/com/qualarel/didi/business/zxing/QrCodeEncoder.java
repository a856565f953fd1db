/*
 * Renders text as a pure black-and-white QR code bitmap, optionally with a logo bitmap drawn over
 * its center. encodeQrBitmap does the encoding and fills the pixels. The logo methods call it and
 * composite the logo on a canvas, and encodeQrWithLogo fixes the size at 400 by 400.
 */
package com.qualarel.didi.business.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.zxing.WriterException;

import java.util.Hashtable;

public class QrCodeEncoder {

    /**
     * 生成不带图标的二维码
     * 
     * @param str
     * @return Bitmap
     */

    public static Bitmap encodeQrBitmap(String str, int widthPixels, int heightPixels) {
        Bitmap image = null;
        try {
            // Null or empty input returns null without encoding.
            if (str == null || "".equals(str) || str.length() < 1) {
                return null;
            }

            Hashtable hst = new Hashtable();
            // The UTF-8 hint lets non-ASCII text, such as Chinese, encode correctly.
            hst.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小和不要改成大图以防模糊

            com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(str, com.google.zxing.BarcodeFormat.QR_CODE, widthPixels, heightPixels, hst);

            int[] pixels = new int[widthPixels * heightPixels];
            for (int y = 0; y < heightPixels; y++) {
                for (int x = 0; x < widthPixels; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with width 400, module (3, 2) lands at
                        // 2*400+3 = 803. Set modules are opaque black and the rest opaque white.
                        pixels[y * widthPixels + x] = 0xff000000;
                    } else {
                        pixels[y * widthPixels + x] = 0xffffffff;
                    }
                }
            }
            image = Bitmap.createBitmap(widthPixels, heightPixels,Bitmap.Config.ARGB_8888);
            image.setPixels(pixels, 0, widthPixels, 0, 0, widthPixels,heightPixels);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return image;

    }

    public static Bitmap encodeQrWithLogo(String text,Bitmap logo){
    	return encodeQrWithLogoSized(text,400,400,logo);
    }
    
    public static Bitmap encodeQrWithLogoSized(String url,int width,int height,Bitmap logo) {
		Bitmap tp = encodeQrBitmap(url,width,height);
		Bitmap combined = Bitmap.createBitmap(tp.getWidth(), tp.getHeight(), tp.getConfig());
		Canvas canvas = new Canvas(combined);
		Matrix matrix = new Matrix();
		canvas.drawBitmap(tp, matrix, null);
		// Integer division centers the logo; a 400-pixel code with an 81-pixel logo starts at
		// (400-81)/2 = 159.
		canvas.drawBitmap(logo, (tp.getWidth() - logo.getWidth()) / 2, (tp.getHeight() - logo.getHeight()) / 2, null);
		canvas.save();
		return combined;
	}
    
}
