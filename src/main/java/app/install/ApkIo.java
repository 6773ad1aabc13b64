/*
 * Reads and rewrites the tail structures of a ZIP-format APK. findEocd locates the
 * end-of-central-directory record. parseSigningBlock uses that record's central directory offset
 * to read the signing block stored just before the central directory. rewriteApk combines both to
 * write a copy whose signing block carries new data. Reads are positional, through readFully and
 * readIntoArray, and copyRange moves unchanged byte ranges between channels; the EOCD's cdOffset
 * and eocdOffset bound every range rewriteApk copies.
 */
package app.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class ApkIo {

    /**
     * Reads from an absolute position until dst is full or the file ends; the returned count is
     * below dst's remaining space only when end of file came first.
     */
    public static int readFully(FileChannel channel, long pos, ByteBuffer dst) throws IOException {
        int sum = 0;
        while (dst.hasRemaining()) {
            int len = channel.read(dst, pos);
            if (len == -1) {
                break;
            }
            pos += len;
            sum += len;
        }
        return sum;
    }

    /**
     * Same loop as readFully but into array[off, off+len); each read starts at pos plus the bytes
     * already read, so the file position and the wrapped buffer advance together.
     */
    public static int readIntoArray(FileChannel channel, long pos, byte[] array, int off, int len) throws IOException {
        int read = 0;
        ByteBuffer dst = ByteBuffer.wrap(array, off, len);
        while (read < len) {
            int r = channel.read(dst, pos + read);
            if (r == -1) {
                break;
            }
            read += r;
        }
        return read;
    }

    /**
     * 解析签名块信息
     *
     * @param channel 文件通道
     * @return 签名块信息
     * @throws IOException 文件读写异常
     */
    public static ByteChain parseSigningBlock(FileChannel channel) throws IOException {
        EocdRecord eocd = findEocd(channel); // 解析 eocd 信息
        if (eocd == null) { // 不是一个合格的 apk 文件
            return null;
        }
        long cdOffset = eocd.cdOffset; // 拿到 Central Directory 偏移
        if (cdOffset < 32) { // 不可能携带签名块数据
            return new ByteChain(eocd);
        }
        // 分配 footer 大小的数据，准备读取
        byte[] footer = new byte[24];
        // The 24-byte footer just before the central directory holds an 8-byte block size followed
        // by two 8-byte magic values, all little-endian.
        readIntoArray(channel, cdOffset - 24, footer, 0, 24);
        ByteOrder order = ByteOrder.LITTLE_ENDIAN;
        long block = ByteUtils.readLong(footer, 0, order); // 签名块大小
        long lo = ByteUtils.readLong(footer, 8, order); // 魔数低 8 字节
        long hi = ByteUtils.readLong(footer, 16, order); // 魔数高 8 字节
        if (lo != 2334950737559900225L || hi != 3617552046287187010L) {
            // 魔数匹配不上，说明没有签名块
            return new ByteChain(eocd);
        }
        // The size field counts everything after itself, so the whole block spans 8 + block bytes
        // ending at cdOffset; for block = 1000 the block starts at cdOffset - 1008.
        long size = 8 + block;
        int size2 = (int) size;
        long offset = eocd.cdOffset - size2;
        if (size2 < 32 || offset < 0) {
            return new ByteChain(eocd);
        }
        if (size2 > 20 * 1024 * 1024) { // 20 MB，如果超过则认为不合法
            return new ByteChain(eocd);
        }
        // 读取签名块数据
        ByteBuffer buffer = ByteBuffer.allocate(size2 - 24);
        buffer.order(order);
        // The buffer holds the block minus its footer, that is the leading size field and all
        // entries; a short read means the file ends too early.
        if (readFully(channel, offset, buffer) != buffer.capacity()) {
            return new ByteChain(eocd); // 不完整
        }
        ((Buffer) buffer).flip();
        if (buffer.getLong() != block) { // 不一致
            return new ByteChain(eocd);
        }
        BufferChain chain = new BufferChain(offset); // 记录签名块偏移
        while (buffer.remaining() >= 12) { // 至少 8 字节 签名块长度 + 4 字节签名 id
            block = buffer.getLong();
            int id = buffer.getInt();
            // An entry's length covers its 4-byte id plus its data, so a length of 20 yields 16
            // data bytes; a negative or overlong size stops parsing and keeps the entries read so
            // far.
            int dataSize = (int) (block - 4); // 减去签名 id 的 4 个字节
            if (dataSize < 0 || dataSize > buffer.remaining()) {
                break; // 不合法
            }
            byte[] data = new byte[dataSize];
            buffer.get(data, 0, dataSize); // 拿到签名数据
            // putEntry reserializes the data, and a repeated id replaces the earlier entry in
            // place.
            chain.putEntry(id, data); // 保存签名信息
        }
        return new ByteChain(chain, eocd);
    }

    /**
     * Loops because transferTo may move fewer bytes than asked; output goes to wr's current
     * position, so consecutive calls append in order.
     */
    public static void copyRange(FileChannel channel, FileChannel wr, long offset, long size) throws IOException {
        while (size > 0) {
            long len = channel.transferTo(offset, size, wr);
            offset += len;
            size -= len;
        }
    }

    /**
     * Scans backwards from the end in 128-byte windows for the EOCD signature and returns the
     * first candidate whose comment length makes it end exactly at the end of the file, or null if
     * none does.
     */
    public static EocdRecord findEocd(FileChannel channel) throws IOException {
        byte[] buffer = new byte[128];
        long totalSize = channel.size();
        if (totalSize < 22) {
            return null; // 不足一个最小的 EOCD
        }
        // Windows move by 106 so neighbours overlap by 22 bytes, and signatures are checked only
        // at indexes 0 to 106, leaving room for a full 22-byte record inside the window.
        long step = 106;
        // 注释最长 65535 字节，EOCD 最小 22 字节
        long minStart = Math.max(0, totalSize > 65557 ? totalSize - 65557 : 0) - step;
        for (long start = totalSize - 128; start >= minStart; start -= step) {
            int offset = 0;
            // A window that starts before the file is zero-filled at the front and the file is
            // read in after it, so for start = -28 the file fills buffer[28..127]; the zeros
            // cannot match the signature.
            if (start < 0) {
                offset = (int) -start;
                Arrays.fill(buffer, 0, offset, (byte) 0);
            }
            readIntoArray(channel, start < 0 ? 0 : start, buffer, offset, 128 - offset);
            // Scanning indexes from high to low, and windows from the end, finds the candidate
            // nearest the end of the file first.
            for (int i = 106; i >= 0; --i) {
                if (buffer[i] != 0x50) { // EOCD_HEADER
                    continue;
                }
                if (buffer[i + 1] != 0x4b) { // EOCD_HEADER
                    continue;
                }
                if (buffer[i + 2] != 0x05) { // EOCD_HEADER
                    continue;
                }
                if (buffer[i + 3] != 0x06) { // EOCD_HEADER
                    continue;
                }
                ByteOrder order = ByteOrder.LITTLE_ENDIAN;
                // EOCD fields are little-endian and masked so they stay unsigned.
                int commentLength = ByteUtils.readShort(buffer, i + 20, order) & 0XFFFF; // COMMENT_LENGTH_FIELD_OFFSET
                long eocdOffset = start + i; // 偏移量
                // A signature that appears inside data or a comment is skipped unless the record
                // would end exactly at the end of the file.
                if (eocdOffset + 22 + commentLength != totalSize) {
                    continue;
                }
                // 解析 EOCD 中的信息
                EocdRecord eocd = new EocdRecord();
                eocd.eocdOffset = eocdOffset;
                eocd.diskNumber = ByteUtils.readShort(buffer, i + 4, order) & 0XFFFF; // DISK_NUMBER_FIELD_OFFSET
                eocd.diskWithCd = ByteUtils.readShort(buffer, i + 6, order) & 0XFFFF; // DISK_WITH_CD_FIELD_OFFSET
                eocd.entriesOnDisk = ByteUtils.readShort(buffer, i + 8, order) & 0XFFFF; // CD_RECORD_COUNT_ON_DISK_FIELD_OFFSET
                eocd.totalEntries = ByteUtils.readShort(buffer, i + 10, order) & 0XFFFF; // CD_RECORD_COUNT_TOTAL_FIELD_OFFSET
                eocd.cdSize = ByteUtils.readInt(buffer, i + 12, order) & 0XFFFFFFFFL; // CD_SIZE_FIELD_OFFSET
                eocd.cdOffset = ByteUtils.readInt(buffer, i + 16, order) & 0XFFFFFFFFL; // CD_START_OFFSET_FIELD_OFFSET
                if (commentLength > 0) { // 存在注释
                    byte[] comment = new byte[commentLength];
                    eocd.comment = comment;
                    readIntoArray(channel, eocd.eocdOffset + 22, comment, 0, commentLength);
                }
                return eocd;
            }
        }
        return null;
    }

    /**
     * Writes signedFile as apkFile with its signing block rebuilt around block. Without an EOCD
     * the file is copied unchanged. With a signing block the output is the bytes before it, the
     * rebuilt block, the original central directory, then the EOCD; without one, everything before
     * the EOCD is copied and the EOCD follows.
     */
    public static void rewriteApk(byte[] block, File apkFile, File signedFile) throws IOException {
        FileInputStream in = new FileInputStream(apkFile);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(signedFile);
            FileChannel inChannel = in.getChannel();
            FileChannel wrChannel = out.getChannel();
            ByteChain chain = parseSigningBlock(inChannel);
            inChannel.position(0);
            if (chain == null) {
                copyRange(inChannel, wrChannel, 0, inChannel.size());
            } else {
                chain.write(block); // 写入新的数据
                BufferChain signingBlock = chain.getNext();
                EocdRecord eocd = chain.getFallback();
                if (signingBlock != null) { // 之前存在签名数据
                    copyRange(inChannel, wrChannel, 0, signingBlock.getBaseOffset());
                    ByteBuffer[] buffers = signingBlock.toBuffers();
                    for (ByteBuffer buffer : buffers) {
                        while (buffer.hasRemaining()) {
                            wrChannel.write(buffer);
                        }
                    }
                    // Copies the central directory, which runs from cdOffset up to the EOCD, so
                    // the old signing block bytes are left out.
                    copyRange(inChannel, wrChannel, eocd.cdOffset, eocd.eocdOffset - eocd.cdOffset);
                } else {
                    copyRange(inChannel, wrChannel, 0, eocd.eocdOffset);
                }
                // The central directory now begins where the rebuilt block ends, so the EOCD is
                // produced with that offset; without a block the original cdOffset still holds.
                ByteBuffer toWrite = eocd.toBuffer(signingBlock != null ? signingBlock.getEndOffset() : eocd.cdOffset);
                while (toWrite.hasRemaining()) {
                    wrChannel.write(toWrite);
                }
            }
        } finally {
            // Both streams are closed even when parsing or copying throws.
            in.close();
            if (out != null) out.close();
        }
    }
}
