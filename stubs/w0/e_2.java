package w0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import zd.d_2;

/** Stand-in for the remote-config service's continuations; 26 ends the storing of the defaults. */
public final class e_2 implements SuccessContinuation<d_2, Void> {
    private final int index;

    public e_2(int index) {
        this.index = index;
    }

    @Override
    public Task<Void> then(d_2 result) {
        if (index != 26) throw new IllegalArgumentException("Unknown continuation " + index);
        return Tasks.forResult(null);
    }
}
