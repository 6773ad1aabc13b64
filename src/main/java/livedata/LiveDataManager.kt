/*
 * A process-wide map from string keys to shared StateLiveData instances, created on first request.
 */
package livedata

/**
 * 全局 LiveData 登记表，按 key 共享；退出登录时 clear()
 */
class LiveDataManager private constructor() {
    private val map = HashMap<String, StateLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): StateLiveData<T> = map.getOrPut(key) { StateLiveData() } as StateLiveData<T>

    /**
     * Holders of the old instances keep them; the next with() for a key makes a fresh one.
     */
    fun clear() = map.clear()

    companion object {
        private val instance = LiveDataManager()

        @JvmStatic
        fun getInstance(): LiveDataManager = instance
    }
}
