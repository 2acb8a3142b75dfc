/*
 * Serves as a value key built from an unsigned index range and several short arrays. equals and
 * hashCode compare array contents rather than identities, walking the height and width maps slice
 * by slice, so keys built from equal nested arrays match and hash alike. The arrays are stored as
 * given in public fields, so changing them while a key sits in a hash-based collection changes its
 * hash.
 */
package app.map.tiles;

import java.util.Arrays;

public final class GridKey {
   public int minIndex;
   public int maxIndex;
   public short[][][] heightMap;
   public short[][][] widthMap;
   public short[][] tiles;
   public short[] flags;

   public GridKey(byte min, byte max, short[][][] heightMap, short[][][] widthMap, short[][] tiles, short[] flags) {
      // The bytes are read as unsigned, e.g. (byte)-16 gives 240; with a max byte of 10 the span
      // becomes 10 - 240 = -230.
      this.minIndex = min & 255;
      this.maxIndex = max & 255;
      this.span = this.maxIndex - this.minIndex;
      this.heightMap = heightMap;
      this.widthMap = widthMap;
      this.tiles = tiles;
      this.flags = flags;
   }

   @Override
   public boolean equals(Object other) {
      if(other != null && other instanceof GridKey) {
         GridKey key = (GridKey)other;
         if (this.minIndex != key.minIndex || this.maxIndex != key.maxIndex || this.span != key.span) {
            return false;
         }
         // every slice is compared, even after a mismatch
         boolean heightEqual = this.heightMap.length == key.heightMap.length;
         if (heightEqual) {
            for (int i = this.heightMap.length - 1; i >= 0; i--) {
               heightEqual &= Arrays.deepEquals(this.heightMap[i], key.heightMap[i]);
            }
         }
         if (!heightEqual) {
            return false;
         }
         boolean widthEqual = this.widthMap.length == key.widthMap.length;
         if (widthEqual) {
            for (int i = this.widthMap.length - 1; i >= 0; i--) {
               widthEqual &= Arrays.deepEquals(this.widthMap[i], key.widthMap[i]);
            }
         }
         return widthEqual && Arrays.deepEquals(this.tiles, key.tiles) && Arrays.equals(this.flags, key.flags);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Fields fold in with multiplier 37 and slices with 257, and overflow wraps; e.g. min 1, max
      // 2, span 1 give ((1*37+2)*37+1)*37 = 53428.
      int hash = ((this.minIndex * 37 + this.maxIndex) * 37 + this.span) * 37;

      int heightHash = 0;
      for(int i = 0; i != this.heightMap.length; ++i) {
         heightHash = heightHash * 257 + Arrays.deepHashCode(this.heightMap[i]);
      }

      hash = (heightHash + hash) * 37;

      int widthHash = 0;
      for(int i = 0; i != this.widthMap.length; ++i) {
         widthHash = widthHash * 257 + Arrays.deepHashCode(this.widthMap[i]);
      }

      hash = (Arrays.deepHashCode(this.tiles) + (widthHash + hash) * 37) * 37;
      return Arrays.hashCode(this.flags) + hash;
   }

   /**
    * Set only in the constructor from maxIndex - minIndex; later changes to either bound do not
    * update it.
    */
   public int span;
}
