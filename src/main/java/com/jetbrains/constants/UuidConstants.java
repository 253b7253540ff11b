/*
 * Derives a 64-bit key from TableLookup, turns it into a DES key, decrypts length-prefixed
 * ciphertext chunks with DES/CBC and a zero IV, and decodes each result as modified UTF-8. The
 * decoded strings fill one array across two loops. Fixed indexes then parse fourteen of them into
 * the public UUID fields. Any failure is rethrown unchecked, so the class fails to initialize.
 */
package com.jetbrains.constants;

import app.table.TableLookup;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

@SuppressWarnings("all")
public class UuidConstants {
  // UUIDs decrypted from the string table in the static initializer
  public static UUID uuidAlpha;
  public static UUID uuidBeta;
  public static UUID uuidGamma;
  public static UUID uuidDelta;
  public static UUID uuidEpsilon;
  public static UUID uuidZeta;
  public static UUID uuidEta;
  public static UUID uuidTheta;
  public static UUID uuidIota;
  public static UUID uuidKappa;
  public static UUID uuidLambda;
  public static UUID uuidMu;
  public static UUID uuidNu;
  public static UUID uuidXi;
  private static String sharedString;

  static {
    try {
      // The lookup's derive result is XORed with a fixed mask; this one long decides every
      // decrypted string.
      long key = TableLookup.forKeys(-2006667395018165423L, 8340783844662067849L, null).derive(156075225398412L) ^ 0x4a6fbd8ddcb4L;
      setSharedString("");
      Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      // DES key bytes are the big-endian bytes of the derived long
      byte[] byteKey = new byte[8];
      byteKey[0] = (byte) (key >>> 56);
      for (int i = 1; i < 8; i++) {
        // Shifting left by i*8 moves byte i to the top and >>>56 extracts it; for i=1 this yields
        // bits 55..48.
        byteKey[i] = (byte) (key << i * 8 >>> 56);
      }
      // Every decryption reuses this cipher, and each doFinal restarts CBC from the zero IV.
      des.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(byteKey)), new IvParameterSpec(new byte[8]));
      String[] decoded = new String[14];
      int count = 0;
      // each chunk is followed by a char holding the length of the next chunk
      String data = "";
      int length = "".length();
      // The first chunk's length is this char's code, 40, a multiple of DES's 8-byte block.
      char chunkLength = '(';
      int pos = -1;
      while (true) {
        // pos starts at -1 so the first chunk begins at 0. Later chunks begin one past the length
        // char read at pos.
        pos++;
        // ISO-8859-1 maps each char 0-255 to exactly one byte, restoring the ciphertext.
        decoded[count++] = decodeModifiedUtf8(des.doFinal(data.substring(pos, pos + chunkLength).getBytes("ISO-8859-1"))).intern();
        if ((pos += chunkLength) >= length) {
          break;
        }
        chunkLength = data.charAt(pos);
      }
      String data2 = "";
      int length2 = "".length();
      char chunkLength2 = '(';
      int pos2 = -1;
      while (true) {
        pos2++;
        // count carries on from the first loop, so these entries follow the earlier ones in
        // decoded.
        decoded[count++] = decodeModifiedUtf8(des.doFinal(data2.substring(pos2, pos2 + chunkLength2).getBytes("ISO-8859-1"))).intern();
        if ((pos2 += chunkLength2) >= length2) {
          break;
        }
        chunkLength2 = data2.charAt(pos2);
      }
      // The index-to-field mapping is fixed, so reordering the chunks changes which UUID each
      // field gets. A malformed string makes fromString throw.
      uuidAlpha = UUID.fromString(decoded[4]);
      uuidBeta = UUID.fromString(decoded[0]);
      uuidGamma = UUID.fromString(decoded[1]);
      uuidDelta = UUID.fromString(decoded[5]);
      uuidEpsilon = UUID.fromString(decoded[11]);
      uuidZeta = UUID.fromString(decoded[12]);
      uuidEta = UUID.fromString(decoded[9]);
      uuidTheta = UUID.fromString(decoded[8]);
      uuidIota = UUID.fromString(decoded[2]);
      uuidKappa = UUID.fromString(decoded[3]);
      uuidLambda = UUID.fromString(decoded[6]);
      uuidMu = UUID.fromString(decoded[7]);
      uuidNu = UUID.fromString(decoded[10]);
      uuidXi = UUID.fromString(decoded[13]);
    } catch (Throwable er) {
      // An unchecked throw from a static initializer surfaces as ExceptionInInitializerError.
      throw rethrow(er);
    }
  }

  public static void setSharedString(final String s) { sharedString = s; }
  public static String getSharedString() { return sharedString; }

  /**
   * Bytes below 0xc0 become one char each. A two-byte pair like 0xC3 0xA9 gives (0x03<<6)|0x29 =
   * 0xE9. A three-byte lead with fewer than two bytes after it is dropped.
   */
  private static String decodeModifiedUtf8(byte[] input) {
    int count = 0;
    int len = input.length;
    char[] data = new char[len];    // temporary array for collecting chars
    for (int i = 0; i < len; i++) {
      int b1 = 0xff & input[i];
      if (b1 < 0xc0) {
        // single-byte character
        data[count++] = (char) b1;
      } else if (b1 < 0xe0) {
        // two-byte character
        char c = (char) ((char) (b1 & 0x1f) << 6);
        i++;
        c = (char) (c | (char) (input[i] & 0x3f));
        data[count++] = c;
      } else if (i < len - 2) {
        // three-byte character
        char c = (char) ((char) (b1 & 0x0f) << 12);
        i++;
        c = (char) (c | (char) (input[i] & 0x3f) << 6);
        i++;
        c = (char) (c | (char) (input[i] & 0x3f));
        data[count++] = c;
      }
    }
    return new String(data, 0, count);
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so a checked throwable passes through unchanged.
    throw (T) thrown;
  }
}
