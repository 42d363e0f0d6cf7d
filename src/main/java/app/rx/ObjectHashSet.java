/*
 * Open-addressing hash set with linear probing over a power-of-two table. Hashes are multiplied by
 * a golden-ratio constant and folded before masking. The table doubles once the count reaches
 * three quarters of capacity, and removal closes gaps by shifting later entries back.
 */
package app.rx;

public final class ObjectHashSet<T> {
   public T[] table;
   public int mask;
   public int size;
   public int threshold;

   public ObjectHashSet(int expectedSize) {
      // Rounds the requested size up to a power of two so the mask can replace modulo; 10 gives 16
      // slots, mask 15 and threshold 12.
      expectedSize = 1 << 32 - Integer.numberOfLeadingZeros(expectedSize - 1);
      this.mask = expectedSize - 1;
      this.threshold = (int)((float)expectedSize * 0.75F);
      this.table = (T[])new Object[expectedSize];
   }

   public final void add(Object value) {
      T[] table = this.table;
      int mask = this.mask;
      // Spread the hash with the golden-ratio multiplier before masking
      int hash = value.hashCode() * -1640531527;
      int index = (hash ^ hash >>> 16) & mask;
      T current = table[index];
      // Probing stops at the first empty slot, and an equal element met on the way leaves the set
      // unchanged.
      if (current != null) {
         if (current.equals(value)) {
            return;
         }

         while (true) {
            index = index + 1 & mask;
            current = table[index];
            if (current == null) {
               break;
            }

            if (current.equals(value)) {
               return;
            }
         }
      }

      table[index] = (T)value;
      int newSize = this.size + 1;
      this.size = newSize;
      if (newSize >= this.threshold) {
         T[] oldTable = this.table;
         int oldIndex = oldTable.length;
         int newCapacity = oldIndex << 1;
         int newMask = newCapacity - 1;
         Object[] newTable = new Object[newCapacity];

         // Rehashes exactly size entries by scanning the old table downward and skipping empty
         // slots; each entry lands in the first free slot from its new home.
         for (int remaining = newSize; remaining != 0; remaining--) {
            Object entry;
            do {
               oldIndex--;
               entry = oldTable[oldIndex];
            } while (entry == null);

            int entryHash = entry.hashCode() * -1640531527;
            int slot = (entryHash ^ entryHash >>> 16) & newMask;
            if (newTable[slot] != null) {
               do {
                  slot = slot + 1 & newMask;
               } while (newTable[slot] != null);
            }

            newTable[slot] = oldTable[oldIndex];
         }

         this.mask = newMask;
         this.threshold = (int)((float)newCapacity * 0.75F);
         this.table = (T[])newTable;
      }
   }

   /**
    * Empties the slot at index in the given table, then walks the probe chain after it. An entry
    * moves back into the hole only if its home slot is not cyclically after the hole and at or
    * before the entry's position. With mask 7 and hole 2, an entry at 3 with home 3 stays, while
    * one at 4 with home 1 moves to 2, making 4 the new hole.
    */
   public final void backShiftDelete(int index, int mask, Object[] table) {
      --this.size;

      // Move later entries of the probe chain back into the freed slot
      while (true) {
         int next = index + 1 & mask;

         while (true) {
            Object entry = table[next];
            if (entry == null) {
               table[index] = null;
               return;
            }

            int entryHash = entry.hashCode() * -1640531527;
            int home = (entryHash ^ entryHash >>> 16) & mask;
            boolean movable;
            if (index <= next) {
               movable = index >= home || home > next;
            } else {
               movable = index >= home && home > next;
            }

            if (movable) {
               table[index] = entry;
               index = next;
               break;
            }

            next = next + 1 & mask;
         }
      }
   }
}
