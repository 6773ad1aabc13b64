/*
 * Wraps one mutable, nullable File so callers can share and replace it.
 */
package app.common

import java.io.File

class FileHolder(var file: File? = null)
