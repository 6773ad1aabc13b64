/*
 * Holds two final values; BufferChain uses it to pair block ids with entries.
 */
package app.install;

/**
 * 二元组
 */
public class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
