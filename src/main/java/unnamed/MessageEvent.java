package unnamed;

/**
 * EventBus event that carries only a text tag ("project_modify", "modify_device_info", ...);
 * subscribers compare message to decide what to reload.
 */
public class MessageEvent {

    public final String message;

    private MessageEvent(String message) {
        this.message = message;
    }

    public static MessageEvent of(String message) {
        return new MessageEvent(message);
    }
}
