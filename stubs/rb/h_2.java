package rb;

import java.util.concurrent.Executor;

/** Stand-in for the remote-config service's direct executor: runs each task on the calling thread. */
public enum h_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
