// Stand-in for the player library's FlagSet (util): a set of int flags, such as the events of one round.
package util;

import android.util.SparseBooleanArray;

public final class FlagSet {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public FlagSet(int... flags) {
        for (int flag : flags) {
            this.flags.put(flag, true);
        }
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
