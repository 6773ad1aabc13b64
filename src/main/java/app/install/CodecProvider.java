/*
 * Provides one shared encoder and two shared decoders as singletons.
 */
package app.install;

import android.util.Base64;

/**
 * The codec behind StringCipher. Encoding gives URL-safe Base64, which keeps the event extras free
 * of the record separators. The keys of the hidden strings are not part of this tree, so decoding
 * fails and StringCipher passes its input through.
 */
public class CodecProvider {

    public interface Encoder {
        byte[] encode(byte[] data);
    }

    public interface Decoder {
        byte[] decode(String data);
    }

    public static final Encoder encoder = new Encoder() {
        @Override
        public byte[] encode(byte[] data) {
            // URL_SAFE uses - and _ in place of + and /, and NO_WRAP leaves out line breaks; 3
            // input bytes become 4 characters.
            return Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP);
        }
    };

    public static final Decoder noKey = new Decoder() {
        @Override
        public byte[] decode(String data) {
            // Every call throws, so each decode through either getter fails.
            throw new UnsupportedOperationException("key not present");
        }
    };

    public static Encoder getEncoder() {
        return encoder;
    }

    public static Decoder getDecoderA() {
        return noKey;
    }

    /**
     * Returns the same decoder as getDecoderA.
     */
    public static Decoder getDecoderB() {
        return noKey;
    }
}
