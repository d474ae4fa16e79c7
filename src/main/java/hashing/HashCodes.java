package hashing;

/** Hash code folding as generated models do it. */
public final class HashCodes {
    private HashCodes() {
    }

    /** Folds the steps into the hash in turn: the even ones multiply it, the odd ones are added. */
    public static int chain(int hash, int... steps) {
        for (int i = 0; i < steps.length; i++) {
            hash = i % 2 == 0 ? hash * steps[i] : hash + steps[i];
        }
        return hash;
    }
}
