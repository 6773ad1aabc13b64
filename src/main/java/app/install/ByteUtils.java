/*
 * Builds signed shorts, ints and longs from bytes in either byte order; the read methods reorder
 * bytes so the assemble methods always receive them most significant first.
 */
package app.install;

import java.nio.ByteOrder;

public class ByteUtils {
    public static short assembleShort(byte b1, byte b2) {
        // b1 is not masked, but its sign bits fall outside the 16 bits kept by the cast.
        return (short) (b1 << 8 | (b2 & 0xff));
    }

    public static short readShort(byte[] buffer, int offset, ByteOrder order) {
        byte b1, b2;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            // Little-endian puts the low byte first, so {0x34, 0x12} reads as 0x1234; callers mask
            // with 0xFFFF to get an unsigned value.
            b1 = buffer[offset + 1];
            b2 = buffer[offset];
        } else {
            b1 = buffer[offset];
            b2 = buffer[offset + 1];
        }
        return assembleShort(b1, b2);
    }

    public static int assembleInt(byte b1, byte b2, byte b3, byte b4) {
        // Each byte is masked so a negative byte does not sign-extend over the higher bytes.
        return (b1 & 0xff) << 24 |
                (b2 & 0xff) << 16 |
                (b3 & 0xff) << 8 |
                (b4 & 0xff);
    }

    public static int readInt(byte[] buffer, int offset, ByteOrder order) {
        byte b1, b2, b3, b4;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            b1 = buffer[offset + 3];
            b2 = buffer[offset + 2];
            b3 = buffer[offset + 1];
            b4 = buffer[offset];
        } else {
            b1 = buffer[offset];
            b2 = buffer[offset + 1];
            b3 = buffer[offset + 2];
            b4 = buffer[offset + 3];
        }
        return assembleInt(b1, b2, b3, b4);
    }

    public static long assembleLong(byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7, byte b8) {
        // The low int is masked to 32 bits before the OR; otherwise a negative low half would set
        // all upper 32 bits.
        return (((long) assembleInt(b1, b2, b3, b4) & 0xffffffffL) << 32) | ((long) assembleInt(b5, b6, b7, b8) & 0xffffffffL);
    }

    public static long readLong(byte[] buffer, int offset, ByteOrder order) {
        byte b1, b2, b3, b4, b5, b6, b7, b8;
        if (order == ByteOrder.LITTLE_ENDIAN) {
            b1 = buffer[offset + 7];
            b2 = buffer[offset + 6];
            b3 = buffer[offset + 5];
            b4 = buffer[offset + 4];
            b5 = buffer[offset + 3];
            b6 = buffer[offset + 2];
            b7 = buffer[offset + 1];
            b8 = buffer[offset];
        } else {
            b1 = buffer[offset];
            b2 = buffer[offset + 1];
            b3 = buffer[offset + 2];
            b4 = buffer[offset + 3];
            b5 = buffer[offset + 4];
            b6 = buffer[offset + 5];
            b7 = buffer[offset + 6];
            b8 = buffer[offset + 7];
        }
        return assembleLong(b1, b2, b3, b4, b5, b6, b7, b8);
    }
}
