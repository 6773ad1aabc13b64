package app.common

object ApiConfig {

    /**
     * Mutable: getBaseUrl returns whatever value it holds at call time.
     */
    var BASE_URL = "https://api.backend.example/"

    fun getBaseUrl(): String {
        return BASE_URL
    }

}
