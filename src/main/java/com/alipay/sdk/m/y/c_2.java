/*
 * Encrypts and decrypts strings with AES under a key derived from a password, and writes
 * ciphertext as uppercase hex. a(String) builds a PBEKeySpec with a 16-byte salt, 10 iterations
 * and a 128-bit key length. a(String, String) encrypts, puts the salt in front of the ciphertext
 * and hex-encodes the whole buffer. b(String, String) reverses that: it parses the hex, treats the
 * first 16 bytes as the salt and decrypts the rest. Both directions take the IV from b(), and any
 * failure returns null.
 */
package com.alipay.sdk.m.y;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class c_2 {
    /**
     * Static source string read only by a(), which picks characters from it at a stride of four.
     */
    public static String a = "";

    // takes every fourth character of the field
    public static String a() {
        String result = new String();
        // The bound is length - 1, so for a 9-character field the loop reads indices 0 and 4 but
        // not 8.
        for (int i = 0; i < a.length() - 1; i += 4) {
            result = result + a.charAt(i);
        }
        return result;
    }
    /**
     * Salt size, iteration count and key length must match the values rebuilt in b(String,
     * String), or decryption derives a different key.
     */
    public static PBEKeySpec a(String password) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // the salt is filled by a class and method looked up by name
        Class<?> clazz = Class.forName(new String(a_2.a("")));
        Object newInstance = clazz.newInstance();
        // Sixteen bytes, which is exactly the prefix length b(String, String) strips off as salt.
        byte[] salt = new byte[16];
        Method method = clazz.getMethod("", new Class[]{salt.getClass()});
        method.setAccessible(true);
        method.invoke(newInstance, new Object[]{salt});
        return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
    }
    /**
     * Returns the IV shared by encryption and decryption; on any exception it prints the trace and
     * returns null.
     */
    public static byte[] b(){
        try {
            StringBuilder ivStr = new StringBuilder();
            // Steps by two up to 46, so 24 characters are collected from the first 48 positions.
            for (int i = 0; i < 48; i += 2) {
                ivStr.append("".charAt(i));
            }
            return a_2.a(ivStr.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns the hex string of salt followed by ciphertext, or null if any step throws.
     */
    public static String a(String password, String plainText) {
        try {
            PBEKeySpec createSpec = a(password);
            byte[] bytes = plainText.getBytes();
            byte[] iv = b();
            SecretKeySpec secretKeySpec = new SecretKeySpec(SecretKeyFactory.getInstance("").generateSecret(createSpec).getEncoded(), "AES");
            Cipher instance = Cipher.getInstance("");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec, new IvParameterSpec(iv));
            byte[] salt = createSpec.getSalt();
            // The buffer is sized for the salt plus the cipher's reported output size, so the salt
            // sits first and the ciphertext follows it.
            ByteBuffer allocate = ByteBuffer.allocate(salt.length + instance.getOutputSize(bytes.length));
            // Writing the salt before doFinal places it at offset 0, where the decrypt path reads
            // it back.
            allocate.put(salt);
            instance.doFinal(ByteBuffer.wrap(bytes), allocate);
            return a(allocate.array());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the decrypted text, or null when the input is too short, decryption throws, or the
     * final check rejects the text.
     */
    public static String b(String password, String hexText) {
        try {
            PBEKeySpec createSpec = a(password);
            // Two hex characters make one byte, so a trailing odd character is dropped; for
            // example "ABC" yields one byte.
            int length = hexText.length() / 2;
            byte[] cipherBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                // Parsing "FF" gives 255, and byteValue wraps it to -1.
                cipherBytes[i] = Integer.valueOf(hexText.substring(offset, offset + 2), 16).byteValue();
            }
            byte[] iv = b();
            byte[] bytes = null;
            // Inputs of 16 bytes or fewer hold no ciphertext, so bytes stays null and the
            // exception below leads to a null return.
            if (length > 16) {
                // the first 16 bytes carry the salt
                PBEKeySpec saltedSpec = new PBEKeySpec(createSpec.getPassword(), Arrays.copyOf(cipherBytes, 16), 10, 128);
                SecretKeySpec secretKeySpec = new SecretKeySpec(SecretKeyFactory.getInstance("").generateSecret(saltedSpec).getEncoded(), "AES");
                Cipher instance = Cipher.getInstance("");
                // Mode 2 is Cipher.DECRYPT_MODE.
                instance.init(2, secretKeySpec, new IvParameterSpec(iv));
                // Decrypts only the bytes after the 16-byte salt prefix.
                bytes = instance.doFinal(cipherBytes, 16, length - 16);
            }
            if (bytes == null) {
                throw new Exception();
            }
            String decrypted = new String(bytes);
            // The text is returned only when this call returns true; otherwise control falls
            // through to return null.
            if (com.alipay.sdk.m.z.a_2.c(decrypted)) {
                return decrypted;
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * A null array yields an empty string, and every byte becomes two uppercase hex digits.
     */
    public static String a(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The shift sign-extends negative bytes, so the mask is needed: for byte -1, -1 >> 4
            // is -1, and -1 & 15 gives 15, which is 'F'.
            stringBuffer.append("0123456789ABCDEF".charAt((bytes[i] >> 4) & 15));
            stringBuffer.append("0123456789ABCDEF".charAt(bytes[i] & 15));
        }
        return stringBuffer.toString();
    }
}
