package ecarserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** Generated PNGs for the stand-in server (pictures, captcha) and the CRC-64 OSS reports. */
final class Images {

    /** 3x5 pixel glyphs of the digits 0-9, one bit per pixel, row by row from the top left. */
    private static final int[] DIGITS = {
            0b111101101101111, 0b010110010010111, 0b111001111100111, 0b111001111001111, 0b101101111001001,
            0b111100111001111, 0b111100111101111, 0b111001001001001, 0b111101111101111, 0b111101111001111};

    private Images() {
    }

    /** A solid picture whose colour follows the path; "-red" paths are red (selected icons). */
    static byte[] picture(String path) {
        int rgb = path.contains("-red") ? 0xE53935 : 0x404040 | (path.hashCode() & 0x7F7F7F) + 0x202020;
        boolean icon = path.contains("/cond-") || path.contains("/brand-");
        BufferedImage img = new BufferedImage(icon ? 48 : 160, icon ? 48 : 100, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, y < img.getHeight() - 6 ? rgb : 0xFFFFFF);
        return png(img);
    }

    /** The code's digits drawn as 3x5 glyphs scaled by 5, dark on a light ground. */
    static byte[] captcha(String code) {
        int s = 5, w = code.length() * 4 * s + 2 * s;
        BufferedImage img = new BufferedImage(w, 7 * s, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xF0F0E0);
        for (int i = 0; i < code.length(); i++) {
            int g = DIGITS[code.charAt(i) - '0'];
            for (int py = 0; py < 5; py++)
                for (int px = 0; px < 3; px++)
                    if ((g >> (14 - py * 3 - px) & 1) != 0)
                        for (int dy = 0; dy < s; dy++)
                            for (int dx = 0; dx < s; dx++) img.setRGB(s + (i * 4 + px) * s + dx, s + py * s + dy, 0x1A237E);
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** CRC-64/ECMA-182 as OSS computes it (reflected, all-ones start and final xor). */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }
}
