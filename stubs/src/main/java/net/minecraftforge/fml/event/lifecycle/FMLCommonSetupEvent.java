// Stand-in for Forge 47's FMLCommonSetupEvent, which cannot be had here: posted on the mod bus
// once the mods are constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
