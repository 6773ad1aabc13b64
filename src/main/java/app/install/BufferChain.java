/*
 * Holds the entries of a signing block in file order, each kept as its full serialized bytes, and
 * can write the whole block back out. parseSigningBlock fills it through putEntry; callers then
 * read, replace or remove entries by id, and toBuffers emits the head, the entries and the footer.
 * baseOffset is where the block began in the source file, and getEndOffset is where it ends once
 * rewritten there.
 */
package app.install;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 签名块信息
 */
public class BufferChain implements Cloneable {

    /**
     * bytes is the serialized entry: an 8-byte little-endian length, a 4-byte id, then the
     * payload, so getPayload returns a new array without the first 12 bytes.
     */
    public static class Entry {
        public byte[] bytes;

        public Entry(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getPayload() {
            byte[] payload = new byte[bytes.length - 12];
            System.arraycopy(bytes, 12, payload, 0, payload.length);
            return payload;
        }
    }

    public final List<Pair<Integer, Entry>> entries = new ArrayList<>();
    public final long baseOffset;

    public BufferChain(long baseOffset) {
        this.baseOffset = baseOffset;
    }

    /**
     * 获取基础偏移
     *
     * @return 基础偏移
     */
    public long getBaseOffset() {
        return baseOffset;
    }

    /**
     * 获取签名块数据大小
     *
     * @return 签名块数据大小
     */
    public long getEntriesSize() {
        // Starts at 32 for the 8-byte leading size field and the 24-byte footer; one entry with a
        // 100-byte payload (112 bytes serialized) gives 144.
        long payload = 32;
        for (Pair<Integer, Entry> pair : entries) {
            payload += pair.second.bytes.length;
        }
        return payload;
    }

    /**
     * 获取签名块结束偏移
     *
     * @return 签名块结束偏移
     */
    public long getEndOffset() {
        return baseOffset + getEntriesSize();
    }

    /**
     * 获取指定 id 的数据
     *
     * @param id 块 id
     * @return 数据
     */
    public final byte[] getEntry(int id) {
        for (Pair<Integer, Entry> pair : entries) {
            // Only the first entry with this id is used, and the returned payload is a fresh copy.
            if (pair.first == id) {
                return pair.second.getPayload();
            }
        }
        return null;
    }

    /**
     * 添加或替换指定 id 的数据
     *
     * @param id      块 id
     * @param payload 数据
     */
    public void putEntry(int id, byte[] payload) {
        byte[] bytes = new byte[8 + 4 + payload.length];
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The length field counts the id and payload, that is bytes.length - 8; a 100-byte payload
        // stores 104.
        buffer.putLong(bytes.length - 8)
                .putInt(id);
        buffer.put(payload);
        Pair<Integer, Entry> pair = new Pair<>(id, new Entry(bytes));

        // An existing entry with the same id is replaced at its position so entry order is kept;
        // otherwise the new entry is appended.
        ListIterator<Pair<Integer, Entry>> it = entries.listIterator();
        while (it.hasNext()) {
            Pair<Integer, Entry> old = it.next();
            if (old.first == id) {
                it.set(pair);
                return;
            }
        }

        entries.add(pair);
    }

    /**
     * 移除指定 id 的数据
     *
     * @param id 块 id
     */
    public final void removeEntry(int id) {
        // Removes every entry with this id, not only the first.
        for (Iterator<Pair<Integer, Entry>> it = entries.iterator(); it.hasNext(); ) {
            Pair<Integer, Entry> pair = it.next();
            if (pair.first == id) {
                it.remove();
            }
        }
    }

    /**
     * 获取 id 为 987894612 的块数据
     *
     * @return 块数据
     */
    public byte[] getPayload() {
        return getEntry(987894612);
    }

    /**
     * 设置 id 为 987894612 的块数据
     *
     * @param payload 块数据，为 null 时移除
     */
    public void setPayload(byte[] payload) {
        if (payload == null) { // 移除
            removeEntry(987894612);
            return;
        }
        // 添加
        putEntry(987894612, payload);
    }

    /**
     * 转换成 ByteBuffer 列表, 方便写入二进制数据
     *
     * @return ByteBuffer 列表
     */
    public ByteBuffer[] toBuffers() {
        ByteBuffer[] buffers = new ByteBuffer[entries.size() + 2];
        // The size field excludes itself, so it equals the total block length minus 8; the same
        // value goes in the head and in the footer.
        long size = getEntriesSize() - 8; // 不包含头的大小
        ByteBuffer head = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(size);
        ((Buffer) head).flip();
        buffers[0] = head;
        int idx = 1;
        for (Pair<Integer, Entry> pair : entries) {
            // Wraps rather than copies, so the buffers read straight from the entries' arrays.
            buffers[idx] = ByteBuffer.wrap(pair.second.bytes);
            ++idx;
        }
        // 结尾: 大小 + 魔数低 8 字节 + 魔数高 8 字节
        ByteBuffer last = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putLong(size)
                .putLong(2334950737559900225L).putLong(3617552046287187010L);
        ((Buffer) last).flip();
        buffers[idx] = last;
        return buffers;
    }

    /**
     * 拷贝数据对象
     *
     * @return 拷贝好的数据对象
     */
    public BufferChain copy() {
        // The list is new but the Entry objects are shared, so putEntry on either chain leaves the
        // other intact while direct changes to an Entry's bytes show in both.
        BufferChain chain = new BufferChain(baseOffset); // 基础属性
        for (Pair<Integer, Entry> pair : entries) {
            chain.entries.add(new Pair<>(pair.first, pair.second)); // 既包含 id，又包含 bytes
        }
        return chain;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
