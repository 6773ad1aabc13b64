/*
 * Gives Gson's TypeToken a second name in this package; both are one type.
 */
package reflect

typealias GenericTypeToken<T> = com.google.gson.reflect.TypeToken<T>
