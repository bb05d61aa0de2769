/*
 * Part of the rental server's stand-in: draws a picture code into a PNG with its own 3x5 digit
 * shapes, so it needs no font.
 */
package rentalserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Captcha {
    /** Each digit as five rows of three pixels, top row in the high bits. */
    private static final int[] DIGITS = {075557, 026227, 071747, 071717, 055711, 074717, 074757, 071222, 075757, 075717};
    private static final int SCALE = 6;

    private Captcha() {
    }

    static byte[] png(String code) {
        Random random = new Random();
        int width = code.length() * 4 * SCALE + SCALE;
        BufferedImage image = new BufferedImage(width, 7 * SCALE, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < 7 * SCALE; y++) {
                image.setRGB(x, y, random.nextInt(8) == 0 ? 0xC8D2E6 : 0xF0F4FA);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            int shape = DIGITS[code.charAt(i) - '0'];
            int left = SCALE + i * 4 * SCALE;
            int top = SCALE / 2 + random.nextInt(SCALE);
            for (int bit = 0; bit < 15; bit++) {
                if ((shape >> (14 - bit) & 1) == 1) {
                    fill(image, left + bit % 3 * SCALE, top + bit / 3 * SCALE, 0x1E3A78);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void fill(BufferedImage image, int left, int top, int rgb) {
        for (int x = left; x < left + SCALE; x++) {
            for (int y = top; y < top + SCALE; y++) {
                image.setRGB(x, y, rgb);
            }
        }
    }
}
