package unnamed;

/**
 * Abstract scheduler that reports whether the caller is on the main thread and queues runnables,
 * normally or at the front.
 */
public abstract class MainThreadExecutor
{
    public abstract boolean isMainThread();
    
    public abstract void post(Runnable runnable);
    
    public abstract void postAtFront(Runnable runnable);
}
