/*
 * Helpers for whole-file text I/O that swallow I/O errors instead of throwing them. writeFile
 * first creates the file and any missing parent directories, then writes or appends the text,
 * optionally with a line separator. readText joins every line of a file into one string, and a
 * read error returns whatever was read before it.
 */
package app.install;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    /**
     * Errors from mkdirs or createNewFile are ignored; createNewFile does nothing when the file
     * already exists.
     */
    public static void ensureFile(File file) {
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            file.createNewFile();
        } catch (Exception e) {
        }
    }

    public static void writeText(File file, String text, boolean append) {
        // No trailing newline is written; append false replaces any existing content.
        writeFile(file, text, false, append);
    }

    public static void writeFile(File file, String text, boolean isNewLine, boolean isAppend) {
        ensureFile(file);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            fileWriter = new FileWriter(file, isAppend);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(text);
            if (isNewLine) {
                bufferedWriter.newLine();
            }
            bufferedWriter.flush();
        } catch (IOException e3) {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e4) {
                    return;
                }
            }
            if (fileWriter == null) {
                return;
            }
            try {
                fileWriter.close();
            } catch (IOException e7) {
            }
            return;
        } catch (Throwable th) {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e5) {
                    throw th;
                }
            }
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e6) {
                    throw th;
                }
            }
            throw th;
        }
        try {
            // Closing the BufferedWriter also closes the FileWriter it wraps.
            bufferedWriter.close();
        } catch (IOException e) {
            return;
        }
        try {
            fileWriter.close();
        } catch (IOException e2) {
        }
    }

    public static String readText(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            // readLine strips line terminators, so a file holding "a\nb\n" reads back as "ab".
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                stringBuilder.append(line);
            }
        } catch (IOException e3) {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e4) {
                    return stringBuilder.toString();
                }
            }
            if (bufferedReader == null) {
                return stringBuilder.toString();
            }
            try {
                bufferedReader.close();
            } catch (IOException e7) {
            }
            return stringBuilder.toString();
        } catch (Throwable th) {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e5) {
                    throw th;
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e6) {
                    throw th;
                }
            }
            throw th;
        }
        try {
            fileReader.close();
        } catch (IOException e) {
            return stringBuilder.toString();
        }
        try {
            bufferedReader.close();
        } catch (IOException e2) {
        }
        return stringBuilder.toString();
    }
}
