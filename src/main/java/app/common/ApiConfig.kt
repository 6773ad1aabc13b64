package app.common

object ApiConfig {

    /**
     * Mutable: getBaseUrl returns whatever value it holds at call time. Set from the system
     * property app.api.baseUrl when present.
     */
    var BASE_URL: String = System.getProperty("app.api.baseUrl") ?: "https://api.backend.example/"

    fun getBaseUrl(): String {
        return BASE_URL
    }

}
