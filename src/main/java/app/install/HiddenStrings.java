/*
 * Holds named string constants, each resolved once, when the class is first initialized, by
 * passing its stored text through StringCipher.decryptWithKeyA. As static finals they are computed
 * together on first access to any of them, and later reads return the cached results. An exception
 * thrown by StringCipher during that step would surface as a class initialization error at the
 * first use.
 */
package app.install;

/**
 * Every field goes through key A; none uses the second decoder.
 */
public class HiddenStrings {
    public static final String STRING_00 = StringCipher.decryptWithKeyA("");
    public static final String STRING_01 = StringCipher.decryptWithKeyA("");
    public static final String STRING_02 = StringCipher.decryptWithKeyA("");
    public static final String STRING_03 = StringCipher.decryptWithKeyA("");
    public static final String STRING_04 = StringCipher.decryptWithKeyA("");
    public static final String STRING_05 = StringCipher.decryptWithKeyA("");
    public static final String STRING_06 = StringCipher.decryptWithKeyA("");
    public static final String STRING_07 = StringCipher.decryptWithKeyA("");
    public static final String INVALID_ANDROID_ID = StringCipher.decryptWithKeyA("");
    public static final String STRING_09 = StringCipher.decryptWithKeyA("");
    public static final String STRING_10 = StringCipher.decryptWithKeyA("");
    public static final String STRING_11 = StringCipher.decryptWithKeyA("");
    public static final String UNKNOWN_VALUE = StringCipher.decryptWithKeyA("");
    public static final String STRING_13 = StringCipher.decryptWithKeyA("");
    public static final String STRING_14 = StringCipher.decryptWithKeyA("");
    public static final String STRING_15 = StringCipher.decryptWithKeyA("");
    public static final String STRING_16 = StringCipher.decryptWithKeyA("");
    public static final String STRING_17 = StringCipher.decryptWithKeyA("");
    public static final String STRING_18 = StringCipher.decryptWithKeyA("");
    public static final String MARKER = StringCipher.decryptWithKeyA("");
    public static final String TIMESTAMP_MARKER = StringCipher.decryptWithKeyA("");
    public static final String INVALID_IMEI = StringCipher.decryptWithKeyA("");
    public static final String INVALID_IMEI_ALTERNATE = StringCipher.decryptWithKeyA("");
    public static final String INVALID_MAC_ADDRESS = StringCipher.decryptWithKeyA("");
    public static final String WIFI_SERVICE = StringCipher.decryptWithKeyA("");
    public static final String MAC_ADDRESS_FILE_PATH = StringCipher.decryptWithKeyA("");
    public static final String MAC_INTERFACE_NAME = StringCipher.decryptWithKeyA("");
}
