package app.install;

/**
 * Each method returns its input unchanged if the codec throws, so a failure looks like a
 * pass-through. encrypt on null returns null.
 */
public class StringCipher {

    public static String encrypt(String plainText) {
        try {
            byte[] data = plainText.getBytes(Charsets.utf8);
            byte[] result = CodecProvider.getEncoder().encode(data);
            return new String(result, Charsets.utf8);
        } catch (Exception e) {
            return plainText;
        }
    }

    public static String decryptWithKeyA(String plainText) {
        try {
            byte[] data = CodecProvider.getDecoderA().decode(plainText);
            return new String(data, Charsets.utf8);
        } catch (Exception e) {
            return plainText;
        }
    }

    public static String decryptWithKeyB(String plainText) {
        try {
            byte[] data = CodecProvider.getDecoderB().decode(plainText);
            return new String(data, Charsets.utf8);
        } catch (Exception e) {
            return plainText;
        }
    }

}
