// Stand-in for Forge 47's Event, which cannot be had here: the base of every event, with its
// cancelled flag.
package net.minecraftforge.eventbus.api;

public class Event {

    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
