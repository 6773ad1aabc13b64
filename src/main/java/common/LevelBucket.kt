/*
 * First-in, first-out holder; size and remaining both report how many items are still queued.
 */
package common

import java.util.ArrayDeque

/** 先进先出的分组，poll 取出最早加入的一项 */
class LevelBucket<T> {
    private val queue = ArrayDeque<T>()

    fun add(item: T) {
        queue.add(item)
    }

    /**
     * Throws NoSuchElementException when empty, so check size first.
     */
    fun poll(): T = queue.removeFirst()

    fun size(): Int = queue.size

    /** 剩余未取出的数量 */
    fun remaining(): Int = queue.size
}
