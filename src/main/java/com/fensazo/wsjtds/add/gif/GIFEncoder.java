/*
 * Writes a GIF to a file through a fixed sequence of calls. init stores the first bitmap and fixes
 * the size. start writes the header, the fixed palette, the looping extension and then that first
 * frame. Each addFrame appends one frame, and finish writes the trailer and closes the file. Every
 * pixel becomes a 3-3-2 colour byte that indexes the palette directly, and the bytes are
 * LZW-compressed. The stream field doubles as state: null means not started or already finished,
 * and addFrame and finish then return false.
 */
package com.fensazo.wsjtds.add.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes an endlessly looping GIF89a: every frame at the first frame's size, in one 256-colour
 * table (3 bits red, 3 green, 2 blue), LZW-packed. Call init(first), start(path), addFrame(...),
 * finish().
 */
public class GIFEncoder {
    private float frameRate = 10f;
    private Bitmap first;
    private int width;
    private int height;
    private OutputStream out;

    public void setFrameRate(float fps) {
        frameRate = fps;
    }

    /** The first frame, which also sets the GIF's size. */
    public void init(Bitmap bitmap) {
        first = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    /** Opens the file, writes the header and the first frame; false when it can't. */
    public boolean start(String path) {
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write("GIF89a".getBytes("US-ASCII"));
            writeShort(width);
            writeShort(height);
            out.write(0xF7); // global table of 2^(7+1) colours
            out.write(0);
            out.write(0);
            for (int i = 0; i < 256; i++) {
                // Spreads each entry's bit fields over 0–255. For example, i = 0xE0 gives red 7 →
                // 255, green 0 and blue 0.
                out.write((i >> 5) * 255 / 7);
                out.write(((i >> 2) & 7) * 255 / 7);
                out.write((i & 3) * 255 / 3);
            }
            out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            out.write(new byte[]{3, 1, 0, 0, 0}); // loop for ever
            return addFrame(first);
        } catch (IOException e) {
            // A failed start leaves out null, so later addFrame and finish calls return false.
            out = null;
            return false;
        }
    }

    public boolean addFrame(Bitmap bitmap) {
        if (out == null || bitmap == null) {
            return false;
        }
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Keeps the top 3 bits of red and green and the top 2 of blue, in the palette's
            // layout. For example, 0xFF8040 gives 0xE0 | 0x10 | 0x01 = 0xF1.
            indexed[i] = (byte) (((p >> 16) & 0xE0) | (((p >> 8) & 0xE0) >> 3) | ((p & 0xFF) >> 6));
        }
        try {
            // 2 fps gives 50, and 3 fps rounds 33.3 down to 33.
            int delay = Math.round(100 / frameRate); // in 1/100 s
            // Graphic control extension with 4 data bytes. Flags 4 means the frame is left in
            // place and there is no transparency; the delay follows.
            out.write(new byte[]{0x21, (byte) 0xF9, 4, 4});
            writeShort(delay);
            out.write(new byte[]{0, 0, 0x2C, 0, 0, 0, 0});
            writeShort(width);
            writeShort(height);
            out.write(0);
            writeLzw(indexed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends the GIF and closes the file; false when it was never started or can't be written. */
    public boolean finish() {
        if (out == null) {
            return false;
        }
        try {
            out.write(0x3B);
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            out = null;
        }
    }

    private void writeShort(int v) throws IOException {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }

    // LZW with 8-bit minimum code size, codes packed low bit first into blocks of 255 bytes.
    private final byte[] block = new byte[255];
    private int blockLen;
    private int bits;
    private int bitCount;

    private void writeLzw(byte[] data) throws IOException {
        final int clear = 256;
        // Minimum code size 8: codes 0–255 are pixels, 256 is clear and 257 is end, so new entries
        // start at 258 with 9-bit codes.
        out.write(8);
        Map<Integer, Integer> dict = new HashMap<>();
        int next = 258;
        int codeSize = 9;
        writeCode(clear, codeSize);
        int prefix = data[0] & 0xFF;
        for (int i = 1; i < data.length; i++) {
            int k = data[i] & 0xFF;
            // Each key packs the current code with the next byte. Codes stay below 4096, so prefix
            // << 8 | k can't collide.
            Integer code = dict.get(prefix << 8 | k);
            if (code != null) {
                prefix = code;
                continue;
            }
            // The longest match ends here. Its code goes out at the current width, and prefix plus
            // k becomes a new entry if there is room.
            writeCode(prefix, codeSize);
            if (next < 4096) {
                dict.put(prefix << 8 | k, next++);
                if (next > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                // Once 4096 codes are in use, a clear code resets the table and the width instead
                // of adding an entry.
                writeCode(clear, codeSize);
                dict.clear();
                next = 258;
                codeSize = 9;
            }
            prefix = k;
        }
        writeCode(prefix, codeSize);
        writeCode(clear + 1, codeSize);
        // Pads the leftover bits (fewer than 8) with zeros into one last byte.
        if (bitCount > 0) {
            writeByte(bits & 0xFF);
        }
        // The partial block goes out with its length byte, then a zero-length block ends the image
        // data.
        if (blockLen > 0) {
            out.write(blockLen);
            out.write(block, 0, blockLen);
        }
        out.write(0);
        bits = bitCount = blockLen = 0;
    }

    private void writeCode(int code, int size) throws IOException {
        // Each code goes above the pending bits, low bit first. With 3 bits pending, a 9-bit code
        // fills bits 3–11 and one byte goes out, leaving 4 bits.
        bits |= code << bitCount;
        bitCount += size;
        while (bitCount >= 8) {
            writeByte(bits & 0xFF);
            bits >>>= 8;
            bitCount -= 8;
        }
    }

    private void writeByte(int b) throws IOException {
        block[blockLen++] = (byte) b;
        // A full 255-byte block is written at once, with its length first.
        if (blockLen == 255) {
            out.write(255);
            out.write(block);
            blockLen = 0;
        }
    }
}
