/*
 * Renders text as a black-and-white QR code JPEG on disk, and names such files by the MD5 of their
 * content inside a qrcode directory, so the same text always maps to the same path.
 */
package com.zenneto.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zenneto.encrypt.MD5Encrypt;
import com.cloud.objects.storage.DirectoryUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {

	public static String getQRImagePath(String content) {
		String imageName = MD5Encrypt.pureEncryptToString(content);
		// An empty hash gives an empty path rather than the bare directory.
		if (TextUtils.isEmpty(imageName)) {
			return "";
		}
		DirectoryUtils dir = DirectoryUtils.getInstance();
		return String.format("%s/%s", dir.getDirectory("qrcode").getAbsolutePath(), imageName);
	}

	public static boolean createQRImage(String content, int width, int height, String path) {
		try {
			if (content == null || "".equals(content) || content.length() < 1) {
				return false;
			}
			Map<EncodeHintType, Object> hints = new HashMap<>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
			// Zero margin lets the code fill the bitmap to its edges.
			hints.put(EncodeHintType.MARGIN, 0);

			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// Row-major index: with width 200, module (3, 2) lands at 2*200+3 = 403;
						// set modules become opaque black, all others opaque white.
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (qrBitmap != null) {
				try (FileOutputStream fos = new FileOutputStream(path)) {
					// True only when the JPEG is fully written at quality 100; only
					// WriterException and IOException are caught, any other exception propagates.
					if (qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
						return true;
					}
				}
			}
		} catch (WriterException | IOException e) {
			e.printStackTrace();
		}
		return false;
	}

}
