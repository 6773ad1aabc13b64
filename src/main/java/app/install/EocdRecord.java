/*
 * Models the ZIP end-of-central-directory record. copy duplicates the fields, write replaces the
 * comment, and toBuffer serializes the record with a central directory offset chosen by the
 * caller.
 */
package app.install;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The ZIP end-of-central-directory record. Without an APK signing block the payload lives in its
 * comment.
 */
public class EocdRecord {
    public long eocdOffset;
    public long cdSize;
    public long cdOffset;
    public int diskNumber;
    public int diskWithCd;
    public int entriesOnDisk;
    public int totalEntries;
    public byte[] comment;

    /**
     * null clears the comment.
     */
    public void write(byte[] payload) {
        this.comment = payload;
    }

    /**
     * The comment array is shared with the copy, not cloned, so changing its bytes affects both
     * records.
     */
    public EocdRecord copy() {
        EocdRecord r = new EocdRecord();
        r.eocdOffset = eocdOffset;
        r.cdSize = cdSize;
        r.cdOffset = cdOffset;
        r.diskNumber = diskNumber;
        r.diskWithCd = diskWithCd;
        r.entriesOnDisk = entriesOnDisk;
        r.totalEntries = totalEntries;
        r.comment = comment;
        return r;
    }

    /**
     * The 22-byte record, little-endian, with the given central-directory offset, then the comment.
     */
    public ByteBuffer toBuffer(long newCdOffset) {
        // Total size is 22 plus the comment length; a 5-byte comment gives a 27-byte buffer.
        int commentLength = comment == null ? 0 : comment.length;
        ByteBuffer b = ByteBuffer.allocate(22 + commentLength).order(ByteOrder.LITTLE_ENDIAN);
        // The signature 0x06054b50 written little-endian gives the bytes 50 4b 05 06. The casts
        // keep only the low 16 or 32 bits, so the comment must stay under 65536 bytes for its
        // length field to match.
        b.putInt(0x06054b50)
                .putShort((short) diskNumber).putShort((short) diskWithCd)
                .putShort((short) entriesOnDisk).putShort((short) totalEntries)
                .putInt((int) cdSize).putInt((int) newCdOffset)
                .putShort((short) commentLength);
        if (commentLength > 0) {
            b.put(comment);
        }
        ((java.nio.Buffer) b).flip();
        // Flipped: position 0 and limit at the end of the comment, ready to be read or written
        // out.
        return b;
    }
}
