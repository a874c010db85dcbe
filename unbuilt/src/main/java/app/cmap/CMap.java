/*
 * Holds a character map's lookup tables. addCodeMapping stores text to code bytes, and the
 * big-endian code value back to text, and records the space's code. lookupCid tries single entries
 * first, then each range in list order, and falls back to 0.
 */
package app.cmap;

import java.util.ArrayList;
import java.util.HashMap;

public final class CMap {

    public String name = null, registry = null, ordering = null;
    public int supplement = 4, cidCount;
    public int codeSpaceSize = 0;

    public final ArrayList<BfChar> bfChars = new ArrayList<>();
    public final HashMap<Integer, String> codeToChar = new HashMap<>();
    public final HashMap<String, byte[]> charToCode = new HashMap<>();
    public final HashMap<Integer, Integer> cidMap = new HashMap<>();
    // Sequential CID mappings are kept as ranges instead of single entries
    public final ArrayList<CidRange> ranges = new ArrayList<>();
    public int spaceCode = -1;

    /**
     * Reads the first length bytes big-endian: {0x01, 0x02} with length 2 gives 0x0102, which is
     * 258.
     */
    public static int readCode(int length, byte[] code) {
        int v = 0;
        for (int i = 0; i < length; i++) {
            v = (v << 8) | (code[i] & 0xFF);
        }
        return v;
    }

    public final void addCodeMapping(final String text, final byte[] code) {
        // The bytes are cloned, so later edits to the caller's array leave the stored entry
        // unchanged.
        charToCode.put(text, code.clone());
        int codeValue = 0;
        for (byte b : code) {
            // Adding 0x100 and taking the remainder turns a signed byte into 0..255, so -1 becomes
            // 255.
            codeValue = (((int) (b + 0x100)) % 0x100) | (codeValue << 8);
        }
        codeToChar.put(codeValue, text);
        if (" ".equals(text))
            spaceCode = codeValue;
    }

    public final int lookupCid(final int code) {
        final Integer cid = cidMap.get(code);
        if (cid != null) {
            return cid;
        }
        for (CidRange range : ranges) {
            final int rangeCid = mapRange(code, range);
            if (rangeCid != -1) {
                return rangeCid;
            }
        }
        return 0;
    }

    // Maps a code inside the range to its CID, or returns -1 when it lies outside
    private int mapRange(int code, CidRange cidRange) {
        // The code is cut to 16 bits before the compare; with low 0x20 and firstCid 1, code 0x21
        // maps to 2.
        char ch = (char) code;
        if (cidRange.low <= ch && ch <= cidRange.high) {
            return ((char) code) - cidRange.low + cidRange.firstCid;
        } else {
            return -1;
        }
    }

    @Override
    public final String toString() {
        return name;
    }

}
