package app.install;

public class Constants2 {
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
}
