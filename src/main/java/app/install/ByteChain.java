/*
 * Routes payload bytes to a BufferChain when one is present and otherwise to an EocdRecord, so
 * callers read and write either backing the same way. Copying deep-copies whichever parts exist,
 * and clone hands back that copy.
 */
package app.install;

public class ByteChain implements Cloneable {
    public final EocdRecord fallback;
    public final BufferChain primary;

    public ByteChain(EocdRecord fallback) {
        this(null, fallback);
    }

    public ByteChain(BufferChain primary, EocdRecord fallback) {
        this.fallback = fallback;
        this.primary = primary;
    }

    public EocdRecord getFallback() {
        return this.fallback;
    }

    /**
     * Only one target receives the bytes; the fallback is left untouched whenever primary is set.
     */
    public void write(byte[] src) {
        if (this.primary != null) {
            this.primary.setPayload(src);
        } else {
            this.fallback.write(src);
        }
    }

    public BufferChain getNext() {
        return this.primary;
    }

    public byte[] read() {
        // Returns fallback's comment array itself, not a copy.
        return this.primary != null ? this.primary.getPayload() : this.fallback.comment;
    }

    /**
     * primary is null after the one-argument constructor, so it is copied only when present;
     * fallback is dereferenced without a check and must be non-null.
     */
    public ByteChain copy() {
        return new ByteChain(this.primary == null ? null : this.primary.copy(), this.fallback.copy());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
