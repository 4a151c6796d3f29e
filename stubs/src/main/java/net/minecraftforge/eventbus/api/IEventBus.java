// Stand-in for Forge 47's IEventBus, which cannot be had here.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** An object's @SubscribeEvent instance methods, or a Class's static ones. */
    void register(Object target);

    void unregister(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls every listener whose parameter type the event is; true when it was cancelled. */
    boolean post(Event event);
}
