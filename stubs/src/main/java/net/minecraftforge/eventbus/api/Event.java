// Stand-in for Forge's EventBus Event: cancel and result, as mti uses them.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class) || getClass().getSuperclass() != Object.class && isCancelableType(getClass().getSuperclass()); }
    private static boolean isCancelableType(Class<?> c) { return c.isAnnotationPresent(Cancelable.class) || c.getSuperclass() != null && c.getSuperclass() != Object.class && isCancelableType(c.getSuperclass()); }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) {
        if (cancel && !isCancelable()) throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event " + getClass().getName());
        canceled = cancel;
    }
    public Result getResult() { return result; }
    public void setResult(Result value) { result = value; }
}
