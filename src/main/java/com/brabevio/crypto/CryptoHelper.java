package com.brabevio.crypto;

/**
 * Encrypts a request's data for the envelope that carries the api key and the timestamp: the key
 * of the cipher is bound to the secret, the api key and that timestamp, so the receiver needs all
 * three to read it.
 */
public class CryptoHelper {

    public static String encryptSigned(String data, String secret, String apiKey, long timestamp) {
        return new AesCodec(secret + timestamp + apiKey).encrypt(data);
    }
}
